package com.zaltevo.ylcapplication.callback;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.LoginActivity;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback for the "status" envelope (BaseResponse) parsed by Gson into the subclass's type
 * argument. The token goes in the "token" header, and as "app_token" for the employeeAdmin-view
 * paths. Only status "OK" reaches onSuccess; ERROR toasts the message and TIMEOUT goes back to
 * login, as in StringCallback.
 */
public abstract class BaseJsonCallback<T> extends AbsCallback<T> {

    private Context mContext;

    /*非OK时的状态和提示，由convertResponse记下，onError处理*/
    private String mStatus;
    private String mMessage;

    public BaseJsonCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        String token = CurrentInformation.appToken != null ? CurrentInformation.appToken : SPUtil.getString(mContext, "token");
        request.headers("token", token);
        request.params("app_token", token);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = new Gson().fromJson(response.body().string(), type);
        BaseResponse baseResponse = (BaseResponse) data;
        if (baseResponse == null || !TextUtils.equals("OK", baseResponse.getStatus())) {
            mStatus = baseResponse == null ? null : baseResponse.getStatus();
            mMessage = baseResponse == null ? null : baseResponse.getMessage();
            throw new IllegalStateException(mMessage);
        }
        return data;
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (TextUtils.equals("TIMEOUT", mStatus)) {
            SPUtil.removeKey(mContext, "token");
            //发送Token失效的广播
            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            //结束所有请求回调
            OkGo.getInstance().cancelAll();
            MyApplication.finishAll();
            Intent intentLogin = new Intent(mContext, LoginActivity.class);
            //传递token失效标记
            intentLogin.putExtra("TIMEOUT", true);
            intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentLogin);
        } else if (TextUtils.equals("ERROR", mStatus)) {
            ToastUtil.showToast(mContext, mMessage);
        } else {
            Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        mStatus = null;
    }
}
