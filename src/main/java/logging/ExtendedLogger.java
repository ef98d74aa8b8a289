/*
 * Extends the SLF4J Logger with one method that logs with a marker, an integer level, a message,
 * an argument array and a throwable.
 */
package logging;

import org.slf4j.Logger;
import org.slf4j.Marker;

/**
 * 日志中增加标记 扩展内容
 */
public interface ExtendedLogger extends Logger
{

    /**
     * Levels run from 0 to 40 in steps of 10.
     */
    public static final int LEVEL_LOWEST=0;
    public static final int LEVEL_LOW=10;
    public static final int LEVEL_MID=20;
    public static final int LEVEL_HIGH=30;
    public static final int LEVEL_HIGHEST=40;


    public void logWithLevel(Marker marker, String callerBeautificationDepth, int level, String content, Object[] array,
                             Throwable e);



}
