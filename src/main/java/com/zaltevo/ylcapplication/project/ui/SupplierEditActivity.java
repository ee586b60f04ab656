/*
 * Adds or edits a supplier: when launched with a SupplierInfo under KEY_DATA it fills the name,
 * address, remark, license photos and contacts from it, otherwise it starts empty. Contacts are
 * kept as request objects in mContactReqList and edited through SupplierContactEditActivity, whose
 * results come back through onActivityResult and redraw the contact rows. Photos come from the
 * camera via BGAPhotoHelper and sit in mImageList next to remote URLs. Pressing commit splits the
 * images into remote and local, then uploadImage compresses and uploads the local ones one at a
 * time before submit posts the whole supplier as JSON; mCommitting guards that chain against a
 * second press.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.SupplierContact;
import com.zaltevo.ylcapplication.project.entity.SupplierInfo;
import com.zaltevo.ylcapplication.project.entity.SupplierInfoReq;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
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

/**
 * Implements PermissionCallbacks so EasyPermissions can report the camera and storage request back
 * to this activity.
 */
public class SupplierEditActivity extends BaseToolBarActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.recycler_photo_upload)
    RecyclerView mRecyclerPhotoUpload;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tv_add_contact)
    TextView mTvAddContact;
    @BindView(R.id.ll_list_contact)
    LinearLayout mLayoutListContact;
    @BindView(R.id.ll_contact_content)
    LinearLayout mLayoutContactContent;
    @BindView(R.id.et_supplier_name)
    EditText mEtSupplierName;
    @BindView(R.id.et_supplier_address)
    EditText mEtSupplierAddress;
    @BindView(R.id.et_remark)
    EditText mEtSupplierRemark;


    /**
     * Intent extra key for the SupplierInfo to edit; without it the screen is in add mode and
     * submit sends an empty id.
     */
    public static final String KEY_DATA = "data";
    private ProgressDialog mProgressDialog;
    /**
     * Matched by the AfterPermissionGranted annotation on takePhoto, so EasyPermissions reruns
     * that method once both permissions are granted.
     */
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 862;
    /**
     * Distinct request codes let onActivityResult tell a camera shot from a contact edit or a new
     * contact.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 160;
    private static final int REQUEST_CODE_EDIT_CONTACT = 100;
    private static final int REQUEST_CODE_NEW_CONTACT = 101;

    Context activityContext;
    private List<ImageInfo> mImageList;
    private AddImageAdapter mPhotoAdapter;
    private BGAPhotoHelper mPhotoHelper;
    /**
     * Supplier being edited, or null when adding; it decides the title, prefills the form in
     * initInfoData and supplies the id sent by submit.
     */
    private SupplierInfo data;
    /**
     * Remote image URLs for the current commit: the existing ones collected in onClick plus each
     * URL returned by an upload; submit joins them with commas as the license field.
     */
    private ArrayList<String> mUploadedImageUrl;
    /**
     * Local images still waiting to upload; the head element is the one being compressed and
     * uploaded, and it is removed only after its upload succeeds.
     */
    private List<ImageInfo> mNoUploadImage;
    /**
     * Number of local images at the start of a commit, used as the denominator of the progress
     * percentage.
     */
    private int uploadCount = 0;
    /**
     * True from a commit press until the chain ends by success, failure or a validation stop; it
     * blocks a second press and lets late compression callbacks exit early.
     */
    private boolean mCommitting = false;

    /**
     * Contacts in display order; the index of each entry is the tag on its row in initContactUI.
     */
    private List<SupplierInfoReq.SupplierContactReq> mContactReqList;
    /**
     * Index of the contact row opened for editing, or -1 when none; onActivityResult uses it to
     * replace that entry.
     */
    private int editContactIndex = -1;

    public SupplierEditActivity() {
        mImageList = new ArrayList<>();
        mContactReqList = new ArrayList<>();
        mUploadedImageUrl = new ArrayList<>();
        mNoUploadImage = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_edit;
    }

    @Override
    protected void initView() {
        // initData reads data, so this must run before it for edit mode to be detected.
        if (getIntent().hasExtra(KEY_DATA)) {
            data = getIntent().getParcelableExtra(KEY_DATA);
        }
    }

    @Override
    protected void initData() {
        activityContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        //标题栏
        if (data == null) {
            setTitle2(R.string.supplier_add);
        } else {
            setTitle2(R.string.supplier_edit);
            //初始化页面数据
            initInfoData();
        }

        mTvAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is passed, so the contact screen opens blank and its result is appended
                // as a new contact.
                startActivityForResult(new Intent(activityContext, SupplierContactEditActivity.class), REQUEST_CODE_NEW_CONTACT);
            }
        });

        mBtnCommit.setOnClickListener(this);
//照片
        File takePhotoDir = activityContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Camera shots are written under the app's external pictures directory, where
        // BGAPhotoHelper creates the output file.
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        LinearLayoutManager ll = new LinearLayoutManager(activityContext);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhotoUpload.setLayoutManager(ll);
        mPhotoAdapter = new AddImageAdapter(activityContext, mImageList, true);
        mPhotoAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter shows one cell after the last image; a click at the position equal
                // to the list size is that add cell, while clicks on real images do nothing.
                if (position == mImageList.size()) {
                    takePhoto();
                }
            }
        });
        mPhotoAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Long-pressing the add cell is ignored; on a real image a confirmed delete
                // removes it from the list. Removing a remote image drops its URL from the next
                // submit, since onClick rebuilds the URL list from mImageList.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(activityContext).setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mImageList.remove(position);
                            mPhotoAdapter.notifyDataSetChanged();
                        }
                    }).show();
                }
            }
        });
        mRecyclerPhotoUpload.setAdapter(mPhotoAdapter);
    }

    /**
     * Copies the supplier into the form. The license field is a comma-separated string, so
     * "a.jpg,b.jpg" becomes two ImageInfo entries, the same format submit writes back with
     * TextUtils.join. Contacts are copied into new request objects, so edits replace list entries
     * and leave the SupplierInfo untouched.
     */
    private void initInfoData() {
        mEtSupplierName.setText(data.getSupplierName());
        mEtSupplierAddress.setText(data.getSupplierAddress());
        mEtSupplierRemark.setText(data.getRemark());
        //照片
        if (!TextUtils.isEmpty(data.getSupplierLicense())) {
            String[] s1 = data.getSupplierLicense().split(",");
            for (String s : s1) {
                mImageList.add(new ImageInfo(s));
            }
        }
        //联系人
        mContactReqList.clear();
        if (data.getLinkmans() != null) {
            for (SupplierContact contact : data.getLinkmans()) {
                SupplierInfoReq.SupplierContactReq contactReq = new SupplierInfoReq.SupplierContactReq();
                //设置值
                contactReq.setId(contact.getId());
                contactReq.setLinkmanName(contact.getLinkmanName());
                contactReq.setLinkmanPhone(contact.getLinkmanPhone());
                contactReq.setWeChat(contact.getWeChat());
                contactReq.setRemark(contact.getRemark());
                //添加
                mContactReqList.add(contactReq);
            }
            // Rows are drawn only when the supplier has a contact list; otherwise the contact
            // section keeps its layout default.
            initContactUI();
        }
    }

    /**
     * Rebuilds the contact rows from mContactReqList, one TextView per contact showing its name,
     * and hides the whole contact section when the list is empty. Every change to the list is
     * followed by a call here, since the rows are not tied to the list in any other way.
     */
    final private void initContactUI() {
        mLayoutListContact.removeAllViews();
        if (mContactReqList.size() > 0) {
            mLayoutContactContent.setVisibility(View.VISIBLE);

            for (int i = 0; i < mContactReqList.size(); i++) {
                final SupplierInfoReq.SupplierContactReq contactReq = mContactReqList.get(i);
                TextView item = new TextView(activityContext);
                item.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_small));
                // The tag holds the row's list index, read back on click into editContactIndex;
                // indexes stay valid because rows are rebuilt after every change.
                item.setTag(i);
                item.setText(contactReq.getLinkmanName());

                mLayoutListContact.addView(item);

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editContactIndex = (int) v.getTag();
                        // The current contact goes out under the "data" extra; the result is
                        // handled as REQUEST_CODE_EDIT_CONTACT.
                        startActivityForResult(new Intent(activityContext, SupplierContactEditActivity.class)
                                        .putExtra("data", contactReq),
                                REQUEST_CODE_EDIT_CONTACT);
                    }
                });
            }
        } else {
            mLayoutContactContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the helper's pending camera file path so the photo result can still be found if
        // the activity is recreated while the camera is open.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                Intent takePhotoIntent = mPhotoHelper.getTakePhotoIntent();
                startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用易企管",
                    REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    try {
                        // The helper remembers the file it created for the shot, so the path is
                        // read from it rather than from the result Intent.
                        mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                        mPhotoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // If the path cannot be used, the camera and crop files are deleted so no
                        // orphan file stays in the pictures directory.
                        mPhotoHelper.deleteCameraFile();
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_EDIT_CONTACT:
                    //编辑联系人成功
                    if (editContactIndex >= 0) {
                        // Removing and re-inserting at the same index keeps the contact order
                        // unchanged.
                        // The result carries no remark, so the edited entry keeps the old one.
                        SupplierInfoReq.SupplierContactReq oldReq = mContactReqList.remove(editContactIndex);
                        SupplierInfoReq.SupplierContactReq editedReq = getContactResultData(data);
                        editedReq.setRemark(oldReq.getRemark());
                        mContactReqList.add(editContactIndex, editedReq);
                    }
                    // Rows are rebuilt and the index reset even when no index was set.
                    initContactUI();
                    editContactIndex = -1;
                    break;
                case REQUEST_CODE_NEW_CONTACT:
                    // New contacts are appended, so they appear last in the rows.
                    mContactReqList.add(getContactResultData(data));
                    initContactUI();
                    break;
                default:
                    break;
            }
        }

    }

    @NonNull
    private SupplierInfoReq.SupplierContactReq getContactResultData(Intent data) {
        SupplierInfoReq.SupplierContactReq req = new SupplierInfoReq.SupplierContactReq();
        req.setId(data.getStringExtra("id"));
        req.setLinkmanName(data.getStringExtra("name"));
        req.setLinkmanPhone(data.getStringExtra("phone"));
        req.setWeChat(data.getStringExtra("weixin"));
        return req;
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the callbacks above and the rerun of
        // takePhoto.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, which covers the image uploads and the
        // final save.
        OkGo.getInstance().cancelTag(this);
        // Clearing the flag makes any compression callback that still arrives return at once.
        mCommitting = false;
        // The dialog is dismissed so it does not outlive its window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        ((MyApplication) getApplicationContext()).remove(this);
        this.data = null;
    }

    //----------------------------上传----------------------------
    private void submit() {
        if (mContactReqList.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), "请先添加联系人");
            mCommitting = false;
            return;
        }
        final String supplierName = mEtSupplierName.getText().toString().trim();
        final String address = mEtSupplierAddress.getText().toString().trim();
        final String remark = mEtSupplierRemark.getText().toString().trim();
        if (TextUtils.isEmpty(supplierName) || TextUtils.isEmpty(address) || TextUtils.isEmpty(remark)) {
            mCommitting = false;
            return;
        }
        // Two URLs u1 and u2 become "u1,u2", the form initInfoData splits.
        String photo = TextUtils.join(",", mUploadedImageUrl);
        SupplierInfoReq req = new SupplierInfoReq();
        req.setId(data == null ? "" : data.getId());
        req.setSupplierName(supplierName);
        req.setSupplierAddress(address);
        req.setSupplierLicense(photo);
        req.setRemark(remark);
        req.setLinkmans(mContactReqList);
        // Tagged with the activity so onDestroy can cancel it; the body is the whole request
        // serialized by Gson, contacts included.
        PostRequest postRequest = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/purchase/supplierInfo/saveAll?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(req));
        postRequest.execute(new StringProToastCallback(activityContext) {
            @Override
            protected void onDataReceived(String data) {
                // The String parameter is the response body; it is not used, only the success
                // closes the screen.
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and after error, so the button is usable again either way.
                mCommitting = false;
            }
        });
    }

    // ------------------------上传照片-----------------------------------
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit) {
            // A press while a commit is running is ignored.
            if (mCommitting) {
                return;
            }
            mCommitting = true;
            // 每次提交都重新收集，避免重复累积
            mNoUploadImage.clear();
            mUploadedImageUrl.clear();
            for (ImageInfo info : mImageList) {
                if (!info.getImgUrl().contains("http")) {
                    mNoUploadImage.add(info);
                } else {
                    mUploadedImageUrl.add(info.getImgUrl());
                }
            }
            uploadCount = mNoUploadImage.size();
            uploadImage();
        }
    }

    /**
     * Uploads local images one by one by calling itself after each success: the head of
     * mNoUploadImage is compressed with Luban, posted as the "file" field, its returned URL
     * appended and the head removed. When the list is empty it closes the dialog and calls submit,
     * so with no local images a commit goes straight to submit. A failure at any step stops the
     * chain; the next press starts over from mImageList.
     */
    private void uploadImage() {
        if (mNoUploadImage.size() > 0) {
            // The dialog is created once and reused across images; touches outside it don't close
            // it.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(activityContext);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            // Shown only for the first image, so later images just update its message.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.show();
            }
            Luban.with(activityContext)
                    .load(mNoUploadImage.get(0).getImgUrl())
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The commit may have ended meanwhile, for example through onDestroy,
                            // so a late compression result is dropped.
                            if (!mCommitting) {
                                return;
                            }
                            PostRequest postRequest = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .tag(SupplierEditActivity.this)
                                    .params("file", file);
                            postRequest.execute(new StringCallback(activityContext) {
                                @Override
                                protected void onDataReceived(String data) {
                                    // The String parameter here is the upload response, taken as
                                    // the image URL.
                                    mUploadedImageUrl.add(data);
                                    mNoUploadImage.remove(0);
                                    if (uploadCount > 0) {
                                        // Share of local images done: with uploadCount 4 and 3
                                        // still pending, (4 - 3) / 4 * 100 gives 25. The
                                        // uploadCount check keeps the division away from zero.
                                        int percent = (int) ((float) (uploadCount - mNoUploadImage.size()) / uploadCount * 100);
                                        mProgressDialog.setMessage("已上传" + percent + "%");
                                    }
                                    uploadImage();
                                }

                                @Override
                                public void onNo(String data) {
                                    super.onNo(data);
                                    // A server-side refusal stops the chain; the image stays at
                                    // the head of mNoUploadImage and the button becomes usable
                                    // again.
                                    ToastUtil.showToast(activityContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片上传失败，请重试或删除");
                                    mProgressDialog.dismiss();//停止上传
                                    mCommitting = false;
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // A network or parsing error ends the chain the same way as a
                                    // refusal.
                                    mProgressDialog.dismiss();
                                    mCommitting = false;
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!mCommitting) {
                                return;
                            }
                            // A compression failure also ends the commit, closes the dialog and
                            // reports it.
                            mCommitting = false;
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(activityContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();

        } else {
            // The dialog may never have been created when there were no local images, hence the
            // null check.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            //结束上传照片，提交
            submit();
        }
    }
}
