/*
 * Retrofit interface whose methods map to HTTP endpoints under whichever base address HomeApi
 * gives RetrofitFactory. Each returns an RxJava Observable of HttpResult around a typed payload.
 * Nothing is sent until HomeApi subscribes through BaseApi.subscribe. Paths have no leading slash,
 * so Retrofit resolves them beneath the base URL's own path rather than at the host root.
 */
package com.melnetec.superclean.api.home;

import androidx.collection.ArrayMap;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.melnetec.superclean.bean.my.BN_Doc;
import com.melnetec.superclean.bean.my.BN_Person;
import com.melnetec.superclean.bean.my.LoginResponseEntity;
import com.melnetec.superclean.bean.my.UnsubscribeEntity;
import com.melnetec.superclean.bean.my.hm.HM_Feedback;
import com.melnetec.superclean.bean.my.hm.HM_Scan;
import com.melnetec.superclean.bean.url.BN_Url;

import account.FlyerProductList;
import account.OrderRequest;
import account.OrderResult;
import account.OrderItem;
import account.ProductList;
import account.RenewalInfo;
import account.UserEntity;

import model.ApiResponse2;
import model.ContentItemCode1;
import model.ContentItemCode2;
import model.ContentItemCode4;
import model.ContentItemCode5;
import model.HealthContent;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description: 首页接口
 */
public interface HomeApiService {

    /**
     * HomeApi always fills suitType with "hour".
     */
    @GET("flyer/getFlyerProduct")
    Observable<HttpResult<FlyerProductList>> getFlyerProduct(@Query("suitType") String suitType);

    @GET("product/list")
    Observable<HttpResult<ProductList>> getProductList(@Query("suitType") String suitType, @Query("closeTrial") String closeTrial);

    @GET("fortune/api/content/health")
    Observable<HttpResult<HealthContent>> getHealthContent(@Query("id") String id);

    /**
     * The code query is fixed inside the path, so it cannot be changed per call.
     */
    @GET("fortune/api/content/list?code=1")
    Observable<HttpResult<ApiResponse2<ContentItemCode1>>> getContentListCode1();

    @GET("fortune/api/content/list?code=2&tag=0")
    Observable<HttpResult<ApiResponse2<ContentItemCode2>>> getContentListCode2(@Query("page") int page, @Query("size") int size);

    /**
     * Same as the code=2 list except for the fixed code.
     */
    @GET("fortune/api/content/list?code=5&tag=0")
    Observable<HttpResult<ApiResponse2<ContentItemCode5>>> getContentListCode5(@Query("page") int page, @Query("size") int size);

    /**
     * Same as the code=2 list except for the fixed code.
     */
    @GET("fortune/api/content/list?code=4&tag=0")
    Observable<HttpResult<ApiResponse2<ContentItemCode4>>> getContentListCode4(@Query("page") int page, @Query("size") int size);

    @POST("counter/counter") // 以key计数，接口不关注结果
    Observable<HttpResult<BN_BaseObj>> postCounter(@Body ArrayMap<String, String> map);

    // ============================《系统配置相关》================================
    @GET("config/loadAppConfig")
    Observable<HttpResult<Map<String, String>>> getAppConfig();

    /**
     * Each value is a JSON object written as a string.
     */
    @GET("config/scanPath")
    Observable<HttpResult<Map<String, String>>> getScanPathConfig();

    /**
     * This path, and the login and scan paths, start with cwqlds/api, so they resolve to that
     * sub-path beneath the base.
     */
    @GET("cwqlds/api/config/loadDoc")
    Observable<HttpResult<List<BN_Doc>>> getDocList();

    // =================================================================================
    @GET("common/currentTimeMillis")
    Observable<HttpResult<Long>> getCurrentTimeMillis();


    // ================================《用户相关》====================================
    @POST("cwqlds/api/login/login")
    Observable<HttpResult<BN_Person>> login();

    /**
     * The body is the caller's map as passed through HomeApi.loginUser.
     */
    @POST("loginUser/login")
    Observable<HttpResult<LoginResponseEntity>> loginUser(@Body ArrayMap<String, String> body);

    /**
     * The payload is only the generic BN_BaseObj.
     */
    @POST("cwqlds/api/scan/scan")
    Observable<HttpResult<BN_BaseObj>> submitScan(@Body HM_Scan hm_scan);

    /**
     * HomeApi exposes this as fetchUserInfo.
     */
    @GET("user/getUserInfo")
    Observable<HttpResult<UserEntity>> getUserInfo();

    /**
     * The path spelling getUserScribedInfo must match the server exactly, so it must not be
     * corrected here alone.
     */
    @GET("user/getUserScribedInfo")
    Observable<HttpResult<RenewalInfo>> getSubscribedInfo();

    // ========================================《订单相关》===========================
    @POST("order/placeOrder")
    Observable<HttpResult<OrderResult>> placeOrder(@Body OrderRequest body);

    /**
     * The payload is a bare list, not a paged ApiResponse2.
     */
    @GET("order/listOrder")
    Observable<HttpResult<List<OrderItem>>> listOrders();

    /**
     * Posts the HM_Feedback that HomeApi assembles from content, contact and tag.
     */
    @POST("common/feedback")
    Observable<HttpResult<BN_BaseObj>> submitFeedback(@Body HM_Feedback body);

    /**
     * A POST with no body; the payload type is UnsubscribeEntity.
     */
    @POST("user/userAgreementUnsign")
    Observable<HttpResult<UnsubscribeEntity>> unsubscribe();

    // ========================================《其他》===========================
    @Multipart
    @POST("upload/image")
    Observable<HttpResult<BN_Url>> uploadImage(
            @Part("bizType") RequestBody requestFile,
            @Part MultipartBody.Part filePart
    );
}
