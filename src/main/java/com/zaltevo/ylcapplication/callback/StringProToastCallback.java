/*
 * Follows the same "status" protocol and "token" header as the plain StringCallback, and adds a
 * modal spinner dialog and built-in toasts. onStart sets the header and shows the dialog, and
 * onFinish dismisses it. On "OK" the payload from JsonUtil.parseJsonData goes to onDataReceived. A
 * parse failure toasts a fixed message and calls onNo, and "ERROR" toasts the server message
 * before onNo. "TIMEOUT" clears the saved token, broadcasts WORK_OFF, cancels OkGo requests, calls
 * MyApplication.finishAll and opens LoginActivity. onNo takes no message because the toast has
 * already been shown.
 */
package com.zaltevo.ylcapplication.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.LoginActivity;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;

public abstract class StringProToastCallback extends com.lzy.okgo.callback.StringCallback {

    private Context mContext;

    /*响应Dialog*/
    private ProgressDialog progressDialog;

    public StringProToastCallback(Context context) {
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
            request.headers("token", CurrentInformation.appToken);
        } else {
            String token = SPUtil.getString(mContext, "token");
            request.headers("token", token);
            // Unlike the other callbacks, the saved token is cached into
            // CurrentInformation.appToken here, so later requests through any of these callbacks
            // skip the SPUtil read.
            CurrentInformation.appToken = SPUtil.getString(mContext, "token");
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        String jsonString = response.body();

        String resultCode = JsonUtil.parseJsonKey(jsonString, "status");
        if (TextUtils.equals("OK", resultCode)) {
            try {
                // There is no empty check here, so an empty payload still reaches onDataReceived,
                // which must cope with it.
                onDataReceived(JsonUtil.parseJsonData(jsonString));
            } catch (JSONException e) {
                e.printStackTrace();
                // The toast text is fixed and independent of the server; a JSONException thrown
                // inside the subclass's onDataReceived also ends here.
                Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
                onNo();
            }
        } else if (TextUtils.equals("ERROR", resultCode)) {
            Toast.makeText(mContext, JsonUtil.parseJsonMessage(jsonString), Toast.LENGTH_SHORT).show();
            // In both failure branches onNo runs after the toast has been queued.
            onNo();
        } else if (TextUtils.equals("TIMEOUT", resultCode)) {
            // The dialog is not dismissed in this branch; onFinish, which OkGo calls after
            // onSuccess, closes it.
            SPUtil.removeKey(mContext, "token");
            //发送Token失效的广播
            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            //结束所有请求回调
            OkGo.getInstance().cancelAll();
            // The cast requires the application class to be MyApplication.
            MyApplication application = (MyApplication) mContext.getApplicationContext();
            application.finishAll();
            Intent intentLogin = new Intent(mContext, LoginActivity.class);
            //传递token失效标记
            intentLogin.putExtra("TIMEOUT", true);
            // NEW_TASK is required when mContext is not an Activity.
            intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentLogin);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Transport errors only toast; onNo is not called, though onFinish still dismisses the
        // dialog.
        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    protected abstract void onDataReceived(String jsonString) throws JSONException;

    @Override
    public void onFinish() {
        super.onFinish();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * This is an empty hook shared by the parse-failure and "ERROR" branches; override it to react
     * after the toast.
     */
    public void onNo() {

    }
}
