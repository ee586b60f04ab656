/*
 * Runs a form for creating a delivery record from a chosen project (type 0) or purchase request
 * (any other type): header fields, a photo strip, a list of material rows and a submit footer.
 * Picking a source in onActivityResult sets mSelectProjectId and calls requestData, which refills
 * mMaterialList through mAdapter with the rows still owed. Rows are edited inline or in a detail
 * screen whose CHANGE result replaces the row at mPosition. Submitting validates the form, asks
 * for confirmation, then uploadImage compresses and uploads photos one at a time by calling
 * itself, and submit posts the Delivery JSON. mImageList, mUploadedImageUrl and mMaterialList
 * carry state across these steps.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.Delivery;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.project.adapter.ProjectDeliveryMaterialListChangeAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.sales.ui.ProjectListActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 *创建交付信息
 */

public class ProjectDeliveryCreateActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{
    /**
     * Request code for the material detail screen opened from onNameClick; its result replaces the
     * row at mPosition.
     */
    private static final int CHANGE = 98;

    /**
     * Request code for the place search screen; its result fills the place name, the address
     * detail text and the coordinates.
     */
    private static final int GET_ADDRESS = 618;
    private Context mContext;
    /**
     * Request code for the project or purchase picker; its result sets mSelectProjectId and
     * reloads the material rows.
     */
    private static final int GET_PROJECT = 465;

    //调用照相机返回图片文件
    private static final int REQUEST_CODE_TAKE_PHOTO = 160;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 862;
    private BGAPhotoHelper mPhotoHelper;

    private EditText mEtSummary, mEtDeliveryAd;

    /**
     * mBtnDeliveryAd shows the chosen place name and mBtnDeliveryTime the chosen yyyy-MM-dd date;
     * submit validates and sends their text, so the button labels are the form values.
     */
    private Button   mBtnProject, mBtnDeliveryAd, mBtnDeliveryTime;

    private TextView mTvDeliveryAd, mTvTitle1, mTvSignInTime, mTvSignInMan;
    private List<ImageInfo> mImageList = new ArrayList<>();
    private List<Delivery.SendMaterialBillBean> mMaterialList = new ArrayList<>();
    private ProjectDeliveryMaterialListChangeAdapter mAdapter;
    private AddImageAdapter mImageAdapter;
    /**
     * 0 selects a project as the source; any other value selects a purchase request. The value
     * picks the header label, the picker screen, the query URL, the result extra holding the id
     * and the Delivery fields that get filled.
     */
    private int    mDeliveryType;

    /**
     * Filled as strings from the chosen project when it has a longitude, or from the place search
     * result.
     */
    private String mLongitude;
    private String mLatitude;

    /**
     * URLs returned by the upload endpoint, one for each photo already sent. submit joins them
     * with commas. They stay here after a failed upload, so pressing submit again sends only the
     * remaining photos.
     */
    private ArrayList<String> mUploadedImageUrl = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * Queue of photos still to upload. The confirm button makes it the same list object as
     * mImageList, so each removal after an upload also drops that photo from the thumbnail strip.
     */
    private List<ImageInfo> mNoUploadImage = new ArrayList<>();
    /**
     * Id of the chosen project (extra "id") or purchase request (extra "objectId"). Submit is
     * blocked while it is empty, and it is appended to the formCode of the material query.
     */
    private String mSelectProjectId;
    /**
     * Index of the row last opened in the detail screen. It is saved with the instance state so
     * that a CHANGE result arriving after recreation replaces the right row.
     */
    private int mPosition;
    private CheckBox mCbCheck;
    private Set<String> setList;
    //避免观察者模式死循环
    private boolean isIgnoreChange = false;

    /**
     * Registers this activity with MyApplication through add, which onDestroy undoes with remove.
     * It then points the photo helper at the app's external pictures folder and builds the views.
     * initView must run before rows are restored, because mAdapter is created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        initView();
        // A recreated screen takes back its rows (with their checks, counts and dates) and the open
        // row's index, so a CHANGE result finds its row.
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt("position");
            mAdapter.addAll(savedInstanceState.<Delivery.SendMaterialBillBean>getParcelableArrayList("materials"));
        }
    }

    /**
     * Builds the screen as a single ListView: the form is a header view, the material rows come
     * from mAdapter, and the submit button is a footer view. The type extra is read first because
     * the header label depends on it; a missing extra counts as 0, a project.
     */
    private void initView(){
        mDeliveryType = getIntent().getIntExtra("type",0);
        //返回键
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.project_create_delivery_release);

        ListView listView = findViewById(R.id.list_view);

        View headView = View.inflate(mContext, R.layout.head_view_project_delivery_create, null);

        mBtnProject = headView.findViewById(R.id.btn_project);
        mTvTitle1 = headView.findViewById(R.id.tv_title1);
        if(mDeliveryType == 0){
            mTvTitle1.setText(R.string.project_project_name);
        }else{
            mTvTitle1.setText(R.string.project_purchase_title);
        }
        mBtnProject.setOnClickListener(this);

        mTvDeliveryAd = headView.findViewById(R.id.tv_delivery_ad);
        mBtnDeliveryAd = headView.findViewById(R.id.btn_delivery_ad);
        mBtnDeliveryAd.setOnClickListener(this);

        mEtDeliveryAd = headView.findViewById(R.id.et_delivery_ad);
        TextView tvDeliveryTime = headView.findViewById(R.id.tv_delivery_time);
        mBtnDeliveryTime = headView.findViewById(R.id.btn_delivery_time);
        mBtnDeliveryTime.setOnClickListener(this);

        mEtSummary = headView.findViewById(R.id.et_summary);
        TextView tvUploadData = headView.findViewById(R.id.tv_upload_data);
        RecyclerView recyclerView = headView.findViewById(R.id.recycler_photo);

        mCbCheck = headView.findViewById(R.id.cb_check);
        // The master checkbox sets every row's check to its own state. When isIgnoreChange is true
        // (onCancel sets it while it clears the box), the loop is skipped, so rows that are still
        // checked stay checked.
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.notifyDataSetChanged();
                if(!isIgnoreChange){
                    for(Delivery.SendMaterialBillBean bean : mMaterialList){
                        bean.setCheck(isChecked);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


        // The photo strip scrolls horizontally. A click at index mImageList.size(), one past the
        // last photo, is handled as the add tile and opens the camera.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mImageAdapter = new AddImageAdapter(mContext, mImageList, true);
        mImageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position == mImageList.size()){
                    //添加图片
                    takePhoto();
                }
            }
        });
        mImageAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                //不是加号
                if(position != mImageList.size()){
                    // Confirms, then removes the photo at the long-pressed index from the local
                    // list only; nothing is uploaded until submit.
                    new AlertDialog.Builder(mContext).setMessage(R.string.delete_confirm)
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
        recyclerView.setAdapter(mImageAdapter);

        View footView = View.inflate(mContext, R.layout.foot_view_submit, null);
        Button btnSubmit = footView.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        listView.addHeaderView(headView);
        listView.addFooterView(footView);

        mAdapter = new ProjectDeliveryMaterialListChangeAdapter(mContext, R.layout.project_item_list_material_change, mMaterialList);
        // Row callbacks: onCancel fires when a row asks the master box to clear, onEdit when a
        // row's values change, and onNameClick when a row's name is tapped to open its detail
        // screen.
        mAdapter.setListener(new ProjectDeliveryMaterialListChangeAdapter.OnEditListener() {
            @Override
            public void onCancel() {
                // Clears the master box with isIgnoreChange raised, so its listener redraws
                // without resetting every row's check.
                if(mCbCheck.isChecked()){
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
                // The index is stored before the detail screen starts, because the CHANGE result
                // carries only the edited row and not where it came from.
                mPosition = position;
                Intent intent = new Intent(mContext, ProjectDeliveryMaterialDetailActivity.class);
                intent.putExtra("data", (Parcelable) mMaterialList.get(mPosition));
                startActivityForResult(intent,CHANGE);
            }
        });
        listView.setAdapter(mAdapter);

        // Marks the source, address, time and photo labels with a red star; submit checks these
        // same four.
        ViewUtil.addRedStar(mTvTitle1, mTvDeliveryAd, tvDeliveryTime, tvUploadData);
    }

    /**
     * Loads the material rows for the chosen source. Projects query queryAllBill with formCode
     * ProjectApplyMaterialNewBill_ plus the id; purchase requests query query with formCode
     * purchaseBillOut_ plus the id. The body is a NoPagingParam serialized to JSON.
     */
    private void requestData(){
        String url = CurrentInformation.ip;
        if(mDeliveryType == 0){
            url += "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchaseMaterialBill/queryAllBill?formCode=ProjectApplyMaterialNewBill_" + mSelectProjectId;
        }else{
            url += "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchaseMaterialBill/query?formCode=purchaseBillOut_" + mSelectProjectId;
        }
        // The token is joined with "&" because both URLs already contain a formCode query
        // parameter.
        OkGo.<String>post(url + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(new NoPagingParam())).execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject object, JSONArray rows) {
                // The rows are cleared first, so picking another source replaces the rows instead
                // of adding to them.
                mAdapter.clear();
                List<Delivery.SendMaterialBillBean> beans = new Gson()
                        .fromJson(rows.toString(), new TypeToken<List<Delivery.SendMaterialBillBean>>() {}.getType());
                // The index advances only when a row is kept, because remove(i) shifts the next
                // row into slot i. For example, applied 10 and already sent 4 keeps the row with
                // sendNumber 6 and today's arrival date; applied 5 and sent 5 removes the row.
                for (int i = 0; i < beans.size(); ) {
                    int usedNumber = beans.get(i).getPurchaseApplyNumber()
                            - beans.get(i).getSendOverNumber();
                    if (usedNumber > 0) {
                        //申请未发完的材料需要显示
                        beans.get(i).setSendNumber(usedNumber);
                        beans.get(i).setEstimateArrivalDate(CommonUtil.getTodayDate());
                        i++;
                    } else {
                        beans.remove(i);
                    }
                }
                mAdapter.addAll(beans);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            //返回键
            case R.id.iv_back:
                finish();
                break;
            // Projects are picked in ProjectListActivity and purchase requests in
            // PurchaseTitleListActivity; both are started with type 1.
            case R.id.btn_project:
                intent = new Intent();
                if(mDeliveryType == 0){
                    intent.setClass(mContext,ProjectListActivity.class);
                }else {
                    intent.setClass(mContext, PurchaseTitleListActivity.class);
                }
                intent.putExtra("type", 1);
                startActivityForResult(intent,GET_PROJECT);
                break;
            case R.id.btn_delivery_ad:
                intent = new Intent(mContext, SearchPOIActivity.class);
                startActivityForResult(intent, GET_ADDRESS);
                break;
            case R.id.btn_delivery_time:
                setDay(mBtnDeliveryTime);
                break;
            case R.id.btn_submit:
                // Checks run in order and stop at the first failure: a source is chosen, an
                // address name is set, a date is set, and there is at least one photo, either
                // pending or already uploaded.
                if(TextUtils.isEmpty(mSelectProjectId)){
                    ToastUtil.showToast(getApplicationContext(), "请先选择" + mTvTitle1.getText().toString().trim());
                    return;
                }
                if(TextUtils.isEmpty(mBtnDeliveryAd.getText().toString().trim())){
                    ToastUtil.showToast(getApplicationContext(), "请先添加地址");
                    return;
                }
                if(TextUtils.isEmpty(mBtnDeliveryTime.getText().toString().trim())){
                    ToastUtil.showToast(getApplicationContext(), "请先选择时间");
                    return;
                }
                // Once every photo has uploaded, the strip is empty because the queue is
                // mImageList itself. The uploaded URLs therefore also satisfy this check when
                // submit is pressed again after the final post.
                if(mImageList.size() == 0 && mUploadedImageUrl.size() == 0){
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.upload_data_hint));
                    return;
                }
                // Rows are scanned in order. A checked row with no arrival date stops with a
                // toast. The first checked row with a positive send count opens the confirm dialog
                // and ends the scan.
                if(mMaterialList.size() > 0){
                    for(Delivery.SendMaterialBillBean bean : mMaterialList){
                        if(bean.isCheck() && TextUtils.isEmpty(bean.getEstimateArrivalDate())){
                            ToastUtil.showToast(getApplicationContext(), "请填写预计到货日期");
                            return;
                        }
                        if(bean.isCheck() && bean.getSendNumber() > 0){
                            //有勾选的材料记录
                            TextView tvContent = new TextView(mContext);
                            tvContent.setText("提交后不可编辑不可删除\n是否提交？");
                            tvContent.setTextSize(ViewUtil.sp2px(mContext,6));
                            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                            new AlertDialog.Builder(mContext)
                                    .setCustomTitle(ViewUtil.dialogTitle(mContext, "提示"))
                                    .setView(tvContent)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The queue becomes the shown photo list, and
                                            // uploadImage ends by calling submit once the queue is
                                            // empty.
                                            mNoUploadImage = mImageList;
                                            uploadImage();
                                        }
                                    })
                                    .show();
                            return;
                        }
                    }
                    // Reached when no checked row has a positive send count.
                    ToastUtil.showToast(getApplicationContext(), "请填写本次发货数量");
                }else{
                    ToastUtil.showToast(getApplicationContext(), "暂无可发货材料");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 流程是先上传图片，图片地址之前加上","连接，最后上传。
     */
    private void uploadImage() {
        // Sends the photo at the head of the queue. Its success callback calls uploadImage again,
        // so photos go one at a time in list order until the queue is empty.
        if(mNoUploadImage.size() > 0){
            // The dialog is created only when none is showing, so the repeated calls reuse it and
            // update its message.
            if(mProgressDialog == null || !mProgressDialog.isShowing()){
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            }

            // Luban compresses the file asynchronously and leaves files under 100 KB uncompressed;
            // the result arrives in onSuccess or onError.
            Luban.with(mContext).load(mNoUploadImage.get(0).getImgUrl()).ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    String uploadUrl = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload";
                    // The compressed file is posted as the multipart field "file"; the response
                    // body string is stored as that photo's URL.
                    OkGo.<String>post(uploadUrl).params("file", file).execute(new StringCallback(mContext) {
                        @Override
                        protected void onDataReceived(String data) {
                            mUploadedImageUrl.add(data);
                            mNoUploadImage.remove(0);
                            mImageAdapter.notifyDataSetChanged();
                            // The float division comes before the cast to int. For example, with 5
                            // photos, after the first upload 1 / (1 + 4) * 100 gives 20, so the
                            // message reads 已上传20%.
                            mProgressDialog.setMessage("已上传" + ((int)((float) mUploadedImageUrl.size() / (mUploadedImageUrl.size() + mNoUploadImage.size()) * 100)) + "%");
                            uploadImage();
                        }

                        @Override
                        public void onNo(String message) {
                            super.onNo(message);
                            // The number shown is the uploaded count plus one, which is the photo
                            // at the head of the queue. That photo stays queued, so pressing
                            // submit again resumes from it.
                            ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size()+1) + "张图片上传失败，请重试或删除");
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mProgressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // A compression failure also keeps the photo queued, and the dialog is closed
                    // so the form can be used again.
                    mProgressDialog.dismiss();
                    ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size()+1) + "张图片压缩失败，请重试或删除");
                }
            }).launch();
        }else {
            // Queue empty: closes the dialog if one is showing and posts the form.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            submit();
        }
    }

    /**
     * Builds a Delivery from the form and the checked rows and posts it as JSON. On success it
     * shows a toast and closes the screen.
     */
    private void submit(){
        Delivery delivery = new Delivery();
        // Projects fill projectInfo and projectId; purchase requests fill purchaseApplyId and
        // purchaseTitle. Both use the picker's label text as the name.
        if(mDeliveryType == 0){
            delivery.setProjectInfo(new Delivery.ProjectInfoBean(mSelectProjectId, mBtnProject.getText().toString().trim()));
            delivery.setProjectId(mSelectProjectId);
        }else{
            delivery.setPurchaseApplyId(mSelectProjectId);
            delivery.setPurchaseTitle(mBtnProject.getText().toString().trim());
        }
        delivery.setSenStlyeState(mDeliveryType);
        delivery.setBuyerId(CurrentInformation.ownerId);
        delivery.setBuyerName(SPUtil.getString(mContext,"name"));

        // The address is the detail text followed by the place name, in that order.
        delivery.setSendAddress(mEtDeliveryAd.getText().toString().trim() + mBtnDeliveryAd.getText().toString().trim());
        delivery.setSubmitDatetime(mBtnDeliveryTime.getText().toString().trim());
        delivery.setRemark(mEtSummary.getText().toString().trim());
        // For example, two uploads give "url1,url2"; no uploads give an empty string.
        delivery.setDataImage(TextUtils.join(",", mUploadedImageUrl));
        List<Delivery.SendMaterialBillBean> billList = new ArrayList<>();
        // Uses the same filter as the submit check. Kept rows are changed in place: their id is
        // copied to applyPurchaseBillId and their applyId to purchaseApplyId.
        for(Delivery.SendMaterialBillBean bean : mMaterialList){
            if(bean.isCheck() && bean.getSendNumber() > 0){
                bean.setApplyPurchaseBillId(bean.getId());
                bean.setPurchaseApplyId(bean.getApplyId());
                billList.add(bean);
            }
        }

        delivery.setSendMaterialBill(billList);

        if(billList.size() > 0){
            String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/sendMaterial?formCode=SendMaterial&app_token=" + CurrentInformation.appToken;
            OkGo.<String>post(url).upJson(new Gson().toJson(delivery)).execute(new StringAppProModelCallback(mContext) {
                @Override
                protected void onModelReceived(JSONObject object) {
                    ToastUtil.showToast(getApplicationContext(),R.string.submit_success);
                    finish();
                }
            });
        }else{
            ToastUtil.showToast(getApplicationContext(), "没有填写需要发货的材料");
        }
    }

    /**
     * Shows a date picker limited to today through the end date and writes the pick into the
     * button as yyyy-MM-dd.
     */
    private void setDay(final Button button){
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(System.currentTimeMillis());
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        int day = current.get(Calendar.DAY_OF_MONTH);

        Calendar startDate = Calendar.getInstance();
        // Only the date fields are set; the time of day stays as getInstance gave it.
        startDate.set(year,month,day);
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 February 2100.
        endDate.set(2100, 1, 1);


        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy-MM-dd text written here is sent unchanged as submitDatetime.
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String dateString = simpleDate.format(date);
                button.setText(dateString);
            }
        });
        TimePickerView timePickerView = builder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(startDate, endDate).isCyclic(false).build();
        timePickerView.show();
    }

    /**
     * Same picker, but the range starts at the given calendar instead of today; msg is not read
     * here.
     */
    private void setDay(final Button button, Calendar current, String msg){
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String dateString = simpleDate.format(date);
                button.setText(dateString);
            }
        });
        TimePickerView timePickerView = builder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(current, endDate).isCyclic(false).build();
        timePickerView.show();
    }

    /**
     * Resolves the string resource to text and passes it to the String overload as the field name
     * used in the toast.
     */
    private void judgeDay(Button btnFirst, Button btnSecond, int id) {
        Resources resources = getApplicationContext().getResources();
        judgeDay(btnFirst, btnSecond, resources.getText(id).toString());
    }

    /**
     * When btnFirst is visible, the picker for btnSecond starts at btnFirst's date. An empty
     * btnFirst shows a toast and opens no picker, and a text that fails to parse only prints the
     * stack trace. When btnFirst is hidden, the range starts today.
     */
    private void judgeDay(Button btnFirst, Button btnSecond, String msg) {
        if (btnFirst.getVisibility() == View.VISIBLE) {
            String firstTime = btnFirst.getText().toString().trim();
            if(TextUtils.isEmpty(firstTime)){
                ToastUtil.showToast(getApplicationContext(), "请先选择" + msg);
            }else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date firstDate = null;
                try {
                    firstDate = simpleDateFormat.parse(firstTime);
                    Calendar calendarFirst = Calendar.getInstance();
                    calendarFirst.setTime(firstDate);
                    setDay(btnSecond, calendarFirst, msg);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else{
            setDay(btnSecond);
        }
    }

    /**
     * Saves the photo helper state together with the rows and the open row's index.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
        // The rows and the open row's index are taken back in onCreate.
        outState.putInt("position", mPosition);
        // The rows are copied into an ArrayList because putParcelableArrayList takes that type.
        outState.putParcelableArrayList("materials", new ArrayList<>(mMaterialList));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    /**
     * Opens the camera when both storage and camera permissions are held; otherwise it asks for
     * them. After a grant, EasyPermissions calls this method again through the annotation.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                // If no camera screen can be started or the intent cannot be built, a
                // not-supported message is shown instead.
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            }catch (Exception e){
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用易企管", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a canceled pick, photo or edit changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    // 从相机返回的照片
                    try {
                        // Only the camera file path is stored; the photo is compressed and
                        // uploaded at submit.
                        mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                        mImageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        mPhotoHelper.deleteCameraFile(); // 裁剪失败时要删除调用相机产生的原始文件，否则会一直存在
                        mPhotoHelper.deleteCropFile(); // 裁剪失败时要删除裁剪后的文件
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                // The picker's label goes on the source button. The id comes from "id" for
                // projects or "objectId" for purchase requests, and the rows are then reloaded.
                case GET_PROJECT:
                    mBtnProject.setText(data.getStringExtra("projectName"));
                    if(mDeliveryType == 0){
                        mSelectProjectId = data.getStringExtra("id");
                        ProjectRegister project = (ProjectRegister) (data.getParcelableExtra("data"));
                        if(project != null){
                            // A project's address prefills the place name; a later place search
                            // overwrites it.
                            mBtnDeliveryAd.setText(project.getProjectAddress());
                            // Coordinates are taken from the project only when its longitude is
                            // present according to CommonUtil.isNull.
                            if(!CommonUtil.isNull(project.getProjectLongitude())){
                                mLongitude = project.getProjectLongitude();
                                mLatitude = project.getProjectLatitude();
                            }
                        }
                    }else{
                        mSelectProjectId = data.getStringExtra("objectId");
                    }
                    requestData();
                    break;
                case GET_ADDRESS:
                    Bundle extras = data.getExtras();
                    String address = extras.getString("address");
                    String name = extras.getString("name");
                    mBtnDeliveryAd.setText(name);
                    mEtDeliveryAd.setText(address);
                    // Bundle.getDouble returns 0.0 when a key is absent, so a result without
                    // coordinates stores "0.0".
                    mLatitude = String.valueOf(extras.getDouble("latitude"));
                    mLongitude = String.valueOf(extras.getDouble("longitude"));
                    mEtDeliveryAd.requestFocus();
                    break;
                case CHANGE:
                    // The edited row from the detail screen replaces the row at the index stored
                    // by onNameClick.
                    Delivery.SendMaterialBillBean bean = data.getParcelableExtra("data");
                    mMaterialList.set(mPosition,bean);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    /**
     * Forwards the result so EasyPermissions can call the callbacks below and rerun takePhoto.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
