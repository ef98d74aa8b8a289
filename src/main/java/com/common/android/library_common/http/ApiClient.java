/*
 * Builds one shared OkHttpClient and stamps each outgoing request with app, device and signature
 * data. NetworkErrorInterceptor runs first: it calls signRequest, which picks one of three signing
 * schemes by URL. The signed request then passes down to the body logger, RetryInterceptor and
 * LoggingInterceptor, in that order. Because signing sits above the retry layer, every retried
 * attempt resends the same timestamp, request id and signature. Connection failures, timeouts and
 * non-200 replies also post ET_TokenLogic events on the default EventBus.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.logutil.DevLog;
import com.common.android.library_common.logutil.TraceLogger;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.DeviceInfoHelper;
import com.common.android.library_common.util_common.HeaderSignUtil;
import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.PrefKeys;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_common.Md5Util;
import com.common.android.library_common.util_ui.InstallInfoHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

public class ApiClient {
        private static final String SIGN_SALT = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
        private static final String HTTP_GET = "GET";
        private static final String HTTP_POST = "POST";
        private static final String TAG = "okhttp";

        private static Gson gson;

        private static OkHttpClient client;

        /**
         * These initializers run when the class loads and call AppContextHolder.getContext(), so a
         * context must already be registered before ApiClient is first touched. The Cache is sized
         * at 10 MiB (1024 * 1024 * 10 bytes) in a MyCache folder under the app cache directory.
         */
        private static File cacheFile = new File(AppContextHolder.getContext().getCacheDir().getAbsolutePath(), "MyCache");
        private static Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);

        /**
         * Overwritten by every signRequest call from the package name; only the fc-appid header
         * reads it.
         */
        private static String appId;


    /**
     * Builds the client lazily on the first call and returns that same instance afterwards; gson
     * is created alongside it.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // retryOnConnectionFailure(false) turns off OkHttp's own silent reconnect and
                // leaves connection retries to RetryInterceptor. Each phase of a call (connect,
                // write, read) may take up to 15 seconds.
                builder.addInterceptor(new NetworkErrorInterceptor())
                        .retryOnConnectionFailure(false)
                         .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS);

                // 创建  HttpLoggingInterceptor 日志拦截器
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
                //设置 Log 级别为 BODY
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                // 添加拦截器
                builder.addInterceptor(logging);
                // Retry sits below signing and the BODY logger, so a failed attempt is resent with
                // identical headers and sign, and the request is logged once per call rather than
                // once per attempt.
                builder.addInterceptor(new RetryInterceptor());
                // Added last, so it is the innermost application interceptor and runs once per
                // attempt, timing each round trip on its own.
                builder.addInterceptor(new LoggingInterceptor());
                client = builder.build();
                gson = new Gson();
        }
        return client;
    }

    /*
     * 为请求添加公共请求头与签名
     */
    private static Request signRequest(Request request) {

        // Chooses a scheme by URL. Paths containing fortune/api get fc-* headers signed by
        // HeaderSignUtil. URLs containing adsdk/api/control get an MD5 of sorted name-value pairs
        // in a sign query parameter. Everything else gets an MD5 over parameters or body, plus
        // path and salt, in a sign header. A new request is built and returned.
        long currentTime = System.currentTimeMillis() / 1000;
        PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), "USER_INFO");
        long mLastTime = prefsHelper.getLong(request.url().url().toString() + "CACHE_URL_STAMP", 0L);
        PrefsHelper sugarHelper = new PrefsHelper(AppContextHolder.getContext(), "sugarBean");
        String mToken = prefsHelper.getString("S_USER_TOKEN", "");
        String passportId = prefsHelper.getString("S_USER_PASSPORTID", "");
        String registrationId = new PrefsHelper(AppContextHolder.getContext(), "jpushInfo").getString("S_REGISTRATION_ID", "");
        String miRegistrationId = new PrefsHelper(AppContextHolder.getContext(), "mipushInfo").getString("S_REGISTRATION_ID_Mi", "");



        // Channel comes from the named manifest meta-data entry and is sent under both header
        // schemes.
        String channel = CommonUtils.getMetaDataString(AppContextHolder.getContext(), "UMENG_CHANNEL");
        String packageName = (AppContextHolder.getContext().getPackageName());


        // Six known package names map to fixed ids. Any other package gets the first 16 characters
        // of the lower-cased MD5 hex of its name, so a given package yields the same id on every
        // call.
        switch (packageName) {
            case "com.kunyang.jsqlzj":
                appId = "APP_ID_PLACEHOLDER_1";
                break;
            case "com.melnetec.lsqlzj":
                appId = "APP_ID_PLACEHOLDER_2";
                break;
            case "com.melnetec.sdqlgj":
                appId = "APP_ID_PLACEHOLDER_3";
                break;
            case "com.zigan.jkqlds":
                appId = "APP_ID_PLACEHOLDER_4";
                break;
            case "com.kunyang.jsqlzjnew":
                appId = "APP_ID_PLACEHOLDER_5";
                break;
            case "com.zigan.qldsjsb":
                appId = "APP_ID_PLACEHOLDER_6";
                break;
                default:
                    appId = Md5Util.md5(packageName);
                    appId = appId.toLowerCase();
                    // substring throws if Md5Util.md5 returns fewer than 16 characters.
                    appId = appId.substring(0, 16);
                    break;
            }

        // Read fresh on every request into the shared PrefKeys.deviceIdCache, which the
        // fc-deviceid header then sends.
        PrefKeys.deviceIdCache = CommonUtils.getDeviceId2(AppContextHolder.getContext());

        // When the first lookup returns this fixed string, the id is read once more, and the
        // second result is kept whatever it holds.
        if (PrefKeys.deviceIdCache.equals("ffffffffffffffffffffffff")){
            PrefKeys.deviceIdCache = CommonUtils.getDeviceId2(AppContextHolder.getContext());
        }


        // A substring match on the encoded path, so any path containing fortune/api, at any depth,
        // takes this branch.
        if (request.url().encodedPath().contains("fortune/api")){
            String isUpgrade = InstallInfoHelper.isUpgradeUser(AppContextHolder.getContext());
            String installTime = InstallInfoHelper.getInstallTime(AppContextHolder.getContext());
            // Headers are appended with addHeader, so a same-named header already on the incoming
            // request stays and both values travel.
            Request requestBuilder = request.newBuilder()
                    //业务方AppId
                    .addHeader("fc-appid", appId)
                    //业务方Channel
                    .addHeader("fc-channel", channel)
                    //业务方AppVersion
                    .addHeader("fc-appversion", CommonUtils.getVersionName(AppContextHolder.getContext()))
                    //包名
                    .addHeader("fc-pkg", packageName)
                    //SDK版本
                    .addHeader("fc-sdkversion", "1.1.0")
                    //操作系统
                    .addHeader("fc-ostype", "android")
                    //操作系统版本
                    .addHeader("fc-osversion", Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE)
                    // 是否升级用户
                    .addHeader("fc-isupgradeuser", isUpgrade)
                    // 安装应用时间
                    .addHeader("fc-installtime", installTime)
                    // 设备唯一标识
                    .addHeader("fc-deviceid", PrefKeys.deviceIdCache)
                    //激活时间
                    .addHeader("fc-activedate", "")
                    .addHeader("fc-did", PrefKeys.userId)
                    //时间戳
                    .addHeader("fc-ts", String.valueOf(System.currentTimeMillis()))
                    .build();

            // Every header on the built request goes into the signature, including any the caller
            // set, not only the fc-* ones.
            Headers headers = requestBuilder.headers();
            Map<String, List<String>> urlParams = headers.toMultimap();

            Object[] minusOne = urlParams.keySet().toArray();
            if (minusOne == null) {
                return null;
            }
            // Sorting the names makes the signed string independent of the order the headers were
            // added.
            Arrays.sort(minusOne);

            StringBuilder sb = new StringBuilder();
            sb.append("YOUR_SIGN_PREFIX");

            for (Object key : minusOne) {
                // Each name is followed by only its first value, with no separator. fc-appid=A and
                // fc-channel=C give "fc-appidAfc-channelC" between the fixed prefix and suffix.
                sb.append(key.toString()).append(urlParams.get(key).get(0));
            }
            sb.append("YOUR_SIGN_SUFFIX");

            String sign = HeaderSignUtil.sign(sb.toString());

            // fc-sign is added after the string is built, so it never feeds into its own
            // signature.
            Request signRequest = requestBuilder.newBuilder()
                    .addHeader("fc-sign", sign)
                    .build();

            return signRequest;
        }else {
            // The timestamp header is in milliseconds and requestId is a fresh UUID per
            // signRequest call; retries reuse both because they resend this built request.
            long time = System.currentTimeMillis();
            Request requestBuilder = request.newBuilder()
                    //渠道名称
                    .addHeader("channel", channel)
                    //平台
                    .addHeader("platform", "android")
                    //时间戳
                    .addHeader("timestamp", String.valueOf(time))
                    //App版本
                    .addHeader("appVersion", CommonUtils.getVersionName(AppContextHolder.getContext()))
                    //手机品牌 型号
                    .addHeader("model", (Build.BRAND + " " + Build.MODEL))
                    //操作系统版本
                    .addHeader("osVersion", (Build.VERSION.RELEASE))
                    .addHeader("appId", (PrefKeys.appId))
                    .addHeader("masterAppId", PrefKeys.appVersionKey)
                    //当前请求的唯一标识
                    .addHeader("requestId", UUID.randomUUID().toString())
                    .addHeader("smDvid", DeviceInfoHelper.getQid())
                    .addHeader("did", DeviceInfoHelper.getDid())
                    .addHeader("imei", DeviceInfoHelper.getImei())
                    .addHeader("oaid", DeviceInfoHelper.getOaid())
                    .addHeader("androidId", DeviceInfoHelper.getAndroidId())
                    .build();

            // path stays empty for control requests, whose signature carries no path, method or
            // salt; the other scheme fills it below.
            String path = "";
            TreeMap<String, String> paramsMap = new TreeMap<>();
            StringBuilder signdata = new StringBuilder();
            HttpUrl url = requestBuilder.url();
            // Matched against the full URL text, query string included, unlike the path-only test
            // above.
            if (url.toString().contains("adsdk/api/control")) {
                if (HTTP_GET.equals(requestBuilder.method())) {
                    // 获取所有参数名称
                    Set<String> keys = url.queryParameterNames();
                    // Only the first value of a repeated query name is kept. TreeMap orders the
                    // names, so ?b=2&a=1 later signs as "a1b2".
                    for (String key : keys) {
                        // 获取每个参数名下的参数值
                        String value = url.queryParameterValues(key).get(0);
                        // 赋值
                        paramsMap.put(key, value);
                    }
                } else {
                    RequestBody requestBody = requestBuilder.body();
                    Buffer buffer = new Buffer();
                    try {
                        requestBody.writeTo(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // UTF-8 unless the body's content type names another charset.
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(Charset.forName("UTF-8"));
                    }
                    String postArgs = buffer.readString(charset);
                    Gson gson = new Gson();
                    // A number or an object is signed as the body writes it. An empty body signs
                    // no pairs.
                    JsonObject map = gson.fromJson(postArgs, JsonObject.class);
                    if (map != null) {
                        for (String key : map.keySet()) {
                            JsonElement value = map.get(key);
                            paramsMap.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
                        }
                    }
                }
                // Values are trimmed before joining, so " 7 " and "7" sign alike; names and values
                // are joined with no separators.
                for (String key : paramsMap.keySet()) {
                    String value = paramsMap.get(key);
                    value = value.trim();
                    signdata.append(key).append(value);
                }
            } else {
                if (HTTP_GET.equals(requestBuilder.method())) {
                    // 获取所有参数名称
                    Set<String> keys = url.queryParameterNames();
                    for (String key : keys) {
                        // 获取每个参数名下的参数值
                        List<String> values = url.queryParameterValues(key);
                        // Values are copied, sorted, then JSON-encoded, so ?a=2&a=1 stores
                        // ["1","2"] for a whatever the URL order.
                        List<String> valList = new ArrayList<>(values);
                        Collections.sort(valList);
                        // 赋值
                        paramsMap.put(key, new Gson().toJson(valList));
                    }
                    // Only the encoded values are joined, in name order, without names.
                    // /v1/list?b=x&a=1 signs ["1"]["x"]/v1/list followed by the salt.
                    for (String key : paramsMap.keySet()) {
                        String value = paramsMap.get(key);
                        value = value.trim();
                        signdata.append(value);
                    }
                } else {
                    // Every non-GET method takes this path; the body is written into a buffer only
                    // to copy out its text.
                    RequestBody requestBody = requestBuilder.body();
                    Buffer buffer = new Buffer();
                    try {
                        requestBody.writeTo(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(Charset.forName("UTF-8"));
                    }
                    String postArgs = buffer.readString(charset);
                    TraceLogger.errorWithTag("postrequest", postArgs);
                    Gson gson = new Gson();
                    Map<String, String> map = null;
                    try {
                        // A multipart upload is not JSON. Its raw text is still signed below.
                        map = gson.fromJson(postArgs, Map.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (map != null) {
                        for (String k : map.keySet()) {
                            String json = gson.toJson(map.get(k));
                            paramsMap.put(k, json);
                        }
                    }
                    // The raw body text is signed exactly as sent, whether or not it parsed as
                    // JSON.
                    signdata.append(postArgs);
                }
                // Joins the decoded path segments. A trailing slash leaves an empty last segment,
                // so /v1/list/ becomes "/v1/list/".
                for (String val : url.pathSegments()) {
                    path += ("/" + val);
                }
                // GET appends path then salt; any other method appends the literal POST before the
                // path and salt.
                if (HTTP_GET.equals(requestBuilder.method())) {
                    signdata.append(path);
                    signdata.append(SIGN_SALT);
                } else {
                    signdata.append(HTTP_POST);
                    signdata.append(path);
                    signdata.append(SIGN_SALT);
                }
            }

            // Upper-case MD5 hex of the whole string, shared by both non-fortune schemes.
            String sign = Md5Util.md5(signdata.toString()).toUpperCase();
            // Control URLs carry the sign as an extra query parameter after the existing ones, and
            // the rest carry it in a sign header. Either way it is added after hashing, so it is
            // not part of its own input.
            if (requestBuilder.url().toString().contains("adsdk/api/control")) {
                HttpUrl signUrl = requestBuilder.url().newBuilder()
                        .addQueryParameter("sign", sign)
                        .build();

                requestBuilder = requestBuilder.newBuilder().url(signUrl).build();
            } else {
                requestBuilder = requestBuilder.newBuilder().addHeader("sign", sign).build();
            }
            LogUtil.debug("\u8bf7\u6c42url = " + requestBuilder.url().toString());
            return requestBuilder;
        }
    }

    /**
     * Returns false when there is no active network, otherwise whether the active one is marked
     * available. It does not probe actual internet reachability.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            return networkInfo.isAvailable();
        }
    }



    /**
     * 签名请求，并在请求失败时发送网络异常事件
     */
    private static class NetworkErrorInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Signs before proceeding, so everything below, retries included, works with the
            // signed request. The original request is used only for the path in event text.
            Request request = chain.request();
            String requestUrl = request.url().toString();
            String pathUrl = request.url().encodedPath();
            Request signRequest = signRequest(request);
            Response response = null;
            try {
                response = chain.proceed(signRequest);
                // Any status other than exactly 200, including other 2xx codes and 304, posts a
                // network-invalid event with text such as "(/v1/list:500)". The response still
                // goes back to the caller.
                if (response.code() != 200) {
                    ET_TokenLogic event = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                    event.setErrorDesc("(" +pathUrl+ ":" +response.code()+")");
                    EventBus.getDefault().post(event);
                }
            } catch (final ConnectException e) {
                // Connect and timeout failures arrive here only after RetryInterceptor has used up
                // its attempts. They are reported with the path and not rethrown, and the response
                // stays null for the return.
                e.printStackTrace();
                ET_TokenLogic event = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                event.setErrorDesc("(" +pathUrl+")");
                EventBus.getDefault().post(event);

            } catch (final SocketTimeoutException e) {
                e.printStackTrace();
                ET_TokenLogic event = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                event.setErrorDesc("(" +pathUrl+")");
                EventBus.getDefault().post(event);

            }catch (Exception e){
                // Any other failure is printed and rethrown unchanged, including an
                // UnknownHostException passed up from LoggingInterceptor.
                e.printStackTrace();
                throw e;
            }
            return response;
        }
    }

    public static class RetryInterceptor implements Interceptor {
        /**
         * Counts retries after the first attempt; each retry adds one level of recursion.
         */
        private int maxRetryCount = 2;

        @Override
        public Response intercept(Chain chain) throws IOException {
            try {
                return proceedWithRetry(chain, 0);
            } catch (RuntimeException e) {
                // proceedWithRetry wraps the last failure in a RuntimeException. Unwrapping it
                // here restores the original IOException, such as ConnectException or
                // SocketTimeoutException, so the layer above can catch it by type.
                if (e.getCause() instanceof IOException) {
                    throw (IOException) e.getCause();
                }
                throw e;
            }
        }

        /**
         * Tries once and retries up to maxRetryCount more times, three attempts at most. After the
         * last failure it throws the last error wrapped in an unchecked exception.
         */
        private Response proceedWithRetry(Chain chain, int retryCent) {
            Request request = chain.request();
            try {
                try {
                    return chain.proceed(request);
                } catch (Exception e) {
                    // Any exception from proceed, checked or not, counts as a failed attempt. With
                    // maxRetryCount 2, calls run with retryCent 0, 1 and 2; at 2 the check 2 > 2
                    // fails, and that third error is thrown.
                    if (maxRetryCount > retryCent) {
                        DevLog.info("okhttp\u5f02\u5e38 retry ${retryCent + 1}\u6b21http\u8bf7\u6c42");
                        return proceedWithRetry(chain, retryCent + 1);
                    }
                    // Only the last error is kept; errors from earlier attempts are dropped.
                    throw new RuntimeException(e);
                }
            } catch (Throwable e) {
                // 任何异常都按请求失败处理
                throw e;
            }
        }
    }

    public static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            TraceLogger.verboseWithTag("okhttp", "------------------start--------------------");
            long t1 = System.nanoTime();
            Response response = null;
            try {
                // Only UnknownHostException is caught; it is logged and thrown again.
                response = chain.proceed(chain.request());
            }catch (UnknownHostException e){
                e.printStackTrace();
                throw e;
            }
            // t2 is taken before the body is read, so the logged time covers the exchange up to
            // the response headers. 123456789 ns prints as "123.5ms".
            long t2 = System.nanoTime();
            MediaType mediaType = response.body().contentType();
            // string() consumes the body. The response is therefore rebuilt below with a new body
            // holding the same text, so later readers still find content.
            String content = response.body().string();
            TraceLogger.infoWithTag(TAG, "response body:" + request.url().url().toString() + "\n" + "content:" + content);
            TraceLogger.verboseWithTag(TAG, "------------------end in " + String.format(Locale.getDefault(), "%.1fms", (t2 - t1) / 1e6d) + "--------------------");
            // The media type is carried over so callers parse the replacement body under the same
            // content type.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }

    }
}
