/*
 * Shows the signed-in user's profile, read from shared preferences, and lets the user replace the
 * avatar. Tapping the avatar row offers gallery or camera. Each path first checks storage (and
 * camera) permission through EasyPermissions, then launches the picker, and onActivityResult
 * chains the returned image into a 700 by 700 crop. The cropped file is shown at once and
 * uploaded, and on success its remote URL is stored under "headImg", the key initView loads the
 * avatar from. mPhotoHelper carries the camera and crop file paths between these steps and is
 * saved and restored with instance state.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.model.AvatarModel;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.widget.RoundImageView;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基本信息
 */
public class BasicInformationActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The request codes are distinct so that EasyPermissions and onActivityResult can tell each
     * permission request and each launched activity apart.
     */
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 868;
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 553; // 请求权限的请求码
    private static final int REQUEST_CODE_TAKE_PHOTO = 391; // 拍照的请求码
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 737; // 相册选择照片的请求码
    private static final int REQUEST_CODE_CROP = 960; // 裁剪的请求码



    /**
     * Tracks the camera output and crop output files under the app's external pictures directory;
     * it is created in initView and used by every photo step.
     */
    private BGAPhotoHelper mPhotoHelper;

    private RoundImageView mIvAvatar;

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_information);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        initView();
    }



    private void initView() {
        File avatar = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(avatar);

        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.basic_information);

        RelativeLayout rlAvatar = (RelativeLayout) findViewById(R.id.rl_avator);
        rlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mContext)
                        .setCustomTitle(ViewUtil.dialogTitle(mContext,R.string.set_avator))
                        .setItems(R.array.album, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The item index follows the order of the album string array: 0
                                // opens the gallery and 1 the camera; any other index does
                                // nothing.
                                switch (i){
                                    case 0:// 相册

                                        choosePhoto();
                                        break;
                                    case 1://拍照
                                        takePhoto();
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });

        mIvAvatar = (RoundImageView) findViewById(R.id.iv_avatar);

        // Falls back to the default avatar drawable when the stored URL is missing or fails to
        // load.
        RequestOptions options1 = new RequestOptions()
                .error(R.drawable.img_avatar);
        Glide.with(mContext).load(SPUtil.getString(mContext,"headImg"))
                .apply(options1)
                .into(mIvAvatar);
        //姓名
        View name = findViewById(R.id.name);
        TextView nameLeft = (TextView) name.findViewById(R.id.tv_left);
        nameLeft.setText(R.string.name);
        TextView nameRight = (TextView) name.findViewById(R.id.tv_right);
        nameRight.setText(SPUtil.getString(mContext,"name"));
        //电话
        View phone = findViewById(R.id.phone);
        TextView phoneLeft = (TextView) phone.findViewById(R.id.tv_left);
        phoneLeft.setText(R.string.phone);
        TextView phoneRight = (TextView) phone.findViewById(R.id.tv_right);
        phoneRight.setText(SPUtil.getString(mContext,"mobile"));
        //性别
        View sex = findViewById(R.id.sex);
        TextView sexLeft = (TextView) sex.findViewById(R.id.tv_left);
        sexLeft.setText(R.string.sex);
        TextView sexRight = (TextView) sex.findViewById(R.id.tv_right);
        // A stored true shows the male label; any other result shows the female label.
        if (SPUtil.getBoolean(mContext,"gender")){
            sexRight.setText(R.string.man);
        }else {
            sexRight.setText(R.string.women);
        }
        //年龄
        View age = findViewById(R.id.age);
        TextView ageLeft = (TextView) age.findViewById(R.id.tv_left);
        ageLeft.setText(R.string.age);
        TextView ageRight = (TextView) age.findViewById(R.id.tv_right);
        ageRight.setText(SPUtil.getString(mContext,"age"));
        //部门
        View department = findViewById(R.id.department);
        TextView departLeft = (TextView) department.findViewById(R.id.tv_left);
        departLeft.setText(R.string.department);
        TextView departRight = (TextView) department.findViewById(R.id.tv_right);
        departRight.setText(SPUtil.getString(mContext,"departmentName"));
        //角色
        View role = findViewById(R.id.role);
        TextView roleLeft = (TextView) role.findViewById(R.id.tv_left);
        roleLeft.setText(R.string.role);
        TextView roleRight = (TextView) role.findViewById(R.id.tv_right);
        roleRight.setText(SPUtil.getString(mContext,"positionName"));

    }


    /**
     * 从相册选择照片，需要存储权限，通过 EasyPermissions 请求
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        // If permission is missing, requestPermissions shows the rationale and returns. Once the
        // user grants it, the @AfterPermissionGranted annotation makes EasyPermissions call this
        // method again, which then reaches the gallery branch.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this,perms)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this,"请开起存储空间权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        // Camera capture needs both storage and camera permission; as in choosePhoto, the
        // annotation re-invokes this method once both are granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this,perms)) {
            // If building or starting the camera intent throws, a not-supported toast is shown and
            // the activity carries on.
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this,"请开起存储空间和相机权限，以正常使用易企管", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    /**
     * 上传头像
     * @param path 本地裁剪过的头像路径
     */
    private void uploadAvatar(String path) {
        // The local crop is displayed immediately, before the upload completes, so the new avatar
        // appears even while the request is still in flight.
        RequestOptions options =new RequestOptions()
                .centerCrop()
                .error(R.drawable.img_avatar);
        Glide.with(mContext)
                .load(path)
                .apply(options)
                .into(mIvAvatar);
        AvatarModel model = new AvatarModel(mContext);
        // Only success is handled: the returned URL is saved under "headImg", so the next initView
        // loads the uploaded image.
        model.doUploadAvatar(path, new AvatarModel.OnAvatarListener() {
            @Override
            public void onSuccess(String url) {
                SPUtil.putString(mContext,"headImg",url);
            }
        });

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Persists the helper's camera and crop file paths; without this, a recreated activity
        // could not locate the photo returned by the camera or the cropper.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the paths saved above before onActivityResult reads them through the helper.
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results advance the flow. A cancelled gallery or camera step ends silently,
        // while a cancelled crop falls to the cleanup branch below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PHOTO:
                    try {
                        // Resolves the gallery content URI to a file path and asks for a 700 by
                        // 700 crop of it; on any failure, the partial crop file is deleted and a
                        // not-supported toast is shown.
                        String photoPath = BGAPhotoHelper.getFilePathFromUri(data.getData());
                        startActivityForResult(mPhotoHelper.getCropIntent(photoPath, 700, 700), REQUEST_CODE_CROP);
                    } catch (Exception e) {
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    try {
                        // The camera wrote to the path the helper chose in getTakePhotoIntent, so
                        // the result intent is not read here; on failure, both the camera file and
                        // the crop file are removed.
                        String takePhotoPath = mPhotoHelper.getCameraFilePath();
                        startActivityForResult(mPhotoHelper.getCropIntent(takePhotoPath, 700, 700), REQUEST_CODE_CROP);
                    } catch (Exception e) {
                        mPhotoHelper.deleteCameraFile();
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_CROP:

                    // The cropper writes to the helper's crop path, which is then displayed and
                    // uploaded.
                    String cropPath = mPhotoHelper.getCropFilePath();
                    uploadAvatar(cropPath);
                    break;
            }
        } else if (requestCode == REQUEST_CODE_CROP) {

            // A crop that did not return OK discards both temporary files, whichever source the
            // image came from.
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }



    @Override
    public void onDetachedFromWindow() {
        // Unregisters from the application object here, as the counterpart of the add in onCreate.
        super.onDetachedFromWindow();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // re-invocation and the PermissionCallbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * A denial takes no action, so the avatar simply stays unchanged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
