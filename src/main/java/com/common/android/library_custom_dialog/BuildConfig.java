package com.common.android.library_custom_dialog;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.common.android.library_custom_dialog";
  public static final String BUILD_TYPE = "release";
}
