/*
 * Marker response type whose listener adds nothing to the base interaction listener.
 */
package com.qb.adsdk.callback;

public interface AdMixRespone extends AdResponse {
    interface AdMixInteractionListener extends AdResponse.AdInteractionListener {
    }
}
