/*
 * Lets the user finish an assisted affair with a feedback text and photos. Pressing submit starts
 * uploadImage, which compresses the first pending local photo with Luban, posts it with OkGo,
 * keeps the returned path and calls itself again. Once no local photo is left, it calls submit,
 * which posts the id, the text and the collected paths as JSON. The photo grid shows
 * mUploadedImage (server paths) first and mSelectedImage (local paths still to upload) after them,
 * and every add, delete, reorder or preview keeps both lists in step with the grid.
 */
package com.zaltevo.ylcapplication.affair.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.CompleteAssistAffair;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AffairCompleteActivity extends AppCompatActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    private ImageView mIvBack;
    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvNext;
    private TextView mTvAffairDes;
    private EditText mEtAffairDes;
    private LinearLayout mOrderDes;
    private TextView mTvCompleteImg;
    private LinearLayout mCompleteImg;
    private BGASortableNinePhotoLayout mPhotoGrid;

    /**
     * Paths sent with the finish request: http entries kept from a preview or paths returned by
     * the upload endpoint; the grid shows these before the local photos.
     */
    private ArrayList<String> mUploadedImage = new ArrayList<>();
    /**
     * Local photo paths still to upload; uploadImage always takes index 0 and removes it only
     * after its upload succeeds.
     */
    private List<String> mSelectedImage = new ArrayList<>();
    private String mId;
    // 图片选择权限请求码
    private static final int PRC_PHOTO_PICKER = 475;
    /**
     * Request code for the picker started in addPhoto; onActivityResult uses it to append the
     * chosen photos.
     */
    private static final int RC_CHOOSE_PHOTO = 538;

    // 图片预览回调
    private static final int RC_PHOTO_PREVIEW = 285;
    /**
     * Read from the "detail" extra; when true, a successful submit also finishes
     * AssistAffairDetailActivity.mInstance if that reference is set.
     */
    private boolean mFromDetail;
    /**
     * Created on the first upload and reused by every recursive uploadImage call, so one dialog
     * spans the whole batch.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Number of local photos in the current batch and the denominator of the upload percentage;
     * picks and previews reset it, deletes decrement it, and successful uploads leave it
     * unchanged.
     */
    private int mSelectedSize = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affair_complete);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
        initData();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.complete_affair);

        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setVisibility(View.GONE);

        mTvAffairDes = (TextView) findViewById(R.id.tv_affair_des);
        mEtAffairDes = (EditText) findViewById(R.id.et_affair_des);
        mOrderDes = (LinearLayout) findViewById(R.id.order_des);

        mTvCompleteImg = (TextView) findViewById(R.id.tv_complete_img);
        mCompleteImg = (LinearLayout) findViewById(R.id.complete_img);


        Button btnSubmit = (Button) findViewById(R.id.btn_submit);

        mPhotoGrid = (BGASortableNinePhotoLayout) findViewById(R.id.photo_grid);
        mPhotoGrid.setDelegate(this);

        mIvBack.setOnClickListener(this);
        // The submit button runs uploadImage rather than submit, so photos are uploaded before the
        // finish request is built.
        btnSubmit.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // The affair id sent with the finish request; getStringExtra leaves it null when the extra
        // is absent.
        mId = intent.getStringExtra("id");
        mFromDetail = intent.getBooleanExtra("detail", false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                uploadImage();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // This check runs only when uploadImage reaches this point, which is after every pending
        // local photo has been uploaded.
        String workFinishDes = mEtAffairDes.getText().toString().trim();
        if (TextUtils.isEmpty(workFinishDes)) {
            Toast.makeText(this, "事务反馈不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        CompleteAssistAffair affair = new CompleteAssistAffair();
        affair.setDescription(workFinishDes);
        affair.setId(mId);
        // The list holds every server path collected so far, in the order the grid shows them.
        affair.setList(mUploadedImage);
        PostRequest<String> post = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/finish")
                .upJson(new Gson().toJson(affair));
        StringProToastCallback callback = new StringProToastCallback(mContext) {
            @Override
            protected void onDataReceived(String s) {
                ToastUtil.showToast(getApplicationContext(), "已完成");
                // The detail screen is closed only when this screen was opened from it and its
                // static reference is still set.
                if (mFromDetail && AssistAffairDetailActivity.mInstance != null) {
                    AssistAffairDetailActivity.mInstance.finish();
                }
                finish();
            }
        };
        post.execute(callback);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                // New picks are appended to both the grid and the pending list, so they land after
                // the existing photos; for example, 2 pending plus 3 picked makes mSelectedSize 5.
                mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                mSelectedSize = mSelectedImage.size();
            } else if (requestCode == RC_PHOTO_PREVIEW) {
                ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                // The preview returns the full remaining list, so both lists are rebuilt from it
                // rather than patched.
                mPhotoGrid.setData(photos);
                mSelectedImage.clear();
                mUploadedImage.clear();
                // 以 http 开头的是已上传的图片，其余为本地待上传图片
                for (int i = 0; i < photos.size(); i++) {
                    // Each returned entry goes to one list by prefix, and the returned order is
                    // kept within each list.
                    if (photos.get(i).startsWith("http")) {
                        mUploadedImage.add(photos.get(i));
                    } else {
                        mSelectedImage.add(photos.get(i));
                    }
                }
                mSelectedSize = mSelectedImage.size();
            }
        }
    }

    // 逐张压缩并上传本地图片，全部上传后提交
    private void uploadImage() {
        // Each call handles one photo, and the chain continues only from the upload success
        // callback. A failure therefore leaves the failed photo at index 0, where the next submit
        // retries it.
        if (mSelectedImage.size() > 0) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setCancelable(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            // ignoreBy(100) sets Luban's size threshold, in KB, below which a file is passed
            // through without compression.
            Luban.with(mContext)
                    .load(mSelectedImage.get(0))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            PostRequest<String> post = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .params("file", file);
                            StringCallback callback = new StringCallback(mContext) {
                                @Override
                                protected void onDataReceived(String path) {
                                    mUploadedImage.add(path);
                                    // Index 0 is removed only after the server replies, so paths
                                    // are appended to mUploadedImage in grid order.
                                    mSelectedImage.remove(0);
                                    // Float division gives the share done: with mSelectedSize 4
                                    // and 3 left, (4 - 3) / 4 * 100 = 25, shown as 已上传25%; integer
                                    // division would show 0 until the last photo.
                                    mProgressDialog.setMessage("已上传" + (int) ((float) (mSelectedSize - mSelectedImage.size()) / mSelectedSize * 100) + "%");
                                    uploadImage();
                                }

                                @Override
                                public void onNo(String msg) {
                                    super.onNo(msg);
                                    // The number is the size of mUploadedImage plus one, which
                                    // includes http photos kept from a preview; for example, 2
                                    // uploaded and the third failing shows 第3张.
                                    ToastUtil.showToast(mContext, "第" + (mUploadedImage.size() + 1) + "张图片上传失败，请重试或删除");
                                    // uploadImage is not called here, so the chain stops, and
                                    // dismissing the dialog returns control to the screen.
                                    mProgressDialog.dismiss();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // A request error also ends the chain with the photo still
                                    // pending at index 0.
                                    mProgressDialog.dismiss();
                                }
                            };
                            post.execute(callback);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure ends the chain the same way and leaves the
                            // photo at index 0.
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(mContext, "第" + (mUploadedImage.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            // The dialog exists only if an upload ran, so it is checked before dismissing; with no
            // local photos at all, submit runs directly.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            submit();
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Grid positions span both lists, so the move is passed to CommonUtil.movePhoto with both
        // lists to keep their order in step with the grid.
        CommonUtil.movePhoto(fromPosition, toPosition, mSelectedImage, mUploadedImage);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        addPhoto();
    }

    /**
     * EasyPermissions calls addPhoto again once the PRC_PHOTO_PICKER request is granted, so the
     * picker opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are stored in the app's external pictures directory.
            File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            // The picker may fill only the free grid slots; for example, a maximum of 9 with 4
            // shown allows 5 more.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // 已上传图片排在前面，本地图片排在后面
        if (mSelectedImage.size() == 0) {
            // With no local photos, every position is an uploaded one. The next branch is the
            // mirror case, and both give the same index as the general branch below.
            mUploadedImage.remove(position);
        } else if (mUploadedImage.size() == 0) {
            mSelectedImage.remove(position);
            mSelectedSize--;
        } else {
            if (position < mUploadedImage.size()) {
                mUploadedImage.remove(position);
            } else {
                // Local photos follow the uploaded ones, so the grid position is shifted by the
                // uploaded count: with 2 uploaded, position 3 removes local index 1.
                mSelectedImage.remove(position - mUploadedImage.size());
                // Shrinking the batch size keeps the upload percentage based on the photos
                // actually left to send.
                mSelectedSize--;
            }
        }
        mPhotoGrid.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotoGrid.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        // The result returns under RC_PHOTO_PREVIEW, where both lists are rebuilt from the photos
        // that come back.
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsDenied and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

}
