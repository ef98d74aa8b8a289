/*
 * Puts a loaded result, either one AdResponse or a List of them, behind the AdResponse interface.
 * The getters read one primary response: the single one, or the first list element. They return
 * defaults when no primary response exists. The win, loss and cache methods go to every list
 * element. getAdParam and isExpired are not supported and throw.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdResponse;

import java.util.List;

public class AdResponseHolder<T> implements AdResponse {

    private T data;
    private AdResponse response;
    private List responses;

    public AdResponseHolder(T data) {
        this.data = data;
        // Data of any other type leaves both fields null, and the holder then acts as an empty
        // response.
        if (data instanceof AdResponse) {
            this.response = (AdResponse) data;
        } else if (data instanceof List) {
            this.responses = (List) data;
            // An empty list leaves response null. The getters then return their defaults and the
            // list loops below run zero times.
            if (this.responses.size() > 0) {
                this.response = (AdResponse) this.responses.get(0);
            }
        }
    }

    @Override
    public int getAdFloorPrice() {
        if (this.response != null) {
            return this.response.getAdFloorPrice();
        }
        return 0;
    }

    @Override
    public AdInfo getAdInfo() {
        // Like the other getters this falls back to a default (null) when the holder wraps an
        // empty list or a non-response value.
        if (this.response != null) {
            return this.response.getAdInfo();
        }
        return null;
    }

    @Override
    public AdParam getAdParam() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAdPlatform() {
        if (this.response != null) {
            return this.response.getAdPlatform();
        }
        return "unknow";
    }

    @Override
    public String getAdUnitId() {
        if (this.response != null) {
            return this.response.getAdUnitId();
        }
        return "unknow";
    }

    @Override
    public int getECPM() {
        if (this.response != null) {
            return this.response.getECPM();
        }
        return 0;
    }

    @Override
    public boolean isExpired() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String extLossReason) {
        // List data wins: every element is notified, not just the primary one. The single response
        // is used only when the data was not a list.
        if (this.responses != null) {
            for (int i = 0; i < this.responses.size(); i++) {
                ((AdResponse) this.responses.get(i)).sendLossNotification(winPrice, lossReason, extLossReason);
            }
        } else if (this.response != null) {
            this.response.sendLossNotification(winPrice, lossReason, extLossReason);
        }
    }

    @Override
    public void sendWinNotification(int winPrice, int secPrice) {
        if (this.responses != null) {
            for (int i = 0; i < this.responses.size(); i++) {
                ((AdResponse) this.responses.get(i)).sendWinNotification(winPrice, secPrice);
            }
        } else if (this.response != null) {
            this.response.sendWinNotification(winPrice, secPrice);
        }
    }

    @Override
    public void storeToCache() {
        // Same dispatch as the notifications: for list data, each element is stored, not only the
        // first.
        if (this.responses != null) {
            for (int i = 0; i < this.responses.size(); i++) {
                ((AdResponse) this.responses.get(i)).storeToCache();
            }
        } else if (this.response != null) {
            this.response.storeToCache();
        }
    }
}
