/*
 * Upgrade info with an enabled flag, version, remark, download URL, forced-upgrade flag and a
 * size. All are exposed through getters only, and the size is kept as a string.
 */
package com.melnetec.superclean.bean.system;

/**
 * common/appUpgradeInfo 的结果
 */
public class BN_AppVersion {

    private boolean enabled;
    private String version;
    private String remark;
    private String downloadUrl;
    private boolean forcedUpgrade;
    private String size;

    public boolean isEnabled() {
        return enabled;
    }

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public String getSize() {
        return size;
    }
}
