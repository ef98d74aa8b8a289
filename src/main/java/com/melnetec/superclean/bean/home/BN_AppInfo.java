/*
 * Holds one app's details for a list: an int id, icon, name, package name, apk file path and size,
 * a separate path, last update time, user-app and SD flags, and a selection flag. Most fields are
 * private, with plain getters and setters that store values unchecked. memorySize and cacheSize
 * are public fields with no accessors. toString prints every field, including the deprecated
 * memorySize, and shows the icon only through the Drawable's own toString.
 */
package com.melnetec.superclean.bean.home;

import android.graphics.drawable.Drawable;

public class BN_AppInfo {

    private int id;

    private Drawable icon;//应用图标
    private String appName;//应用名
    /**
     * apkSize and cacheSize are plain longs with no unit fixed here, and both stay 0 until set.
     */
    private long apkSize;
    @Deprecated
    public long memorySize;      //内存占用大小 (废弃)
    public long cacheSize;         //缓存占用大小
    private boolean isUserApp;   //是否为用户应用
    private boolean isSD;        //是否已存储到sd卡中
    private String packageName;
    private long lastUpdateTime; //应用最后一次更新时间

    private boolean selected;//设置是否被选中
    private String apkFile;//apk文件路径
   /**
    * Kept apart from apkFile; nothing here links the two, so each must be set on its own.
    */
   private  String path;

    public String getApkFile() {
        return apkFile;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public boolean isSD() {
        return isSD;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isUserApp() {
        return isUserApp;
    }

    public void setApkFile(String apkFile) {
        this.apkFile = apkFile;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The setter names drop the is prefix of the fields: setSD writes isSD and setUserApp writes
     * isUserApp.
     */
    public void setSD(boolean SD) {
        isSD = SD;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserApp(boolean userApp) {
        isUserApp = userApp;
    }

    @Override
    public String toString() {
        return "BN_AppInfo{" +
                "id=" + id +
                ", icon=" + icon +
                ", appName='" + appName + '\'' +
                ", apkSize=" + apkSize +
                ", isUserApp=" + isUserApp +
                ", isSD=" + isSD +
                ", packageName='" + packageName + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", selected=" + selected +
                ", apkFile='" + apkFile + '\'' +
                ", path='" + path + '\'' +
                ", memorySize=" + memorySize +
                ", cacheSize=" + cacheSize +
                '}';
    }
}
