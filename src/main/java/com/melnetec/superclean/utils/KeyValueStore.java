package com.melnetec.superclean.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 *     获取初始化好的 SharedPreferences 对象，按SP名缓存实例
 * </pre>
 */
public final class KeyValueStore {
    private SharedPreferences preferences;
    /**
     * One instance per preference name, kept for the life of the process. Entries are never
     * removed.
     */
    private  static final SimpleArrayMap<String, KeyValueStore> instanceCache = new SimpleArrayMap<>();

    public static final KeyValueStore instance = getDefaultInstance();

    /**
     * Always opens the file with MODE_PRIVATE. getInstance uses the two-argument constructor
     * instead.
     */
    private KeyValueStore(final String name) {
        preferences = com.melnetec.superclean.application.BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 默认指定的KeyValueStore.class对象
     * @return KeyValueStore
     */
    public static KeyValueStore getInstance() {
        return instance;
    }

    public static KeyValueStore getDefaultInstance() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * <pre>
     *   默认SP名的KeyValueStore.class对象
     *   MODE 自定义SP
     * </pre>
     * @param mode SP的MODE
     * @return KeyValueStore
     */
    public static KeyValueStore getInstanceWithMode(int mode) {
        return getInstance("", mode);
    }

    /**
     * <pre>
     *   SP名自定义的KeyValueStore.class对象
     *   MODE 默认SP
     * </pre>
     * @param isCustomName SP名，由手动指定的字符串表示
     * @return KeyValueStore
     */
    public static KeyValueStore getInstanceByName(String isCustomName) {
        return getInstance(isCustomName, Context.MODE_PRIVATE);
    }

    /**
     * <pre>
     *   SP名，MODE 都自定义的KeyValueStore.class对象
     * </pre>
     * @param name SP名，为空白时使用 "spUtils"
     * @param mode MODE 自定义SP
     * @return KeyValueStore
     */
    public static KeyValueStore getInstance(String name, final int mode) {
        // A null or whitespace-only name maps to "spUtils". The cache is keyed by name only, so
        // mode counts only on the first call for a name. Later calls return the cached instance
        // whatever mode they pass.
        if (isBlankName(name)) name = "spUtils";
        KeyValueStore spUtils = instanceCache.get(name);
        if (spUtils == null) {
            spUtils = new KeyValueStore(name, mode);
            instanceCache.put(name, spUtils);
        }
        return spUtils;
    }
    private static boolean isBlankName(String name) {
        if (name == null) return true;
        for (int i = 0, len = name.length(); i < len; ++i) {
            if (!Character.isWhitespace(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    // 写入操作，第三个参数自定义同步异步
    /**
     * <pre>
     *   - put操作 第三个参数自定义同步异步 true 同步（commit） false 异步（apply）
     *   - 长整型
     * </pre>
     */
    public void putLong(@NonNull final String key, final long value, final boolean isCommit) {
        // commit writes to disk on the calling thread, and its boolean result is dropped here.
        // apply updates memory at once and writes to disk in the background.
        if (isCommit) preferences.edit().putLong(key, value).commit() ;
        else preferences.edit().putLong(key, value).apply() ;
    }

    /**
     * <pre>
     *   - put操作 第三个参数自定义同步异步 true 同步（commit） false 异步（apply）
     *   - 字符串
     * </pre>
     */
    public void putString(@NonNull final String key, final String value, final boolean isCommit) {
        if (isCommit) preferences.edit().putString(key, value).commit() ;
        else preferences.edit().putString(key, value).apply() ;
    }

    /**
     * <pre>
     *   - put操作 第三个参数自定义同步异步 true 同步（commit） false 异步（apply）
     *   - 字符串集合
     * </pre>
     */
    public void putStringSet(@NonNull final String key, final Set<String> value, final boolean isCommit) {
        if (isCommit) preferences.edit().putStringSet(key, value).commit() ;
        else preferences.edit().putStringSet(key, value).apply() ;
    }

    /**
     * <pre>
     *   - put操作 第三个参数自定义同步异步 true 同步（commit） false 异步（apply）
     *   - 布尔型
     * </pre>
     */
    public void putBoolean(@NonNull final String key, final boolean value, final boolean isCommit) {
        if (isCommit) preferences.edit().putBoolean(key, value).commit() ;
        else preferences.edit().putBoolean(key, value).apply() ;
    }

    /**
     * <pre>
     *   - remove操作 第二个参数自定义同步异步 true 同步（commit） false 异步（apply）
     * </pre>
     */
    public void remove(@NonNull final String key, final boolean isCommit) {
        if (isCommit) preferences.edit().remove(key).commit() ;
        else preferences.edit().remove(key).apply() ;
    }

    /**
     * <pre>
     *   - clear操作 参数自定义同步异步 true 同步（commit） false 异步（apply）
     * </pre>
     */
    public void clear( final boolean isCommit) {
        // Removes every key in this preference file, not only the keys written through this class.
        if (isCommit) preferences.edit().clear().commit() ;
        else preferences.edit().clear().apply() ;
    }

    /**
     * <pre>
     *   - putFloat操作 第三个参数自定义同步异步 true 同步（commit） false 异步（apply）
     *   - 浮点型
     * </pre>
     */
    public void putFloat(@NonNull final String key, final float value , final boolean isCommit) {
        if (isCommit) preferences.edit().putFloat(key, value).commit() ;
        else preferences.edit().putFloat(key, value).apply() ;
    }

    /**
     * <pre>
     *   - putInt操作 第三个参数自定义同步异步 true 同步（commit） false 异步（apply）
     *   - 整型
     * </pre>
     */
    public void putInt(@NonNull final String key, final int value, final boolean isCommit) {
        if (isCommit) preferences.edit().putInt(key, value).commit() ;
        else preferences.edit().putInt(key, value).apply() ;
    }

    private KeyValueStore(final String name, final int mode) {
        // BaseApplication.getInstance() must already be set when the first instance for a name is
        // built.
        preferences = com.melnetec.superclean.application.BaseApplication.getInstance().getSharedPreferences(name, mode);
    }

    // 写入操作，默认异步（ apply 方式）

    /**
     * <pre>
     *   - 异步（ apply 方式）的put操作
     *   - 长整型
     * </pre>
     */
    public void putLong(@NonNull final String key, final long value) {
        putLong(key , value , false) ;
    }

    /**
     * <pre>
     *   - 异步（ apply 方式）的put操作
     *   - 字符串
     * </pre>
     */
    public void putString(@NonNull final String key, final String value) {
         putString(key,value,false) ;
    }

    /**
     * <pre>
     *   - 异步（ apply 方式）的put操作
     *   - 字符串集合
     * </pre>
     */
    public void putStringSet(@NonNull final String key, final Set<String> value) {
        putStringSet(key,value,false) ;
    }

    /**
     * <pre>
     *   - 异步（ apply 方式）的put操作
     *   - 布尔型
     * </pre>
     */
    public void putBoolean(@NonNull final String key, final boolean value) {
        putBoolean(key,value,false) ;
    }

    /**
     * <pre>
     *   - 异步（ apply 方式）的remove操作，单个
     * </pre>
     */
    public void remove(@NonNull final String key) {
        remove(key,false) ;
    }

    /**
     * <pre>
     *   - 异步（ apply 方式）的clear操作，全部
     * </pre>
     */
    public void clear() {
        clear(false) ;
    }

    /**
     * <pre>
     *   - 异步（ apply 方式）的putFloat操作
     *   - 浮点型
     * </pre>
     */
    public void putFloat(@NonNull final String key, final float value ) {
        putFloat(  key ,  value ,  false) ;
    }

    /**
     * <pre>
     *   - 异步（ apply 方式）的putInt操作
     *   - 整型
     * </pre>
     */
    public void putInt(@NonNull final String key, final int value) {
         putInt(key, value,false) ;
    }



    // 读取操作
//--------------------------------------------------------------

    /**
     * <pre>
     *   - 是否包含该key
     * </pre>
     */
    public boolean contains(@NonNull final String key) {
        return preferences.contains(key);
    }

    /**
     * <pre>
     *   - 获取所有键值
     * </pre>
     */
    public Map<String, ?> getAll() {
        // The map is SharedPreferences' own view and must not be modified.
        return preferences.getAll();
    }

    /**
     * <pre>
     *  - 布尔型
     *  - 基础版本 默认 false
     * </pre>
     */
    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    /**
     * <pre>
     *  - 布尔型
     *  - 指定默认值版本
     * </pre>
     */
    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * <pre>
     *  - 浮点型
     *  - 基础版本 默认 -1
     * </pre>
     */
    public float getFloat(@NonNull final String key) {
        // -1 can also be a real stored value, so use contains to tell an absent key apart.
        return getFloat(key, -1);
    }

    /**
     * <pre>
     *  - 浮点型
     *  - 自定义默认值 版本
     * </pre>
     */
    public float getFloat(@NonNull final String key, final float defaultValue) {
        // Reading a key that was stored under a different type throws ClassCastException.
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * <pre>
     *  - 整型
     *  - 基础版本 默认 -1
     * </pre>
     */
    public int getInt(@NonNull final String key) {
        return getInt(key, -1);
    }

    /**
     * <pre>
     *  - 整型
     *  - 自定义默认值版本
     * </pre>
     */
    public int getInt(@NonNull final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * <pre>
     *  - 长整型
     *  - 基础版本 默认 -1
     * </pre>
     */
    public long getLong(@NonNull final String key) {
        return getLong(key, -1L);
    }

    /**
     * <pre>
     *  - 长整型
     *  - 自定义默认值 版本
     * </pre>
     */
    public long getLong(@NonNull final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * <pre>
     *  - 字符串
     *  - 基础版本 默认 ""
     * </pre>
     */
    public String getString(@NonNull final String key) {
        return getString(key, "");
    }

    /**
     * <pre>
     *  - 字符串
     *  - 自定默认值版本
     * </pre>
     */
    public String getString(@NonNull final String key, final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * <pre>
     *  - 字符串集合
     *  - 基础版本 默认空集合
     * </pre>
     */
    public Set<String> getStringSet(@NonNull final String key) {
        // The default is an immutable empty set, so nothing can be added to this result.
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * <pre>
     *  - 字符串集合
     *  - 自定默认值版本
     * </pre>
     */
    public Set<String> getStringSet(@NonNull final String key, final Set<String> defaultValue) {
        // The returned set must not be modified. Copy it before editing it or passing it back to
        // putStringSet.
        return preferences.getStringSet(key, defaultValue);
    }

}
