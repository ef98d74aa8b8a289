/*
 * Converts between Java objects, JSON text and Gson trees through two shared Gson instances set up
 * with the date pattern yyyy-MM-dd HH:mm:ss. One of them also writes null fields. The fromJson
 * methods all funnel into fromJsonWith, and toJsonParams is toJsonWithParams with no base object.
 * Other helpers parse raw text with org.json to read a single key, to flatten an object into a
 * string map, or to merge extra keys into a serialized object.
 */
package com.melnetec.superclean.utils;

import android.content.Context;

import com.common.android.library_common.application.AppContextHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static Context appContext = AppContextHolder.getContext();
    /**
     * Dates are written and parsed with the pattern yyyy-MM-dd HH:mm:ss; a date string in any
     * other form fails to parse through this instance.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    public static Gson gsonSerializeNulls = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();

    /**
     * Returns null both for text that is not a JSON object, after printing the stack trace, and
     * for a missing key. For example, with {"a":1}, key a gives 1 and key b gives null, so a null
     * result does not tell the caller which case happened.
     */
    public static Object optJsonValue(String json, String key) {
        try {
            JSONObject jObject = new JSONObject(json);
            return jObject.opt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Serializes the object with a fresh default Gson rather than the shared instance, so the date
     * pattern above does not apply. Each extra entry is then put on top, replacing any field of
     * the same name: object {"a":1} with params a=2, b=3 gives {"a":2,"b":3}. A null object starts
     * from an empty JSON object.
     */
    public static String toJsonWithParams(Object object, HashMap<String, Object> extendParams) {

        JSONObject resultJson = null;
        try {

            if (object != null) {
                String json = new Gson().toJson(object);
                resultJson = new JSONObject(json);
            }else {
                resultJson = new JSONObject();
            }

            for (Map.Entry<String, Object> entry : extendParams.entrySet()) {
                resultJson.put(entry.getKey(), entry.getValue());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    /**
     * The map is created before parsing, so malformed text yields an empty map rather than null.
     * Every value must be a JSON string: the cast throws ClassCastException for numbers, booleans
     * or nested objects, and the catch does not handle that exception.
     */
    public static HashMap<String, String> parseStringMap(String retStr) {
        HashMap<String, String> hasMap = null;
        try {
            hasMap = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject(retStr);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                hasMap.put(key, (String) jsonObject.get(key));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasMap;
    }

    /**
     * The catch only rethrows, so malformed text reaches the caller as JsonSyntaxException;
     * nothing is swallowed here.
     */
    public static <T> T fromJsonWith(Gson gsonInstance, String retStr, Class<T> cla) {

        try {
            T result = gsonInstance.fromJson(retStr, cla);
            return result;
        } catch (JsonSyntaxException e) {
            throw e;
        }
    }

    /**
     * Uses the shared date-formatted instance, so date fields must use yyyy-MM-dd HH:mm:ss.
     */
    public static <T> T fromJson(String retStr, Class<T> cla) {
        return fromJsonWith(gson, retStr, cla);
    }

    /**
     * Same as fromJson but parses with the serializeNulls instance; the rethrow again passes
     * JsonSyntaxException straight to the caller.
     */
    public static <T> T fromJsonSerializeNulls(String retStr, Class<T> cla) {
        try {
            T result = fromJsonWith(gsonSerializeNulls, retStr, cla);
            return result;
        } catch (JsonSyntaxException e) {
            throw e;
        }
    }

    /**
     * 请按照下列的类聚放关系进行添加
     */
    //#############JsonObject/JsonArray############# start
    public static JsonArray toJsonArray(Object obj) {
        // Returns null when the object does not serialize to an array, for example a plain bean
        // that becomes a JSON object.
        JsonElement jsonTree = gson.toJsonTree(obj);
        if (jsonTree.isJsonArray()) {
            return jsonTree.getAsJsonArray();
        } else {
            return null;
        }
    }

    /**
     * Returns null when the tree is not an object, for example when a list becomes an array or
     * null becomes JsonNull.
     */
    public static JsonObject toJsonObject(Object obj) {
        JsonElement jsonTree = gson.toJsonTree(obj);
        if (jsonTree.isJsonObject()) {
            return jsonTree.getAsJsonObject();
        } else {
            return null;
        }
    }
    //#############JsonObject/JsonArray#############  end


    public static String toJsonParams(HashMap<String, Object> extendParams) {
        // Delegates with a null base object, so the result holds only the given entries.
        return JsonUtils.toJsonWithParams(null, extendParams);
    }

    /**
     * Uses the shared date-formatted instance, unlike toJsonWithParams.
     */
    public static String toJson(Object obj) {
        return JsonUtils.gson.toJson(obj);
    }
}
