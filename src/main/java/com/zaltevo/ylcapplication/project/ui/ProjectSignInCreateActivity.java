/*
 * Shows a form for signing in delivered project materials: a header with the signer, time, remark,
 * a photo strip and a select-all box, then one row per material still open for sign-in, then a
 * submit button. initData loads the delivery rows and keeps only those with a remaining quantity;
 * the rows can be edited in place or in a detail screen that returns the changed row. On submit
 * the chosen photos are compressed and uploaded one at a time, and only once the queue is empty
 * does submit post the sign-in with the collected file URLs and every checked row whose quantity
 * is positive.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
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
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.adapter.SignInMaterialListChangeAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.project.entity.ProjectDeliveryMaterial;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.entity.ProjectSignIn;
import com.zaltevo.ylcapplication.project.entity.ProjectSignInMaterial;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Handles its own clicks and the runtime-permission callbacks, which EasyPermissions routes here
 * from onRequestPermissionsResult.
 */
public class ProjectSignInCreateActivity extends AppCompatActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    private static final int GET_ADDRESS = 618;
    private static final int REQUEST_CODE_TAKE_PHOTO = 160;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 862;
    /**
     * Request code for the material detail screen; its result replaces the row at mPosition.
     */
    private static final int CHANGE = 98;
    private Context mContext;
    private ProjectRegister mProject;
    private BGAPhotoHelper mPhotoHelper;
    private TextView mTvSignInTime;
    private Set<String> setList;
    private double mLongitude, mLatitude;
    private EditText mEtSummary;
    private CheckBox mCbCheck;
    private AddImageAdapter mImageAdapter;
    /**
     * Photos taken but not yet uploaded; the photo adapter draws this same list, so adding or
     * removing here changes the strip once it is notified.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    /**
     * Backing list of the material adapter, so rows added through mAdapter.addAll and the checks
     * and counts set on them are read back from here in onClick and submit.
     */
    private List<ProjectDeliveryMaterial> mProjectSignList = new ArrayList<>();
    private LocalBroadcastManager mLocalBroadcastManager;
    private SignInMaterialListChangeAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Server URLs of photos already uploaded; it persists across failed attempts, so a retry only
     * sends the photos still queued.
     */
    private ArrayList<String> mUploadedImageUrl = new ArrayList<>();
    /**
     * Upload queue whose head is the next photo to send; after confirmation it is the same list
     * object as mImageList.
     */
    private List<ImageInfo> mNoUploadImage = new ArrayList<>();
    /**
     * Index of the row opened in the detail screen, kept so the CHANGE result can be written back
     * to that row.
     */
    private int mPosition;
    /**
     * Set only while onCancel unchecks the select-all box, so that uncheck does not clear every
     * row's check.
     */
    private boolean isIgnoreChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // Camera shots go into the app's own pictures folder on external storage.
        File takePhotoPath = mContext.getExternalFilesDir(Environment
                .DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(takePhotoPath);
        initView();
        // A recreated screen takes back its rows (with their checks and counts) and the open row's
        // index instead of loading the rows again, so a CHANGE result finds its row. onResume still
        // needs the broadcast manager that initData would set.
        if (savedInstanceState != null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
            mPosition = savedInstanceState.getInt("position");
            mAdapter.addAll(savedInstanceState.<ProjectDeliveryMaterial>getParcelableArrayList("materials"));
        } else {
            initData();
        }
    }

    private void initView() {
        // The project passed in by the caller; submit needs its id.
        mProject = getIntent().getParcelableExtra("data");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) (findViewById(R.id.tv_title))).setText(R.string.project_sign_in_create);
        ListView listView = (ListView) findViewById(R.id.list_view);
        View headView = View.inflate(mContext, R.layout.head_view_project_sign_in_create, null);
        ((TextView) headView.findViewById(R.id.tv_sign_in_man)).setText(SPUtil.getString(mContext, "name"));
        mTvSignInTime = (TextView) headView.findViewById(R.id.tv_sign_in_time);
        // The sign-in time is fixed when the screen is built, and submit parses this same text
        // back into milliseconds, so the time sent is when the form opened.
        mTvSignInTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        mEtSummary = (EditText) headView.findViewById(R.id.et_summary);
        TextView tvAdd = (TextView) headView.findViewById(R.id.tv_upload_data);
        RecyclerView rv = (RecyclerView) headView.findViewById(R.id.recycler_photo);
        mCbCheck = (CheckBox) headView.findViewById(R.id.cb_check);
        // Checking or unchecking the box sets every row's check to match, except when onCancel
        // changes it, where only the box itself changes.
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.notifyDataSetChanged();
                if (!isIgnoreChange) {
                    for (ProjectDeliveryMaterial item : mProjectSignList) {
                        item.setCheck(isChecked);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        LinearLayoutManager photoRecyclerLayoutManager = new
                LinearLayoutManager(mContext);
        // HORIZONTAL makes the photo strip scroll sideways.
        photoRecyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(photoRecyclerLayoutManager);
        mImageAdapter = new AddImageAdapter(mContext, mImageList, true);
        mImageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position equal to the photo count is the slot after the last photo, which is
                // treated as the add button and opens the camera.
                if (position == mImageList.size()) {
                    takePhoto();
                }
            }
        });
        mImageAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Long-pressing a photo (not the add slot) asks before removing it from the strip;
                // uploaded photos are not in this list.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mImageList.remove(position);
                                    mImageAdapter.notifyDataSetChanged();
                                }
                            }).show();
                }
            }
        });
        rv.setAdapter(mImageAdapter);

        View foot = View.inflate(mContext, R.layout.foot_view_submit, null);
        Button submit = (Button) foot.findViewById(R.id.btn_submit);
        submit.setOnClickListener(this);
        // The form and the submit button scroll with the rows as the list's header and footer.
        listView.addHeaderView(headView);
        listView.addFooterView(foot);

        mAdapter = new SignInMaterialListChangeAdapter(mContext, R.layout.project_item_list_material_change, mProjectSignList);
        mAdapter.setListener(new SignInMaterialListChangeAdapter.OnEditListener() {
            @Override
            public void onCancel() {
                // Fired when a row is deselected: the select-all box is cleared without touching
                // the other rows, because isIgnoreChange is true during setChecked.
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
            public void onNameClick(int position) {
                // The index is saved first because the result comes back later in onActivityResult
                // and is applied to this position.
                mPosition = position;
                Intent intent = new Intent(mContext, ProjectSignInMaterialDetailActivity.class);
                intent.putExtra("data", (Parcelable) mProjectSignList.get(mPosition));
                startActivityForResult(intent, CHANGE);
            }
        });
        listView.setAdapter(mAdapter);
        ViewUtil.addRedStar(tvAdd);
    }

    /**
     * Loads the project's delivery bills and fills the list; only called on a fresh start, since a
     * recreated screen restores its rows instead.
     */
    private void initData() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        String url = CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api" +
                "/projects/sendMaterialBill/queryByProjectId?" +
                "formCode=SendMaterialBill_" + CurrentInformation.projectId +
                "&app_token=" + CurrentInformation.appToken;
        // The body is an empty no-paging parameter so all rows come back in one reply.
        OkGo.<String>post(url).upJson(new Gson().toJson(new NoPagingParam())).execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject responseJson, JSONArray rowsJson) {
                List<ProjectDeliveryMaterial> projects = new Gson().fromJson(rowsJson.toString(), new TypeToken<List<ProjectDeliveryMaterial>>() {
                }.getType());
                // keep only materials that still have something left to sign in
                for (int i = 0; i < projects.size(); ) {
                    ProjectDeliveryMaterial item = projects.get(i);
                    // Remaining quantity is sent minus already signed, for example 10 sent and 4
                    // signed gives 6, which becomes both the default sign-in count and its upper
                    // bound; 10 and 10 gives 0 and the row is dropped.
                    int canSignInNumber = item.getSendNumber() - item.getSingInOverNumber();
                    if (canSignInNumber > 0) {
                        item.setSignInNumber(canSignInNumber);
                        item.setCanSignInNumber(canSignInNumber);
                        i++;
                    } else {
                        // The index is not advanced after a removal because the next row shifts
                        // into slot i.
                        projects.remove(i);
                    }
                }
                mAdapter.addAll(projects);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // At least one photo is needed, either waiting in the strip or already uploaded
                // from an earlier attempt.
                if (mImageList.size() == 0 && mUploadedImageUrl.size() == 0) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.upload_data_hint));
                } else {
                    if (mProjectSignList.size() > 0) {
                        boolean isCheck = false;
                        for (final ProjectDeliveryMaterial item : mProjectSignList) {
                            // The first row that is checked and has a positive count is enough to
                            // show the confirm dialog; the loop then breaks so only one dialog
                            // opens.
                            if (item.isCheck() && item.getSignInNumber() > 0) {
                                isCheck = true;
                                TextView message = new TextView(mContext);
                                message.setText("提交后不可编辑不可删除\n是否提交？");
                                message.setTextSize(ViewUtil.sp2px(mContext, 6));
                                message.setGravity(Gravity.CENTER_HORIZONTAL);
                                new AlertDialog.Builder(mContext)
                                        .setCustomTitle(ViewUtil.dialogTitle(mContext, "提示"))
                                        .setView(message)
                                        .setNegativeButton(R.string.cancel, null)
                                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The queue becomes the strip list itself, so each
                                                // successful upload also removes that photo from the
                                                // strip.
                                                mNoUploadImage = mImageList;
                                                uploadImage();
                                            }
                                        }).show();
                                break;
                            }
                        }
                        // Rows exist but none is both checked and above zero.
                        if (!isCheck) {
                            ToastUtil.showToast(getApplicationContext(), "请填写本次签收数量");
                        }
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "暂无可签收材料");
                    }
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
        // Asks by local broadcast for a location update each time the screen comes to the front;
        // submit later reads the address from CurrentLocation.
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Sends the queue one photo at a time: each successful upload calls this method again, and
     * when the queue is empty it calls submit. A failure stops the chain, leaving the failed photo
     * at the head, so pressing submit again resumes from it.
     */
    private void uploadImage() {
        if (mNoUploadImage.size() > 0) {
            // The progress dialog is made once and reused across the recursive calls and retries.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            // Luban compresses the head photo first, leaving files of 100 KB or less as they are,
            // and the resulting file is what gets uploaded.
            Luban.with(mContext)
                    .load(mNoUploadImage.get(0).getImgUrl())
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            OkGo.<String>post(CurrentInformation.ip +
                                    "/zaltevo-company-app-rest/api/workorder" +
                                    "/upload")
                                    .params("file", file).execute(new StringCallback(mContext) {
                                @Override
                                protected void onDataReceived(String data) {
                                    // The reply text is taken as the stored file's URL and later
                                    // joined into the sign-in's file path.
                                    mUploadedImageUrl.add(data);
                                    // Removing the head moves to the next photo; as the queue is
                                    // the strip list, the strip is refreshed too.
                                    mNoUploadImage.remove(0);
                                    mImageAdapter.notifyDataSetChanged();
                                    // Progress is uploaded over total as a float, then truncated:
                                    // with 3 photos, after the first 1/3 times 100 gives 33.33,
                                    // shown as 33%.
                                    mProgressDialog.setMessage("已上传" + (int) (((float) mUploadedImageUrl
                                            .size()) / (mUploadedImageUrl.size() + mNoUploadImage.size()) *
                                            100) + "%");
                                    // Recursion continues with the new head, or reaches submit
                                    // when none are left.
                                    uploadImage();
                                }

                                @Override
                                public void onNo(String msg) {
                                    super.onNo(msg);
                                    // The failed photo's number is the uploaded count plus one,
                                    // for example 2 uploaded names the third photo.
                                    ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size() + 1) + "" +
                                            "张图片上传失败，请重试或删除");
                                    mProgressDialog.dismiss();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // A network error only closes the dialog; the photo stays
                                    // queued for the next attempt.
                                    mProgressDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compression failure also ends the chain with the photo still at the
                            // head of the queue.
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl
                                    .size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            // Reached with an empty queue, either after the last upload or when all photos were
            // sent in an earlier attempt.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            submit();
        }
    }

    /**
     * Builds the sign-in from the header fields and the uploaded URLs, adds one material line per
     * checked row with a positive count, and posts it; on success the screen closes.
     */
    private void submit() {
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view" +
                "/api/project/projectNewSign/saveProjectSign?"
                + "app_token=" + CurrentInformation.appToken;

        ProjectSignIn submit = new ProjectSignIn();
        submit.setProjectId(mProject.getId());
        submit.setReceiverId(CurrentInformation.ownerId);
        submit.setReceiverName(SPUtil.getString(mContext, "name"));
        // Parses the time string fixed in initView, in the same yyyy-MM-dd HH:mm:ss form.
        submit.setReceiverDatetime(CommonUtil.toTimeStampMs(mTvSignInTime.getText().toString()));
        submit.setSignInAddress(CurrentLocation.address);
        submit.setRemark(mEtSummary.getText().toString().trim());
        // URLs are joined with commas, for example two uploads give "url1,url2"; with none the
        // value is empty.
        submit.setSignInFilePath(TextUtils.join(",", mUploadedImageUrl));

        List<ProjectSignInMaterial> list = new ArrayList<>();
        for (ProjectDeliveryMaterial item : mProjectSignList) {
            // Same filter as onClick, so the dialog is only shown when this list will be
            // non-empty.
            if (item.isCheck() && item.getSignInNumber() > 0) {
                ProjectSignInMaterial signInMaterial = new ProjectSignInMaterial();
                signInMaterial.setProjectId(item.getProjectId());
                signInMaterial.setMaterialId(item.getMaterialId());
                signInMaterial.setBudgetSubsysId(item.getProjectSubsysId());
                signInMaterial.setApplyMaterialBillId(item.getApplyPurchaseBillId());
                signInMaterial.setSendMaterialBillId(item.getId());
                signInMaterial.setSignInNumber(item.getSignInNumber());
                signInMaterial.setRemark(item.getRemark());
                signInMaterial.setOperateType(1);
                list.add(signInMaterial);
            }
        }
        submit.setSignInBillList(list);
        // The post only happens with at least one material line.
        if (list.size() > 0) {
            OkGo.<String>post(url).upJson(new Gson().toJson(submit)).execute(new StringAppProModelCallback(mContext) {
                @Override
                protected void onModelReceived(JSONObject responseJson) {
                    ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                    finish();
                }
            });
        } else {
            ToastUtil.showToast(getApplicationContext(), "没有填写需要签收的材料");
        }
    }

    /**
     * Saves the photo helper's camera file path so a photo taken while the screen was destroyed
     * can still be found.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
        // The rows and the open row's index are taken back in onCreate.
        outState.putInt("position", mPosition);
        // Copied into an ArrayList because the bundle only accepts that type.
        outState.putParcelableArrayList("materials", new ArrayList<>(mProjectSignList));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera file path saved above before any pending photo result is handled.
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    /**
     * If the permissions are missing, EasyPermissions asks for them and calls this method again
     * once they are granted with this request code.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms ={android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA};
        // Both storage and camera are required because the helper writes the shot to a file before
        // it is read back.
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(),
                        REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用易企管", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    try {
                        // The shot is read from the path the helper chose when building the camera
                        // intent.
                        mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                        mImageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // A failure removes any leftover camera and crop files so nothing
                        // half-written stays on disk.
                        mPhotoHelper.deleteCameraFile();
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                case CHANGE:
                    ProjectDeliveryMaterial item = data.getParcelableExtra("data");
                    // The row returned by the detail screen replaces the one at mPosition,
                    // restored from the bundle if the screen was recreated meanwhile.
                    mProjectSignList.set(mPosition, item);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the callbacks below and the annotated
        // takePhoto method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing extra is done on grant; the retry comes through the AfterPermissionGranted
     * annotation on takePhoto.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
