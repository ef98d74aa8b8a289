/*
 * Requests the ad slots of one price group one after another and stops at the first that fills.
 * load resets the cursor and calls loadNext, which takes the next AdInfo, checks that its platform
 * is registered and initialised and that an adapter exists, then starts the adapter's load. Every
 * failure, whether from those checks or from the adapter's onError, goes through fail, which
 * reports the event and moves to the next slot. When the list runs out, the listener gets onError
 * with the last code and message. setListener must be called before load, because the listener is
 * used without a null check.
 */
package loader;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.callback.AdLoadInnerListener;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.internal.AdLoadListener;
import com.qb.adsdk.internal.IAdControlData;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdPlatform;
import com.qb.adsdk.internal.adapter.AdPlatformRegistry;
import com.qb.adsdk.internal.controller.AdAdapterHelper;

import java.util.List;

/**
 * 按顺序请求一个价格分组内的代码位：第一个填充即回调 onLoaded，全部失败回调最后一个错误
 */
public class SerialLoadTask<T> extends AdAdapterHelper<T> {

    /**
     * Receives either the first fill or the final error, once per load.
     */
    private AdLoadListener<T> listener;
    /**
     * Slots of the current group in request order; a null list reports an error at once.
     */
    private List<AdInfo> ads;
    private int index;
    /**
     * Index of the next slot to try; it is advanced before each attempt, so a failing slot is not
     * retried.
     */
    private int position;

    public void setControlData(IAdControlData controlData) {
        bindControlData(controlData);
    }

    /**
     * 价格分组下标
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setListener(AdLoadListener<T> listener) {
        this.listener = listener;
    }

    public void load(List<AdInfo> ads, List<AdInfo> allAds) {
        this.ads = ads;
        // Reset so a second load on the same task starts again from the first slot.
        position = 0;
        // Seeds the last error with no-fill, so an empty or null list reports AD_NO_FILL.
        loadNext(Err.AD_NO_FILL.code, Err.AD_NO_FILL.msg);
    }

    private void loadNext(int lastCode, String lastMsg) {
        // Exhausted: the error of the most recent attempt is passed on, e.g. a first slot with no
        // vendor then a second whose adapter fails reports the adapter's code and message.
        if (ads == null || position >= ads.size()) {
            listener.onError(physicalId, lastCode, lastMsg);
            return;
        }
        // Post-increment reads the current slot and points past it before any recursion.
        final AdInfo adItem = ads.get(position++);
        // A vendor with no registered platform fails this slot and moves on through fail.
        AdPlatform adPlatform = AdPlatformRegistry.getPlatform(adItem.vendor);
        if (adPlatform == null) {
            fail(adItem, Err.AD_CODE_VENDOR_NOT_FOUND.code, Err.AD_CODE_VENDOR_NOT_FOUND.msg);
            return;
        }
        if (!adPlatform.initSuccess()) {
            fail(adItem, Err.AD_CODE_VENDOR_NOT_INIT.code, Err.AD_CODE_VENDOR_NOT_INIT.msg);
            return;
        }
        // The adapter is chosen from the task's adType and the slot's own type; null means the
        // type is unsupported.
        AdAdapter adAdapter = createAdapter(adPlatform, adType, adItem.type);
        if (adAdapter == null) {
            fail(adItem, Err.AD_CODE_TYPE_NOT_SUPPORT.code, Err.AD_CODE_TYPE_NOT_SUPPORT.msg);
            return;
        }
        // Records the request against the physical id and unit id before the adapter starts
        // loading.
        SdkCore.getInstance().saveReqIntervalValue(physicalId, adItem.unitId);
        adAdapter.setContext(controlData.getContext());
        adAdapter.setAdParam(adChooser);
        adAdapter.setAdInfo(adItem);
        adAdapter.setListener(new AdLoadInnerListener<T>() {
            @Override
            public void onLoaded(T response) {
                // The first fill ends the sequence; no further slots are requested.
                listener.onLoaded(adItem, response);
            }

            @Override
            public void onError(String code, int errCode, String msg) {
                // An adapter failure advances to the next slot, carrying its own code and message.
                fail(adItem, errCode, msg);
            }

            @Override
            public void onRequest() {
            }

            @Override
            public void onStartShow() {
            }

            @Override
            public void sendWinNotification(int onPrice, int adPlatformType) {
            }

            @Override
            public void sendLossNotification(int onPrice, int reason, String adPlatformType) {
            }
        });
        // The result arrives later through the listener above; loadNext returns here without
        // waiting.
        adAdapter.loadAd();
    }

    /**
     * Shared failure path: report, then recurse into the next slot, so each synchronous failure
     * adds frames to the stack.
     */
    private void fail(AdInfo adItem, int code, String msg) {
        // Reports the failed attempt for this slot with its code and message.
        reportAdEvent(adItem, 0, code, msg, 0L);
        loadNext(code, msg);
    }
}
