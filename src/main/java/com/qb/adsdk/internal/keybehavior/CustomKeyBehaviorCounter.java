/*
 * Counts ad-unit behavior events against at most two configured unit groups, each with its own
 * limit, and reports whether the limits are met. Until any group has unit IDs, recordCustom only
 * buffers per-unit counts in a map mirrored to an MMKV store. A later update replays that buffer
 * into the group counters, fires an "up" event through KeyBehaviorManager if limits are met, then
 * wipes the buffer. A restored update instead reloads group settings from shared preferences and
 * the buffer from MMKV, so after a restart it has to run before recording resumes. Calls to
 * derivative are made only when it is non-null.
 */
package com.qb.adsdk.internal.keybehavior;

import android.content.Context;

import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.Objects;
import com.qb.adsdk.util.SPUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Set;

public class CustomKeyBehaviorCounter {
    private CustomUnitCounterGroup host = new CustomUnitCounterGroup();
    /**
     * Buffered occurrence counts keyed by raw unit ID, filled only while no group is configured.
     */
    private HashMap<String, Integer> counts = new HashMap<>();
    private DerivativeKeyBehaviors derivative;
    private Context context;

    /**
     * Opened on first use; every method that touches the store opens it first if it is still null.
     */
    private MMKV store;

    public CustomKeyBehaviorCounter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Removes every buffered entry from memory and from MMKV, so counts already replayed by update
     * are never applied a second time.
     */
    private void clearCustomCounts() {
        counts.clear();
        if (store == null) {
            store = openStore();
        }
        store.clearAll();
    }

    /**
     * Merges each persisted entry into counts, overwriting equal keys; a null or empty key array
     * leaves the map as it was.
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
     * Rewrites every buffered entry on each call, not only the one that changed.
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
     * Returns true only when some configured counter matched the unit and anyLimitReached agrees.
     * With no groups configured, two calls for the same unit store 1 and then 2, and both return
     * false.
     */
    public boolean recordCustom(String unitId) {
        //还没有记录到广告ID
        if (host.noUnitsConfigured()) {
            Integer count = counts.get(unitId);
            counts.put(unitId, count == null ? 1 : (count + 1));
            saveCounts();
            return false;
        } else {
            if (derivative != null) {
                derivative.onBehavior(context, unitId, 1);
            }
            //如果没命中，不需要往下计算了
            if (!host.countForAll(context, unitId, 1)) {
                return false;
            }
            //全部达到上限
            return host.anyLimitReached();
        }
    }

    /**
     * With restored true the arrays are ignored. Otherwise null arrays do nothing, and valid
     * arrays configure the groups before any buffered count is replayed, so counts land on the new
     * unit lists. Each buffered count is added in one step, e.g. a buffered 3 for a matching unit
     * raises that counter by 3.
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
                if (derivative != null) {
                    derivative.onBehavior(context, key, count);
                }
            }
        }
        // Checked once after the whole buffer is replayed, so one update fires at most one event.
        if (host.anyLimitReached()) {
            KeyBehaviorManager.getInstance().onAdEvent(context, "up");
        }
        clearCustomCounts();
    }

    private MMKV openStore() {
        // Uses a store ID different from KeyBehaviorCounter's, so the two buffers stay apart.
        return MMKV.mmkvWithID("adKeyBehaviorCustom");
    }

    /**
     * 一个广告id限制的计数器
     */
    public static class CustomUnitCounter {
        /**
         * Matched by substring against incoming unit IDs; empty means this counter is
         * unconfigured.
         */
        private String unitIds = "";
        private int limit = 0;
        private int count = 0;
        /**
         * Appended to every preference key so the two counters in a group persist under distinct
         * keys.
         */
        private String suffix = "";

        public CustomUnitCounter(String suffix) {
            this.suffix = suffix;
        }

        public CustomUnitCounter() {
        }

        /**
         * Defaults to empty IDs and zero limit and count when nothing has been saved yet.
         */
        public void loadState(Context context) {
            unitIds = SPUtils.get(context, "qb_ad_key_behaviors", "custom" + suffix, "");
            limit = SPUtils.get(context, "qb_ad_key_behaviors", "c_limit" + suffix, 0);
            count = SPUtils.get(context, "qb_ad_key_behaviors", "c_count" + suffix, 0);
        }

        /**
         * Adds count only when unitId occurs inside unitIds, saving the new total immediately;
         * returns whether anything was added.
         */
        public boolean countShow(Context context, String unitId, int count) {
            String countKey = "c_count" + suffix;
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
         * Writes only changed values. A limit of zero or below keeps the previous limit, while the
         * unit string is replaced whenever it differs.
         */
        public void updateState(Context context, String unitId, int limit) {
            if (!unitIds.equals(unitId)) {
                this.unitIds = unitId;
                SPUtils.put("qb_ad_key_behaviors", context, "custom" + suffix, unitId);
            }
            if (limit > 0 && this.limit != limit) {
                this.limit = limit;
                SPUtils.put("qb_ad_key_behaviors", context, "c_limit" + suffix, limit);
            }
        }

        public boolean hasNoUnits() {
            return unitIds.isEmpty();
        }

        /**
         * A zero limit means no limit was set, so such a counter never reports reached.
         */
        public boolean isLimitReached() {
            return limit > 0 && count >= limit;
        }
    }

    /**
     * 包含{@link CustomKeyBehaviorCounter.CustomUnitCounter}的超级计数器
     */
    public static class CustomUnitCounterGroup {
        private CustomUnitCounter[] units = new CustomUnitCounter[2];

        public CustomUnitCounterGroup() {
            units[0] = new CustomUnitCounter();
            units[1] = new CustomUnitCounter("1");
        }

        /**
         * When the second counter has no units only the first decides; otherwise both must be at
         * limit. Limits 5 and 3 with counts 5 and 2 give false.
         */
        public boolean anyLimitReached() {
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
            // Every counter is tried even after one matches, so a unit listed in both groups is
            // counted once in each.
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
            // Entries past the shorter array are dropped; index 0 configures the unsuffixed
            // counter, index 1 the one with suffix "1".
            int len = Math.min(unitIds.length, limits.length);
            for (int i = 0; i < len; i++) {
                units[i].updateState(context, unitIds[i], limits[i]);
            }
        }
    }
}
