/*
 * Lets the user write a device maintenance description, pick up to the grid's limit of photos, and
 * post the record. Photos live in three places that must stay aligned: the grid widget,
 * mUploadedImage (server URLs, always ahead of pending ones in grid order) and mSelectedImage
 * (local paths still to send). On submit, uploadImage compresses the first pending photo,
 * doUploadRequest sends it and moves its URL into mUploadedImage, then calls uploadImage again;
 * once nothing is pending, submit posts the record with the joined URLs. Picker and preview
 * results, reordering and deletion each update the two lists to match the grid.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.DeviceMaintenance;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 关于本页面使用ButterKnife库
 */

public class DeviceMaintenanceRecordCreateActivity extends BaseToolBarActivity implements
        BGASortableNinePhotoLayout.Delegate,
        EasyPermissions.PermissionCallbacks {
    //列表传递过来的id
    private String mQrCode;
    private ProgressDialog mProgressDialog;
    /**
     * Request codes let onActivityResult tell a fresh pick from a preview edit, and let the
     * permission callbacks recognise the picker request.
     */
    private static final int RC_CHOOSE_PHOTO = 192;
    private static final int RC_PHOTO_PREVIEW = 442;
    private static final int PRC_PHOTO_PICKER = 231;
    /**
     * Pending count at the start of an upload run; it is the denominator for the progress
     * percentage in doUploadRequest.
     */
    private int mSelectedSize = 0;
    private ArrayList<String> mUploadedImage = new ArrayList<>();
    private List<String> mSelectedImage = new ArrayList<>();

    @BindView(R.id.tv_title_des)
    TextView mTvTitleDes;
    @BindView(R.id.et_des)
    EditText mEtDes;
    @BindView(R.id.tv_title_data)
    TextView mTvTitleData;
    @BindView(R.id.photo_grid)
    BGASortableNinePhotoLayout mPhotoGrid;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected void initView() {
        setTitle2(R.string.project_maintenance_record_create);
        mPhotoGrid = (BGASortableNinePhotoLayout) findViewById(R.id.photo_grid);
        mPhotoGrid.setDelegate(this);
        ViewUtil.addRedStar(mTvTitleDes,mTvTitleData);
    }

    @Override
    protected void initData() {
        mQrCode = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_device_maintenance_record_create;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The description is checked first, so an empty description stops here before the photo
        // check.
        if (ViewUtil.judgeEditTextEmptyHint(context,mEtDes)) return;
        // At least one photo is required, either local and not yet uploaded or already in
        // mUploadedImage.
        if (mSelectedImage.size() == 0 && mUploadedImage.size() == 0){
            ToastUtil.showToast(getApplicationContext(),getString(R.string.upload_data_hint));
            return;
        }
        uploadImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                // The same picked paths go to both the grid and the pending list, so appended
                // items stay after any uploaded URLs.
                mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                mSelectedSize = mSelectedImage.size();
            }else if(requestCode == RC_PHOTO_PREVIEW){
                // Preview can remove or reorder photos, so the grid is replaced and both lists are
                // rebuilt rather than patched.
                ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                mPhotoGrid.setData(photos);
                splitPhotos(photos);
            }
        }
    }

    /** Rebuilds the uploaded and the pending lists from the grid's photos, in grid order. */
    private void splitPhotos(List<String> photos) {
        mSelectedImage.clear();
        mUploadedImage.clear();
        for (int i = 0; i < photos.size(); i++) {
            // Only the "http" prefix decides the list: a server URL counts as uploaded, anything
            // else as a local file still to upload.
            if (photos.get(i).startsWith("http")){
                mUploadedImage.add(photos.get(i));
            }else {
                mSelectedImage.add(photos.get(i));
            }
        }
        mSelectedSize = mSelectedImage.size();
    }

    private void uploadImage(){
        // Each call handles only index 0; the run continues through the success callback, so one
        // image is in flight at a time.
        if (mSelectedImage.size() > 0) {
            if (mProgressDialog == null){
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            mProgressDialog.show();
            Luban.with(context)
                    .load(mSelectedImage.get(0)).ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            doUploadRequest(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mProgressDialog.dismiss();
                            // The ordinal counts every uploaded URL, including ones present before
                            // this run: with 2 uploaded, a failure on the next image reports image
                            // 3.
                            ToastUtil.showToast(context, "第" + (mUploadedImage.size() + 1) + "张图片" +
                                    "压缩失败，请重试或删除");
                        }
                    }).launch();
        }else {
            // Reached at the end of an upload run or when every photo was already uploaded; the
            // dialog is hidden only if it was shown.
            if(mProgressDialog != null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
            submit();
        }
    }

    private void submit() {
        DeviceMaintenance entity = new DeviceMaintenance();
        entity.setQrPlainCode(mQrCode);
        // Uploaded URLs are joined with commas, e.g. two URLs become "url1,url2"; the record only
        // sees what is in mUploadedImage.
        entity.setDataImage(TextUtils.join(",", mUploadedImage));
        entity.setDebugInfo(mEtDes.getText().toString().trim());
        entity.setDebuggerId(CurrentInformation.ownerId);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/deviceDebugInfo?formCode=ProjectQrCodeDeviceInfo&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(entity))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        ToastUtil.showToast(getApplicationContext(),R.string.submit_success);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void doUploadRequest(File file) {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                .params("file", file)
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String s) {
                        // The server's reply string is stored as the image URL, and index 0 is
                        // removed because that is the file uploadImage compressed.
                        mUploadedImage.add(s);
                        mSelectedImage.remove(0);
                        // Progress is done over total: with mSelectedSize 4 and 3 still pending,
                        // 1f*(4-3)/4*100 gives 25%.
                        mProgressDialog.setMessage("已上传"+(int)(1f*(mSelectedSize-mSelectedImage.size()) / mSelectedSize *100)+"%");
                        uploadImage();
                    }

                    @Override
                    public void onNo(String s) {
                        super.onNo(s);
                        // On failure the pending file stays at index 0, so pressing submit again
                        // retries it while keeping earlier uploads.
                        ToastUtil.showToast(context,"第" + (mUploadedImage.size() + 1) + "张图片上传失败，" +
                                                    "请重试或删除");
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                         int i, int newPosition, ArrayList<String> arrayList) {
        splitPhotos(arrayList);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                        View view, int i, ArrayList<String> arrayList) {
        addPhoto();
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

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
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                           View view, int position, String s, ArrayList<String> arrayList) {
        // Grid position maps onto the lists by assuming uploaded URLs come first, then pending
        // files: with 2 uploaded and 3 pending, position 3 removes pending index 1.
        if(mSelectedImage.size() == 0){
            mUploadedImage.remove(position);
        }else if(mUploadedImage.size() == 0){
            mSelectedImage.remove(position);
        }else {
            //如果是从已上传的传中删，直接删除
            if (position < mUploadedImage.size()){
                mUploadedImage.remove(position);
            }else {
                //移除指定成员
                mSelectedImage.remove(position - mUploadedImage.size());
            }
        }
        // The grid item is removed after the lists, so both refer to the same position.
        mPhotoGrid.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                     View view, int position, String model, ArrayList<String> models) {
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotoGrid.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call the granted or denied callbacks
        // or rerun addPhoto.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
