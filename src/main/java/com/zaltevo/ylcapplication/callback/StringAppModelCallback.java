/*
 * Wraps OkGo string responses for endpoints whose JSON body carries an "errorCode" and a "model"
 * object. onStart adds the app token as the "app_token" request parameter, preferring the
 * in-memory CurrentInformation.appToken over the token saved through SPUtil. On success with
 * errorCode "0", the "model" object goes to the subclass's onModelReceived. Otherwise the server's
 * "errorMessage" is toasted and onModelFailed runs, which does nothing unless overridden.
 * Transport errors only show a network-error toast.
 */
package com.zaltevo.ylcapplication.callback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StringAppModelCallback extends com.lzy.okgo.callback.StringCallback {

    private Context mContext;

    protected StringAppModelCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // The in-memory token wins, and the saved one is read only when it is null; the saved
        // value is not cached back here.
        if (CurrentInformation.appToken != null) {
            request.params("app_token", CurrentInformation.appToken);
        } else {
            String token = SPUtil.getString(mContext, "token");
            request.params("app_token", token);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            // optString returns "" for a missing key, so a body without errorCode takes the
            // failure branch.
            if (TextUtils.equals("0", jsonObject.optString("errorCode"))) {
                JSONObject model = jsonObject.optJSONObject("model");
                // An errorCode of "0" with no "model" object calls neither onModelReceived nor
                // onModelFailed.
                if (model != null) {
                    onModelReceived(model);
                }
            } else {
                ToastUtil.showToast(mContext, JsonUtil.parseJsonKey(response.body(), "errorMessage"));
                onModelFailed();
            }

        } catch (JSONException e) {
            // A body that is not JSON is logged and calls onModelFailed.
            e.printStackTrace();
            onModelFailed();
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // onModelFailed is not called on transport errors.
        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    protected abstract void onModelReceived(JSONObject model);

    protected void onModelFailed() {

    }
}
