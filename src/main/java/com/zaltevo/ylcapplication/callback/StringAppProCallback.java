package com.zaltevo.ylcapplication.callback;

import android.content.Context;
import android.text.TextUtils;

import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For saves on the errorCode family: sends "app_token", shows a spinner dialog, and on errorCode
 * "0" hands the "model" text to handleResponse. A failure toasts errorMessage.
 */
public abstract class StringAppProCallback extends StringAppProTempCallback {

    public StringAppProCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            if (TextUtils.equals("0", jsonObject.optString("errorCode"))) {
                handleResponse(jsonObject.optString("model"));
            } else {
                ToastUtil.showToast(mContext, JsonUtil.parseJsonKey(response.body(), "errorMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, e.getMessage());
        }
    }

    protected abstract void handleResponse(String data);
}
