/*
 * Static request wrappers that each build a HomeApiService for one of the two base addresses from
 * BaseApi, call one endpoint method to get an Observable, and pass it to BaseApi.subscribe along
 * with the caller's subscriber, forceRefresh flag and lifecycle subject. Most methods forward
 * their arguments unchanged. A few first build a request body: a key map, a feedback entity, or
 * multipart parts for an upload. The health and content-list calls go to the fortune base, and all
 * the others go to the ql base. postCounter supplies its own subscriber and passes no lifecycle.
 */
package com.melnetec.superclean.api.home;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.RetrofitFactory;
import com.melnetec.superclean.api.BaseApi;
import com.melnetec.superclean.bean.my.hm.HM_Feedback;
import com.melnetec.superclean.bean.my.hm.HM_Scan;

import account.OrderRequest;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.subjects.BehaviorSubject;

/**
 * Description: 首页请求接口
 */
public class HomeApi extends BaseApi {

    /**
     * Sends counter under the single map entry "key". It always passes forceRefresh false and a
     * null lifecycle, so BaseApi creates a subject that is already resumed.
     */
    public static void postCounter(Context mContext, String counter) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("key", counter);
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).postCounter(map), new BaseSubscriber(mContext) {
            // Empty body: the response payload is dropped.
            @Override
            protected void onSuccess(Object baseObj) {

            }

            // Empty body: a BN_Exception is swallowed here, so a failed count reaches no caller.
            @Override
            protected void onFailure(BN_Exception e) {

            }
        }, false, null);
    }

    /**
     * The suitType query is fixed to "hour", so callers cannot ask for another type.
     */
    public static void getFlyerProduct(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).getFlyerProduct("hour"), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * contentId is sent as the "id" query parameter to the fortune base.
     */
    public static void getHealthContent(Context mContext, String contentId, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, fortuneBaseUrl).getHealthContent(contentId), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * page and size become query parameters appended after the code=2&tag=0 already in the service
     * path.
     */
    public static void getContentListCode2(Context mContext, int page, int size, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, fortuneBaseUrl).getContentListCode2(page, size), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Same as getContentListCode2, but the service path fixes code=5.
     */
    public static void getContentListCode5(Context mContext, int page, int size, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, fortuneBaseUrl).getContentListCode5(page, size), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Same paging as the other list calls, but the service path fixes code=4.
     */
    public static void getContentListCode4(Context mContext, int page, int size, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, fortuneBaseUrl).getContentListCode4(page, size), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * suitType is fixed to "hour" as in getFlyerProduct, and closeTrial is forwarded as given.
     */
    public static void getProductList(Context mContext, String closeTrial, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).getProductList("hour", closeTrial), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * The payload is a map from string to string, with no further parsing here.
     */
    public static void getAppConfig(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).getAppConfig(), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Calls the service's getUserInfo endpoint and returns a UserEntity payload.
     */
    public static void fetchUserInfo(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).getUserInfo(), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Maps to the user/getUserScribedInfo path and yields a RenewalInfo payload.
     */
    public static void getSubscribedInfo(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).getSubscribedInfo(), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * The only content-list call without page or size, because the service path carries code=1
     * alone.
     */
    public static void getContentListCode1(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, fortuneBaseUrl).getContentListCode1(), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Calls listOrders, whose payload is a plain list of OrderItem.
     */
    public static void getOrderList(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).listOrders(), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * The subscriber receives the values as raw strings; any parsing of them happens elsewhere.
     */
    public static void getScanPathConfig(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).getScanPathConfig(), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * The document list is fetched from the ql base under the cwqlds/api path.
     */
    public static void getDocList(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).getDocList(), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * A POST with no body and no parameters; the payload is a BN_Person.
     */
    public static void login(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).login(), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * The caller's map becomes the request body as given, with no keys added or checked here.
     */
    public static void loginUser(Context mContext, ArrayMap<String, String> map, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).loginUser(map), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * hm_scan is sent as the request body unchanged.
     */
    public static void submitScan(Context mContext, HM_Scan hm_scan, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).submitScan(hm_scan), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * The OrderRequest is posted as the body; the payload is an OrderResult.
     */
    public static void placeOrder(Context mContext, OrderRequest entity, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).placeOrder(entity), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * The three strings are copied into a new HM_Feedback. Note that label is stored in the field
     * tag.
     */
    public static void submitFeedback(Context mContext, String content, String contact, String label, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HM_Feedback entity = new HM_Feedback();
        entity.contact = contact;
        entity.content = content;
        entity.tag = label;
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).submitFeedback(entity), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Calls the service's unsubscribe method, a bodiless POST to user/userAgreementUnsign.
     */
    public static void cancelSubscription(Context mContext, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).unsubscribe(), subscriber, forceRefresh, lifecycleSubject);
    }

    /**
     * Builds a two-part multipart request: bizType as a text/plain part and the file as a part
     * named "file" with the file's own name. filePath is not checked here; OkHttp reads the file
     * contents only when it writes the request body.
     */
    public static void uploadImage(Context mContext, String bizType, String filePath, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject){
        // 创建 RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), bizType);

        // 创建图片文件的 RequestBody
        File file = new File(filePath);
        // The file part is labelled multipart/form-data whatever the image format is.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 图片文件部分
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // requestFile holds the bizType text, not the file; the file travels in filePart.
        HomeApi.subscribe(mContext, RetrofitFactory.createService(HomeApiService.class, qlBaseUrl).uploadImage(requestFile, filePart), subscriber, forceRefresh, lifecycleSubject);
    }


}
