// Stand-in for the Kuaishou bidding-loss report.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
