/*
 * Records one installation for the current project. It loads the project's signed-in material
 * lines, and the user ticks lines, sets quantities, takes photos and writes a summary. On confirm,
 * the photos are copied into a queue. uploadImage compresses and uploads the head of that queue
 * and calls itself after each success. When the queue is empty, submit posts the record with the
 * collected photo URLs and the ticked lines. A line edited in the detail screen comes back through
 * onActivityResult and replaces the line at mPosition.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.adapter.InstallMaterialListChangeAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectInstall;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ProjectInstallCreateActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private BGAPhotoHelper mPhotoHelper;// 图片选择工具类
    /**
     * Request code for the camera intent; onActivityResult matches it to add the new photo.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 160;// 拍照的请求码
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 862;
    /**
     * Request code for the material detail screen; its result replaces the line at mPosition.
     */
    private static final int CHANGE = 0x62;
    private static final int ADD_MATERIAL = 0x25a;
    /**
     * Photos shown in the strip. The adapter's cell at index mImageList.size() is the add-photo
     * slot, and the click handlers test for that index.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    /**
     * Material lines backing the list adapter. Each line carries its own check flag and install
     * quantity, which submit later reads.
     */
    private List<ProjectInstall.ProjectInstallDeviceBillsBean> mMaterialList = new ArrayList<>();
    private Set<String> setList;
    private Context mContext;
    private AddImageAdapter mImageAdapter;
    private InstallMaterialListChangeAdapter mAdapter;
    private EditText mEtSummary;
    private CheckBox mCbCheck;
    private ProgressDialog mProgressDialog;
    /**
     * Upload queue. Its head is always the next photo to compress and send, and it shrinks by one
     * per successful upload.
     */
    private List<ImageInfo> mNoUploadImage;// 待上传的图片
    /**
     * URLs returned by the server, in upload order. Their count also gives the 1-based number of
     * the photo that failed.
     */
    private ArrayList<String> mUploadedImageUrl = new ArrayList<>();// 已上传图片网络路径
    /**
     * Raised only while onCancel unchecks the select-all box in code, so the box's listener leaves
     * every line's check as it is.
     */
    private boolean isIgnoreChange = false;
    /**
     * Index of the line last opened in the detail screen. It is saved across recreation so a late
     * CHANGE result updates the right line.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        mNoUploadImage = new ArrayList<>();
        // Camera files go to the app's external pictures folder; the helper keeps the last file
        // path for onActivityResult.
        File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        initView();
        // A recreated screen takes back its lines (with their checks and counts) and the open line's
        // index instead of loading the lines again, so a CHANGE result finds its line.
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt("position");
            mAdapter.addAll(savedInstanceState.<ProjectInstall.ProjectInstallDeviceBillsBean>getParcelableArrayList("materials"));
        } else {
            initData();
        }
    }

    /**
     * Builds the header (installer, time, summary, photo strip, select-all box), the submit footer
     * and the material list, and wires their listeners.
     */
    private void initView() {
        ImageView mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.project_install_create);

        ListView mListView = (ListView) findViewById(R.id.list_view);
        // head view
        View headView = View.inflate(mContext, R.layout.project_head_view_install_create, null);
        TextView mTvInstallMan = (TextView) headView.findViewById(R.id.tv_install_man);
        // Installer name comes from the value stored in preferences under "name"; the time is when
        // the screen opened.
        mTvInstallMan.setText(SPUtil.getString(mContext, "name"));
        TextView mTvInstallTime = (TextView) headView.findViewById(R.id.tv_install_time);
        mTvInstallTime.setText(CommonUtil.getTime());
        mEtSummary = (EditText) headView.findViewById(R.id.et_summary);
        TextView mTvUploadData = (TextView) headView.findViewById(R.id.tv_upload_data);
        RecyclerView mRecyclerView = (RecyclerView) headView.findViewById(R.id.recycler_photo);
        mCbCheck = (CheckBox) headView.findViewById(R.id.cb_check);
        // Select-all box. A user toggle copies its state onto every line. An uncheck done from
        // onCancel is skipped by the isIgnoreChange test.
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.notifyDataSetChanged();
                /** 如果为忽略更改则不往下走*/
                if (!isIgnoreChange) {
                    for (ProjectInstall.ProjectInstallDeviceBillsBean bean : mMaterialList) {
                        bean.setCheck(isChecked);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Horizontal strip of photos plus the trailing add slot.
        mImageAdapter = new AddImageAdapter(mContext, mImageList, true);
        mImageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the add slot opens the camera; tapping a photo does nothing here.
                if (position == mImageList.size())
                    takePhoto();
            }
        });
        mImageAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Long-press on a real photo, not on the add slot, asks for confirmation and then
                // drops that photo from the list.
                if (position != mImageList.size())
                    new AlertDialog.Builder(mContext).setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mImageList.remove(position);
                                    mImageAdapter.notifyDataSetChanged();
                                }
                            })
                            .show();
            }
        });
        mRecyclerView.setAdapter(mImageAdapter);
        View footView = View.inflate(mContext, R.layout.foot_view_submit, null);
        Button btnSubmit = (Button) footView.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        mListView.addHeaderView(headView);
        mListView.addFooterView(footView);
        mAdapter = new InstallMaterialListChangeAdapter(mContext, R.layout.project_item_list_material_change, mMaterialList);
        mAdapter.setListener(new InstallMaterialListChangeAdapter.OnEditListener() {
            @Override
            public void onCancel() {
                if (mCbCheck.isChecked()) {
                    isIgnoreChange = true;
                    mCbCheck.setChecked(false);
                    isIgnoreChange = false;
                }
            }

            @Override
            public void onEdit() {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNameClick(int index) {
                // Remembered so the CHANGE result can be put back at the same index.
                mPosition = index;
                Intent intent = new Intent(mContext, ProjectInstallMaterialDetailActivity.class);
                intent.putExtra("data", (Parcelable) mMaterialList.get(mPosition));
                startActivityForResult(intent, CHANGE);
            }
        });
        mListView.setAdapter(mAdapter);
        // Marks the photo section as required; submit refuses to go on with no photos.
        ViewUtil.addRedStar(mTvUploadData);
    }

    /**
     * Fetches the project's signed-in lines in one request. A page size of 100000 starting at 0 is
     * meant to return all rows at once.
     */
    private void initData() {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setLimit(100000);
        pagingParam.setPage(1);
        pagingParam.setStart(0);
        OkGo.<String>post(CurrentInformation.ip+
                "/zaltevo-company-employeeAdmin-view/api/project/projectSignBill/queryByProjectId?formCode=ProjectNewSignInBill_" + CurrentInformation.projectId +
                "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject json, JSONArray rows) {
                        List<ProjectInstall.ProjectInstallDeviceBillsBean> list = new Gson().fromJson(rows.toString()
                                , new TypeToken<List<ProjectInstall.ProjectInstallDeviceBillsBean>>() {
                                }.getType());
                        // Pre-fills this time's quantity with what is still left to install. For
                        // example, 10 signed in with 4 already installed gives 6.
                        for(ProjectInstall.ProjectInstallDeviceBillsBean bean : list){
                            bean.setInstallNumber(bean.getSignInNumber()-bean.getInstallOverNumber());
                        }
                        mAdapter.addAll(list);
                    }
                });
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                /** 判断是否上传图片*/
                if (mImageList.size() == 0) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.upload_data_hint));
                    break;
                }
                /** 判断本次安装是否填写*/
                boolean isWrite = false;
                if (mMaterialList.size() > 0) {
                    // Looks for the first ticked line with a quantity above zero. If found, it
                    // shows one confirm dialog and leaves the loop, so later lines cannot open
                    // more dialogs.
                    for (ProjectInstall.ProjectInstallDeviceBillsBean bean : mMaterialList) {
                        if (bean.isCheck() && bean.getInstallNumber() > 0) {
                            isWrite = true;
                            TextView tvMsg = new TextView(mContext);
                            tvMsg.setText("提交后不可编辑不可删除\n是否提交？");
                            tvMsg.setTextSize(ViewUtil.sp2px(mContext,6));
                            tvMsg.setGravity(Gravity.CENTER_HORIZONTAL);
                            new AlertDialog.Builder(mContext).setCustomTitle(ViewUtil.dialogTitle(mContext, "提示"))
                                    .setView(tvMsg)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // This hands over a copy, so the displayed photos stay
                                            // in mImageList while the head of mNoUploadImage is
                                            // removed after each successful upload. Each submit
                                            // starts over from the first photo, so earlier URLs
                                            // are cleared.
                                            mNoUploadImage = new ArrayList<>(mImageList);
                                            mUploadedImageUrl.clear();
                                            uploadImage();
                                        }
                                    })
                                    .show();
                            break;
                        }
                    }
                    // Lines exist, but none is both ticked and given a positive quantity.
                    if (!isWrite) {
                        ToastUtil.showToast(getApplicationContext(), "请填写本次安装数量");
                    }
                } else {
                    // The project has no lines to install.
                    ToastUtil.showToast(getApplicationContext(), "暂无可安装材料");
                }
                break;
        }
    }

    /**
     * Uploads the queued photos one at a time by calling itself after each success, then calls
     * submit once the queue is empty. A failure stops the chain and dismisses the dialog, and the
     * next submit starts again from the first photo.
     */
    private void uploadImage() {
        if (mNoUploadImage.size() > 0) {
            // The progress dialog is created once and reused for every step of the chain and for
            // later attempts.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            // Compresses the head of the queue. Luban leaves files under the 100 KB threshold as
            // they are.
            Luban.with(mContext).load(mNoUploadImage.get(0).getImgUrl()).ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // Tagged with this activity so onDestroy can cancel an upload still running.
                    OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                            .tag(ProjectInstallCreateActivity.this)
                            .params("file", file)
                            .execute(new StringCallback(mContext) {

                                @Override
                                protected void onDataReceived(String data) {
                                    mUploadedImageUrl.add(data);
                                    // The head is removed only after the server returns its URL,
                                    // so a failed photo stays at the head.
                                    mNoUploadImage.remove(0);
                                    // Progress is the share of photos already sent. For example, 4
                                    // photos with 2 still queued give (4 − 2) / 4 × 100 = 50%.
                                    mProgressDialog.setMessage("已上传" + (int) (((float) (mImageList.size() - mNoUploadImage.size())) / mImageList.size() * 100) + "%");
                                    uploadImage();
                                }

                                @Override
                                public void onNo(String msg) {
                                    super.onNo(msg);
                                    // The failed photo's number is the uploaded count plus one.
                                    // For example, after 2 successes the third photo is named.
                                    ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片上传失败，请重试或删除");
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
                public void onError(Throwable e) {
                    mProgressDialog.dismiss();
                    ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片压缩失败，请重试或删除");
                }
            }).launch();
        } else {
            // Queue is empty: every photo is uploaded, so the dialog is closed before the record
            // is posted.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            submit();
        }
    }

    /**
     * Builds the install record from the current time, the owner id, the trimmed summary and the
     * URLs joined by commas. It posts the record only if at least one ticked line has a positive
     * quantity.
     */
    private void submit() {
        ProjectInstall projectInstall = new ProjectInstall();
        projectInstall.setInstallDatetime(CommonUtil.getTime());
        projectInstall.setInstallUserId(CurrentInformation.ownerId);
        projectInstall.setRemark(mEtSummary.getText().toString().trim());
        projectInstall.setDataImage(TextUtils.join(",", mUploadedImageUrl));
        List<ProjectInstall.ProjectInstallDeviceBillsBean> list = new ArrayList<>();
        for (ProjectInstall.ProjectInstallDeviceBillsBean bean : mMaterialList) {
            if(bean.isCheck() && bean.getInstallNumber()>0){
                // Fills the fields the install endpoint reads from the values the sign-in query
                // returned.
                bean.setSubsystemName(bean.getSubsystemNameCn());
                bean.setProjectSubsysId(bean.getBudgetSubsysId());
                list.add(bean);
            }
        }
        projectInstall.setProjectInstallDeviceBills(list);
        if(list.size()>0){
            OkGo.<String>post(CurrentInformation.ip+
                    "/zaltevo-company-employeeAdmin-view/api/projects/projectInstallDevice?" +
                    "formCode=ProjectInst" +
                    "allDevice_" + CurrentInformation.projectId + "&app_token=" + CurrentInformation.appToken)
                    .tag(this)
                    .upJson(new Gson().toJson(projectInstall))
                    .execute(new StringAppProModelCallback(mContext) {
                        @Override
                        protected void onModelReceived(JSONObject json) {
                            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                            // The screen closes only after the server confirms the record.
                            finish();
                        }
                    });
        }else{
            ToastUtil.showToast(getApplicationContext(), "未勾选需要安装的材料");
        }


    }

    /**
     * 保存状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the helper's pending camera file path, so a photo taken while the screen was
        // recreated can still be found.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
        // The lines and the open line's index are taken back in onCreate.
        outState.putInt("position", mPosition);
        outState.putParcelableArrayList("materials", new ArrayList<>(mMaterialList));
    }

    /**
     * 恢复状态
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the helper created there gets back its camera file path.
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    /**
     * 拍照
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        // Both storage and camera must be granted before the camera intent is built.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                Intent takePhotoIntent = mPhotoHelper.getTakePhotoIntent();
                startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                // Building or starting the camera intent failed, so a "cannot take photos" message
                // is shown instead.
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            // After the user answers, onRequestPermissionsResult passes the result to
            // EasyPermissions, which calls takePhoto again if all permissions were granted.
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用易企管", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE:
                    ProjectInstall.ProjectInstallDeviceBillsBean bean = data.getParcelableExtra("data");
                    // Replaces the edited line at the index stored when it was opened.
                    mMaterialList.set(mPosition, bean);
                    mAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    try {
                        // Adds the file the helper wrote for this capture; the strip then shows it
                        // before the add slot.
                        mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                        mImageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // On failure, the helper's temporary camera and crop files are deleted.
                        mPhotoHelper.deleteCameraFile();
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * activity销毁，释放请求
     */
    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, which are the photo uploads and the install
        // post.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which drives the @AfterPermissionGranted call to
        // takePhoto.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
