/*
 * Shows the signed-in user's profile and lets them replace their avatar. Profile values are read
 * from SPUtil into a fixed set of label/value rows. Tapping the avatar row offers two choices:
 * pick from the gallery or take a photo. Each choice first passes an EasyPermissions check, then
 * goes out to the system, returns to onActivityResult, moves on to a 700 by 700 crop, and ends in
 * uploadAvatar. The request codes tell these stages apart. mPhotoHelper holds the camera and crop
 * file paths across the whole round trip.
 */
package com.zaltevo.ylcapplication.my;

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
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BasicInformationActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Created in initView over the app's external pictures directory. It owns the temporary camera
     * and crop files, which onActivityResult either hands to uploadAvatar or deletes.
     */
    private BGAPhotoHelper mPhotoHelper;

    private static final int REQUEST_CODE_CHOOSE_PHOTO = 737;// 选择图片的请求吗
    private static final int REQUEST_CODE_TAKE_PHOTO = 391;// 拍照请求吗
    private static final int REQUEST_CODE_CROP = 960;// 裁剪

    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 553;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 868;

    private Context mContext;

    /**
     * Filled from the stored headImg in initView and redrawn from the local crop file in
     * uploadAvatar.
     */
    private RoundImageView mIvAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_information);
        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;

        initView();// 初始化
    }

    private void initView() {

        // ****************** 图片 ********************
        File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);

        /* toolbar */
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(R.string.basic_information);

        // 头像布局
        RelativeLayout rlAvator = (RelativeLayout) findViewById(R.id.rl_avator);

        rlAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.set_avator))
                        .setItems(R.array.album, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The index follows the order of the R.array.album entries: 0
                                // picks from the gallery and 1 takes a photo. Any other index does
                                // nothing, so reordering that array swaps the actions.
                                switch (which) {
                                    case 0:
                                        choosePhoto();// 选择照片
                                        break;
                                    case 1:
                                        takePhoto();// 拍照
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });

        mIvAvatar = (RoundImageView) findViewById(R.id.iv_avatar);
        // If the stored headImg cannot be loaded, the default avatar drawable is shown instead.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.img_avatar);
        Glide.with(mContext)
                .load(SPUtil.getString(mContext, "headImg"))
                .apply(options)
                .into(mIvAvatar);

        // Each row is a layout with a tv_left label and a tv_right value. The values come from
        // SPUtil keys written elsewhere, so a key that was never stored shows whatever SPUtil
        // returns for it.
        View viewName = findViewById(R.id.name);
        ((TextView) viewName.findViewById(R.id.tv_left)).setText(R.string.name);
        ((TextView) viewName.findViewById(R.id.tv_right)).setText(SPUtil.getString(mContext, "name"));

        View viewMobile = findViewById(R.id.phone);
        ((TextView) viewMobile.findViewById(R.id.tv_left)).setText(R.string.phone);
        ((TextView) viewMobile.findViewById(R.id.tv_right)).setText(SPUtil.getString(mContext, "mobile"));

        View viewSex = findViewById(R.id.sex);
        ((TextView) viewSex.findViewById(R.id.tv_left)).setText(R.string.sex);
        TextView tvRight = (TextView) viewSex.findViewById(R.id.tv_right);
        // A true gender flag shows "man"; any other result shows "women".
        if (SPUtil.getBoolean(mContext, "gender"))
            tvRight.setText(R.string.man);
        else
            tvRight.setText(R.string.women);

        View viewAge = findViewById(R.id.age);
        ((TextView) viewAge.findViewById(R.id.tv_left)).setText(R.string.age);
        ((TextView) viewAge.findViewById(R.id.tv_right)).setText(SPUtil.getString(mContext, "age"));

        View viewDepartment = findViewById(R.id.department);
        ((TextView) viewDepartment.findViewById(R.id.tv_left)).setText(R.string.department);
        ((TextView) viewDepartment.findViewById(R.id.tv_right)).setText(SPUtil.getString(mContext, "departmentName"));

        View viewRole = findViewById(R.id.role);
        ((TextView) viewRole.findViewById(R.id.tv_left)).setText(R.string.role);
        ((TextView) viewRole.findViewById(R.id.tv_right)).setText(SPUtil.getString(mContext, "positionName"));
    }

    // 保持状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the helper's pending file paths, so they survive if the activity is recreated
        // while the camera or crop screen is open. onRestoreInstanceState puts them back.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    // 保持页面状态
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With storage permission it opens the system gallery. Without it, it asks with a rationale
     * message. Because of the annotation, EasyPermissions calls this method again once the
     * permission is granted, which needs onRequestPermissionsResult to forward results.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用易企管", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    /**
     * Needs both storage and camera permission. Any exception from building or launching the
     * camera intent is turned into a "take photo not supported" message instead of a crash.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用易企管", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    /**
     * Shows the local crop file right away, center-cropped, before the upload starts, so the new
     * image appears without waiting for the server. Only a successful upload saves the listener's
     * value under headImg, which initView loads on the next visit.
     */
    private void uploadAvatar(String avatar) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.img_avatar);
        Glide.with(mContext)
                .load(avatar)
                .apply(options)
                .into(mIvAvatar);

        AvatarModel model = new AvatarModel(mContext);
        model.doUploadAvatar(avatar, new AvatarModel.OnAvatarListener() {
            @Override
            public void onSuccess(String avatar) {
                SPUtil.putString(mContext, "headImg", avatar);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // Turns the gallery URI into a file path and asks for a 700 by 700 crop. If
                    // that fails, the crop file the helper may have prepared is deleted and a
                    // "crop not supported" message is shown.
                    startActivityForResult(mPhotoHelper.getCropIntent(BGAPhotoHelper.getFilePathFromUri(data.getData()), 700, 700), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // Crops the file the camera wrote to. If that fails, both the camera file and
                    // the crop file are removed.
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 700, 700), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // A finished crop is the only path that reaches the upload.
                uploadAvatar(mPhotoHelper.getCropFilePath());
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);// 移除
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding here is what lets EasyPermissions re-run choosePhoto or takePhoto through
        // their annotations after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }
}
