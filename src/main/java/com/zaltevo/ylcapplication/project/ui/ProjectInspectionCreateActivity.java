/*
 * Builds and submits a new inspection request for a project. A header shows the applicant, today's
 * date and a horizontal strip of photos; below it is a list of the project's materials, each with
 * a check box and a count for this inspection. Rows come from the server in initData, from the
 * add-material screen and from the edit screen, and all of them live in mMaterialList. After
 * confirmation, uploadImage compresses and uploads the photos one at a time, and only when its
 * queue is empty does submit post the request with the collected image URLs. The rows and the open
 * row's index are saved across a recreation.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.adapter.InspectionMaterialListChangeAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.entity.InspectionCreateMaterial;
import com.zaltevo.ylcapplication.entity.InspectionDetail;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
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

//提交新增报验单
public class ProjectInspectionCreateActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell apart the
     * add-material, camera and edit results.
     */
    private static final int ADD_MATERIAL = 602;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 862;
    private static final int REQUEST_CODE_TAKE_PHOTO = 160;
    private static final int CHANGE = 98;
    private Context mContext;
    /**
     * Keeps the camera output file for the current shot; its state is saved and restored with the
     * activity so the path can still be read after a recreation.
     */
    private BGAPhotoHelper mPhotoHelper;
    /**
     * Project id taken from the launching intent. It goes into the row query URL and becomes the
     * request's project id in submit.
     */
    private String mId;
    private AddImageAdapter mImageAdapter;
    private CheckBox mCbCheck;
    private InspectionMaterialListChangeAdapter mAdapter;
    /**
     * Photos picked for this request, in display order. The image adapter shows one more slot
     * after the last image, and a click on that slot opens the camera.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    /**
     * Backing list handed to mAdapter at construction. The class reads, replaces and removes rows
     * in it directly, then calls notifyDataSetChanged.
     */
    private List<InspectionCreateMaterial> mMaterialList = new ArrayList<>();
    /**
     * URLs returned by the upload endpoint, in upload order. They are joined with commas into the
     * request's image field.
     */
    private ArrayList<String> mUploadedImageUrl = new ArrayList<>();
    /**
     * Upload queue: a copy of mImageList made on confirm. The head is removed each time its upload
     * succeeds.
     */
    private List<ImageInfo> mNoUploadImage = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * This is the index of the material opened for editing. onActivityResult reads it for the
     * CHANGE result; it is kept with the list across a recreation.
     */
    private int mPosition;
    /**
     * Set while the select-all box is cleared from code, so its listener leaves the rows' check
     * state alone.
     */
    private boolean isIgnoreChange = false;
    private double mLatitude;
    private double mLongitude;
    private Set<String> setList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // 拍照的帮助类，参数是存储目录
        File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);

        initView();
        // A recreated screen takes back its rows (with their checks and counts) and the open row's
        // index instead of loading the rows again, so a CHANGE result finds its row.
        if (savedInstanceState != null) {
            // Absent keys give 0 and a null list here; both are written together in
            // onSaveInstanceState.
            mPosition = savedInstanceState.getInt("position");
            mAdapter.addAll(savedInstanceState.<InspectionCreateMaterial>getParcelableArrayList("materials"));
        } else {
            initData();
        }
    }

    private void initView() {
        // A null id would simply be written into the query URL and the request.
        mId = getIntent().getStringExtra("id");

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.project_inspection_create);
        ListView listView = findViewById(R.id.list_view);
        View headView = View.inflate(mContext, R.layout.head_view_project_inspection_create, null);
        TextView tvInspectionPeople = headView.findViewById(R.id.tv_inspection_people);
        tvInspectionPeople.setText(SPUtil.getString(mContext, "name"));
        TextView tvApplyDate = headView.findViewById(R.id.tv_apply_date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = sdf.format(new Date());
        tvApplyDate.setText(date);
        TextView tvUploadData = headView.findViewById(R.id.tv_upload_data);
        RecyclerView recyclerView = headView.findViewById(R.id.recycler_photo);
        mCbCheck = headView.findViewById(R.id.cb_check);
        // Select-all box: when a user toggles it, every row's check flag is set to the new state.
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.notifyDataSetChanged();
                // When the change came from onCancel, only the display is refreshed and the rows
                // keep their own flags.
                if (!isIgnoreChange) {
                    for (InspectionCreateMaterial inspectionCreateMaterial : mMaterialList) {
                        inspectionCreateMaterial.setCheck(isChecked);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal strip, so photos scroll sideways inside the list header.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mImageAdapter = new AddImageAdapter(mContext, mImageList, true);
        mImageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the extra slot after the images starts the camera; taps on existing photos
                // do nothing here.
                if (position == mImageList.size()) {
                    takePhoto();
                }
            }
        });
        mImageAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Long-pressing the extra slot is ignored; only real photos can be deleted.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(mContext).setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is final and captured when the dialog opens, so the
                                    // image at that index is removed on confirm.
                                    mImageList.remove(position);
                                    mImageAdapter.notifyDataSetChanged();
                                }
                            }).show();
                }
            }
        });
        recyclerView.setAdapter(mImageAdapter);

        View footView = View.inflate(mContext, R.layout.foot_view_inspection_submit, null);
        TextView tvAddInspectionMaterial = footView.findViewById(R.id.tv_add_inspection_material);
        tvAddInspectionMaterial.setOnClickListener(this);
        Button btnSubmit = footView.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        // The header takes list position 0 and the footer comes after the last row, so list
        // positions are one ahead of mMaterialList indexes.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        //长按删除新增的条目
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                /*
                 *当前位置 position-1 (因为头多占了一位,所以位置要减)
                 *isAdd 是否是通过新增得到的条目
                 */
                final int materialIndex = position - 1;
                // Position 0 is the header, and materialIndex equal to the row count is the
                // footer, so both are excluded. Example: with 3 rows, position 2 maps to row 1,
                // and position 4 gives index 3 and is skipped. Only rows whose isAdd flag is set
                // can be deleted.
                if (position > 0 && materialIndex < mMaterialList.size() && mMaterialList.get(materialIndex).isAdd()) {
                    new AlertDialog.Builder(mContext).setMessage(R.string.delete_confirm)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mMaterialList.remove(materialIndex);
                                    mAdapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
                // Returning true consumes the long press even when no dialog is shown.
                return true;
            }
        });

        mAdapter = new InspectionMaterialListChangeAdapter(mContext, R.layout.project_item_list_material_change, mMaterialList);
        mAdapter.setListener(new InspectionMaterialListChangeAdapter.OnEditListener() {

            @Override
            public void onCancel() {
                // If the adapter reports a cancel while select-all is on, the box is cleared under
                // isIgnoreChange so the other rows keep their checks.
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
                // Remembered for the CHANGE result, which writes the edited row back at this
                // index.
                mPosition = position;
                Intent intent = new Intent(mContext, ProjectInspectionMaterialDetailActivity.class);
                intent.putExtra("data", mMaterialList.get(mPosition));
                startActivityForResult(intent, CHANGE);
            }
        });
        listView.setAdapter(mAdapter);

        ViewUtil.addRedStar(tvUploadData);
    }

    private void initData() {
        PagingParam pagingParam = new PagingParam();
        // A limit of 100000 from the start asks for every row in one page.
        pagingParam.setLimit(100000);
        pagingParam.setPage(1);
        pagingParam.setStart(0);
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectSignBill/queryByProjectId?formCode=projectSignBill_"
                + mId + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {

                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                        List<InspectionCreateMaterial> dataList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<InspectionCreateMaterial>>() {
                        }.getType());
                        for (InspectionCreateMaterial inspectionCreateMaterial : dataList) {
                            // Each row's count for this inspection starts at its signed-in number,
                            // so an unedited checked row submits its full signed quantity.
                            inspectionCreateMaterial.setThisInpectionNum(inspectionCreateMaterial.getSignInNumber());
                        }
                        // Adds the server rows after any that are already present.
                        mAdapter.addAll(dataList);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_inspection_material:
                Intent intent = new Intent(mContext, ProjectInspectionMaterialCreateActivity.class);
                startActivityForResult(intent, ADD_MATERIAL);
                break;
            case R.id.btn_submit:
                // Checked in order: at least one photo, then at least one row, then at least one
                // checked row with a positive count.
                if (mImageList.size() == 0) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.upload_data_hint));
                } else if (mMaterialList.size() > 0) {
                    for (final InspectionCreateMaterial material : mMaterialList) {
                        // The first qualifying row is enough to open the confirm dialog, and the
                        // return skips the missing-count toast. submit filters the rows again
                        // itself.
                        if (material.isCheck() && material.getThisInpectionNum() > 0) {
                            TextView textView = new TextView(mContext);
                            textView.setText("提交后不可编辑不可删除\n是否提交？");
                            textView.setTextSize(ViewUtil.sp2px(mContext, 6f));
                            textView.setGravity(Gravity.CENTER_HORIZONTAL);
                            new AlertDialog.Builder(mContext)
                                    .setCustomTitle(ViewUtil.dialogTitle(mContext, "提示"))
                                    .setView(textView)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The upload queue is a copy, so the picked images
                                            // stay shown in mImageList. Each submit starts over
                                            // from the first image, so earlier URLs are cleared.
                                            mNoUploadImage = new ArrayList<>(mImageList);
                                            mUploadedImageUrl.clear();
                                            uploadImage();
                                        }
                                    })
                                    .show();
                            return;
                        }
                    }
                    // Reached when rows exist but none is checked with a count above zero.
                    ToastUtil.showToast(getApplicationContext(), "请填写本次报验数量");
                } else {
                    ToastUtil.showToast(getApplicationContext(), "暂无可报验材料");
                }
                break;
            default:
                break;
        }
    }

    private void uploadImage() {
        // Each call handles only the head of the queue. A successful upload removes it and calls
        // back in, so images go up one after another, and the empty queue leads to submit.
        if (mNoUploadImage.size() > 0) {
            // The dialog is built once and reused by later calls and later submits; touches
            // outside do not close it.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            // Luban compresses the image into a file before upload; ignoreBy(100) leaves files
            // under 100 KB uncompressed.
            Luban.with(mContext)
                    .load(mNoUploadImage.get(0).getImgUrl())                                   // 传入要压缩的图片
                    .ignoreBy(100)                                  // 忽略不压缩图片的大小
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }
                        @Override
                        public void onSuccess(File file) {
                            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .tag(ProjectInspectionCreateActivity.this)
                                    .params("file", file)
                                    .execute(new StringCallback(mContext) {
                                        @Override
                                        protected void onDataReceived(String data) {
                                            // The URL is stored before the head is removed, so the
                                            // URLs keep the images' order.
                                            mUploadedImageUrl.add(data);
                                            mNoUploadImage.remove(0);
                                            // Percent done over the whole queue. Example: 3
                                            // images, after the first, 1 / (1 + 2) * 100 = 33.3,
                                            // truncated to 33.
                                            mProgressDialog.setMessage("已上传" + (int) (((float) mUploadedImageUrl.size()) / (mUploadedImageUrl.size() + mNoUploadImage.size()) * 100) + "%");
                                            uploadImage();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                        }

                                        @Override
                                        public void onNo(String msg) {
                                            super.onNo(msg);
                                            // The uploaded count plus one is the 1-based number of
                                            // the image that failed. The image stays in the queue,
                                            // but a new submit rebuilds the queue from mImageList.
                                            ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size()+1) + "张图片上传失败，请重试或删除");
                                            // Dismissing without recursing stops the chain.
                                            mProgressDialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            // A transport error ends the chain with the dialog
                                            // closed and nothing submitted.
                                            mProgressDialog.dismiss();
                                        }
                                    });
                        }
                        @Override
                        public void onError(Throwable e) {
                            // 当图片压缩出错时调用
                            mProgressDialog.dismiss();
                            // A compression failure also stops the chain before any upload of this
                            // image.
                            ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size()+1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();//启动压缩
        } else {
            // The dialog is null here only if submit is reached with an empty queue, so the null
            // check guards that path.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            submit();
        }
    }

    private void submit() {
        InspectionDetail inspectionDetail = new InspectionDetail();
        inspectionDetail.setProjectId(mId);
        inspectionDetail.setCreationId(CurrentInformation.ownerId);
        inspectionDetail.setInspectionDate(CommonUtil.getTodayDate());
        // URLs in upload order, comma-separated, e.g. "u1,u2"; the string is empty if the list is
        // empty.
        inspectionDetail.setDataImage(TextUtils.join(",", mUploadedImageUrl));

        List<InspectionDetail.InspectionBillsBean> inspectionBills = new ArrayList<>();
        for (InspectionCreateMaterial inspectionCreateMaterial : mMaterialList) {
            // Same filter as the confirm check, so the bills match the rows that allowed
            // submitting.
            if (inspectionCreateMaterial.isCheck() && inspectionCreateMaterial.getThisInpectionNum() >0) {
                InspectionDetail.InspectionBillsBean inspectionBillsBean = new
                        InspectionDetail.InspectionBillsBean();
                // The bill's project id comes from CurrentInformation.projectId, while the request
                // header uses mId.
                inspectionBillsBean.setProjectId(CurrentInformation.projectId);
                inspectionBillsBean.setMaterialId(inspectionCreateMaterial.getMaterialId());
                inspectionBillsBean.setSignBillId(inspectionCreateMaterial.getId());
                inspectionBillsBean.setMaterialName(inspectionCreateMaterial.getMaterialName());
                inspectionBillsBean.setMaterialBrand(inspectionCreateMaterial.getMaterialBrand());
                inspectionBillsBean.setMaterialVersion(inspectionCreateMaterial.getMaterialVersion());
                inspectionBillsBean.setMeterageUnit(inspectionCreateMaterial.getMeteragelUnit());
                inspectionBillsBean.setSignNumber(inspectionCreateMaterial.getSignInNumber());
                // The row's existing inspection number is sent as the running total, and this
                // inspection's count is sent on the next line.
                inspectionBillsBean.setTotalInspectionNumber(inspectionCreateMaterial.getInspectionNumber());
                inspectionBillsBean.setInspectionNumber(inspectionCreateMaterial.getThisInpectionNum());
                inspectionBillsBean.setBudgetSubsysId(inspectionCreateMaterial.getBudgetSubsysId());
                inspectionBills.add(inspectionBillsBean);
            }
        }
        inspectionDetail.setInspectionBills(inspectionBills);
        // Guards against sending a request with no bills.
        if (inspectionBills.size()>0) {
            OkGo.<String>post(CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectInspection?formCode=ProjectInspection&app_token="
                    + CurrentInformation.appToken)
                    .tag(this)
                    .upJson(new Gson().toJson(inspectionDetail))
                    .execute(new StringAppProModelCallback(mContext) {
                        @Override
                        protected void onModelReceived(JSONObject result) {
                            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                            // The screen closes only after the server accepts the request.
                            finish();
                        }
                    });
        } else {
            ToastUtil.showToast(getApplicationContext(), "未勾选需要报验的材料");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the helper's camera file state so a recreation during the camera trip can still
        // find the photo path.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
        // The rows and the open row's index are taken back in onCreate.
        outState.putInt("position", mPosition);
        // Copied into an ArrayList because the Bundle call needs that type.
        outState.putParcelableArrayList("materials", new ArrayList<>(mMaterialList));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Both storage and camera access are needed. Without them EasyPermissions asks, and after
        // a grant the annotation calls this method again.
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                // Thrown when the camera intent cannot be built or started; a message is shown and
                // nothing else changes.
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用易企管", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照返回
                case REQUEST_CODE_TAKE_PHOTO:
                    try {
                        // The helper's current camera file becomes a new photo at the end of the
                        // strip.
                        mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                        mImageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // On failure the camera and crop files are removed so no partial file is
                        // left in the pictures folder.
                        mPhotoHelper.deleteCameraFile();
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                //新增材料
                case ADD_MATERIAL:
                    InspectionCreateMaterial inspectionCreateMaterial = data.getParcelableExtra("data");
                    // Appends the new row through the adapter; the long-click delete checks rows
                    // like this one by their isAdd flag.
                    mAdapter.add(inspectionCreateMaterial);
                    break;
                case CHANGE:
                    inspectionCreateMaterial = data.getParcelableExtra("data");
                    // Replaces the row opened in onNameClick. mPosition is restored in onCreate so
                    // this still works after a recreation.
                    mMaterialList.set(mPosition, inspectionCreateMaterial);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the image uploads and the submit request, which carry this activity as their
        // tag, so their callbacks do not touch a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which triggers the @AfterPermissionGranted method
        // when all requested permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
