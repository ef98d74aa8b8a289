// Stand-in for linkin common's request parameters: the query the stand-in HttpClient sends.
package com.linkin.common.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }
}
