/*
 * Runs one GET on a shared thread pool and parses a 2xx body with Gson into the type argument of
 * the callback's own class. It then posts the result to the main looper. Every Exception thrown on
 * the way, including a non-2xx status, a bad body and a null parse result, is posted to onFailure
 * instead.
 */
package com.zl.net_lib.net.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One GET in flight: it runs off the main thread and answers its callback on the main thread,
 * onSuccess for a 2xx answer whose body parses, onFailure otherwise.
 */
public class RequestCall {
    /**
     * A cached pool makes threads on demand and reuses idle ones, so calls made at the same time
     * don't wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final String url;

    RequestCall(String url) {
        this.url = url;
    }

    <T> void execute(NetCallBack<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                String message = connection.getResponseMessage();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " " + message + " for " + url);
                }
                // T comes from the first generic interface of the callback's class, so that class
                // must name NetCallBack<X> directly, as an anonymous new NetCallBack<X>() does;
                // otherwise the cast or the index throws, and that ends in onFailure.
                Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                T body;
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    body = new Gson().fromJson(reader, type);
                }
                // Gson gives null for an empty body, and this turns that into a failure instead of
                // a success carrying null.
                if (body == null) {
                    throw new JsonParseException("empty body for " + url);
                }
                main.post(() -> callBack.onSuccess(this, body, code, message));
            } catch (Exception exception) {
                main.post(() -> callBack.onFailure(this, exception));
            }
        });
    }
}
