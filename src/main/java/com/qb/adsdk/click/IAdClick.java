/*
 * Builds a click record item from a platform ad object and a click URL.
 */
package com.qb.adsdk.click;

import com.qb.adsdk.bean.ClickAdData;

public interface IAdClick {

    ClickAdData.ClickAdItem genClickAdItem(Object ad, String clickUrl);
}
