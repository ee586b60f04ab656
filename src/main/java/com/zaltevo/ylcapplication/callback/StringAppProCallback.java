package com.zaltevo.ylcapplication.callback;

import android.app.ProgressDialog;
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

/**
 * For saves on the errorCode family: sends "app_token", shows a spinner dialog, and on errorCode
 * "0" hands the "model" text to handleResponse. A failure toasts errorMessage.
 */
public abstract class StringAppProCallback extends com.lzy.okgo.callback.StringCallback {

    private Context mContext;

    /*响应Dialog*/
    private ProgressDialog progressDialog;

    public StringAppProCallback(Context context) {
        this.mContext = context;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍等...");
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        if (CurrentInformation.appToken != null) {
            request.params("app_token", CurrentInformation.appToken);
        } else {
            String token = SPUtil.getString(mContext, "token");
            request.params("app_token", token);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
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
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected abstract void handleResponse(String data);
}
