/*
 * Presents either a single AdResponse or a List of them as one AdResponse. Price and identity
 * queries read from a primary response: the value itself, or the list's first element. Win and
 * loss notifications and caching fan out to every element when a list was given. The raw value
 * stays reachable through the public field t.
 */
package com.qb.adsdk.internal;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.callback.AdResponse;

import java.util.List;

public class AdResponseEx<T> implements AdResponse {
    private AdResponse adResponse;
    private List adResponses;

    public T t;
    /**
     * For a list, the first element must be an AdResponse. An empty list leaves adResponse null. A
     * value that is neither type sets neither field.
     */
    public AdResponseEx(T t){
        this.t = t;
        if(t instanceof AdResponse){
            adResponse = (AdResponse) t;
        }
        else if(t instanceof List){
            adResponses = (List) t;
            if(adResponses.size() > 0){
                adResponse = (AdResponse) adResponses.get(0);
            }
        }
    }

    @Override
    public int getAdFloorPrice() {
        // With no primary response, the numeric getters fall back to 0 and the string getters to
        // the literal "unknow".
        if(adResponse != null){
            return adResponse.getAdFloorPrice();
        }
        return 0;
    }

    @Override
    public String getAdPlatform() {
        if(adResponse != null){
            return adResponse.getAdPlatform();
        }
        return "unknow";
    }

    @Override
    public String getAdUnitId() {
        if(adResponse != null){
            return adResponse.getAdUnitId();
        }
        return "unknow";
    }

    @Override
    public int getECPM() {
        if(adResponse != null){
            return adResponse.getECPM();
        }
        return 0;
    }

    /**
     * Example: a bidding ad with eCPM 120 and floor price 80 reports 120, while a waterfall ad
     * with the same values reports 80.
     */
    public int getPriceFromBiddingOrWaterfalls(){
        return getAdInfo().isBidding ? getECPM() :getAdFloorPrice();
    }


    @Override
    public void sendLossNotification(int winnerPrice, int lossReason, String winnerPlatform) {
        // A list, even an empty one, takes precedence over the primary response. Each element is
        // cast to AdResponse and notified in list order. An empty list notifies nothing.
        if(adResponses != null){
            for(int i = 0; i < adResponses.size(); i++){
                AdResponse adResponse = (AdResponse) adResponses.get(i);
                adResponse.sendLossNotification(winnerPrice,lossReason,winnerPlatform);
            }
        }
        else{
            if(adResponse != null){
                adResponse.sendLossNotification(winnerPrice,lossReason,winnerPlatform);
            }
        }
    }

    @Override
    public void sendWinNotification(int winPrice, int priceLevel) {
        if(adResponses != null){
            for(int i = 0; i < adResponses.size(); i++){
                AdResponse adResponse = (AdResponse) adResponses.get(i);
                adResponse.sendWinNotification(winPrice,priceLevel);
            }
        }
        else{
            if(adResponse != null){
                adResponse.sendWinNotification(winPrice,priceLevel);
            }
        }
    }

    @Override
    public void storeToCache() {
        if(adResponses != null){
            for(int i = 0; i < adResponses.size(); i++){
                AdResponse adResponse = (AdResponse) adResponses.get(i);
                adResponse.storeToCache();
            }
        }
        else{
            if(adResponse != null){
                adResponse.storeToCache();
            }
        }
    }

    @Override
    public AdInfo getAdInfo() {
        // Delegates to the primary response. getPriceFromBiddingOrWaterfalls relies on this for
        // the isBidding flag.
        return adResponse.getAdInfo();
    }

    /**
     * getAdParam and isExpired are not supported on this combined view and always throw.
     */
    @Override
    public AdParam getAdParam() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isExpired() {
        throw new UnsupportedOperationException();
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }
}
