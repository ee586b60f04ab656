/*
 * Posts the old and new passwords to the password-update endpoint and calls onSuccess on the
 * listener once the server accepts the change. The response body is not read; reaching
 * onDataReceived is what counts as success.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.lzy.okgo.OkGo;

public class ResetPWDModel {

    private Context mContext;
    private OnResetListener mListener;

    public ResetPWDModel(Context context) {
        mContext = context;
    }

    public void doReset(String oldPwd, String newPwd, OnResetListener listener) {
        this.mListener = listener;

        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/updpwd")
                .params("oldPwd", oldPwd)
                .params("newPwd", newPwd)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        mListener.onSuccess();
                    }
                });

    }

    public interface OnResetListener {
        void onSuccess();

        void onError(String message);
    }
}
