/*
 * Posts one longitude/latitude pair as form parameters to the employee-track add endpoint and
 * calls the stored listener on success. Failures reach onNo, which runs the UploadLocationCallback
 * handling and then only logs the message.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.zaltevo.ylcapplication.callback.UploadLocationCallback;
import com.lzy.okgo.OkGo;
import com.qyl.log.LogUtil;

public class UploadLocationModel {

    private static final String TAG = "UploadLocationModel";
    private Context mContext;
    private OnUploadListener mListener;

    public UploadLocationModel(Context context) {
        mContext = context;
    }

    public void doUpload(String longitude, String latitude, OnUploadListener listener) {
        mListener = listener;
        // Coordinates are passed as strings, so they are sent exactly as the caller formatted
        // them.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeTrack/add")
                .params("longitude", longitude)
                .params("latitude", latitude)
                .execute(new UploadLocationCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        mListener.onSuccess();
                    }

                    @Override
                    public void onNo(String error) {
                        // super.onNo runs first, so the base callback's own error handling still
                        // happens before the message is logged.
                        super.onNo(error);
                        LogUtil.e("上传轨迹错误：" + error);
                    }
                });
    }

    public interface OnUploadListener {
        void onSuccess();
    }
}
