package logging;

import org.slf4j.ILoggerFactory;

/**
 * Slf4j用此接口包装返回factory
 */
public interface LoggerFactoryProvider
{

    /**
     * 获取LogFactory
     */
    public ILoggerFactory getLoggerFactory();



    /**
     * 获取name slf4j里面使用的key
     */
    public String getFactoryName();

}
