/*
 * Shared base for the Ylh adapters that builds the parameter maps for bid win and loss reports,
 * normalising the loss reason and the adnId before they go into the map.
 */
package com.qb.adsdk.internal.gdt;

import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.internal.adapter.AdAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class YlhAdapterBase<K extends AdResponse.AdInteractionListener, R> extends AdAdapter<K, R> {

    /**
     * Only the strings "1" to "4" keep their value; anything else, null included, yields 2, so "9"
     * gives 2.
     */
    int parseAdnId(String adnId) {
        if ("1".equals(adnId)) {
            return 1;
        } else if ("2".equals(adnId)) {
            return 2;
        } else if ("3".equals(adnId)) {
            return 3;
        } else if ("4".equals(adnId)) {
            return 4;
        } else {
            return 2;
        }
    }

    Map<String, Object> buildLossParams(int winPrice, int lossReason, String adnId) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("winPrice", winPrice);
        // A loss reason of 2 is sent as 101; every other value passes through unchanged.
        if (lossReason == 2) {
            lossReason = 101;
        }
        map.put("lossReason", lossReason);
        map.put("adnId", parseAdnId(adnId));
        return map;
    }

    Map<String, Object> buildWinParams(int price, int secondPrice) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("expectCostPrice", price);
        map.put("highestLossPrice", secondPrice);
        return map;
    }
}
