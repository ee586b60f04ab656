/*
 * Uses the same header-token "status" protocol as StringCallback. The difference is that the
 * default onNo toasts the message it receives, so server errors and parse failures are visible
 * unless onNo is overridden. On "OK" a non-empty payload goes to onDataReceived, and on "ERROR"
 * the server message goes to onNo. "TIMEOUT" removes the saved token, broadcasts WORK_OFF, cancels
 * all OkGo requests, calls MyApplication.finishAll and opens LoginActivity marked with a TIMEOUT
 * extra. Transport errors toast the network-error string without calling onNo.
 */
package com.zaltevo.ylcapplication.callback;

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
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;

public abstract class StringToastCallback extends com.lzy.okgo.callback.StringCallback {

    private Context mContext;

    public StringToastCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // The token read from SPUtil is not cached into CurrentInformation, so each request with a
        // null in-memory token reads it again.
        if (CurrentInformation.appToken != null) {
            request.headers("token", CurrentInformation.appToken);
        } else {
            String token = SPUtil.getString(mContext, "token");
            request.headers("token", token);
        }
    }


    @Override
    public void onSuccess(Response<String> response) {

        String jsonString = response.body();

        // An unknown or missing status runs no branch, so there is no toast and no callback.
        String resultCode = JsonUtil.parseJsonKey(jsonString, "status");
        if (TextUtils.equals("OK", resultCode)) {
            try {
                // An empty payload is skipped silently, with no toast.
                if (!TextUtils.isEmpty(JsonUtil.parseJsonData(jsonString)))
                    onDataReceived(JsonUtil.parseJsonData(jsonString));
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException from the subclass also ends up as the network-error toast
                // through the default onNo.
                onNo(mContext.getString(R.string.network_error));
            }
        } else if (TextUtils.equals("ERROR", resultCode)) {

            onNo(JsonUtil.parseJsonMessage(jsonString));

        } else if (TextUtils.equals("TIMEOUT", resultCode)) {
            // Only the saved token is removed; CurrentInformation.appToken is left unchanged here.
            SPUtil.removeKey(mContext, "token");
            //发送Token失效的广播
            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            //结束所有请求回调
            OkGo.getInstance().cancelAll();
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

    protected abstract void onDataReceived(String jsonString) throws JSONException;


    /**
     * An override that does not call super removes the toast for "ERROR" and parse failures.
     */
    public void onNo(String message) {
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
