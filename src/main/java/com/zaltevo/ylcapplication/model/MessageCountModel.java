/*
 * Requests the employee's work counts and maps the whole response body with Gson into a
 * MyWorkCount for the listener. Only a successful response reaches the listener; this class adds
 * no handling of its own for rejections or network errors and leaves those to the base callback.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.MyWorkCount;
import com.lzy.okgo.OkGo;

public class MessageCountModel {

    private Context mContext;
    private OnGetCountListener mListener;

    public MessageCountModel(Context context) {
        mContext = context;
    }

    public void doGetCount(OnGetCountListener listener) {
        this.mListener = listener;

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/count")
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        Gson gson = new Gson();
                        MyWorkCount myWorkCount = gson.fromJson(s, MyWorkCount.class);
                        mListener.onSuccess(myWorkCount);
                    }
                });
    }

    public interface OnGetCountListener {
        void onSuccess(MyWorkCount count);
    }
}
