/*
 * Decides whether the accumulated price is high enough for the time elapsed since a start moment.
 * setTimes and setPrices parse comma-separated lists into parallel arrays. findPrice picks the
 * price whose time bound covers the elapsed minutes, and meetsThreshold compares that price with
 * the running total divided by 1000. The raw lists and the total are persisted through SPUtils
 * under "qb_ad_key_behaviors", so update(..., true) must run first to read them back. Later update
 * calls persist and reparse only the list that changed.
 */
package com.qb.adsdk.internal.keybehavior;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.SPUtils;

import java.util.Arrays;

public class PriceStrategy {

    /**
     * Last raw list seen; update compares new input against it to skip persisting and reparsing
     * unchanged text.
     */
    private String timesText = "";
    private String pricesText = "";

    /**
     * Parallel to times: prices[i] is the threshold while the elapsed minutes are at most
     * times[i]. Both arrays stay null until parsed, and findPrice then returns -1 through its
     * catch.
     */
    private int[] prices;
    private int[] times;
    private int totalPrice = 0;

    private Context context;

    public PriceStrategy(Context context) {
        this.context = context;
    }

    public void addTotalPrice(int showPrice) {
        // Persisted at once so that a later update(..., true) reads the accumulated sum back.
        totalPrice += showPrice;
        SPUtils.put("qb_ad_key_behaviors", context, "totalPrice", totalPrice);
    }

    /**
     * 时长价格比允许调用的价格
     *
     * @return 价格，-1,没找到
     */
    protected int findPrice(long time) {
        try {
            // The first division is on longs, so milliseconds are truncated to whole seconds
            // before converting to minutes: 150999 ms gives 150 s, which is 2.5 minutes.
            float minutes = (System.currentTimeMillis() - time) / 1000 / 60f;
            // Bounds are scanned in order and the first one not below the elapsed minutes wins.
            // For example, times {10,30}, prices {2,5} and 20 minutes give 5; past the last bound
            // the loop ends and the result is -1.
            for (int i = 0, count = times.length; i < count; i++) {
                if (minutes <= times[i]) {
                    return prices[i];
                }
            }
        } catch (Exception e) {
        }
        // Any exception also ends here with -1, such as unparsed arrays or a prices array shorter
        // than times.
        return -1;
    }

    public boolean canShow(int needPrice, long starTime) {
        if (QBAdLog.isDebug()) {
            QBAdLog.d("KeyBehaviors#show: price {} {} {}/{} {}, {}",
                    needPrice,
                    starTime,
                    totalPrice, findPrice(starTime),
                    Arrays.toString(times),
                    Arrays.toString(prices)
            );
        }
        // needPrice only appears in the debug log; the decision uses the stored total.
        return meetsThreshold(totalPrice, starTime);
    }

    public void setPrices(String p) {
        if (TextUtils.isEmpty(p)) {
            prices = new int[0];
            return;
        }
        // Each comma-separated entry is trimmed and parsed. One bad entry discards the whole list,
        // leaving an empty array that makes findPrice return -1.
        String[] array = p.split(",");
        prices = new int[array.length];
        int i = 0;
        try {
            for (String c : array) {
                prices[i] = Integer.parseInt(c.trim());
                i++;
            }
        } catch (Exception e) {
            Log.e("KeyBehaviors", "KeyBehaviors#prices set error! " + p);
            prices = new int[0];
        }
    }

    public void setTimes(String t) {
        if (TextUtils.isEmpty(t)) {
            times = new int[0];
            return;
        }
        String[] array = t.split(",");
        times = new int[array.length];
        int i = 0;
        try {
            for (String c : array) {
                times[i] = Integer.parseInt(c.trim());
                i++;
            }
        } catch (Exception e) {
            Log.e("KeyBehaviors", "KeyBehaviors#times set error! " + t);
            times = new int[0];
        }
    }

    public void update(String ts, String ps, boolean initialize) {
        if (initialize) {
            timesText = (String) SPUtils.get(context, "qb_ad_key_behaviors", "p_times", "");
            pricesText = (String) SPUtils.get(context, "qb_ad_key_behaviors", "p_prices", "");
            totalPrice = (int) SPUtils.get(context, "qb_ad_key_behaviors", "totalPrice", 0);
            setTimes(timesText);
            setPrices(pricesText);
        } else {
            // Because the cached text is compared with equals, repeating an identical config
            // causes no write and no reparse.
            if (!timesText.equals(ts)) {
                timesText = ts;
                SPUtils.put("qb_ad_key_behaviors", context, "p_times", timesText);
                setTimes(timesText);
            }
            if (!pricesText.equals(ps)) {
                pricesText = ps;
                SPUtils.put("qb_ad_key_behaviors", context, "p_prices", pricesText);
                setPrices(pricesText);
            }
        }
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    protected boolean meetsThreshold(int totalPrice, long startTime) {
        int price = findPrice(startTime);
        if (price <= 0) {
            return false;
        }
        // Example: a total of 4500 gives 4.5, which passes a price of 4 but not 5. A price of 0 or
        // -1 has already failed at the check above.
        float thousands = totalPrice / 1000f;
        return thousands >= price;
    }
}
