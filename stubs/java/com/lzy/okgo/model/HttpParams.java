// Stand-in for OkGo 3.x com.lzy.okgo.model.HttpParams: form/query values of a request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {

    /** Values by name, in the order they were put; a later put replaces the earlier value. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }
}
