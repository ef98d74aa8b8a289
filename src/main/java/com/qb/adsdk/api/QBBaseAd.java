/*
 * Members shared by the ad formats: a readiness check, parameter access, and three hooks that each
 * take a scenario name.
 */
package com.qb.adsdk.api;

import com.qb.adsdk.AdParam;

public interface QBBaseAd {

    boolean isReady();

    AdParam getAdParam();

    void setAdParam(AdParam adParam);

    void entryAdScenario(String scenario);

    void triggerAdScenario(String scenario);

    void showAdScenario(String scenario);
}
