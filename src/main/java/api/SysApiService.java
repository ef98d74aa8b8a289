package api;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.melnetec.superclean.bean.system.BN_AppConfiguration;
import com.melnetec.superclean.bean.system.BN_AppVersion;
import com.melnetec.superclean.bean.system.BN_Time;
import com.google.gson.JsonElement;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 描述：系统公共接口
 *
 */
public interface SysApiService {
    /**
     * 获取服务器时间
     */
    @GET("sys/time")
    Observable<HttpResult<BN_Time>> getServerTime();


    /**
     * 获取app升级信息
     * @param appType   端类型，如 ANDROID
     * @param appVersion 	app版本
     */
    @GET("common/appUpgradeInfo")
    Observable<HttpResult<BN_AppVersion>> getAppUpgradeInfo(@Query("appType")String appType, @Query("appVersion")String appVersion);

    /*
    //// 激活设备上报
*/
    @Headers("Content-type: application/json")
    @POST("device/boot")
    Observable<HttpResult<BN_BaseObj>> bootDevice();

    /*
    ////设备上报
     */
    @Headers("Content-type: application/json")
    @POST("device")
    Observable<HttpResult<BN_BaseObj>> registerDevice();

    /*
    //// 同步自身信息
     */
    @Headers("Content-type: application/json")
    @POST("device/sync")
    Observable<HttpResult<BN_BaseObj>> syncDevice();

    /*
  //// 获取广告控制配置
   */
    @GET("adsdk/api/control/cfg")
    Observable<HttpResult<JsonElement>> getControlConfig(@Query("channel")String channel, @Query("version")String version,@Query("sdkVersion")String sdkVersion,
                                                  @Query("deviceId")String deviceId,@Query("appId")String appId);


    /**
     * 获取系统app配置
     */
    @GET("sys/appConfig")
    Observable<HttpResult<BN_AppConfiguration>> getAppConfiguration();
}
