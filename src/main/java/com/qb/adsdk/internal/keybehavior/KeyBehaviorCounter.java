/*
 * Counts ad-unit behavior events against two configured unit groups, reports when all required
 * limits are met, and forwards each counted event to a DerivativeKeyBehaviors instance. Until any
 * group is configured, recordBehavior only buffers per-unit counts in a map mirrored to MMKV.
 * update then replays that buffer into the groups and the derivative rules, fires an "up" event
 * through KeyBehaviorManager when limits are met, and clears the buffer. setDerivative has to be
 * called before recording against configured groups or replaying a buffer, since derivative is
 * used directly there.
 */
package com.qb.adsdk.internal.keybehavior;

import android.content.Context;

import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.Objects;
import com.qb.adsdk.util.SPUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Set;

public class KeyBehaviorCounter {
    private UnitCounterGroup host = new UnitCounterGroup();
    /**
     * Buffered occurrence counts keyed by raw unit ID, used only before any group is configured.
     */
    private HashMap<String, Integer> counts = new HashMap<>();
    private Context context;
    private DerivativeKeyBehaviors derivative;
    /**
     * Opened on first use by whichever method needs it.
     */
    private MMKV store;

    public KeyBehaviorCounter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Called after a replay so buffered counts are never counted twice.
     */
    private void clearCounts() {
        counts.clear();
        if (store == null) {
            store = openStore();
        }
        store.clearAll();
    }

    /**
     * Overwrites map entries with persisted values; a null or empty key array adds nothing.
     */
    private void loadCounts() {
        if (store == null) {
            store = openStore();
        }
        String[] keys = store.allKeys();
        if (!Objects.isEmpty(keys)) {
            for (String key : keys) {
                int count = store.decodeInt(key, 0);
                counts.put(key, count);
            }
        }
    }

    /**
     * Writes every entry on each call, keeping MMKV in step with the map.
     */
    private void saveCounts() {
        if (store == null) {
            store = openStore();
        }
        Set<String> keys = counts.keySet();
        for (String key : keys) {
            Integer count = counts.get(key);
            if (count != null) {
                store.encode(key, count);
            }
        }
    }

    /**
     * 记录关键行为计数
     *
     * @param unitId 广告ID
     * @return 如果达到上限，则返回true
     */
    public boolean recordBehavior(String unitId) {
        //还没有记录到广告ID
        if (host.noUnitsConfigured()) {
            Integer count = counts.get(unitId);
            counts.put(unitId, count == null ? 1 : (count + 1));
            saveCounts();
            return false;
        } else {
            derivative.onBehavior(context, unitId, 1);
            //如果没命中，不需要往下计算了
            if (!host.countForAll(context, unitId, 1)) {
                return false;
            }

            //全部达到上限
            return host.allLimitsReached();
        }
    }

    /**
     * restored reloads saved state and ignores the arrays. Otherwise groups are configured first,
     * then each buffered count is added in one step to both the groups and the derivative rules,
     * e.g. a buffered 4 adds 4.
     */
    public void update(String[] unitIds, int[] limits, boolean restored) {
        //自身恢复流程
        if (restored) {
            host.loadUnits(context);
            loadCounts();
            return;
        }

        if (unitIds == null || limits == null) {
            return;
        }
        //告诉host
        host.saveUnits(context, unitIds, limits);
        if (counts.isEmpty()) {
            return;
        }
        //恢复计数
        Set<String> keys = counts.keySet();
        for (String key : keys) {
            Integer count = counts.get(key);
            if (count != null) {
                host.countForAll(context, key, count);
                derivative.onBehavior(context, key, count);
            }
        }
        // Evaluated once after the full replay, so one update fires at most one event.
        if (host.allLimitsReached()) {
            KeyBehaviorManager.getInstance().onAdEvent(context, "up");
        }
        clearCounts();
    }

    private MMKV openStore() {
        // Separate store ID from the custom counter, so the two buffers never mix.
        return MMKV.mmkvWithID("adKeyBehaviorAdUnitIds");
    }


    /**
     * Gives the first counter's limit, which is 0 until configured or loaded; 1 is returned only
     * if reading throws.
     */
    public int getLimit() {
        try {
            return host.units[0].limit;
        } catch (Throwable ignored) {
        }
        return 1;
    }

    public void setDerivative(DerivativeKeyBehaviors derivative) {
        this.derivative = derivative;
    }

    /**
     * 一个广告id限制的计数器
     */
    public static class UnitCounter {
        /**
         * Matched by substring against incoming unit IDs; empty means unconfigured.
         */
        private String unitIds = "";
        private int limit = 0;
        private int count = 0;
        /**
         * Appended to preference keys so the two counters persist separately.
         */
        private String suffix = "";

        public UnitCounter(String suffix) {
            this.suffix = suffix;
        }

        public UnitCounter() {
        }

        /**
         * Defaults to empty IDs and zero limit and count.
         */
        public void loadState(Context context) {
            unitIds = SPUtils.get(context, "qb_ad_key_behaviors", "unit_ids" + suffix, "");
            limit = SPUtils.get(context, "qb_ad_key_behaviors", "limit" + suffix, 0);
            count = SPUtils.get(context, "qb_ad_key_behaviors", "count" + suffix, 0);
        }

        public boolean hasNoUnits() {
            return unitIds.isEmpty();
        }

        /**
         * A zero limit never counts as reached.
         */
        public boolean isLimitReached() {
            return limit > 0 && count >= limit;
        }

        /**
         * Adds count only when unitId occurs inside unitIds and saves the new total at once;
         * returns whether it was added.
         */
        public boolean countShow(Context context, String unitId, int count) {
            String countKey = "count" + suffix;
            if (!unitIds.contains(unitId)) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("KeyBehaviors#show: {} {} [{}]", countKey, unitId, unitIds);
                }
                return false;
            }
            this.count += count;
            //存store
            SPUtils.put("qb_ad_key_behaviors", context, countKey, this.count);
            if (QBAdLog.isDebug()) {
                QBAdLog.d("KeyBehaviors#show: {} {} [{}] {}/{}", countKey, unitId, unitIds, this.count, limit);
            }
            return true;
        }

        /**
         * Only changed values are written; a non-positive limit keeps the old one.
         */
        public void updateState(Context context, String unitId, int limit) {
            if (!unitIds.equals(unitId)) {
                this.unitIds = unitId;
                SPUtils.put("qb_ad_key_behaviors", context, "unit_ids" + suffix, unitId);
            }
            if (limit > 0 && this.limit != limit) {
                this.limit = limit;
                SPUtils.put("qb_ad_key_behaviors", context, "limit" + suffix, limit);
            }
        }
    }

    /**
     * 包含{@link KeyBehaviorCounter.UnitCounter}的超级计数器
     */
    public static class UnitCounterGroup {
        private UnitCounter[] units = new UnitCounter[2];

        public UnitCounterGroup() {
            units[0] = new UnitCounter();
            units[1] = new UnitCounter("1");
        }

        /**
         * With an empty second counter only the first decides; otherwise both must be at limit,
         * e.g. counts 3/3 and 1/2 give false.
         */
        public boolean allLimitsReached() {
            if (units[1].hasNoUnits()) {
                return units[0].isLimitReached();
            }
            return units[0].isLimitReached() && units[1].isLimitReached();
        }

        public void loadUnits(Context context) {
            for (int i = 0; i < units.length; i++) {
                units[i].loadState(context);
            }
        }

        public boolean noUnitsConfigured() {
            return units[0].unitIds.isEmpty() && units[1].unitIds.isEmpty();
        }

        /**
         * 对包含该广告的计数器增加计数
         *
         * @return 是否有计数增加
         */
        public boolean countForAll(Context context, String unitId, int count) {
            // Both counters are always tried, so a unit in both lists counts in each.
            boolean result = false;
            for (int i = 0; i < units.length; i++) {
                if (units[i].countShow(context, unitId, count)) {
                    result = true;
                }
            }
            return result;
        }

        public void saveUnits(Context context, String[] unitIds, int[] limits) {
            if (unitIds == null || limits == null) {
                return;
            }
            if (unitIds.length != limits.length) {
                QBAdLog.e("KeyBehaviors#save 数组长度不相等，请检查，已忽略{} {}", unitIds.length, limits.length);
            }
            // Surplus entries in the longer array are ignored; index 0 goes to the unsuffixed
            // counter, index 1 to suffix "1".
            int len = Math.min(unitIds.length, limits.length);
            for (int i = 0; i < len; i++) {
                units[i].updateState(context, unitIds[i], limits[i]);
            }
        }
    }
}
