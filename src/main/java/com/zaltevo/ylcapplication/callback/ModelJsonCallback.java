package com.zaltevo.ylcapplication.callback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback for the errorCode envelopes (ModelResponse, and RowResponse through RowJsonCallback)
 * parsed by Gson into the subclass's type argument. Sends the token as "app_token". Only errorCode "0" reaches onSuccess; otherwise
 * errorMessage is toasted.
 */
public abstract class ModelJsonCallback<T> extends AbsCallback<T> {

    private Context mContext;

    /*失败时的提示，由convertResponse记下，onError处理*/
    private String mErrorMessage;

    public ModelJsonCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (CurrentInformation.appToken != null) {
            request.params("app_token", CurrentInformation.appToken);
        } else {
            request.params("app_token", SPUtil.getString(mContext, "token"));
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String body = response.body().string();
        JSONObject envelope = new JSONObject(body);
        if (!TextUtils.equals("0", envelope.optString("errorCode"))) {
            mErrorMessage = envelope.optString("errorMessage");
            throw new IllegalStateException(mErrorMessage);
        }
        return new Gson().fromJson(body, type);
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (mErrorMessage != null) {
            ToastUtil.showToast(mContext, mErrorMessage);
            mErrorMessage = null;
        } else {
            Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
