/*
 * Shows the device-binding details for a scanned QR code in the current project, and lets the user
 * bind a material to that code or add maintenance records to it. initView builds a list header
 * that holds the project, device and binding sections, and wires up its clicks. initData then
 * follows one of two paths based on the "read" extra. The unbind path loads project info and shows
 * the bundle's material summary. The other path loads the QR code record, and updateUI either
 * shows the bind form or loads the bound details and maintenance rows. mDevice, set by
 * requestData, is shared by binding, the device-info click and onActivityResult.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.callback.RowJsonCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.entity.RowResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.DeviceMaintenanceAdapter;
import com.zaltevo.ylcapplication.project.entity.DeviceMaintenance;
import com.zaltevo.ylcapplication.project.entity.ProjectDeviceBind;
import com.zaltevo.ylcapplication.project.entity.ProjectDeviceSubmit;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ProjectDeviceBindDetailActivity extends BaseToolBarActivity implements
        EasyPermissions.PermissionCallbacks {

    /**
     * Request code for ProjectDeviceInfoActivity. A RESULT_OK reply switches the header to the
     * bound details and reloads them.
     */
    private static final int BIND = 71;
    /**
     * Request code for creating a maintenance record. A RESULT_OK reply reloads the maintenance
     * list.
     */
    private static final int ADD_RECORD = 3;

    /**
     * The header view holds every device section, and the rows below it are maintenance records.
     */
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private DeviceMaintenanceAdapter mAdapter;
    /**
     * Backs the adapter. queryMaintenance replaces its contents through the adapter's clear and
     * addAll.
     */
    private List<DeviceMaintenance> mList = new ArrayList<>();

    private TextView mTvProjectName, mTvProjectAd, mTvProjectDesc,
            mTvProjectClearCode, mTvDetailName, mTvDetailBrand, mTvDetailModel,
            mTvWarrantyPeriod, mTvDeviceInfo, mTvDeviceBind, mTvBindMan,
            mTvBindTime, mTvUnName, mTvUnBrand, mTvUnModel,
            mTvUnbind, mTvName, mTvBrand, mTvModel, mTvMaintenanceRecord;
    private Button mBtnSubmit;
    private LinearLayout mLlBindDetail, mLLCode, mLlBindAction;
    private View mUnbind;
    /**
     * Plain QR code text from the "data" extra. It is used both for the lookup and as qrPlainCode
     * when binding, and stays null on the unbind path.
     */
    private String mCode;
    /**
     * Material and sign-bill fields passed in by the caller. When it is null the bind form and
     * submit button stay hidden.
     */
    private Bundle mBundle;
    /**
     * Record loaded by requestData. It is null until that response arrives, so the code that uses
     * it checks it or runs only after it is set.
     */
    private ProjectDeviceBind mDevice;

    @Override
    protected void initView() {
        setTitle2(R.string.project_device_binding);
        // Inflated with no parent because the ListView takes it as a header view further down.
        View header = View.inflate(context, R.layout.project_head_view_device_bind, null);
        mTvProjectName = header.findViewById(R.id.tv_project_name);
        mTvProjectAd = header.findViewById(R.id.tv_project_ad);
        mTvProjectDesc = header.findViewById(R.id.tv_project_desc);
        mTvProjectClearCode = header.findViewById(R.id.tv_project_clear_code);
        mTvBindMan = header.findViewById(R.id.tv_bind_man);
        mTvBindTime = header.findViewById(R.id.tv_bind_time);
        mTvDetailName = header.findViewById(R.id.tv_detail_name);
        mTvDetailBrand = header.findViewById(R.id.tv_detail_brand);
        mTvDetailModel = header.findViewById(R.id.tv_detail_model);
        mTvWarrantyPeriod = header.findViewById(R.id.tv_warranty_period);
        mLlBindDetail = header.findViewById(R.id.ll_bind_detail);
        mTvDeviceInfo = header.findViewById(R.id.tv_device_info);
        mTvDeviceBind = header.findViewById(R.id.tv_device_bind);
        mLLCode = header.findViewById(R.id.ll_code);
        mUnbind = header.findViewById(R.id.layout_unbind);
        // These fields are looked up inside the included unbind layout, so they resolve to that
        // section's views.
        mTvUnName = mUnbind.findViewById(R.id.tv_heading);
        mTvUnBrand = mUnbind.findViewById(R.id.tv_brand);
        mTvUnModel = mUnbind.findViewById(R.id.tv_model);
        mTvUnbind = mUnbind.findViewById(R.id.tv_four);
        mBtnSubmit = header.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindDevice();
            }
        });

        // Opens the device-info screen with the loaded record. Clicks made before requestData has
        // returned are ignored.
        mTvDeviceBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDevice != null) {
                    Intent intent = new Intent(context, ProjectDeviceInfoActivity.class)
                            .putExtra("data", mDevice);
                    startActivityForResult(intent, BIND);
                }
            }
        });

        mTvName = header.findViewById(R.id.tv_name);
        mTvBrand = header.findViewById(R.id.tv_brand);
        mTvModel = header.findViewById(R.id.tv_model);
        mLlBindAction = header.findViewById(R.id.ll_bind_action);
        mTvMaintenanceRecord = header.findViewById(R.id.tv_maintenance_record);
        // Marks the device-info label as a required field.
        ViewUtil.addRedStar(mTvDeviceInfo);

        // Added before setAdapter, because older Android versions do not allow header views to be
        // added after the adapter is set.
        mListView.addHeaderView(header);
        mAdapter = new DeviceMaintenanceAdapter(context, R.layout.project_list_item_maintenance, mList);
        mAdapter.setListener(new DeviceMaintenanceAdapter.OnShowPhotoListener() {
            @Override
            public void onShow(String path) {
                // path is a comma-separated list, so "a.jpg,b.jpg" becomes two preview pages.
                // Saved previews go to the public Pictures directory. An empty path shows a toast
                // instead.
                if (!CommonUtil.isNull(path)) {
                    ArrayList<String> images = new ArrayList<>();
                    Collections.addAll(images, TextUtils.split(path, ","));
                    BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context)
                            .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                    photoPreviewIntentBuilder.previewPhotos(images);
                    startActivity(photoPreviewIntentBuilder.build());
                } else {
                    ToastUtil.showToast(getApplicationContext(), "暂无图片");
                }
            }
        });
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // When "read" is true the unbind view is chosen. That path reads mBundle without a null
        // check, so callers must pass the bundle along with it.
        boolean unbind = getIntent().getBooleanExtra("read", false);
        mBundle = getIntent().getBundleExtra("bundle");
        if (unbind) {
            requestUnbind();
            mUnbind.setVisibility(View.VISIBLE);
            mTvUnName.setText(mBundle.getString("name"));
            mTvUnBrand.setText(mBundle.getString("brand"));
            mTvUnModel.setText(mBundle.getString("model"));
            // The unbound count comes from "num", defaults to 0, and is formatted into the
            // project_unbind_num_value string.
            mTvUnbind.setText(String.format(context.getString(R.string.project_unbind_num_value),
                    mBundle.getInt("num", 0)));
        } else {
            // A bundle starts the screen in bind mode: the material summary and submit button are
            // shown and the bound details are hidden. updateUI may still change this later,
            // depending on the record's flag.
            if (mBundle != null) {
                mLlBindAction.setVisibility(View.VISIBLE);
                mLlBindDetail.setVisibility(View.GONE);
                mTvDeviceBind.setVisibility(View.GONE);

                mTvName.setText(mBundle.getString("name"));
                mTvBrand.setText(mBundle.getString("brand"));
                mTvModel.setText(mBundle.getString("model"));

                mBtnSubmit.setVisibility(View.VISIBLE);
            }
            // The code is requested whether or not a bundle was given.
            mCode = getIntent().getStringExtra("data");
            requestData(mCode);
        }
    }

    private void requestUnbind() {
        // Only project name, address and description are filled here. The tag ties the request to
        // this activity so onDestroy can cancel it.
        OkGo.<ModelResponse<ProjectDeviceBind>>get(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectNew/" + CurrentInformation.projectId)
                .tag(context)
                .execute(new ModelJsonCallback<ModelResponse<ProjectDeviceBind>>(context) {
                    @Override
                    public void onSuccess(Response<ModelResponse<ProjectDeviceBind>> response) {
                        ProjectDeviceBind bind = response.body().getModel();
                        mTvProjectName.setText(bind.getProjectName());
                        mTvProjectAd.setText(bind.getProjectAddress());
                        mTvProjectDesc.setText(bind.getProjectDes());
                    }
                });
    }

    /**
     * The response model is mapped onto ProjectDeviceBind with Gson. updateUI runs only if that
     * mapping produces an object.
     */
    private void requestData(String code) {
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/projects/deviceBinding/getQrCodeByQrPlainCode?qrPlainCode="
                + code + "&app_token=" + CurrentInformation.appToken)
                .execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        mDevice = new Gson().fromJson(jsonObject.toString(), ProjectDeviceBind.class);
                        if (mDevice != null) {
                            updateUI();
                        }
                    }
                });
    }

    /**
     * A flag of 0 shows the bind section. Any other flag enables the add-record action, shows the
     * bound details and fires the detail and maintenance requests.
     */
    private void updateUI() {
        mLLCode.setVisibility(View.VISIBLE);
        mTvProjectName.setText(mDevice.getProjectName());
        mTvProjectAd.setText(mDevice.getProjectAddress());
        mTvProjectDesc.setText(mDevice.getProjectDes());
        mTvProjectClearCode.setText(mDevice.getQrPlainCode());

        if (mDevice.getFlag() == 0) {
            mLlBindAction.setVisibility(View.VISIBLE);
            mLlBindDetail.setVisibility(View.GONE);
        } else {
            showAdd(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DeviceMaintenanceRecordCreateActivity.class);
                    // The QR plain code is passed to the record screen under the "id" key.
                    intent.putExtra("id", mDevice.getQrPlainCode());
                    startActivityForResult(intent, ADD_RECORD);
                }
            });
            mLlBindDetail.setVisibility(View.VISIBLE);
            mLlBindAction.setVisibility(View.GONE);
            queryDetail(mDevice.getQrPlainCode());
            queryMaintenance(mDevice.getQrPlainCode());
        }
    }

    /**
     * Fills the bound-material fields. Missing keys give empty text through optString and 0
     * through optLong. The warranty gets 年 appended, so "3" displays as "3年".
     */
    private void queryDetail(String code) {
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/projects/qrCodeDeviceInfo/getBindMaterialInfoByQrCode?qrPlainCode="
                + code + "&projectId=" + CurrentInformation.projectId + "&app_token=" + CurrentInformation.appToken)
                .execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        mTvBindMan.setText(jsonObject.optString("creationName"));
                        mTvBindTime.setText(TimeUtil.formatTimeMinute(jsonObject.optLong("creationDate")));
                        mTvDetailName.setText(jsonObject.optString("materialName"));
                        mTvDetailBrand.setText(jsonObject.optString("materialBrand"));
                        mTvDetailModel.setText(jsonObject.optString("materialVersion"));
                        mTvWarrantyPeriod.setText(jsonObject.optString("expirationDate") + "年");
                    }
                });
    }

    /**
     * The form code is "projectDeviceDebugInfo_" plus the QR code. The body is a serialized
     * NoPagingParam.
     */
    private void queryMaintenance(String code) {
        OkGo.<RowResponse<DeviceMaintenance>>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/projects/deviceDebugInfo/query?formCode=projectDeviceDebugInfo_"
                + code + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new RowJsonCallback<RowResponse<DeviceMaintenance>>(context) {

                    @Override
                    public void onSuccess(Response<RowResponse<DeviceMaintenance>> response) {
                        // Clearing before adding lets the reload after ADD_RECORD replace the rows
                        // instead of duplicating them.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getRows());
                        // The maintenance heading is shown only when at least one row came back.
                        if (mAdapter.isEmpty()) {
                            mTvMaintenanceRecord.setVisibility(View.GONE);
                        } else {
                            mTvMaintenanceRecord.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Does nothing without the bundle, or until requestData has loaded mDevice, because its id
     * becomes the bind id.
     */
    private void bindDevice() {
        if (mBundle != null && mDevice != null) {
            ProjectDeviceSubmit deviceSubmit = new ProjectDeviceSubmit();
            deviceSubmit.setBindId(mDevice.getId());
            deviceSubmit.setMaterialId(mBundle.getString("materialId"));
            // Uses the code from the launching intent rather than the one in the loaded record.
            deviceSubmit.setQrPlainCode(mCode);
            deviceSubmit.setSignBillId(mBundle.getString("id"));
            deviceSubmit.setProjectId(CurrentInformation.projectId);
            deviceSubmit.setSubsystemId(mBundle.getString("budgetSubsysId"));
            OkGo.<String>post(CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/projects/qrCodeDeviceInfo/setMaterialBinding?app_token="
                    + CurrentInformation.appToken)
                    .upJson(new Gson().toJson(deviceSubmit))
                    .execute(new StringAppProModelCallback(context) {
                        @Override
                        protected void onModelReceived(JSONObject jsonObject) {
                            // On success, returns RESULT_OK to the caller and closes this screen.
                            // The result intent carries no extras.
                            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                            Intent intent = new Intent(context, ProjectDeviceBindDetailActivity.class);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored. Both launches happen only after mDevice is set, because
        // the BIND click checks it and ADD_RECORD is wired in updateUI.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BIND:
                    mLlBindDetail.setVisibility(View.VISIBLE);
                    mLlBindAction.setVisibility(View.GONE);
                    queryDetail(mDevice.getQrPlainCode());
                    break;

                case ADD_RECORD:
                    queryMaintenance(mDevice.getQrPlainCode());
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this context, such as requestUnbind's, before the activity
        // is torn down.
        OkGo.getInstance().cancelTag(context);
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches it to the two callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
