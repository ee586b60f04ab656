/*
 * Uploads a queue of local image paths one at a time. uploadImage compresses the head path with
 * Luban and posts the file to the work-order upload endpoint. On success it records the returned
 * data and file name, drops the head and calls itself again. When the queue is empty it dismisses
 * the progress dialog and calls the completion listener, so setOnCompleteListener must be called
 * before uploadImage. The three lists are the caller's own objects and are changed in place.
 */
package com.zaltevo.ylcapplication.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUploadUtil {

    private Context mContext;
    private ProgressDialog mProgressDialog;
    private ArrayList<String> mUploadedImage;
    private ArrayList<String> mUploadedName;
    private List<String> mSelectedImage;
    /**
     * Total count used as the denominator of the progress percentage; the percentage is right only
     * when this equals the starting size of mSelectedImage.
     */
    private int mSelectedSize;

    public ImageUploadUtil(Context context, ArrayList<String> uploadedImage,
                           ArrayList<String> uploadedName, List<String> selectedImage, int selectedSize) {
        mContext = context;
        mUploadedImage = uploadedImage;
        mUploadedName = uploadedName;
        mSelectedImage = selectedImage;
        mSelectedSize = selectedSize;
    }

    private OnCompleteListener mOnCompleteListener;

    public void setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public void uploadImage() {
        if (mSelectedImage.size() > 0) {
            // The dialog is created and shown only on the first call; recursive calls reuse it and
            // only update its message.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            }

            Luban.with(mContext).load(mSelectedImage.get(0)).ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    PostRequest postRequest = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                            .params("file",
                                    file);
                    postRequest.execute(new StringCallback(mContext) {
                        @Override
                        protected void onDataReceived(String data) {
                            mUploadedImage.add(data);
                            String name = mSelectedImage.get(0).substring(mSelectedImage.get(0).lastIndexOf("/") + 1);
                            mUploadedName.add(name);
                            // The head is removed only after a successful upload, so a failed
                            // image stays at the front and a later call to uploadImage resumes
                            // from it.
                            mSelectedImage.remove(0);
                            // With mSelectedSize 4 and 3 paths left, this shows (4 - 3) / 4 * 100
                            // = 25%.
                            mProgressDialog.setMessage("已上传"
                                    + (int) ((float) (mSelectedSize - mSelectedImage.size()) / mSelectedSize * 100.0f) + "%");
                            uploadImage();
                        }

                        @Override
                        public void onNo(String message) {
                            super.onNo(message);
                            ToastUtil.showToast(mContext,
                                    "第" + (mUploadedImage.size() + 1) + "张图片上传失败，请重试或删除");
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A network error dismisses the dialog without a toast here and leaves
                            // the queue unchanged.
                            mProgressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    mProgressDialog.dismiss();
                    ToastUtil.showToast(mContext,
                            "第" + (mUploadedImage.size() + 1) + "张图片压缩失败，请重试或删除");
                }
            }).launch();
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mOnCompleteListener.onComplete();
        }
    }
}
