/*
 * Turns a response body into T by first reading its "code" field: code 1 deserializes the whole
 * body into the declared type and copies "message" onto a BN_BaseObj result, and any other code
 * returns an HttpResult holding the code and message. The body is always closed, and any failure,
 * such as a body without "code", is rethrown as a RuntimeException carrying only the message.
 */
package com.common.android.library_common.http;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private TypeAdapter<T> typeAdapter;
    private Type valueType;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter, Type valueType) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
        this.valueType = valueType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response;
        HttpResult httpResult = new HttpResult<T>();
        try {
            // string() consumes the body, so the text is kept and parsed twice, once by JSONObject
            // for the code and once by Gson.
            response = value.string();

            JSONObject object = new JSONObject(response);
            String code = object.getString("code");
            String message = object.optString("message");

            if (code.equals("1")) {
                T result = gson.fromJson(response, valueType);
                if (result != null && result instanceof BN_BaseObj) {
                    ((BN_BaseObj) result).setMessage(message);
                }
                return result;
            } else {
                httpResult.setMessage(message);
                httpResult.setCode(code);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }
        // The HttpResult is returned as type T, so callers must check its runtime type before
        // using it as T.
        return (T) httpResult;
    }

}
