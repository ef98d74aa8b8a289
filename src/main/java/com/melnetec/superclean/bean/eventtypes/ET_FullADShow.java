/*
 * Event carrying a single ad id string, which stays null until setAdId is called.
 */
package com.melnetec.superclean.bean.eventtypes;

/**
 * 广告展示结果：adId，或 adId + "AD_LOAD_ERROR"
 */
public class ET_FullADShow {
    private String adId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
