// Stands in for the app's backend, which can't be had here: the account/order/config service
// (BaseApi.qlBaseUrl and AppConfigApi's URLs, served under /svc/ql/), the content service
// (BaseApi.fortuneBaseUrl, /fortune/api/), the APK download, the ad SDK's policy and control config
// (/adsdk/api/control/...) and the event/report uploads (/sdkdata/, /report/). Every business reply
// is the HttpResult envelope {code, message, data}; code "1" is success. Data comes from the JSON
// files of one folder (users, products, config, content, version, adpolicy). Orders stay unpaid
// until a test calls markPaid(orderNo); VIP comes only from the user records.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class BackendServer {

    private static final String OK = "1";
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final File dataDir;
    private final JsonObject users;
    private final JsonObject products;
    private final JsonObject config;
    private final JsonObject content;
    private final JsonObject version;
    private final JsonObject adPolicy;
    private HttpServer http;

    private final Map<String, JsonObject> deviceUsers = new LinkedHashMap<>();
    private final Map<String, JsonObject> subscriptions = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    private final Map<String, List<String>> uploads = new LinkedHashMap<>();
    private int orderSeq;

    public BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        users = read("users.json");
        products = read("products.json");
        config = read("config.json");
        content = read("content.json");
        version = read("version.json");
        adPolicy = read("adpolicy.json");
    }

    /** Starts a server on 127.0.0.1 with a free port. */
    public static BackendServer start(File dataDir) throws IOException {
        BackendServer server = new BackendServer(dataDir);
        server.listen(0);
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendServer server = new BackendServer(dir);
        server.listen(port);
        System.out.println("backend on " + server.url() + " (data " + dir.getAbsolutePath() + ")");
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ----- what tests may call or read -----

    /** The payment stand-in's only way to pay: marks an unpaid order paid and updates its user. */
    public synchronized boolean markPaid(String orderNo) {
        for (JsonObject order : orders) {
            if (order.get("orderNo").getAsString().equals(orderNo) && !order.get("paid").getAsBoolean()) {
                String now = dateTime(new Date());
                order.addProperty("paid", true);
                order.addProperty("payDate", now);
                order.addProperty("thirdOrderNo", "T" + orderNo);
                JsonObject product = order.getAsJsonObject("product");
                JsonObject user = deviceUser(order.get("user").getAsString());
                if (str(user, "startDateTime").isEmpty()) {
                    user.addProperty("startDateTime", now);
                }
                int days = product.has("vipDays") ? product.get("vipDays").getAsInt() : 0;
                if (days <= 0) {
                    // permanent: a far end date in the form the app cuts ("yyyy-MM-dd HH:mm:ss")
                    user.addProperty("isPermanent", true);
                    user.addProperty("endDateTime", "2099-12-31 23:59:59");
                } else {
                    Calendar end = Calendar.getInstance();
                    Date current = parse(str(user, "endDateTime"));
                    if (current != null && current.after(end.getTime())) {
                        end.setTime(current);
                    }
                    end.add(Calendar.DAY_OF_YEAR, days);
                    user.addProperty("endDateTime", dateTime(end.getTime()));
                }
                if (product.has("isSubscribe") && product.get("isSubscribe").getAsBoolean()) {
                    JsonObject sub = new JsonObject();
                    sub.addProperty("productName", str(product, "productName"));
                    sub.addProperty("nextExecuteDay", str(user, "endDateTime").isEmpty() ? "" : str(user, "endDateTime").substring(0, 10));
                    sub.addProperty("deductionAmount", str(product, "sellPrice"));
                    sub.addProperty("payWayName", str(order, "payWayName"));
                    subscriptions.put(order.get("user").getAsString(), sub);
                    user.addProperty("isSubscribed", true);
                }
                return true;
            }
        }
        return false;
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized Map<String, Integer> counters() {
        return new LinkedHashMap<>(counters);
    }

    /** Bodies received on an upload path (e.g. "/sdkdata/api/event/up"), oldest first. */
    public synchronized List<String> uploads(String path) {
        List<String> list = uploads.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // ----- dispatch -----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] body = readBody(ex);
        try {
            if (path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
                return;
            }
            if (path.startsWith("/sdkdata/") || path.startsWith("/report/")) {
                synchronized (this) {
                    uploads.computeIfAbsent(path, k -> new ArrayList<>()).add(new String(body, StandardCharsets.UTF_8));
                }
                JsonObject data = new JsonObject();
                if (path.startsWith("/report/api/attributed/info")) {
                    data.addProperty("realPlatform", "zr");
                }
                reply(ex, 200, v2(1, "success", data));
                return;
            }
            if (path.equals("/adsdk/api/control/v3/ads")) {
                reply(ex, 200, v2(1, "success", new com.google.gson.JsonPrimitive(gzipBase64(gson.toJson(adPolicy)))));
                return;
            }
            if (path.equals("/adsdk/api/app/core/behavioral/config")) {
                // no key-behaviour config: status 1 ends the SDK's polling
                JsonObject data = new JsonObject();
                data.addProperty("status", 1);
                reply(ex, 200, v2(1, "success", data));
                return;
            }
            if (path.equals("/adsdk/api/control/cfg")) {
                // Read both as HttpResult (AppConfigApi.requestConfig) and as the ad SDK's {code, msg, data}.
                JsonObject reply = v2(1, "success", config.get("adControl"));
                reply.addProperty("message", "success");
                reply(ex, 200, reply);
                return;
            }
            JsonObject result;
            String user = userKey(ex.getRequestHeaders());
            synchronized (this) {
                if (path.startsWith("/svc/ql/")) {
                    result = ql(path.substring("/svc/ql/".length()), query, body, user);
                } else if (path.startsWith("/fortune/api/content/")) {
                    result = fortune(path.substring("/fortune/api/content/".length()), query);
                } else {
                    result = null;
                }
            }
            if (result == null) {
                reply(ex, 404, fail("404", "接口不存在"));
            } else {
                reply(ex, 200, result);
            }
        } catch (RuntimeException e) {
            reply(ex, 200, fail("1002", "参数错误: " + e.getMessage()));
        }
    }

    private JsonObject ql(String api, Map<String, String> query, byte[] body, String user) {
        switch (api) {
            case "user/getUserInfo":
                return ok(userView(user));
            case "loginUser/login":
                return login(json(body));
            case "product/list":
                return productList(query);
            case "flyer/getFlyerProduct": {
                JsonObject flyer = products.getAsJsonObject("flyer");
                return flyer != null && str(flyer, "suitType").equals(query.get("suitType")) ? ok(flyer) : fail("2001", "商品不存在");
            }
            case "order/placeOrder":
                return placeOrder(json(body), user);
            case "order/listOrder": {
                JsonArray list = new JsonArray();
                for (JsonObject order : orders) {
                    if (order.get("user").getAsString().equals(user) && order.get("paid").getAsBoolean()) {
                        JsonObject item = new JsonObject();
                        item.addProperty("orderNo", str(order, "orderNo"));
                        item.addProperty("productName", str(order.getAsJsonObject("product"), "productName"));
                        item.addProperty("payWayName", str(order, "payWayName"));
                        item.addProperty("payDate", str(order, "payDate"));
                        item.addProperty("thirdOrderNo", str(order, "thirdOrderNo"));
                        item.addProperty("isRefund", false);
                        list.add(item);
                    }
                }
                return ok(list);
            }
            case "user/getUserScribedInfo": {
                JsonObject sub = subscriptions.get(user);
                return ok(sub == null ? new JsonObject() : sub);
            }
            case "user/userAgreementUnsign": {
                JsonObject result = new JsonObject();
                boolean had = subscriptions.remove(user) != null;
                if (had) {
                    deviceUser(user).addProperty("isSubscribed", false);
                }
                result.addProperty("success", had);
                result.addProperty("message", had ? "取消成功" : "取消失败");
                result.addProperty("subMessage", had ? "已为您关闭自动续费" : "当前没有自动续费的订单");
                return ok(result);
            }
            case "common/feedback": {
                JsonObject feedback = json(body);
                feedback.addProperty("user", user);
                feedback.addProperty("time", dateTime(new Date()));
                feedbacks.add(feedback);
                return ok(JsonNull.INSTANCE);
            }
            case "counter/counter": {
                String key = str(json(body), "key");
                if (key.isEmpty()) {
                    return fail("1001", "key 不能为空");
                }
                counters.merge(key, 1, Integer::sum);
                return ok(JsonNull.INSTANCE);
            }
            case "config/loadAppConfig":
                return ok(config.get("appConfig"));
            case "config/scanPath":
                return ok(config.get("scanPath"));
            case "common/currentTimeMillis":
                return ok(new com.google.gson.JsonPrimitive(System.currentTimeMillis()));
            case "common/appUpgradeInfo":
                return upgradeInfo(query);
            case "device":
            case "device/boot":
            case "device/sync":
                uploads.computeIfAbsent("/svc/ql/" + api, k -> new ArrayList<>()).add(user);
                return ok(JsonNull.INSTANCE);
            default:
                return null;
        }
    }

    private JsonObject fortune(String api, Map<String, String> query) {
        if (api.equals("health")) {
            for (Map.Entry<String, JsonElement> list : content.getAsJsonObject("lists").entrySet()) {
                for (JsonElement item : list.getValue().getAsJsonArray()) {
                    if (str(item.getAsJsonObject(), "id").equals(query.get("id"))) {
                        return ok(item);
                    }
                }
            }
            return fail("4004", "内容不存在");
        }
        if (!api.equals("list")) {
            return null;
        }
        String code = String.valueOf(query.get("code"));
        JsonObject wrapper = new JsonObject();
        if (code.equals("1")) {
            wrapper.add("data", content.get("weather"));
            return ok(wrapper);
        }
        JsonElement items = content.getAsJsonObject("lists").get(code);
        if (items == null) {
            return fail("4004", "内容不存在");
        }
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int size = Integer.parseInt(query.getOrDefault("size", "0"));
        if (page < 1 || size < 1) {
            return fail("1001", "分页参数错误");
        }
        JsonArray all = items.getAsJsonArray();
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            slice.add(all.get(i));
        }
        JsonObject pageData = new JsonObject();
        pageData.addProperty("page", page);
        pageData.addProperty("size", size);
        pageData.addProperty("total", all.size());
        pageData.add("list", slice);
        wrapper.add("data", pageData);
        return ok(wrapper);
    }

    // ----- account, products, orders, upgrade -----

    private JsonObject deviceUser(String key) {
        return deviceUsers.computeIfAbsent(key, k -> {
            JsonObject user = new JsonObject();
            user.addProperty("isPermanent", false);
            user.addProperty("isSubscribed", false);
            user.addProperty("startDateTime", "");
            user.addProperty("endDateTime", "");
            user.addProperty("currentTimeMillis", System.currentTimeMillis());
            // users.json may give every new device a starting record ("device": {...})
            if (users.has("device")) {
                users.getAsJsonObject("device").entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
            }
            return user;
        });
    }

    private JsonObject userView(String key) {
        JsonObject user = deviceUser(key).deepCopy();
        Date end = parse(str(user, "endDateTime"));
        user.addProperty("isExpired", !user.get("isPermanent").getAsBoolean() && (end == null || end.before(new Date())));
        boolean paid = false;
        for (JsonObject order : orders) {
            paid |= order.get("user").getAsString().equals(key) && order.get("paid").getAsBoolean();
        }
        user.addProperty("showRefundBtn", paid);
        return user;
    }

    private JsonObject login(JsonObject body) {
        for (JsonElement e : users.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (str(account, "username").equals(str(body, "username")) && str(account, "password").equals(str(body, "password"))) {
                JsonObject result = new JsonObject();
                result.addProperty("username", str(account, "username"));
                result.addProperty("isPermanent", account.has("isPermanent") && account.get("isPermanent").getAsBoolean());
                return ok(result);
            }
        }
        return fail("1003", "账号或密码错误");
    }

    private JsonObject productList(Map<String, String> query) {
        JsonArray list = new JsonArray();
        boolean closeTrial = "true".equals(query.get("closeTrial"));
        for (JsonElement e : products.getAsJsonArray("list")) {
            JsonObject product = e.getAsJsonObject();
            if (str(product, "suitType").equals(query.get("suitType"))
                    && !(closeTrial && product.has("trial") && product.get("trial").getAsBoolean())) {
                list.add(product);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.add("deviceAttribution", products.get("deviceAttribution"));
        return ok(result);
    }

    private JsonObject findProduct(String productId, String skuId) {
        List<JsonElement> all = new ArrayList<>();
        products.getAsJsonArray("list").forEach(all::add);
        if (products.has("flyer")) {
            all.add(products.get("flyer"));
        }
        for (JsonElement e : all) {
            JsonObject product = e.getAsJsonObject();
            if (str(product, "productId").equals(productId) && str(product, "productSkuId").equals(skuId)) {
                return product;
            }
        }
        return null;
    }

    private JsonObject placeOrder(JsonObject body, String user) {
        JsonObject item = body.has("product") && body.get("product").isJsonObject() ? body.getAsJsonObject("product") : new JsonObject();
        JsonObject product = findProduct(str(item, "productId"), str(item, "productSkuId"));
        if (product == null) {
            return fail("2001", "商品不存在");
        }
        JsonObject payWay = null;
        for (JsonElement e : product.getAsJsonArray("payWayList")) {
            if (str(e.getAsJsonObject(), "id").equals(str(body, "payWayId"))) {
                payWay = e.getAsJsonObject();
            }
        }
        if (payWay == null) {
            return fail("2002", "支付方式不可用");
        }
        String orderNo = "QL" + System.currentTimeMillis() + (++orderSeq);
        String payWayCode = str(payWay, "payWayCode");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("user", user);
        order.add("product", product);
        order.addProperty("payWayCode", payWayCode);
        order.addProperty("payWayName", str(payWay, "payWayName"));
        order.addProperty("paid", false);
        orders.add(order);

        String payData;
        if (payWayCode.equals("wepay")) {
            JsonObject req = new JsonObject();
            req.addProperty("appid", "local");
            req.addProperty("partnerid", "local");
            req.addProperty("prepayid", orderNo);
            req.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("sign", "local");
            payData = req.toString();
        } else {
            payData = "out_trade_no=" + orderNo + "&total_amount=" + str(product, "sellPrice") + "&subject=" + str(product, "productName");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("needPay", true);
        pay.addProperty("payWayCode", payWayCode);
        pay.addProperty("payData", payData);
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", orderNo);
        result.add("payData", pay);
        return ok(result);
    }

    private JsonObject upgradeInfo(Map<String, String> query) {
        String current = query.get("appVersion");
        if (current == null || !"ANDROID".equals(query.get("appType"))) {
            return fail("1001", "参数错误");
        }
        JsonObject info = new JsonObject();
        File apk = new File(dataDir, str(version, "apk"));
        info.addProperty("enabled", compareVersions(str(version, "version"), current) > 0 && apk.isFile());
        info.addProperty("version", str(version, "version"));
        info.addProperty("remark", str(version, "remark"));
        info.addProperty("forcedUpgrade", version.has("forcedUpgrade") && version.get("forcedUpgrade").getAsBoolean());
        info.addProperty("downloadUrl", url() + "/download/" + apk.getName());
        info.addProperty("size", String.format(Locale.US, "%.2fM", apk.length() / 1048576.0));
        return ok(info);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Serves a file of the data folder, with a single byte range when asked (ranged downloads). */
    private void download(HttpExchange ex, String name) throws IOException {
        File file = new File(dataDir, name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            reply(ex, 404, fail("404", "文件不存在"));
            return;
        }
        long length = file.length(), from = 0, to = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", 2);
            from = Long.parseLong(parts[0].trim());
            if (parts.length > 1 && !parts[1].trim().isEmpty()) {
                to = Math.min(to, Long.parseLong(parts[1].trim()));
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        byte[] bytes = new byte[(int) Math.max(0, to - from + 1)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(from);
            in.readFully(bytes);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(bytes);
            }
        }
    }

    // ----- helpers -----

    private JsonObject ok(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", OK);
        result.addProperty("message", "success");
        result.add("data", data == null ? JsonNull.INSTANCE : data);
        return result;
    }

    private JsonObject fail(String code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", JsonNull.INSTANCE);
        return result;
    }

    /** The ad SDK's envelope: numeric code (1 = success), msg, data. */
    private static JsonObject v2(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data == null ? JsonNull.INSTANCE : data);
        return result;
    }

    private static String gzipBase64(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** The device the request comes from, by the headers ApiClient adds; one record per device. */
    private static String userKey(Headers headers) {
        for (String name : new String[]{"did", "androidId", "smDvid"}) {
            String value = headers.getFirst(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "device";
    }

    private void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static JsonObject json(byte[] body) {
        JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject read(String name) throws IOException {
        File file = new File(dataDir, name);
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String dateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    private static Date parse(String text) {
        try {
            return text.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
