/*
 * Static helpers that place a price among floor prices and rank items by a mapped price. The find
 * methods scan in list order and stop at the first floor that equals the price, returning its
 * position, or lies below it, returning the position before.
 */
package com.qb.adsdk.internal.controller2;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.util.Objects;

import java.util.List;

public class PriceIndexUtils {

    public interface ToIntMapper<T> {
        int apply(T t);
    }

    /**
     * With floors 300, 200, 100: price 250 exceeds 200 at position 1 and gives 0, price 200 gives
     * 1, price 50 matches nothing and gives 0, and price 400 gives -1. A group whose first ad is
     * null is skipped but still counts.
     */
    public static int findGroupIndex(List<AdInfo.AdInfoList> adInfoLists, int price) {
        int ret = 0;
        int i = 0;
        for (AdInfo.AdInfoList list : adInfoLists) {
            AdInfo adInfo = Objects.first(list.ads);
            if (adInfo != null) {
                if (price > adInfo.adFloorPrice) {
                    ret = i - 1;
                    break;
                }
                if (price == adInfo.adFloorPrice) {
                    return ret = i;
                }
            }
            i++;

        }
        return ret;
    }

    /**
     * Same scan over single ads, skipping null entries.
     */
    public static int findInfoIndex(List<AdInfo> ads, int price) {
        int ret = 0;
        int i = 0;
        for (AdInfo adInfo : ads) {
            if (adInfo != null) {
                if (price > adInfo.adFloorPrice) {
                    ret = i - 1;
                    break;
                }
                if (price == adInfo.adFloorPrice) {
                    return ret = i;
                }
            }
            i++;

        }
        return ret;
    }

    /**
     * Exchange sort, highest value first, calling the mapper once per item and leaving the list
     * unchanged; values 5, 9, 7 give indexes 1, 2, 0.
     */
    public static <T> int[] sortIndexesByPrice(List<T> mList, ToIntMapper<T> mapper) {
        int len = mList.size();
        int[] indexes = new int[len];
        int[] values = new int[len];
        for (int i = 0; i < len; ++i) {
            indexes[i] = i;
            values[i] = mapper.apply(mList.get(i));
        }

        int max;
        int maxIndex;
        for (int i = 0; i < len; ++i) {
            for (int j = i + 1; j < len; ++j) {
                if (values[i] < values[j]) {
                    max = values[i];
                    values[i] = values[j];
                    values[j] = max;

                    maxIndex = indexes[i];
                    indexes[i] = indexes[j];
                    indexes[j] = maxIndex;
                }
            }
        }
        return indexes;
    }

}
