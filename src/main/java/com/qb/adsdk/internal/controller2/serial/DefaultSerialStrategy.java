/*
 * Picks where a serial waterfall starts, whether it jumps upward after a fill, how far each jump
 * goes, and how many vendor groups it may try, all for the controller inherited from
 * RequestHolder. With no fixed start index, getIndex reads the floor price stored by savePrice
 * under the "qb_ad_jump_prices" key and the controller's getPhy() value, then maps it back to a
 * group index. Jump mode, jump offset and jump step come from the policy manager unless the
 * constructor fixes them.
 */
package com.qb.adsdk.internal.controller2.serial;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.controller2.PriceIndexUtils;
import com.qb.adsdk.internal.controller2.RequestHolder;
import com.qb.adsdk.util.SPUtils;

import java.util.List;

public class DefaultSerialStrategy extends RequestHolder implements SerialStrategy {

    // -1无效 0不跳跃 1跳跃
    private int jumpMode = -1;

    /**
     * -1 makes getIndex derive the start layer from the saved price; any other value is returned
     * as the start layer unchanged.
     */
    private int cachedIndex = -1;

    /**
     * Integer.MAX_VALUE is the "no cap" sentinel, so limitCount then returns the real group count.
     */
    private int limit = Integer.MAX_VALUE;

    DefaultSerialStrategy() {
    }

    DefaultSerialStrategy(boolean jumpMode, int cachedIndex) {
        this.jumpMode = jumpMode ? 1 : 0;
        this.cachedIndex = cachedIndex;
    }

    DefaultSerialStrategy(boolean jumpMode, int cachedIndex, int limit) {
        this.jumpMode = jumpMode ? 1 : 0;
        this.cachedIndex = cachedIndex;
        this.limit = limit;
    }

    @Override
    public int limitCount(int size) {
        return limit != Integer.MAX_VALUE ? limit : size;
    }

    @Override
    public void savePrice(int currentIndex) {
        try {
            List<AdInfo.AdInfoList> datas = controller.getVendorGroups();
            // The group's price is the floor price of its first ad. Any failure, such as a bad
            // index or an empty group, is caught, so saving never interrupts a load.
            AdInfo.AdInfoList list = datas.get(currentIndex);
            int price = list.ads.get(0).adFloorPrice;
            SPUtils.put("qb_ad_jump_prices", SdkCore.getInstance().getAppContext(), controller.getPhy(), price);
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean shouldJump() {
        if (jumpMode == -1) {
            return SdkCore.getInstance().getPolicyManager().isFlowJumpEnable(controller.getPhy());
        } else {
            if (jumpMode == 0) {
                return false;
            } else if (jumpMode == 1) {
                return true;
            }
        }
        return SdkCore.getInstance().getPolicyManager().isFlowJumpEnable(controller.getPhy());
    }

    @Override
    public int getIndex() {
        if (cachedIndex != -1) {
            return cachedIndex;
        } else {
            // 通过上次缓存的价格计算出索引
            List<AdInfo.AdInfoList> groups = controller.getVendorGroups();
            int limit = limitCount(groups.size());

            int price = SPUtils.get(SdkCore.getInstance().getAppContext(), "qb_ad_jump_prices", controller.getPhy(), -1);

            // With no saved price, loading starts at the top group 0.
            if (price == -1) {
                return 0;
            }

            int index = PriceIndexUtils.findGroupIndex(groups, price);

            QBAdLog.d("AdSerialController#load: compute price->index 【{}】 【{}】", price, index);

            // 防止价格索引获取异常
            return Math.max(Math.min(index - (SdkCore.getInstance().getPolicyManager().getFlowJumpIndex(controller.getPhy())), limit - 1), 0);
        }
    }

    @Override
    public int nextIndex(int currentCount) {
        // 按配置的层数向上跳
        int next = currentCount - SdkCore.getInstance().getPolicyManager().getFlowJumpStep(controller.getPhy());
        // For example, count 3 with step 2 gives layer 1, while step 5 gives -2, which is clamped
        // to the top layer 0.
        next = Math.max(0, next);
        return next;
    }
}
