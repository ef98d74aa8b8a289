/*
 * Native express ad bound to one unit id, typed on a response list in the base class but showing a
 * single polled response per call. Both show overloads poll the AdTrigger, send the no-cache error
 * when it is empty, and otherwise render into the given container. The second overload also passes
 * a render type. Unlike the full-screen formats, neither overload calls reportAdInfo, so the base
 * class's reported flag is not changed here. Requests go through a "native" AdBootController.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.api.QBAdResponse;
import com.qb.adsdk.api.QBNativeAd;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.internal.AdNativeExpressResponseWrapper;
import com.qb.adsdk.internal.controller2.AdBootController;
import com.qb.adsdk.internal.controller2.QBAdResponseImpl;
import com.qb.adsdk.internal.trigger.AdTrigger;

import java.util.List;

public class NativeAdImpl extends BaseAdImpl<List<AdNativeExpressResponse>> implements QBNativeAd {

    private final AdTrigger<AdNativeExpressResponse> trigger;

    public NativeAdImpl(String unitId, AdParam adParam) {
        super(unitId, adParam);

        trigger = new AdTrigger<AdNativeExpressResponse>(unitId) {

            @Override
            protected AdNativeExpressResponse wrapResponse(Object response, AdInfo adInfo) {
                // The raw response is cast to AdNativeExpressResponse, so any other type throws
                // ClassCastException. Here this is the trigger, which is passed to the wrapper.
                return new AdNativeExpressResponseWrapper((AdNativeExpressResponse) response, adInfo, this);
            }
        };
    }

    @Override
    public QBAdResponse show(ViewGroup container, String scene, AdNativeExpressResponse.AdNativeExpressInteractionListener listener) {
        // One response is taken per show; when none is left, the listener gets
        // AD_SHOW_ERROR_NO_CACHE and null is returned.
        AdNativeExpressResponse response = trigger.pollResponse();
        if (response == null) {
            listener.onAdShowError(Err.AD_SHOW_ERROR_NO_CACHE.code, Err.AD_SHOW_ERROR_NO_CACHE.msg);
            return null;
        }
        // Rendering goes straight into the caller's container with no reportAdInfo call first.
        response.show(container, scene, listener);
        return new QBAdResponseImpl(response);
    }

    @Override
    public QBAdResponse show(ViewGroup container, String scene, int renderType, AdNativeExpressResponse.AdNativeExpressInteractionListener listener) {
        // Same polling and no-cache handling as the other overload.
        AdNativeExpressResponse response = trigger.pollResponse();
        if (response == null) {
            listener.onAdShowError(Err.AD_SHOW_ERROR_NO_CACHE.code, Err.AD_SHOW_ERROR_NO_CACHE.msg);
            return null;
        }
        // The renderType value is passed unchanged to the response's own show.
        response.show(container, scene, renderType, listener);
        return new QBAdResponseImpl(response);
    }

    @Override
    public AdBootController createController() {
        // A new controller per load that only supplies the "native" type.
        return new AdBootController() {

            @Override
            public String adType() {
                return "native";
            }
        };
    }
}
