/*
 * Sends location uploads using the same "status" protocol and "token" header as the other
 * header-token callbacks, but shows no UI on failure. "OK" passes the payload to onDataReceived,
 * which declares no JSONException, and "ERROR" passes the message to the empty onNo. "TIMEOUT"
 * removes the saved token, broadcasts WORK_OFF, cancels OkGo requests and calls
 * MyApplication.finishAll. It also stops LocationService before opening LoginActivity. Transport
 * errors are only logged through LogUtil.
 */
package com.zaltevo.ylcapplication.callback;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.ui.LoginActivity;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qyl.log.LogUtil;

public abstract class UploadLocationCallback extends com.lzy.okgo.callback.StringCallback {

    private Context mContext;

    public UploadLocationCallback(Context context) {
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
        String resultCode = JsonUtil.parseJsonKey(jsonString, "status");
        if (TextUtils.equals("OK", resultCode)) {
            // With no empty check, an empty or missing payload still reaches onDataReceived.
            onDataReceived(JsonUtil.parseJsonData(jsonString));
        } else if (TextUtils.equals("ERROR", resultCode)) {
            onNo(JsonUtil.parseJsonMessage(jsonString));
        } else if (TextUtils.equals("TIMEOUT", resultCode)) {
            SPUtil.removeKey(mContext, "token");
            //发送Token失效的广播
            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            //结束所有请求回调
            OkGo.getInstance().cancelAll();
            MyApplication application = (MyApplication) mContext.getApplicationContext();
            application.finishAll();
            Intent intentService = new Intent(mContext, LocationService.class);
            // The service is stopped before LoginActivity starts; stopService on a service that is
            // not running has no effect.
            mContext.stopService(intentService);
            Intent intentLogin = new Intent(mContext, LoginActivity.class);
            //传递token失效标记
            intentLogin.putExtra("TIMEOUT", true);
            intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentLogin);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // No toast is shown here; only the response's string form is logged.
        LogUtil.i("\nresponse：" + response);
    }

    protected abstract void onDataReceived(String jsonString);


    /**
     * Empty by default, so "ERROR" responses are dropped unless a subclass overrides this.
     */
    public void onNo(String message) {

    }
}
