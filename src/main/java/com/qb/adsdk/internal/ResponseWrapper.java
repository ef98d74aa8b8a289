/*
 * Wraps a vendor response of type T for an AdInfo and returns the same type.
 */
package com.qb.adsdk.internal;

import com.qb.adsdk.AdInfo;

public interface ResponseWrapper<T> {

    T wrap(AdInfo vendorUnit, T response);

}
