package com.zaltevo.ylcapplication.callback;

import android.content.Context;
import android.text.TextUtils;

import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * StringAppModelCallback with a spinner dialog while the request runs. A failure toasts
 * errorMessage and calls onNo.
 */
public abstract class StringAppProModelCallback extends StringAppProTempCallback {

    public StringAppProModelCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            if (TextUtils.equals("0", jsonObject.optString("errorCode"))) {
                JSONObject model = jsonObject.optJSONObject("model");
                if (model != null) {
                    onModelReceived(model);
                }
            } else {
                String message = JsonUtil.parseJsonKey(response.body(), "errorMessage");
                ToastUtil.showToast(mContext, message);
                onNo(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onNo(e.getMessage());
        }
    }

    protected abstract void onModelReceived(JSONObject model);

    public void onNo(String message) {
    }
}
