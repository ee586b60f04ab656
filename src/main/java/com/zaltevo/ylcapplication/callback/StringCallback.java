/*
 * Base callback for endpoints answering with a JSON "status" of "OK", "ERROR" or "TIMEOUT".
 * onStart puts the token into the "token" request header, taken from CurrentInformation.appToken
 * or, when that is null, from SPUtil. On "OK" the payload that JsonUtil.parseJsonData extracts
 * goes to onDataReceived. On "ERROR" the server message goes to onNo, which is empty by default.
 * "TIMEOUT" ends the session: it removes the saved token, sends a local WORK_OFF broadcast,
 * cancels all OkGo requests, calls MyApplication.finishAll and starts LoginActivity.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;

public abstract class StringCallback extends com.lzy.okgo.callback.StringCallback {
    private Context mContext;

    public StringCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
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

        // Status is matched case-sensitively; a missing or other value matches no branch, so no
        // callback runs at all.
        String resultCode = JsonUtil.parseJsonKey(jsonString, "status");
        if (TextUtils.equals("OK", resultCode)) {
            try {
                // An empty payload skips onDataReceived silently; parseJsonData runs twice, once
                // for the check and once for the call.
                if (!TextUtils.isEmpty(JsonUtil.parseJsonData(jsonString)))
                    onDataReceived(JsonUtil.parseJsonData(jsonString));
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException thrown by the subclass's onDataReceived also lands here, so onNo
                // gets the generic network-error text rather than a server message.
                onNo(mContext.getString(R.string.network_error));
            }
        } else if (TextUtils.equals("ERROR", resultCode)) {
            onNo(JsonUtil.parseJsonMessage(jsonString));
        } else if (TextUtils.equals("TIMEOUT", resultCode)) {
            // Only the saved token is removed here; CurrentInformation.appToken is not touched in
            // this method.
            SPUtil.removeKey(mContext, "token");
            //发送Token失效的广播
            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            //结束所有请求回调
            OkGo.getInstance().cancelAll();
            // The cast requires the application class to be MyApplication, otherwise a
            // ClassCastException is thrown.
            MyApplication application = (MyApplication) mContext.getApplicationContext();
            application.finishAll();
            Intent intentLogin = new Intent(mContext, LoginActivity.class);
            //传递token失效标记
            intentLogin.putExtra("TIMEOUT", true);
            // NEW_TASK is required because mContext may be a non-Activity context when
            // startActivity is called.
            intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentLogin);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // onNo is not called on transport errors; only the toast appears.
        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    protected abstract void onDataReceived(String jsonData) throws JSONException;

    public void onNo(String message) {

    }
}
