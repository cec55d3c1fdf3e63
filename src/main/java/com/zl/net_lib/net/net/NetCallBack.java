package com.zl.net_lib.net.net;

/**
 * Answers a request on the main thread. T is the type that the body is parsed into, so it must be
 * given where the callback is written, e.g. new NetCallBack&lt;SomeEntity&gt;() {...}.
 */
public interface NetCallBack<T> {
    void onSuccess(RequestCall requestCall, T t, int errCode, String errMsg);

    void onFailure(RequestCall requestCall, Exception exception);
}
