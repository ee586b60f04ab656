// Stand-in for OkGo 3.x com.lzy.okgo.callback.Callback<T>: what a request reports to (onStart first, onFinish last).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** On the calling thread, before the request is built: params and headers may still be added. */
    void onStart(Request<T, ? extends Request> request);

    /** Off the main thread: turns the HTTP answer into the body handed to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
