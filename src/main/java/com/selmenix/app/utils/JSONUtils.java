/*
 * Wraps org.json lookups so they do not throw JSONException. A parse failure, or a key that is
 * absent, JSON null or of the wrong type, prints a stack trace and gives null for objects and
 * arrays or "" for strings. Two helpers serialize a Map or a List to JSON text.
 */
package com.selmenix.app.utils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    public static JSONObject getJSONObject(String jsonstr) {
        JSONObject mJson = null;
        try {
            mJson = new JSONObject(jsonstr);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return mJson;
    }


    /**
     * mJson must not be null; only JSONException is caught.
     */
    public static String getValue(JSONObject mJson, String key) {
        String str = "";
        try {
            // isNull is true both for a missing key and for JSONObject.NULL, so both give "".
            // getString turns a non-string value into text, so 5 becomes "5".
            if (!mJson.isNull(key))
                str = mJson.getString(key);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return str;
    }

    public static JSONObject getJSONObject(JSONObject mJson, String key) {
        JSONObject value = null;
        try {
            // A value that exists but is not an object makes getJSONObject throw, which is caught
            // here, so null comes back.
            if (!mJson.isNull(key))
                value = mJson.getJSONObject(key);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return value;
    }

    public static JSONArray getJSONArray(JSONObject mJson, String key) {
        JSONArray value = null;
        try {
            if (!mJson.isNull(key))
                value = mJson.getJSONArray(key);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return value;
    }

    public static String mapToJsonStr(Map<?,?> source) {
        // Keys and values go into a new JSONObject, so nested maps and lists become nested JSON.
        JSONObject json = new JSONObject(source);
        return json.toString();
    }

    public static String arrayToJsonStr(List<?> source) {
        JSONArray jsonArray = new JSONArray(source);
        return jsonArray.toString();
    }
}
