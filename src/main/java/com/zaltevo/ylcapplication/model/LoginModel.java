/*
 * Sends the company number, mobile, password and push registration id as query parameters of a GET
 * login request. The whole response body is parsed into a Login entity for the listener, and
 * mobileType is always sent as 1.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.Login;
import com.lzy.okgo.OkGo;

public class LoginModel {

    private Context mContext;
    private OnLoginListener mListener;

    public LoginModel(Context context) {
        mContext = context;
    }

    public void doLogin(String organId, String userId, String password, String rid, OnLoginListener listener) {
        this.mListener = listener;
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/login")
                .params("companyNo", organId)
                .params("mobile", userId)
                .params("password", password)
                .params("mobileType", 1)//1 为安卓
                .params("registrationId", rid)//极光推送帐号id
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        Gson gson = new Gson();
                        // The full body is mapped, not a single key, so the field names of the
                        // Login class must match the server's JSON names.
                        Login login = gson.fromJson(s, com.zaltevo.ylcapplication.entity.Login.class);

                        mListener.onSuccess(login);
                    }
                });
    }

    public interface OnLoginListener {
        void onSuccess(com.zaltevo.ylcapplication.entity.Login loginJson);

        void onError(String message);
    }
}
