/*
 * Handles list endpoints whose JSON has "errorCode" and a "rows" array, and shows a modal spinner
 * dialog while the request runs. The constructor builds the dialog from the given Context, so the
 * dialog is tied to whatever context the caller passes. onStart attaches the "app_token" parameter
 * and shows the dialog, and onFinish dismisses it. On errorCode "0", onSuccess passes both the
 * whole parsed object and its "rows" array to onRowsReceived. Otherwise it toasts the server's
 * "errorMessage", and parse errors toast the exception message. No method here calls onNo.
 */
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class StringAppRowProCallback extends com.lzy.okgo.callback.StringCallback {

    private Context mContext;

    /*响应Dialog*/
    private ProgressDialog progressDialog;

    public StringAppRowProCallback(Context context) {
        this.mContext = context;
        progressDialog = new ProgressDialog(mContext);
        // Touches outside the dialog do not close it, so it stays up until onFinish.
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
        // The isShowing check keeps a reused callback from showing the same dialog twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        String jsonString = response.body();
        try {
            JSONObject jsonObjectParent = new JSONObject(jsonString);
            if (TextUtils.equals("0", jsonObjectParent.optString("errorCode"))) {
                //如果返回成功
                JSONArray array = jsonObjectParent.optJSONArray("rows");
                // The parent object is passed along so the subclass can read fields beside "rows".
                // A missing or non-array "rows" skips onRowsReceived without any toast.
                if (array != null && array.length() >= 0) {
                    onRowsReceived(jsonObjectParent, array);
                }
            } else {
                ToastUtil.showToast(mContext, JsonUtil.parseJsonKey(jsonString, "errorMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The toast text comes from the JSON parser's exception, not from the server.
            ToastUtil.showToast(mContext, e.getMessage());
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
        // OkGo calls onFinish after success or error, so the dialog closes in both cases.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected abstract void onRowsReceived(JSONObject object, JSONArray array);

    public void onNo(String message) {
    }
}
