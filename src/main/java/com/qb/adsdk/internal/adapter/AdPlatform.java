/*
 * Base class for one ad network. init runs the network's own initialization at most once at a
 * time, and it stops being repeated after it succeeds. The first call also registers, by type
 * string, factories that create adapters, whether or not initialization succeeded. createAdapter
 * looks up those factories. A second, asynchronous success signal is tracked separately: callbacks
 * registered before asynInitSuccess are queued and then run once it fires.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AdPlatform {

  protected HashMap<String, AdapterFetcher<?, ?>> adapterFetchers = new HashMap<>();
  protected boolean registerSuccess;
  protected boolean initSuccess;
  private boolean isInitializing = false;

  protected boolean asynMode = false;
  protected boolean asynSuccess = false;

  /**
   * Created on the first callback that arrives before asynchronous success, and cleared after the
   * callbacks have run.
   */
  private List<InitCallback> initSuccessList = null;

  public void asynInitSuccess() {
    // Later calls do nothing, so queued callbacks run exactly once.
    if (asynSuccess) {
      return;
    }
    this.asynSuccess = true;
    if (initSuccessList == null) {
      return;
    }
    for (InitCallback callback : initSuccessList) {
      callback.onSuccess();
    }
    initSuccessList.clear();
  }

  public AdAdapter createAdapter(String adType) {
    AdapterFetcher<?, ?> fetcher = adapterFetchers.get(adType);
    if (fetcher == null) {
      return null;
    } else {
      // Each call asks the fetcher again, so callers get a new adapter object each time.
      return (AdAdapter) fetcher.get();
    }
  }

  public abstract String getAdVersion();

  public abstract boolean hasAdActivity(String activityClassName);

  public void init(Context context, AdPolicyConfig.VendorConfig vendor, InitOptions options) {
    // If an earlier attempt threw, initSuccess is still false, so a later call retries.
    if (initSuccess || isInitializing) {
      return;
    }
    isInitializing = true;
    long start = System.currentTimeMillis();
    try {
      if (TextUtils.isEmpty(vendor.getAppName())) {
        String appName = DeviceUtils.getAppName(context);
        // The fallback name is used only when neither the vendor config nor the device supplies an
        // app name.
        vendor.setAppName(TextUtils.isEmpty(appName) ? "APP测试媒体" : appName);
      }
      initActual(context, vendor, options);
      initSuccess = true;
      if (QBAdLog.isDebug()) {
        QBAdLog.d("AdPlatform#init: AdPlatform {} init end, spend {}ms ", this.platformName(), (System.currentTimeMillis() - start));
      }
    } catch (Throwable e) {
      QBAdLog.e(e, "AdPlatform#init: AdPlatform {} init failed, spend {}ms", this.platformName(), (System.currentTimeMillis() - start));
    } finally {
      isInitializing = false;
    }
    // Ad types are registered once, on the first init call, even if initialization failed.
    if (registerSuccess) {
      return;
    }
    registerSuccess = true;
    registerAdType();
  }

  public abstract void initActual(Context context, AdPolicyConfig.VendorConfig vendor, InitOptions options);

  public abstract boolean initAdPlatformSuccess();

  public boolean initSuccess() {
    if (!initSuccess) {
      // Asks the subclass only while the flag is false; once true, it stays true.
      initSuccess = initAdPlatformSuccess();
    }
    return initSuccess;
  }

  public boolean isAsynSuccess() {
    return asynSuccess;
  }

  public abstract String platformName();

  public <T extends AdResponse.AdInteractionListener, R> void registerAdapterFetcher(String type, AdapterFetcher<T, R> adAdapterFetcher) {
    // Registering the same type again replaces the earlier fetcher.
    adapterFetchers.put(type, adAdapterFetcher);
  }

  public abstract void registerAdType();

  public void registerSuccessListener(InitCallback callBack) {
    if (this.asynSuccess) {
      if (callBack != null) {
        callBack.onSuccess();
      }
      return;
    }
    if (initSuccessList == null) {
      initSuccessList = new ArrayList<>();
    }
    initSuccessList.add(callBack);
  }


  public interface InitCallback {

    void onSuccess();

  }

  public interface AdapterFetcher<T extends AdResponse.AdInteractionListener, R> {
    AdAdapter<T, R> get();
  }

}
