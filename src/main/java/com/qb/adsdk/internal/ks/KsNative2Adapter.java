package com.qb.adsdk.internal.ks;

/**
 * native2 uses the same Kuaishou feed template as native.
 */
public class KsNative2Adapter extends KsNativeAdapter {
}
