package com.qb.adsdk.internal.controller.bidding;

import com.qb.adsdk.internal.controller.AdEventReporter;

/**
 * 上报
 */
public interface BiddingReporter extends AdEventReporter {
}
