/*
 * Runs a form for filling in a project visa change: a header holds a remark field and a horizontal
 * strip of camera photos, an expandable list shows materials grouped by subsystem, and a footer
 * holds add and submit buttons. On a fresh start it loads the bill lines of the change passed in
 * the intent. Materials are edited on a detail screen or created on a create screen, and both come
 * back through onActivityResult. Submitting checks the photos and remark, then compresses and
 * uploads the photos one at a time in a self-calling chain. Only when no photos remain does it
 * post the change, with every material whose visa number is above zero and the uploaded URLs.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.adapter.VisaMaterialListChangeAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectChange;
import com.zaltevo.ylcapplication.project.entity.ProjectChangeMaterial;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ProjectVisaCreateActivity extends AppCompatActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Request code for editing an existing material; the group and child positions of the edited
     * row are stored before launch so the result can be written back to the same slot.
     */
    private static final int CHANGE = 98;
    /**
     * Request code for the create screen, whose returned material is filed into a group by
     * subsystem name.
     */
    private static final int ADD = 800;

    private EditText mEtRemark;
    private ExpandableListView mExListView;
    private AddImageAdapter mImageAdapter;
    private VisaMaterialListChangeAdapter mAdapter;

    /**
     * Photos in capture order. The adapter treats a click at position equal to this list's size as
     * the add slot rather than a photo.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    /**
     * 已上传图片的地址
     */
    private ArrayList<String> mUploadedImageUrl = new ArrayList<>();
    /**
     * 选中但是还未上传的图片
     */
    private List<ImageInfo> mNoUploadImage = new ArrayList<>();
    /**
     * Parallel lists: index i of mSystems is the subsystem name of the group whose materials sit
     * at index i of mMaterials, and every add below appends to both together.
     */
    private List<String> mSystems = new ArrayList<>();
    private List<List<ProjectChangeMaterial>> mMaterials = new ArrayList<>();

    /**
     * Set in onNameClick just before a CHANGE launch, read when its result arrives, and saved
     * across recreation with the child position.
     */
    private int mGroupPosition;
    private int mChildPosition;

    private ProgressDialog mProgressDialog;
    private int mPosition;
    private Context mContext;
    /**
     * The change taken from the intent extra "data"; its id keys the load, and submit fills it in
     * and posts it as the request body.
     */
    private ProjectChange mVisa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_list);
        // Assigned before initView, which inflates views and builds adapters with it.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        //在sd卡制定路径下创建新路径。在使用多媒体存储器上存储文件时注意判空
        File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Built in onCreate so it already exists when onRestoreInstanceState hands it its saved
        // state, which happens after onCreate.
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        initView();
        // A recreated screen takes back its groups (with their visa counts) and the open child's
        // positions instead of loading the groups again, so a CHANGE result finds its child.
        if (savedInstanceState != null) {
            mGroupPosition = savedInstanceState.getInt("group");
            mChildPosition = savedInstanceState.getInt("child");
            mSystems.addAll(savedInstanceState.getStringArrayList("systems"));
            for (int i = 0; i < mSystems.size(); i++) {
                // Each group's materials sit under their own key, "materials" plus the group
                // index, as written in onSaveInstanceState; the group count comes from the
                // restored names.
                mMaterials.add(savedInstanceState.<ProjectChangeMaterial>getParcelableArrayList("materials" + i));
            }
        } else {
            initData();
        }
    }

    private void initView() {
        // Read here so it is set on both the fresh and the restored path; initData needs its id.
        mVisa = getIntent().getParcelableExtra("data");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.project_visa);
        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);
        // Returning false lets the list run its default expand and collapse on group clicks.
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        View headView = View.inflate(mContext, R.layout.project_head_view_visa_create, null);
        TextView remarkHint = (TextView) headView.findViewById(R.id.tv_remark);
        mEtRemark = (EditText) headView.findViewById(R.id.et_remark);
        TextView uploadData = (TextView) headView.findViewById(R.id.tv_upload_data);
        //现场图片
        RecyclerView photoRecyclerView = (RecyclerView) headView.findViewById(R.id.recycler_photo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecyclerView.setLayoutManager(layoutManager);
        mImageAdapter = new AddImageAdapter(mContext, mImageList, true);
        mImageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The slot past the last photo opens the camera; with two photos, position 2
                // starts takePhoto and positions 0 and 1 do nothing on a short click.
                if (position == mImageList.size()) {
                    takePhoto();
                }
            }
        });
        mImageAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // A long press on the add slot is ignored. Deleting only removes the photo from
                // mImageList, and the captured position is the one pressed when the dialog opened.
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
                            })
                            .show();
                }
            }
        });
        photoRecyclerView.setAdapter(mImageAdapter);

        // The footer's add and submit views both go to this activity's onClick, which tells them
        // apart by view id.
        View footView = View.inflate(mContext, R.layout.foot_view_add_submit, null);
        Button submit = (Button) footView.findViewById(R.id.btn_submit);
        TextView add = (TextView) footView.findViewById(R.id.tv_add);
        add.setOnClickListener(this);
        add.setText(R.string.project_visa_add_material);
        submit.setOnClickListener(this);
        // Header and footer are added before setAdapter, which older platform versions require for
        // list headers.
        mExListView.addHeaderView(headView);
        mExListView.addFooterView(footView);
        mAdapter = new VisaMaterialListChangeAdapter(mContext, mSystems, mMaterials);
        // onEdit only redraws. onNameClick records which child is open so the CHANGE result can
        // replace it.
        mAdapter.setListener(new VisaMaterialListChangeAdapter.OnEditListener() {
            @Override
            public void onEdit() {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNameClick(int groupPosition, int childPosition) {
                Intent intent = new Intent(mContext, ProjectVisaMaterialDetailActivity.class);
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;
                // The material goes to the detail screen as a parcelable with the "read" flag
                // false.
                intent.putExtra("data", mMaterials.get(mGroupPosition).get(mChildPosition));
                intent.putExtra("read", false);
                startActivityForResult(intent, CHANGE);
            }
        });
        mExListView.setAdapter(mAdapter);
        ViewUtil.addRedStar(uploadData, remarkHint);
    }

    private void initData() {
        PagingParam param = new PagingParam();
        // A limit of 100000 starting at page 1, offset 0, asks for every bill line in one page.
        param.setLimit(100000);
        param.setPage(1);
        param.setStart(0);
        // The change id and app token travel in the query string, and the paging parameters are
        // the JSON body.
        PostRequest request = OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/project/projectChangeBill/getByChangeIdForApp?changeId=" +
                mVisa.getId() + "&app_token=" + CurrentInformation.appToken).upJson(new Gson().toJson(param));

        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject detail, JSONArray rows) {
                // Each row becomes one group: its subsystem name and its parsed bill list are
                // appended at the same index.
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject object = rows.optJSONObject(i);
                    mSystems.add(object.optString("subsystemNameCn"));
                    List<ProjectChangeMaterial> list = new Gson().fromJson(object.optString("projectChangeBillList"),
                            new TypeToken<List<ProjectChangeMaterial>>() {
                            }.getType());
                    // The visa number starts equal to the change number, so a loaded line passes
                    // submit's above-zero filter unless its visa number is set to zero or below.
                    for (ProjectChangeMaterial item : list){
                        item.setVisaNumber(item.getChangeNumber());
                    }
                    mMaterials.add(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                intent = new Intent(mContext, ProjectVisaMaterialCreateActivity.class);
                startActivityForResult(intent, ADD);
                break;
            case R.id.btn_submit:
                // Checks run in order: at least one photo first, then a non-blank trimmed remark;
                // the confirm dialog appears only when both pass.
                if (mImageList.size() == 0) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.upload_data_hint));
                } else if (TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
                    Toast.makeText(this, "备注不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    //提交弹窗提示
                    TextView tip = new TextView(mContext);
                    tip.setText("提交后不可编辑不可删除\n是否提交？");
                    // The tip's text size is passed through ViewUtil.sp2px with a value of 6.
                    tip.setTextSize(ViewUtil.sp2px(mContext, 6));
                    tip.setGravity(Gravity.CENTER_HORIZONTAL);
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, "提示"))
                            .setView(tip)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // mNoUploadImage is assigned a copy of mImageList here, so the
                                    // removals in uploadImage leave mImageList intact.
                                    mUploadedImageUrl.clear();
                                    mNoUploadImage = new ArrayList<>(mImageList);
                                    uploadImage();
                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Each successful upload removes the head of mNoUploadImage and calls this method again,
        // so the else branch runs once the list is empty. A failure stops the chain and leaves the
        // remaining images queued.
        if (mNoUploadImage.size() > 0) {
            // The dialog is created only on the first call. Later calls reuse it, showing it
            // again if it was dismissed.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            // Only the head image is compressed. ignoreBy(100) sets the size threshold below which
            // Luban leaves a file as it is.
            Luban.with(mContext)
                    .load(mNoUploadImage.get(0).getImgUrl())
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is posted as the multipart parameter "file";
                            // onDataReceived gets the stored URL.
                            PostRequest request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .params("file", file);
                            request.execute(new StringCallback(mContext) {
                                @Override
                                protected void onDataReceived(String url) {
                                    // The URL is stored before the head is removed, so
                                    // mUploadedImageUrl keeps the same order as mImageList.
                                    mUploadedImageUrl.add(url);
                                    mNoUploadImage.remove(0);
                                    // Progress is the share already uploaded: with 4 photos, after
                                    // the first success it is (4 − 3) / 4 × 100 = 25%.
                                    mProgressDialog.setMessage("已上传" + (int) ((float) (mImageList.size() -
                                            mNoUploadImage.size()) / mImageList.size() * 100) + "%");
                                    uploadImage();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();

                                }

                                @Override
                                public void onNo(String info) {
                                    super.onNo(info);
                                    // The failed photo's number is one past the count uploaded, so
                                    // with two URLs stored the third photo is named. A new submit
                                    // clears the URLs and starts again from the full photo list.
                                    ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片上传失败，请重试或删除");
                                    mProgressDialog.dismiss();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // A network error dismisses the dialog, and the chain stops
                                    // without calling uploadImage again.
                                    mProgressDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a compression failure nothing is posted; the photo is named as in
                            // the upload-failure case.
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            // The dialog exists only if at least one upload ran, so it is null-checked before
            // being closed.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            submit();
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The change is filled in just before posting: project id, trimmed remark, kept materials
        // and photo paths.
        mVisa.setProjectId(CurrentInformation.projectId);
        mVisa.setRemark(mEtRemark.getText().toString().trim());
        List<ProjectChangeMaterial> list = new ArrayList<>();
        // Groups are flattened in order, keeping only materials whose visa number is above zero.
        for (List<ProjectChangeMaterial> data : mMaterials){
            for (ProjectChangeMaterial item : data){
                if (item.getVisaNumber() > 0){
                    list.add(item);
                }
            }
        }
        mVisa.setProjectChangeBillList(list);
        // URLs joined with commas, e.g. two uploads give "url1,url2".
        mVisa.setFilePath(TextUtils.join(",", mUploadedImageUrl));
        PostRequest request = OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/project/projectChange/saveVisaChangeForApp?app_token="
                + CurrentInformation.appToken)
                .upJson(new Gson().toJson(mVisa));
        // Success shows a toast and closes the screen.
        request.execute(new StringAppProModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject info) {
                ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                finish();
            }
        });
    }

    /**
     * Camera helper writing photos to the app's external pictures directory; created in onCreate.
     */
    private BGAPhotoHelper mPhotoHelper;
    private static final int REQUEST_CODE_TAKE_PHOTO = 160;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the helper carry its state across recreation, so the camera result can still be
        // read through getCameraFilePath.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
        // The groups and the open child's positions are taken back in onCreate.
        outState.putInt("group", mGroupPosition);
        outState.putInt("child", mChildPosition);
        // Copied into ArrayLists because Bundle stores string and parcelable lists only as
        // ArrayList.
        outState.putStringArrayList("systems", new ArrayList<>(mSystems));
        for (int i = 0; i < mMaterials.size(); i++) {
            // One entry per group, keyed "materials" plus the group index, matching the loop in
            // onCreate.
            outState.putParcelableArrayList("materials" + i, new ArrayList<>(mMaterials.get(i)));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Passes the saved state back to the helper that onCreate built.
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 862;

    /**
     * EasyPermissions calls this method again with the same request code once every requested
     * permission is granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Both storage and camera permissions are needed before the camera intent is launched.
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                //调用相机拍照
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                // Any failure to build or start the camera intent shows a not-supported message
                // instead.
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            // Asks for both permissions with a rationale; the result comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用易企管",
                    REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled edit or capture leaves the
        // lists untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE:
                    ProjectChangeMaterial material = data.getParcelableExtra("data");
                    // Replaces the child at the positions recorded in onNameClick, or restored
                    // after recreation.
                    mMaterials.get(mGroupPosition).set(mChildPosition, material);
                    mAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    try {
                        // Adds the helper's camera file path as a new photo at the end of the
                        // strip, just before the add slot.
                        mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                        mImageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // If reading the photo fails, the helper's camera and crop files are
                        // deleted so no stray file is left behind.
                        mPhotoHelper.deleteCameraFile();
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                case ADD:
                    ProjectChangeMaterial addMaterials = data.getParcelableExtra("data");
                    // The returned material joins the group with its subsystem name, or starts a
                    // new one.
                    addMaterial(addMaterials);
                default:
                    break;
            }
        }
    }

    /**
     * Finds the group by a null-tolerant name match. With groups "A" and "B", a material for "B"
     * is appended to group 1; one for "C" creates group 2.
     */
    private void addMaterial(ProjectChangeMaterial material) {
        String system = material.getSubsystemNameCn();
        for (int i = 0; i < mSystems.size(); i++) {
            if (TextUtils.equals(mSystems.get(i), system)) {
                mMaterials.get(i).add(material);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
        // No match: a new group is appended to the end of both parallel lists.
        mSystems.add(system);
        List<ProjectChangeMaterial> addMaterials = new ArrayList<>();
        addMaterials.add(material);
        mMaterials.add(addMaterials);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the application object's list, matching the add in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets the annotated takePhoto run again after the
        // permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
