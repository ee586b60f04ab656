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
 * For requests whose reply is not read: sends "app_token", shows a spinner dialog and toasts
 * errorMessage on failure. Users act in onFinish, or in onAfter(body, exception).
 */
public class StringAppProTempCallback extends com.lzy.okgo.callback.StringCallback {

    protected Context mContext;

    /*响应Dialog*/
    private ProgressDialog progressDialog;

    private String mBody;
    private Exception mException;

    public StringAppProTempCallback(Context context) {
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
        mBody = response.body();
        try {
            JSONObject jsonObject = new JSONObject(mBody);
            if (!TextUtils.equals("0", jsonObject.optString("errorCode"))) {
                ToastUtil.showToast(mContext, JsonUtil.parseJsonKey(mBody, "errorMessage"));
            }
        } catch (JSONException e) {
            mException = e;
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
        onAfter(mBody, mException);
    }

    public void onAfter(String body, Exception e) {
    }
}
