/*
 * Collects query parameters in insertion order plus a base URL, then builds the full URL and hands
 * it to a new RequestCall. put and path only store values, so they may come in any order before
 * get2. A key put twice keeps its first position but takes its last value.
 */
package com.zl.net_lib.net.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a request: Request.creat().put(key, value).path(url).get2(callBack).
 */
public class Request {
    private final Map<String, String> params = new LinkedHashMap<>();
    private String path;

    public static Request creat() {
        return new Request();
    }

    public Request put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Request path(String path) {
        this.path = path;
        return this;
    }

    /**
     * Sends a GET with the put values as query parameters; a null value is sent empty.
     */
    public <T> void get2(NetCallBack<T> callBack) {
        // path must be set before get2, because a null path makes this constructor throw.
        StringBuilder url = new StringBuilder(path);
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.append(url.indexOf("?") < 0 ? '?' : '&')
                        .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        new RequestCall(url.toString()).execute(callBack);
    }
}
