/*
 * String-to-string store for context data, offering single and bulk put, get, remove, clear and a
 * whole-map read.
 */
package logging;

import java.util.Map;

/**
 * 为 了配置context map的装载类
 *
 */
public interface KeyValueStore {


    public void put(String key,String value);

    public void putAll(Map<String,String> dataMap);

    public Map<String,String> getAll();

    public void clear();

    public String get(String key);

    public void remove(String key);




}
