package com.zaltevo.ylcapplication.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.util.ImageUploadUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拍照上传：拍照/选择照片，由ImageUploadUtil压缩后逐张上传，全部上传后把图片路径带回(extra: images)
 */
public class TakePhotoActivity extends BaseToolBarActivity implements BGASortableNinePhotoLayout.Delegate,
        EasyPermissions.PermissionCallbacks {
    private static final int RC_CHOOSE_PHOTO = 538;
    private static final int RC_PHOTO_PREVIEW = 285;
    private static final int PRC_PHOTO_PICKER = 475;

    @BindView(R.id.snpl_photo)
    BGASortableNinePhotoLayout mPhotoGrid;

    private ArrayList<String> mUploadedImage = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.take_photo);
        mPhotoGrid.setDelegate(this);
    }

    @Override
    protected void initData() {
        addPhoto();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (mPhotoGrid.getItemCount() == 0) {
            ToastUtil.showToast(context, R.string.take_photo_hint);
            return;
        }
        mUploadedImage.clear();
        ImageUploadUtil upload = new ImageUploadUtil(context, mUploadedImage, new ArrayList<String>(),
                new ArrayList<>(mPhotoGrid.getData()), mPhotoGrid.getItemCount());
        upload.setOnCompleteListener(new ImageUploadUtil.OnCompleteListener() {
            @Override
            public void onComplete() {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", mUploadedImage));
                finish();
            }
        });
        upload.uploadImage();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        addPhoto();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotoGrid.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotoGrid.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false).build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false).build(), RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            ToastUtil.showToast(context, "您拒绝了「拍照」所需要的相关权限!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            } else if (requestCode == RC_PHOTO_PREVIEW) {
                mPhotoGrid.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            }
        }
    }
}
