/*
 * Puts two KsInterstitialAdapter entries under ad id t201 into AdCache2, with the price comparator
 * choosing between them: one loaded 46 minutes ago at a floor price of 300, the other 44 minutes
 * ago at 100. The older entry would win on price, so getting the fresh one back shows that age is
 * checked before price. The empty poll and the false hasAd afterwards show that the expired entry
 * was dropped, not just passed over.
 */
package com.qb.adsdk.internal.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.internal.ks.KsInterstitialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A cached ad older than the adapter's cache lifetime (45 minutes) is dropped, never handed out,
 * even when it is the best-priced entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdCacheExpiryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void expiredAdIsEvictedBeforeTheFreshOne() {
        AdCache2<AdInterstitialResponse> cache = new AdCache2<>();
        cache.setContext(context);
        cache.setOnChooseComparatorListener(unitId -> AdCache.priceComparator);
        KsInterstitialAdapter expired = loadedAgo(46, 300);
        KsInterstitialAdapter fresh = loadedAgo(44, 100);
        cache.put("t201", expired, 0);
        cache.put("t201", fresh, 0);

        assertSame(fresh, cache.pollAd("t201"));
        assertNull(cache.pollAd("t201"));
        assertFalse(cache.hasAd("t201"));
    }

    private KsInterstitialAdapter loadedAgo(int minutes, int floorPrice) {
        AdInfo info = new AdInfo();
        info.adId = "t201";
        info.unitId = "u" + floorPrice;
        info.vendor = "ks";
        info.adFloorPrice = floorPrice;
        KsInterstitialAdapter adapter = new KsInterstitialAdapter() {
            {
                // Set in an instance initializer of an anonymous subclass. 46 and 44 minutes fall
                // on either side of the 45-minute lifetime.
                lastLoadTime = System.currentTimeMillis() - minutes * 60_000L;
            }
        };
        adapter.setAdInfo(info);
        adapter.setContext(context);
        return adapter;
    }
}
