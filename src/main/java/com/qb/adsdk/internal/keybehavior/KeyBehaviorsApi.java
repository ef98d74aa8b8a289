/*
 * Declares the callback for key-behavior config requests: a JSON result on success, no data on
 * failure.
 */
package com.qb.adsdk.internal.keybehavior;

import org.json.JSONObject;

public interface KeyBehaviorsApi {

    interface KeyBehaviorCallback {
        void onSuccess(JSONObject result);
        void onFailure();
    }
}
