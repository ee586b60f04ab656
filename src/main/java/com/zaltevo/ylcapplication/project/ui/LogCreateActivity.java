/*
 * Screen for writing a new log entry on a project, with photos taken by the camera. Photos go into
 * mImageList, which the horizontal adapter displays. On submit that list is copied into a queue,
 * and uploadImage compresses and posts one photo at a time, calling itself again from each success
 * callback and collecting the returned URLs. Once the queue is empty, submit posts the text,
 * project id and comma-joined URLs as JSON and closes the screen on success. A compression or
 * upload failure ends the chain and dismisses the progress dialog, and the next submit starts
 * again with all photos.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.entity.LogDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LogCreateActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_record_man)
    TextView mTvRecordMan;
    @BindView(R.id.tv_record_time)
    TextView mTvRecordTime;
    @BindView(R.id.tv_log_content)
    TextView mTvLogContent;
    @BindView(R.id.et_log_content)
    EditText mEtLogContent;
    @BindView(R.id.tv_upload_data)
    TextView mTvUploadData;
    @BindView(R.id.recycler_photo)
    RecyclerView mRecyclerPhoto;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Server replies for the uploaded photos, in upload order; cleared at the start of each submit
     * and later joined into the log's file path.
     */
    private ArrayList<String> mUploadedImageUrl;
    private ProgressDialog mProgressDialog;
    /**
     * Queue of photos still to upload; index 0 is the one being compressed or posted, and it is
     * removed only after its upload succeeds.
     */
    private List<ImageInfo> mNoUploadImage;
    private AddImageAdapter mImageAdapter;
    /**
     * The same list object is handed to the adapter, so adding or removing here and then calling
     * notifyDataSetChanged updates the photo strip.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    /**
     * Project id from the "id" intent extra, read in initData and sent with the log.
     */
    private String mId;
    private BGAPhotoHelper mPhotoHelper;
    private Context mContext;
    private final static int REQUEST_CODE_TAKE_PHOTO = 0x00A0;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 862;

    public LogCreateActivity() {
        mUploadedImageUrl = new ArrayList<>();
        mNoUploadImage = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_log_create;
    }

    @Override
    protected void initView() {
        mContext = this;
        setTitle2(R.string.project_log_create);
        // The recorder name is whatever SPUtil holds under "name". The time shown is fixed when
        // the screen opens, while submit stamps the log with the time of submission.
        mTvRecordMan.setText(SPUtil.getString(this,"name"));
        mTvRecordTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        ViewUtil.addRedStar(mTvLogContent, mTvUploadData);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhoto.setLayoutManager(manager);
        mImageAdapter = new AddImageAdapter(mContext, mImageList, true);
        mImageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0 to size-1 are photos; a click at position size, just past the last
                // photo, starts capturing a new one, and other clicks do nothing.
                if (position == mImageList.size()) {
                    takePhoto();
                }
            }
        });
        mImageAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // A long press on a photo asks for confirmation before removing it; the final
                // position is what the dialog's delete button removes.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mImageList.remove(position);
                                    mImageAdapter.notifyDataSetChanged();
                                }
                            })
                            .show();
                }

            }
        });

        mRecyclerPhoto.setAdapter(mImageAdapter);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        // Camera photos are written under the app-specific external Pictures directory.
        File externalFilesDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(externalFilesDir);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Both non-blank text and at least one photo are required; if either is missing a
                // hint is shown and nothing is sent.
                String s = mEtLogContent.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this, "日志内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mImageList.size() == 0) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.upload_data_hint));
                    return;
                } else {
                    // copy, so the displayed list is not emptied while uploading
                    mNoUploadImage = new ArrayList<>(mImageList);
                    // Clearing earlier URLs means a retry after a failed upload sends every photo
                    // again rather than resuming.
                    mUploadedImageUrl.clear();
                    uploadImage();
                }
                break;
            default:
                break;
        }
    }

    private void uploadImage() {
        // Each call handles the head of the queue. Success callbacks call this method again, so
        // photos go one after another and the else branch runs only after all have succeeded.
        if (mNoUploadImage.size() > 0) {
            // The dialog is created once and reused, and shown only if not already visible, so
            // recursive calls just update its message.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.show();
            }
            // Luban leaves files below the 100 KB threshold uncompressed and hands the resulting
            // file to onSuccess.
            Luban.with(mContext)
                    .load(mNoUploadImage.get(0).getImgUrl())
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            PostRequest request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .params("file", file);
                            request.execute(new StringCallback(mContext) {
                                @Override
                                protected void onDataReceived(String data) {
                                    // Removing the head only after the server answers keeps a
                                    // failed photo at the front of the queue.
                                    mUploadedImageUrl.add(data);
                                    mNoUploadImage.remove(0);
                                    // Progress counts photos, not bytes: with 3 photos and 2 still
                                    // queued, (3 - 2) / 3 * 100 = 33.3, cast to 33%.
                                    mProgressDialog.setMessage("已上传" + (int) ((float) (mImageList.size() - mNoUploadImage.size()) / mImageList.size() * 100) + "%");
                                    uploadImage();
                                }

                                @Override
                                public void onNo(String msg) {
                                    super.onNo(msg);
                                    // The failing photo's 1-based number is the count already
                                    // uploaded plus one; with 2 done, photo 3 is reported.
                                    ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片上传失败，请重试或删除");
                                    mProgressDialog.dismiss();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // A network error also ends the chain; the queue keeps the
                                    // photo that failed.
                                    mProgressDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compression failure ends the chain as well; no request is sent for
                            // this photo.
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            // The null check covers a call with an empty queue, when no dialog has been created.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            submit();
        }
    }

    private void submit() {
        LogDetail logDetail = new LogDetail();
        logDetail.setOwner(new LogDetail.OwnerBean(CurrentInformation.ownerId));
        logDetail.setLogDate(System.currentTimeMillis());
        logDetail.setLogContent(mEtLogContent.getText().toString().trim());
        logDetail.setProjectId(mId);
        // Uploaded URLs are joined in upload order, so [a, b] becomes "a,b".
        logDetail.setLogFilePath(TextUtils.join(",", mUploadedImageUrl));
        // The log goes as a Gson-serialised LogDetail in the request body, with the app token in
        // the query string.
        PostRequest request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectLog/saveProjectLog?app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(logDetail));
        request.execute(new StringAppProModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject result) {
                // When opened from LogManageActivity, finishing returns there and its onResume
                // reloads the list.
                ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                finish();
            }
        });
    }

    /**
     * Needs both storage and camera permission; without them it asks, and EasyPermissions calls
     * this method again once all are granted under the matching request code.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                // Any exception from building or starting the camera intent shows a not-supported
                // message instead of crashing.
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用易企管",
                    REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The helper's camera file path is kept across recreation, so a result arriving after the
        // activity is rebuilt still finds the photo.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures add nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            try {
                // Only the local file path is stored here; the photo is compressed and uploaded at
                // submit time.
                mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                mImageAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // On failure the helper's camera and crop files are deleted so no partial photo is
                // left behind.
                mPhotoHelper.deleteCameraFile();
                mPhotoHelper.deleteCropFile();
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden when touching outside the log text field; the event is still
        // dispatched normally.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtLogContent);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
