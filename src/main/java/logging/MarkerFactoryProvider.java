/*
 * Supplies an SLF4J marker factory together with a name for that factory.
 */
package logging;

import org.slf4j.IMarkerFactory;

public interface MarkerFactoryProvider
{
    /**
     *
     * @return 获取slf4j的markerfactory
     */
    public IMarkerFactory getMarkerFactory();

    /**
     * @return 获取markerfactory的标记名
     */
    public String getMarkerFactoryName();

}
