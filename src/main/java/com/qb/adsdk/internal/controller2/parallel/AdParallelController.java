/*
 * Requests every ad unit of a list at once and reports one outcome per round to a
 * ParallelLoadListener. loadParallel sizes the slot table and stores a price-descending order of
 * list indexes. It then launches one request per unit through AdRequestLauncher, each with an
 * IndexedListener that carries that unit's list index. Each success or failure updates that
 * index's slot status and calls pickWinner, which applies the load mode of the controller's phy to
 * choose a slot. The completed and errorReported flags are cleared at the start of each round and
 * keep later callbacks from reporting again.
 */
package com.qb.adsdk.internal.controller2.parallel;

import androidx.annotation.NonNull;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.controller.AdStatus;
import com.qb.adsdk.internal.controller.AdsFillHelper;
import com.qb.adsdk.internal.controller2.RequestHolder;
import com.qb.adsdk.internal.controller2.request.AdRequestLauncher;
import com.qb.adsdk.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 并行请求全部代码位，并按策略选出结果
 *
 * @param <T> 广告响应类型
 */
public class AdParallelController<T extends AdResponse> extends RequestHolder implements
        AdParallelListener<T> {

    /**
     * Set by the first notifyError of a round, so any later error in the same round is dropped.
     */
    private boolean errorReported = false;
    /**
     * Set once pickWinner reaches an outcome; later slot results still update slots but report
     * nothing more.
     */
    private boolean completed = false;
    private ParallelLoadListener<T> listener;
    private AdsFillHelper<T> slots;
    /**
     * Read only by the debug log in pickWinner.
     */
    private int position;

    public void loadParallel(List<AdInfo> ads) {
        // Each round reports its own result.
        completed = false;
        errorReported = false;
        // An empty list is reported as an error at once, before any slots are created.
        if (Objects.isEmpty(ads)) {
            notifyError("", 0, "");
            return;
        }
        // If the controller already holds a loaded ad, no requests go out and nothing is reported,
        // although the flags above are already cleared.
        if (AdStatus.isLoaded(controller.getAdReqStatus())) {
            return;
        }

        // 初始化 slots
        slots = AdsFillHelper.newInstance();
        slots.init(ads.size());
        slots.reset();
        // Example: floor prices [5, 9, 7] give order [1, 2, 0], while the slots themselves stay
        // indexed by list position.
        int[] order = sortIndexesByPrice(ads);
        slots.setOrder(order);

        int len = ads.size();
        // Slot i is list entry i, because each request's listener carries i back into onLoaded or
        // onError.
        for (int i = 0; i < len; i++) {
            AdInfo adInfo = ads.get(i);
            requestAd(i, adInfo);
        }
    }

    /**
     * Goes through request, so a non-bidding fill is also put in the ad cache that pickWinner
     * reads.
     */
    private void requestAd(int adIndex, AdInfo adInfo) {
        AdRequestLauncher.request(
                controller.getContext(),
                adInfo,
                controller.getAdParam(),
                controller.adType(),
                IndexedListener.create(adIndex, this)
        );
    }

    @Override
    public void onLoaded(int adIndex, T adResponse) {
        // 2: 已填充
        slots.updateStatus(adIndex, 2, adResponse);
        pickWinner();
    }

    @Override
    public void onError(int adIndex, String posId, int errorCode, String errorMsg) {
        // -300 is the code AdRequestTracker.run sends when a unit's timeout fires, so timeouts are
        // stored apart from other failures.
        if (-300 == errorCode) {
            // 4: 超时
            slots.updateStatus(adIndex, 4, null);
        } else {
            // 3: 失败
            slots.updateStatus(adIndex, 3, null);
        }
        pickWinner();
    }

    private void pickWinner() {
        // Results that arrive after the controller is loaded, or after the round is completed,
        // stay in slots but are not reported.
        if (AdStatus.isLoaded(controller.getAdReqStatus())) {
            return;
        }

        if (completed) {
            return;
        }

        int policy = SdkCore.getInstance().getPolicyManager().getLoadMode(controller.getPhy());
        // 根据策略选择具体获取广告的方式
        int adSlotIdx;
        if (policy == 3) {
            // 高价优先
            adSlotIdx = slots.getSortedLoadedIndex();
        } else {
            adSlotIdx = slots.getLoadedIndex();
        }

        // 日志
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdParallelController#onCompleted: {} {} {} {}", controller.getPhy(),
                    position,
                    policy == 3 ? "highPrice" : "fast", adSlotIdx);
        }

        // -1 ends the call without reporting, which leaves the round open so the next slot result
        // can retry the choice.
        if (adSlotIdx == -1) {
            return;
        }

        // -2: 全部代码位均无结果
        if (adSlotIdx == -2) {
            if (QBAdLog.isDebug()) {
                QBAdLog.d("AdParallelController#onCompleted: highLoadedAdIndex == ALL_FOUND_EMPTY");
            }

            completed = true;
            notifyError("", 0, "");

            return;
        }

        // The delivered ad is taken from the ad cache under the controller's phy, not from the
        // chosen slot's stored response; a missing entry ends the round as an error.
        AdResponse response = SdkCore.getInstance().getAdCache().get(controller.getPhy());
        if (response == null) {
            if (QBAdLog.isDebug()) {
                QBAdLog.d("AdParallelController#onCompleted: cacheData == null");
            }

            completed = true;
            notifyError("", 0, "");

            return;
        }

        completed = true;
        notifyLoaded(response.getAdInfo(), (T) response);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * At most one error a round reaches the listener, and none once the controller is loaded.
     */
    private void notifyError(String posId, int code, String msg) {
        if (AdStatus.isLoaded(controller.getAdReqStatus())) {
            return;
        }

        if (errorReported) {
            return;
        }

        errorReported = true;

        if (listener != null) {
            listener.onError(posId, code, msg);
        }
    }

    /**
     * There is no duplicate check here; a second delivery in one round is stopped by completed in
     * pickWinner.
     */
    private void notifyLoaded(AdInfo adInfo, T t) {
        if (AdStatus.isLoaded(controller.getAdReqStatus())) {
            return;
        }
        if (listener != null) {
            listener.onLoaded(adInfo, t);
        }
    }

    private static class IndexedPrice {
        int index;
        int price;

        IndexedPrice(int index, int price) {
            this.index = index;
            this.price = price;
        }
    }

    /**
     * Collections.sort is stable, so units with equal floor prices keep their list order; for
     * example, prices [4, 8, 4] give [1, 0, 2].
     */
    private int[] sortIndexesByPrice(List<AdInfo> ads) {
        int size = ads.size();
        List<IndexedPrice> list = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            list.add(new IndexedPrice(i, ads.get(i).adFloorPrice));
        }

        // 按照 price 从高到低排序
        Collections.sort(list, new Comparator<IndexedPrice>() {
            @Override
            public int compare(IndexedPrice o1, IndexedPrice o2) {
                return o2.price - o1.price;
            }
        });

        // 取出排序后的下标
        int[] sortedIndexes = new int[size];
        for (int i = 0; i < size; i++) {
            sortedIndexes[i] = list.get(i).index;
        }

        if (QBAdLog.isDebug()) {
            QBAdLog.d("按照价格重新排序得到的下标数组 {}", Arrays.toString(sortedIndexes));
        }
        return sortedIndexes;
    }

    public void setListener(@NonNull ParallelLoadListener<T> listener) {
        this.listener = listener;
    }

}
