/*
 * Screen for creating an "other" purchase sign-in record. A header collects a title, an address, a
 * remark and photos, and the list below shows the materials of the chosen purchase title that
 * still have quantity left to sign. Choosing a title through onActivityResult makes requestData
 * load the materials, and edits made in the detail screen come back as CHANGE results. Submit runs
 * submitCheck, which validates the form, uploads the chosen photos with ImageUploadUtil and calls
 * doSubmit only when the upload completes. The address comes either at once from CurrentLocation
 * or later through the local broadcast receiver, which initData registers and onDestroy removes.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.adapter.SignInMaterialListChangeAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectDeliveryMaterial;
import com.zaltevo.ylcapplication.project.entity.ProjectSignIn;
import com.zaltevo.ylcapplication.project.entity.ProjectSignInMaterial;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ImageUploadUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新建采购签收(其他)
 */

public class ProjectPurchaseSignInOtherCreateActivity extends BaseToolBarActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes for the permission prompt and for each child screen; onActivityResult tells
     * the results apart by these values.
     */
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 862;
    private static final int REQUEST_CODE_TAKE_PHOTO = 160;
    private static final int CHANGE = 98;
    private static final int GET_PROJECT = 465;
    private static final int GET_ADDRESS = 618;

    @BindView(R.id.list_view)
    ListView mListView;

    private HeadViewHolder mHeadViewHolder;
    private BGAPhotoHelper mPhotoHelper;

    private List<ImageInfo> mImageList = new ArrayList<>();
    private AddImageAdapter mImageAdapter;

    private LocalReceiver mLocalReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * mUploadedImage and mUploadedName are handed to ImageUploadUtil. doSubmit joins
     * mUploadedImage into the stored file path, so it must hold the upload results by then.
     */
    private ArrayList<String> mUploadedImage = new ArrayList<>();
    private ArrayList<String> mUploadedName = new ArrayList<>();
    /**
     * Local paths of photos taken and not yet uploaded. They are added and removed together with
     * mImageList.
     */
    private List<String> mSelectedImage = new ArrayList<>();

    private SignInMaterialListChangeAdapter mAdapter;
    private List<ProjectDeliveryMaterial> mList = new ArrayList<>();
    private String mSelectProjectId;
    /**
     * Row index saved by onNameClick so the CHANGE result replaces the same row.
     */
    private int mPosition;
    /**
     * Set only while onCancel unchecks the header box in code, so its listener leaves the rows'
     * check state alone.
     */
    private boolean isIgnoreChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    /**
     * Builds the header, with its photo strip and select-all box, and the submit footer. It
     * attaches the material adapter over mList, so later changes to mList show after
     * notifyDataSetChanged.
     */
    @Override
    protected void initView() {
        setTitle2(R.string.project_create_purchase_sign_in);

        //初始化头部
        @SuppressLint("InflateParams")
        View headView = View.inflate(context, R.layout.project_head_view_purchase_sign_in_orther, null);
        mHeadViewHolder = new HeadViewHolder(headView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadViewHolder.mRecyclerPhoto.setLayoutManager(layoutManager);
        mImageAdapter = new AddImageAdapter(context, mImageList, true);
        mImageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position equal to the image count is the slot after the last photo. Tapping it
                // opens the camera, and tapping a real photo does nothing.
                if (position == mImageList.size()) {
                    takePhoto();
                }
            }
        });
        mImageAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Long press on a real photo asks for confirmation, then removes its path from the
                // upload queue and its entry from the display list.
                if (position != mImageList.size()) {
                    ViewUtil.dialogDelete(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mSelectedImage.remove(mImageList.get(position).getImgUrl());
                            mImageList.remove(position);
                            mImageAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        mHeadViewHolder.mRecyclerPhoto.setAdapter(mImageAdapter);
        mHeadViewHolder.mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.notifyDataSetChanged();

                // A user toggle of the header box copies its state to every material, for example
                // checking it marks all three rows of a three-row list.
                if (!isIgnoreChange) {
                    for (ProjectDeliveryMaterial projectMaterial : mList) {
                        projectMaterial.setCheck(isChecked);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mListView.addHeaderView(headView);

        //初始化尾部
        @SuppressLint("InflateParams")
        View footView = View.inflate(context, R.layout.foot_view_submit, null);
        Button submitBtn = footView.findViewById(R.id.btn_submit);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCheck();
            }
        });

        mListView.addFooterView(footView);
        mAdapter = new SignInMaterialListChangeAdapter(context, R.layout.project_item_list_material_change, mList);
        mAdapter.setListener(new SignInMaterialListChangeAdapter.OnEditListener() {
            @Override
            public void onEdit() {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                // When a row is unchecked while the header box is checked, the box is cleared
                // without the flag set around it. Without the flag the listener would also uncheck
                // every other row; with it, unchecking row 2 of three leaves rows 1 and 3 checked.
                if (mHeadViewHolder.mCbCheck.isChecked()) {

                    isIgnoreChange = true;
                    mHeadViewHolder.mCbCheck.setChecked(false);
                    isIgnoreChange= false;


                }
            }

            @Override
            public void onNameClick(int position) {
                // Remembered for onActivityResult, because the detail screen returns a whole
                // replacement material and not its position.
                mPosition = position;
                Intent intent = new Intent(context, ProjectSignInMaterialDetailActivity.class);
                intent.putExtra("data", (Parcelable) mList.get(mPosition));
                startActivityForResult(intent, CHANGE);
            }
        });
        mListView.setAdapter(mAdapter);

        // Marks the upload label as required, which matches the first check in submitCheck.
        ViewUtil.addRedStar(mHeadViewHolder.mTvUploadData);
    }

    /**
     * 提交前检查
     */
    private void submitCheck() {
        // Photos count as present if any are queued locally or any are already uploaded; only when
        // both lists are empty is the user stopped.
        if (mImageList.size() == 0 && mUploadedImage.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.upload_data_hint));
            return;
        }

        if (TextUtils.isEmpty(mHeadViewHolder.mBtnPurchaseTitle.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "请先选择标题");
            return;
        }

        if (TextUtils.isEmpty(mHeadViewHolder.mBtnAddress.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "请先添加地址");
            return;
        }

        if (mList.size() > 0) {

            // The loop stops at the first checked material with a positive quantity and starts the
            // upload once, then returns. For example, with three rows where only the third is
            // checked with 5, the upload starts on the third pass. If no row qualifies, the loop
            // ends and the quantity hint is shown.
            for (ProjectDeliveryMaterial prMaterial : mList) {
                if (prMaterial.isCheck() && prMaterial.getSignInNumber() > 0) {
                    // The current size of mSelectedImage is passed along with the lists. doSubmit
                    // runs from the completion callback, so the record is built only after the
                    // upload finishes.
                    ImageUploadUtil imageUploadUtil = new ImageUploadUtil(context, mUploadedImage, mUploadedName, mSelectedImage, mSelectedImage.size());
                    imageUploadUtil.setOnCompleteListener(new ImageUploadUtil.OnCompleteListener() {
                                @Override
                                public void onComplete() {
                                    doSubmit();
                                }
                            });
                    imageUploadUtil.uploadImage();
                    return;
                }
            }
            ToastUtil.showToast(getApplicationContext(), "请填写本次签收数量");
        } else {
            ToastUtil.showToast(getApplicationContext(), "暂无可签收材料");
        }
    }

    /**
     * 提交签收
     */
    private void doSubmit() {
        ProjectSignIn projectSignIn = new ProjectSignIn();

        // The receiver comes from the global owner id and the saved name, and the time is taken
        // when the record is built, not when the screen opened.
        projectSignIn.setReceiverId(CurrentInformation.ownerId);
        projectSignIn.setReceiverName(SPUtil.getString(context, "name"));
        projectSignIn.setReceiverDatetime(CommonUtil.getCurrentTime());
        // The address is the button text and the detail text joined with no separator; "Park" and
        // "Gate 2" become "ParkGate 2".
        projectSignIn.setSignInAddress(mHeadViewHolder.mBtnAddress.getText().toString().trim()
                + mHeadViewHolder.mEtAddressDetail.getText().toString().trim());
        projectSignIn.setRemark(mHeadViewHolder.mEtSummary.getText().toString().trim());
        projectSignIn.setSignStlyeState(1);
        projectSignIn.setSignTitle(mHeadViewHolder.mBtnPurchaseTitle.getText().toString().trim());
        // Uploaded file paths are stored as one comma-separated string, for example "a.jpg,b.jpg".
        String uploadImage = TextUtils.join(",", mUploadedImage);
        projectSignIn.setSignInFilePath(uploadImage);

        List<ProjectSignInMaterial> signInMaterialList = new ArrayList<>();

        for (ProjectDeliveryMaterial deliveryMaterial : mList) {
            // This uses the same filter as submitCheck, so only checked rows with a positive
            // quantity become bill lines; unchecked rows and zero quantities are left out.
            if (deliveryMaterial.isCheck() && deliveryMaterial.getSignInNumber() > 0) {

                ProjectSignInMaterial signInMaterial = new ProjectSignInMaterial();

                signInMaterial.setProjectId(deliveryMaterial.getProjectId());
                signInMaterial.setMaterialId(deliveryMaterial.getMaterialId());
                signInMaterial.setBudgetSubsysId(deliveryMaterial.getProjectSubsysId());
                signInMaterial.setApplyMaterialBillId(deliveryMaterial.getApplyPurchaseBillId());
                // The line points back to its send bill through the delivery material's own id.
                // The budget subsystem comes from the project subsystem id.
                signInMaterial.setSendMaterialBillId(deliveryMaterial.getId());
                signInMaterial.setSignInNumber(deliveryMaterial.getSignInNumber());
                signInMaterial.setRemark(deliveryMaterial.getRemark());
                signInMaterial.setOperateType(1);

                signInMaterialList.add(signInMaterial);
            }
        }

        projectSignIn.setSignInBillList(signInMaterialList);

        String projectSignInData = new Gson().toJson(projectSignIn);

        // If no line qualifies, nothing is posted. On a successful response the screen closes.
        if (signInMaterialList.size() > 0) {
            PostRequest postRequest = OkGo.<String>post(CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/project/projectNewSign/saveProjectSign?app_token="
                    + CurrentInformation.appToken).upJson(projectSignInData);
            postRequest.execute(new StringAppProModelCallback(context) {
                @Override
                protected void onModelReceived(JSONObject data) {
                    ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                    finish();
                }
            });
        } else {
            ToastUtil.showToast(getApplicationContext(), "没有填写需要签收的材料");
        }
    }

    @Override
    protected void initData() {
        // The receiver must be registered before the GET_LOCATION broadcast below is sent,
        // otherwise the LOCATION reply could arrive with no listener.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalReceiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);

        // Camera shots go to the app's external pictures directory, which BGAPhotoHelper uses for
        // its camera file path.
        File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);

        boolean isAvailable = CommonUtil.isLocAvailable();

        // With a usable cached location, the address button is filled at once. Otherwise a
        // location request is broadcast, and LocalReceiver fills the button when the reply comes.
        if (isAvailable) {
            mHeadViewHolder.mBtnAddress.setText(CurrentLocation.address);
        } else {
            Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
            mLocalBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 加载数据
     */
    private void requestData() {
        NoPagingParam param = new NoPagingParam();

        // The selected project id is sent inside the formCode query value, so this must run only
        // after GET_PROJECT has set mSelectProjectId. The body is an empty no-paging parameter
        // object.
        PostRequest postRequest = OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/projects/sendMaterialBill/queryByProjectId?formCode=SendMaterialBillOut_"
                + mSelectProjectId + "&app_token=" + CurrentInformation.appToken).upJson(new Gson().toJson(param));
        postRequest.execute(new StringAppCallback(context) {
            @Override
            protected void handleRows(JSONObject data, JSONArray data_Array) {
                List<ProjectDeliveryMaterial> list = new Gson().fromJson(data_Array.toString(), new TypeToken<List<ProjectDeliveryMaterial>>() {
                }.getType());

                // 只保留还有剩余可签收数量的材料，移除时下标不前进
                for (int i = 0; i < list.size(); ) {
                    ProjectDeliveryMaterial prMaterial = list.get(i);
                    // Remaining quantity is sent minus already signed. For example, 10 sent and 4
                    // signed leaves 6, which becomes both the default sign-in number and the upper
                    // limit. With 5 sent and 5 signed, the result is 0 and the row is dropped.
                    int signInNumber = prMaterial.getSendNumber() - prMaterial.getSingInOverNumber();
                    if (signInNumber > 0) {
                        prMaterial.setSignInNumber(signInNumber);
                        prMaterial.setCanSignInNumber(signInNumber);
                        i++;
                    } else {
                        list.remove(i);
                    }
                }

                // mList is the list the adapter was built with, so rows from any earlier title are
                // cleared before the filtered rows are added.
                mList.clear();
                mAdapter.addAll(list);
            }
        });

    }

    /**
     * 按钮点击事件
     */
    public void onViewClick(View v) {
        // The address button opens the place search, and the title button opens the purchase title
        // list with type 1. Each result returns through onActivityResult under its own request
        // code.
        switch (v.getId()) {
            case R.id.btn_address:
                startActivityForResult(new Intent(context, SearchPOIActivity.class), GET_ADDRESS);
                break;
            case R.id.btn_purchase_title:
                Intent intent1 = new Intent(context, PurchaseTitleListActivity.class);
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, GET_PROJECT);
                break;
            default:
                break;
        }
    }

    /**
     * 头部视图容器
     */
    class HeadViewHolder {
        @BindView(R.id.tv_purchase_title)
        TextView mTvPurchaseTitle;
        @BindView(R.id.tv_unselect)
        TextView mTvUnselect;
        @BindView(R.id.btn_purchase_title)
        Button mBtnPurchaseTitle;
        @BindView(R.id.btn_address)
        Button mBtnAddress;
        @BindView(R.id.et_address_detail)
        EditText mEtAddressDetail;
        @BindView(R.id.et_summary)
        EditText mEtSummary;
        @BindView(R.id.tv_upload_data)
        TextView mTvUploadData;
        @BindView(R.id.recycler_photo)
        RecyclerView mRecyclerPhoto;
        @BindView(R.id.cb_check)
        CheckBox mCbCheck;

        @OnClick({R.id.btn_purchase_title, R.id.btn_address})
        public void onViewClick(View view) {
            ProjectPurchaseSignInOtherCreateActivity.this.onViewClick(view);
        }

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 拍照的方法
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);

            } catch (Exception e) {
                // The camera intent could not be built or started, so a not-supported message is
                // shown.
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

        // Cancelled or failed child screens are ignored, so data is not null in the cases below.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    try {
                        // The same camera path goes into the display list and the upload queue. If
                        // reading it fails, both camera and crop files are deleted and nothing is
                        // added.
                        mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                        mSelectedImage.add(mPhotoHelper.getCameraFilePath());
                        mImageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        mPhotoHelper.deleteCameraFile();
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                case GET_ADDRESS:
                    Bundle bundle = data.getExtras();
                    String address = bundle.getString("address");
                    String name = bundle.getString("name");
                    mHeadViewHolder.mBtnAddress.setText(name);
                    // The place name goes on the button and the full address into the editable
                    // detail, which takes focus so the user can refine it.
                    mHeadViewHolder.mEtAddressDetail.setText(address);
                    mHeadViewHolder.mEtAddressDetail.requestFocus();
                    break;
                case GET_PROJECT:
                    mHeadViewHolder.mBtnPurchaseTitle.setText(data.getStringExtra("projectName"));
                    mSelectProjectId = data.getStringExtra("objectId");
                    // Each title choice reloads the materials, replacing any rows and checks made
                    // for a previous title.
                    requestData();
                    break;
                case CHANGE:
                    ProjectDeliveryMaterial projectMaterial = data.getParcelableExtra("data");
                    // Replaces the row the detail screen was opened from, using the index saved in
                    // onNameClick.
                    mList.set(mPosition, projectMaterial);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the helper's file paths so a camera result that arrives after the activity is
        // recreated still finds its file.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    // Fills the address from the shared CurrentLocation when the location reply
                    // arrives, overwriting anything typed on the button.
                    mHeadViewHolder.mBtnAddress.setText(CurrentLocation.address);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls the callbacks below and re-runs
        // takePhoto after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A grant needs no handling here, because takePhoto's annotation already re-runs it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * On denial nothing happens, and the photo slot simply asks for permission again on the next
     * tap.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
