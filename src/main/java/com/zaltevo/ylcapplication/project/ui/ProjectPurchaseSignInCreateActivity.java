/*
 * Screen for creating a purchase sign-in. The user picks a project, an address and photos, then
 * marks which delivered materials were received and submits them. Picking a project fetches that
 * project's delivery rows, keeps only the rows with quantity still left to sign, and lists them
 * under a header that holds the form fields and a photo strip. Submitting validates the form and
 * uploads the selected photos. Only when the upload completes does it post the sign-in with the
 * checked rows. Results from the project, address, camera and row-detail screens all come back
 * through onActivityResult, told apart by request code.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.Manifest;
import android.app.Activity;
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
import com.zaltevo.ylcapplication.sales.ui.ProjectListActivity;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ImageUploadUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 采购签收单新建
 */

public class ProjectPurchaseSignInCreateActivity extends BaseToolBarActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes. The permission code ties an EasyPermissions grant back to takePhoto. The
     * other four let onActivityResult tell which launched screen is returning.
     */
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 862;
    private static final int REQUEST_CODE_TAKE_PHOTO = 160;
    private static final int GET_ADDRESS = 618;
    private static final int GET_PROJECT = 465;
    private static final int CHANGE = 98;
    private HeadViewHolder mHeadViewHolder;
    private SignInMaterialListChangeAdapter mAdapter;
    private BGAPhotoHelper mPhotoHelper;
    private AddImageAdapter mImageAdapter;
    /**
     * Photos shown in the strip. mSelectedImage holds the same local paths and is what gets handed
     * to ImageUploadUtil. mUploadedImage is also handed to it, and is later joined into the
     * submitted file path.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    private ArrayList<String> mUploadedImage = new ArrayList<>();
    private ArrayList<String> mUploadedName = new ArrayList<>();
    private List<String> mSelectedImage = new ArrayList<>();
    private String mSelectProjectId;
    private LocalReceiver mLocalReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Delivery rows passed to the material adapter. Each row's check flag and signInNumber decide
     * whether that row is submitted.
     */
    private List<ProjectDeliveryMaterial> mList = new ArrayList<>();
    @BindView(R.id.list_view)
    ListView mListView;
    /**
     * Index of the row opened in the detail screen. The edited row is written back at this index
     * when the CHANGE result arrives.
     */
    private int mPosition;
    /**
     * True only while onCancel unchecks the header box, so that this change does not clear every
     * row's check.
     */
    private boolean isIgnoreChange = false;

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        setTitle2(R.string.project_create_purchase_sign_in);
        View headView = View.inflate(context, R.layout.project_head_view_purchase_sign_in, null);
        mHeadViewHolder = new HeadViewHolder(headView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mHeadViewHolder.mRecyclerPhoto.setLayoutManager(layoutManager);
        mImageAdapter = new AddImageAdapter(context, mImageList, true);
        mImageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Position equal to the photo count is the slot after the last photo. With two
                // photos, positions 0 and 1 are photos and position 2 starts the camera.
                if (position == mImageList.size()) {
                    takePhoto();
                }
            }
        });

        mImageAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // A long press on a real photo, not on the add slot, asks before deleting it.
                if (position != mImageList.size()) {
                    ViewUtil.dialogDelete(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The path is removed from the upload list by value before the photo
                            // is removed by index, because the path is read from mImageList while
                            // it still holds that entry.
                            mSelectedImage.remove(mImageList.get(position).getImgUrl());
                            mImageList.remove(position);
                            mImageAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        mHeadViewHolder.mRecyclerPhoto.setAdapter(mImageAdapter);
        // Ticking the header box checks every row, and unticking it unchecks every row. The
        // exception is when the change comes from onCancel.
        mHeadViewHolder.mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.notifyDataSetChanged();
                if (!isIgnoreChange) {
                    for (ProjectDeliveryMaterial material : mList) {
                        material.setCheck(isChecked);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Header and footer are added before setAdapter below, which ListView required on older
        // platform versions.
        mListView.addHeaderView(headView);

        View footView = View.inflate(context, R.layout.foot_view_submit, null);
        Button button = footView.findViewById(R.id.btn_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCheck();
            }
        });
        mListView.addFooterView(footView);

        mAdapter = new SignInMaterialListChangeAdapter(context, R.layout.project_item_list_material_change, mList);
        mAdapter.setListener(new SignInMaterialListChangeAdapter.OnEditListener() {
            @Override
            public void onCancel() {
                // A row was unchecked while the header box is ticked. The box is unticked with
                // isIgnoreChange set, so the other rows keep their checks. The flag is reset right
                // after, since setChecked runs the listener synchronously.
                if (mHeadViewHolder.mCbCheck.isChecked()) {
                    isIgnoreChange = true;
                    mHeadViewHolder.mCbCheck.setChecked(false);
                    isIgnoreChange = false;
                }
            }

            @Override
            public void onEdit() {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNameClick(int position) {
                // Remembers the row index. The row is sent as a Parcelable and comes back under
                // CHANGE.
                mPosition = position;
                Intent intent = new Intent(context, ProjectSignInMaterialDetailActivity.class);
                intent.putExtra("data", (Parcelable) mList.get(mPosition));
                startActivityForResult(intent, CHANGE);
            }
        });
        mListView.setAdapter(mAdapter);

        ViewUtil.addRedStar(mHeadViewHolder.mTvUploadData);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalReceiver = new LocalReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltevo.ylcapplication.LOCATION");
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter);
        File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        // If a location is already known, its address fills the address button at once. Otherwise
        // a GET_LOCATION broadcast asks for one, and LocalReceiver fills the button when a
        // LOCATION broadcast arrives.
        if (CommonUtil.isLocAvailable()) {
            mHeadViewHolder.mBtnAddress.setText(CurrentLocation.address);
        } else {
            Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
            mLocalBroadcastManager.sendBroadcast(intent);
        }
    }

    private void requestData() {
        // The selected project id is appended to the form code, so this must run only after
        // mSelectProjectId is set, as the GET_PROJECT result does.
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/sendMaterialBill/queryByProjectId?formCode=SendMaterialBill_" +
                mSelectProjectId + "&app_token=" + CurrentInformation.appToken;
        NoPagingParam param = new NoPagingParam();
        String json = new Gson().toJson(param);
        PostRequest postRequest = OkGo.<String>post(url).upJson(json);
        postRequest.execute(new StringAppCallback(context) {
            @Override
            protected void handleRows(JSONObject message, JSONArray rows) {
                Type listType = new TypeToken<List<ProjectDeliveryMaterial>>() {
                }.getType();
                List<ProjectDeliveryMaterial> list = (List<ProjectDeliveryMaterial>) new Gson().fromJson(rows.toString(), listType);
                // Rows with nothing left to sign are dropped in place. i advances only when a row
                // is kept, because remove shifts the next row into index i. With 10 sent and 4
                // already signed, the row stays with signInNumber and canSignInNumber both set to
                // 6. With 5 sent and 5 signed, it is removed.
                for (int i = 0; i < list.size(); ) {
                    ProjectDeliveryMaterial material = list.get(i);
                    int canSignInNumber = material.getSendNumber() - material.getSingInOverNumber();
                    if (canSignInNumber > 0) {
                        material.setSignInNumber(canSignInNumber);
                        material.setCanSignInNumber(canSignInNumber);
                        i++;
                    } else {
                        list.remove(i);
                    }
                }
                // Old rows are cleared first, so choosing another project replaces the list
                // instead of extending it.
                mList.clear();
                mAdapter.addAll(list);
            }
        });
    }

    /**
     * Reached from the header buttons. The project button opens the project list with type 1, and
     * the address button opens the place search. Their results arrive as GET_PROJECT and
     * GET_ADDRESS.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_project:
                Intent intent = new Intent(context, ProjectListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, GET_PROJECT);
                break;
            case R.id.btn_address:
                Intent intent2 = new Intent(context, SearchPOIActivity.class);
                startActivityForResult(intent2, GET_ADDRESS);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: at least one photo, a chosen project, a non-empty address, then a
     * checked row with a positive sign-in number. The first check that fails shows a toast and
     * stops.
     */
    private void submitCheck() {
        if (mImageList.size() == 0 && mUploadedImage.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.upload_data_hint));
            return;
        }
        if (TextUtils.isEmpty(mSelectProjectId)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择项目");
            return;
        }
        String address = mHeadViewHolder.mBtnAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(getApplicationContext(), "请先添加地址");
            return;
        }
        if (mList.size() > 0) {
            for (ProjectDeliveryMaterial material : mList) {
                if (material.isCheck() && material.getSignInNumber() > 0) {
                    // The upload starts on the first qualifying row and the method returns.
                    // doSubmit therefore runs only from the upload's completion callback.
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
            // Reached when rows exist but none is both checked and given a positive quantity.
            ToastUtil.showToast(getApplicationContext(), "请填写本次签收数量");
        } else {
            ToastUtil.showToast(getApplicationContext(), "暂无可签收材料");
        }
    }

    /**
     * Builds the sign-in from the header fields and the qualifying rows, then posts it. The screen
     * closes once the server's reply reaches onModelReceived.
     */
    private void doSubmit() {
        ProjectSignIn projectSignIn = new ProjectSignIn();
        projectSignIn.setProjectId(mSelectProjectId);
        projectSignIn.setReceiverId(CurrentInformation.ownerId);
        projectSignIn.setReceiverName(SPUtil.getString(context, "name"));
        projectSignIn.setReceiverDatetime(CommonUtil.getCurrentTime());
        // The place name and the detail text are joined with no separator between them.
        projectSignIn.setSignInAddress(mHeadViewHolder.mBtnAddress.getText().toString().trim()
                + mHeadViewHolder.mEtAddressDetail.getText().toString().trim());
        projectSignIn.setRemark(mHeadViewHolder.mEtSummary.getText().toString().trim());
        projectSignIn.setSignStlyeState(1);
        // Uploaded references are joined with commas, so a and b become "a,b". An empty list gives
        // an empty string.
        String result = TextUtils.join(",", mUploadedImage);
        projectSignIn.setSignInFilePath(result);
        List<ProjectSignInMaterial> list = new ArrayList<>();
        for (ProjectDeliveryMaterial material : mList) {
            // Same filter as submitCheck, so only rows that passed that check are sent.
            if (material.isCheck() && material.getSignInNumber() > 0) {
                ProjectSignInMaterial signInMaterial = new ProjectSignInMaterial();
                signInMaterial.setProjectId(material.getProjectId());
                signInMaterial.setMaterialId(material.getMaterialId());
                signInMaterial.setBudgetSubsysId(material.getProjectSubsysId());
                signInMaterial.setApplyMaterialBillId(material.getApplyPurchaseBillId());
                signInMaterial.setSendMaterialBillId(material.getId());
                signInMaterial.setSignInNumber(material.getSignInNumber());
                signInMaterial.setRemark(material.getRemark());
                signInMaterial.setOperateType(1);
                list.add(signInMaterial);
            }
        }
        projectSignIn.setSignInBillList(list);
        // Checked again here because the rows are read anew after the upload completes.
        if (list.size() > 0) {
            String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNewSign/saveProjectSign?app_token=" +
                    CurrentInformation.appToken;
            String json = new Gson().toJson(projectSignIn);
            PostRequest postRequest = OkGo.<String>post(url).upJson(json);
            postRequest.execute(new StringAppProModelCallback(context) {
                @Override
                protected void onModelReceived(JSONObject message) {
                    ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                    finish();
                }
            });
        } else {
            ToastUtil.showToast(getApplicationContext(), "没有填写需要签收的材料");
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The photo helper's state is saved so the camera file path survives recreation and is
        // still there when the camera result arrives.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
        // The rows and the open row's index are taken back in onRestoreInstanceState.
        outState.putInt("position", mPosition);
        outState.putParcelableArrayList("materials", new ArrayList<>(mList));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
        // A recreated screen takes back its rows and the open row's index, so a CHANGE result finds
        // its row.
        mPosition = savedInstanceState.getInt("position");
        mAdapter.addAll(savedInstanceState.<ProjectDeliveryMaterial>getParcelableArrayList("materials"));
    }

    /**
     * With both permissions it launches the camera. Otherwise it requests them, and
     * EasyPermissions calls this method again under the annotation's code once they are granted.
     */
    @AfterPermissionGranted(value = REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                // If the camera intent cannot be built or started, a not-supported message is
                // shown instead.
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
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
        // Any result other than OK is ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // The same camera path goes into both the strip and the upload list. If that
                    // fails, the camera and crop files are deleted instead.
                    mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                    mSelectedImage.add(mPhotoHelper.getCameraFilePath());
                    mImageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == GET_ADDRESS) {
                Bundle bundle = data.getExtras();
                String address = bundle.getString("address");
                String name = bundle.getString("name");
                // The place name goes on the button and the full address into the detail field.
                // Focus then moves to that field so more detail can be typed.
                mHeadViewHolder.mBtnAddress.setText(name);
                mHeadViewHolder.mEtAddressDetail.setText(address);
                mHeadViewHolder.mEtAddressDetail.requestFocus();
            } else if (requestCode == GET_PROJECT) {
                mHeadViewHolder.mBtnProject.setText(data.getStringExtra("projectName"));
                // The id is set before requestData, which reads it.
                mSelectProjectId = data.getStringExtra("id");
                requestData();
            } else if (requestCode == CHANGE) {
                ProjectDeliveryMaterial material = data.getParcelableExtra("data");
                // Puts the edited row from the detail screen at the index saved in onNameClick.
                mList.set(mPosition, material);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions so that a grant re-runs takePhoto through its
        // annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Holds the header's views, bound by ButterKnife from the inflated header layout. It forwards
     * clicks on the project and address buttons to the activity's onViewClick.
     */
    class HeadViewHolder {
        @BindView(R.id.tv_project_title)
        TextView mTvProjectTitle;
        @BindView(R.id.tv_unselect)
        TextView mTvUnselect;
        @BindView(R.id.btn_project)
        Button mBtnProject;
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

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.btn_address, R.id.btn_project})
        public void onViewClick(View view) {
            ProjectPurchaseSignInCreateActivity.this.onViewClick(view);
        }
    }

    /**
     * Puts CurrentLocation.address on the address button whenever a LOCATION broadcast arrives.
     * This fills the address after initData has asked for a location.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    mHeadViewHolder.mBtnAddress.setText(CurrentLocation.address);
                    break;
                default:
                    break;
            }
        }
    }

}
