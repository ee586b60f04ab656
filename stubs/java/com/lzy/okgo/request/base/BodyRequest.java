// Stand-in for OkGo 3.x com.lzy.okgo.request.base.BodyRequest<T, R>: requests with a body (form, multipart or JSON).
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;

    protected BodyRequest(String url) {
        super(url);
    }

    /** Sends this text as an application/json body; the params then go on the query string. */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        List<File> list = fileParams.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParams.put(key, list);
        }
        if (files != null) list.addAll(files);
        return (R) this;
    }

    protected abstract String method();

    @Override
    protected okhttp3.Request generateRequest() {
        if (json != null) {
            return requestBuilder(urlWithParams()).method(method(), RequestBody.create(JSON, json)).build();
        }
        RequestBody body;
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (entry.getValue() != null) multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (entry.getValue() != null) form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        return requestBuilder(parsedUrl()).method(method(), body).build();
    }
}
