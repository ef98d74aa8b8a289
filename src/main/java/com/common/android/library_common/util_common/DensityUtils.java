package com.common.android.library_common.util_common;

/**
 * Same conversions as {@link DensityUtil}.
 */
public class DensityUtils extends DensityUtil {
}
