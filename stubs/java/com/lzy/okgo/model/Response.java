// Stand-in for OkGo 3.x com.lzy.okgo.model.Response<T>: the converted body or the failure of one request.
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private Throwable exception;
    private int code = -1;
    private String message;

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.body = body;
        response.setRaw(raw);
        return response;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.setRaw(raw);
        if (raw == null && exception != null) response.message = exception.getMessage();
        return response;
    }

    private void setRaw(okhttp3.Response raw) {
        if (raw != null) {
            code = raw.code();
            message = raw.message();
        }
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", body=" + body
                + (exception != null ? ", exception=" + exception : "") + "}";
    }
}
