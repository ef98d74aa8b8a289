/*
 * Sends one blocking request per execute call over HttpURLConnection and wraps the status and body
 * text in an HttpResponse. A request carries a URL, a method, an optional body and a mutable
 * header map; the builder subclasses only prefill or merge headers. Failures never throw out of
 * execute: I/O errors come back as code -1 with an empty body.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 上报/归因用的简单 HTTP 客户端（HttpURLConnection）
 */
public class HttpClient {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /**
     * 执行请求；网络异常时返回 code 为 -1、body 为空的响应
     */
    public HttpResponse execute(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // Allows 10 s to connect and 15 s between reads; exceeding either raises an
            // IOException, which produces the -1 response.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            // Any method value other than METHOD_POST sends GET; for example, setMethod(2) sends
            // GET.
            connection.setRequestMethod(request.method == METHOD_POST ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // A body is written only for POST with a non-null body, and it must be sent before
            // getResponseCode, which starts reading the reply.
            if (request.method == METHOD_POST && request.body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
            }
            int code = connection.getResponseCode();
            // For status 400 and above the text is on the error stream, so error replies still
            // carry their body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(code, readAll(in));
        } catch (IOException e) {
            return new HttpResponse(-1, "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        // getErrorStream can return null, for example when the reply has no body, and that gives
        // "".
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = input.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static class HttpRequest {
        private String url;
        private int method = METHOD_GET;
        private byte[] body;
        /**
         * getHeaders returns this map itself, not a copy, so callers and builders add headers in
         * place.
         */
        private final Map<String, String> headers = new HashMap<>();

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * @param method 0 GET，1 POST
         */
        public void setMethod(int method) {
            this.method = method;
        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }
    }

    public static class HttpRequestBuilder extends HttpRequest {

        /**
         * 附加信息作为请求头发送
         */
        public void setExtraInfo(Map<String, String> extraInfo) {
            if (extraInfo != null) {
                // putAll overwrites headers of the same name, including the JSON Content-Type that
                // DefaultRequestBuilder sets.
                getHeaders().putAll(extraInfo);
            }
        }
    }

    /**
     * 默认以 JSON 提交
     */
    public static class DefaultRequestBuilder extends HttpRequestBuilder {
        public DefaultRequestBuilder() {
            getHeaders().put("Content-Type", "application/json; charset=utf-8");
        }
    }

    public static class HttpResponse {
        public final int code;
        private final ResponseBody body;

        public HttpResponse(int code, String body) {
            this.code = code;
            this.body = new ResponseBody(body);
        }

        public int code() {
            return code;
        }

        public ResponseBody body() {
            return body;
        }
    }

    public static class ResponseBody {
        private final String content;

        ResponseBody(String content) {
            this.content = content;
        }

        public String string() {
            return content;
        }
    }
}
