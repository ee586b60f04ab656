// Stand-in for OkGo 3.x com.lzy.okgo.request.PutRequest<T>: a PUT with a form, multipart or JSON body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }
}
