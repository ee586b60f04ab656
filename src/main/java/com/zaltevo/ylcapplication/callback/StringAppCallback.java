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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects a "rows" array, sends the token as "app_token". Like StringAppRowProCallback, without
 * the dialog; a failure toasts errorMessage and calls onNo.
 */
public abstract class StringAppCallback extends com.lzy.okgo.callback.StringCallback {

    private Context mContext;

    public StringAppCallback(Context context) {
        this.mContext = context;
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
    }

    @Override
    public void onSuccess(Response<String> response) {
        String jsonString = response.body();
        try {
            JSONObject jsonObjectParent = new JSONObject(jsonString);
            if (TextUtils.equals("0", jsonObjectParent.optString("errorCode"))) {
                JSONArray array = jsonObjectParent.optJSONArray("rows");
                if (array != null) {
                    handleRows(jsonObjectParent, array);
                }
            } else {
                String message = JsonUtil.parseJsonKey(jsonString, "errorMessage");
                ToastUtil.showToast(mContext, message);
                onNo(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onNo(e.getMessage());
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    protected abstract void handleRows(JSONObject object, JSONArray array) throws JSONException;

    public void onNo(String message) {
    }
}
