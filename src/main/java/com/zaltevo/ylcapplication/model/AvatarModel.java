/*
 * Compresses a picked image with Luban, then posts it as a multipart "file" field to the employee
 * upload endpoint and hands the returned headImg value to the caller's listener. If compression
 * fails, the uncompressed file at the original path is posted instead. Each instance keeps a
 * single listener field, and the callbacks read that field when the response arrives, not when the
 * upload starts.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AvatarModel {

    private Context mContext;
    private OnAvatarListener mListener;

    public AvatarModel(Context context) {
        mContext = context;
    }

    public void doUploadAvatar(final String path, OnAvatarListener listener) {
        // The listener is stored in a field rather than captured by the callbacks, so a second
        // call made before the first response arrives sends the first result to the new listener.
        this.mListener = listener;
        Luban.with(mContext)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/upload")
                                .params("file", file).execute(new StringCallback(mContext) {
                            @Override
                            protected void onDataReceived(String s) {
                                // Only the headImg key of the response body is passed on; the
                                // listener never sees the full JSON.
                                mListener.onSuccess(JsonUtil.parseJsonKey(s, "headImg"));
                            }

                            @Override
                            public void onNo(String s) {
                                super.onNo(s);
                                // After the base handling, the server's message is also shown as a
                                // toast.
                                ToastUtil.showToast(mContext, s);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failed: upload the original file instead
                        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/upload")
                                .params("file", new File(path)).execute(new StringCallback(mContext) {
                            @Override
                            protected void onDataReceived(String s) {
                                mListener.onSuccess(JsonUtil.parseJsonKey(s, "headImg"));
                            }
                        });
                    }
                }).launch();
    }

    public interface OnAvatarListener {
        void onSuccess(String headImg);
    }
}
