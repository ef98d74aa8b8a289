/*
 * Static request helpers that each build a Retrofit proxy of SysApiService for a base URL and call
 * one endpoint to get an Rx Observable. Each hands that Observable, with the caller's subscriber,
 * refresh flag and lifecycle subject, to the subscribe helper inherited from BaseApi.
 * requestConfig uses BASE_URL, and the other three share a separate fixed base URL. Which endpoint
 * each helper hits is set only by the service method it calls, so check that call rather than the
 * helper's name.
 */
package api;

import android.content.Context;

import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.RetrofitFactory;
import com.melnetec.superclean.api.BaseApi;
import com.melnetec.superclean.bean.HM_Version;

import rx.subjects.BehaviorSubject;

/**
 * 描述：系统配置相关的api
 *
 */


public class AppConfigApi extends BaseApi {
    /**
     * Base URL used only by requestConfig; the device and upgrade helpers pass their own
     * hard-coded base instead.
     */
    public static final String BASE_URL = "https://sdk-api-cdn.vendor.example/";

    /**
     * 请求控制配置
     */
    public static void requestConfig(Context mContext, String channel, String version,String sdkVersion,String deviceId,String appId, final BaseSubscriber subscriber,
                                                 boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject) {
        // The five arguments go through unchanged as the channel, version, sdkVersion, deviceId
        // and appId query parameters, and the response body stays a raw JSON element.
        rx.Observable observable = RetrofitFactory
                .createService(SysApiService.class, BASE_URL)
                .getControlConfig(channel, version,sdkVersion,deviceId,appId);
        subscribe(mContext, observable, subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * 设备上报
     */
    public static void requestBootstrap(Context mContext, final BaseSubscriber subscriber,
                                    boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject) {
        // Calls registerDevice, a POST to the device path that declares a JSON content type but
        // takes no body argument.
        rx.Observable observable = RetrofitFactory
                .createService(SysApiService.class, "https://www.vendor.example/svc/ql/")
                .registerDevice();
        subscribe(mContext, observable, subscriber, forceRefresh, lifecycleSubject);
    }

    public static void requestAppUpgrade(Context mContext, final BaseSubscriber subscriber,
                                        boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject) {
        // Calls bootDevice, the POST to device/boot, not the upgrade-info endpoint.
        rx.Observable observable = RetrofitFactory
                .createService(SysApiService.class, "https://www.vendor.example/svc/ql/")
                .bootDevice();
        subscribe(mContext, observable, subscriber, forceRefresh, lifecycleSubject);
    }

    public static void requestVersion(Context mContext, String version, final BaseSubscriber subscriber,
                                        boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HM_Version hM_Version = new HM_Version();
        hM_Version.setAppVersion(version);

        // Queries upgrade info with the app type fixed to ANDROID and the version string passed
        // in.
        rx.Observable observable = RetrofitFactory
                .createService(SysApiService.class, "https://www.vendor.example/svc/ql/")
                .getAppUpgradeInfo("ANDROID",version);
        subscribe(mContext, observable, subscriber, forceRefresh, lifecycleSubject);
    }
}
