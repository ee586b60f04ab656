/*
 * Shows one sales customer visit, fetched by id, and drives its check-in and check-out. Every
 * resume and every successful write goes through requestData and then parsePlanning, which
 * replaces mVisitDetail and sets the buttons' state. Starting a visit needs a camera photo, which
 * is compressed and uploaded; visitBegin then sends it with the current location. Ending needs a
 * typed result, and visitEnd posts it on the mEndRequst body that judgeStartDone prepared. When no
 * fresh location is available, a GET_LOCATION broadcast is sent and the isLocation and isStart
 * flags tell LocalReceiver which submission to finish when the LOCATION broadcast arrives.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.RequestVisitEnd;
import com.zaltevo.ylcapplication.entity.RequestVisitStart;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.order.ui.CurrentLocationActivity;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.sales.adpter.VisitCommentAdapter;
import com.zaltevo.ylcapplication.sales.entity.VisitTemDetail;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen whose list header holds the visit details and action buttons, and whose list rows are the
 * visit's comments. It handles its own clicks and receives EasyPermissions results.
 */
public class ClientVisitExecuteActivity extends AppCompatActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The request codes must stay distinct, because onActivityResult and EasyPermissions tell the
     * results apart only by these values.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 730;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 865;
    private static final int GET_LINKMAN = 685;
    private static final int GET_ADDRESS = 597;
    private Context mContext;
    /**
     * Visit or plan id from the launching intent. It is appended to the detail URLs, sent as the
     * id in the start and make-up requests, and set as the plan id of the finish request.
     */
    private String mId;
    /**
     * Chooses the detail endpoint in requestData (0 and 1 plan detail, 2 visit detail, anything
     * else the plain visit URL). Only 0 lets the creator change the address and linkman. visitEnd
     * sets it to 3 after a finish.
     */
    private int mListType;
    /**
     * True when the record's creator id equals CurrentInformation.ownerId. It gates the start,
     * end, linkman and location controls.
     */
    private boolean isMy;
    private TextView mTvProposer;
    private TextView mTvProposerDepartment;
    private TextView mTvClientName;
    private Button mBtnStart;
    private Button mBtnLinkmanChange;
    private Button mBtnAddressChange;
    private Button mBtnMakeUpResult;
    private Button mBtnShowPhoto;
    private Button mBtnEnd;
    private TextView mTvTimeEnd;
    private TextView mTvEndLocation;
    private TextView mTvVisitResult;
    private TextView mTvVisitDate;
    private TextView mTvVisitAd;
    private TextView mTvVisitPurpose;
    private TextView mTvProjectName;
    private TextView mTvRemark;
    private LinearLayout mLlExecute;
    private LinearLayout mLlProjectName;
    private LinearLayout mLlRemark;
    private LinearLayout mVisitResult;
    private TextView mTvStartLocation;
    private TextView mTvClientAddress;
    private TextView mTvClientLinkman;
    private TextView mTvTimeStart;
    private TextView mTvPunchHint;
    private LinearLayout mLlComment;
    private TextView mTvComment;
    private ListView mListView;
    private VisitCommentAdapter mVisitCommentAdapter;
    /**
     * Replaced by a new object on every parse. The empty instance made in initView exists only to
     * give the adapter its first comment list.
     */
    private VisitTemDetail mVisitDetail;
    private boolean isEmployee;
    private BGAPhotoHelper mPhotoHelper;
    /**
     * True while a start or end submission waits for a LOCATION broadcast, because no fresh
     * location was available when the user confirmed.
     */
    private boolean isLocation = false;
    /**
     * Tells LocalReceiver which pending submission to send. The photo upload sets it to true
     * (start); opening the end dialog sets it to false (end).
     */
    private boolean isStart = false;
    /**
     * Finish request body. judgeStartDone fills it only for the creator of a visit that has
     * started but not ended, and visitEnd adds the result and end location.
     */
    private RequestVisitEnd mEndRequst;
    /**
     * Result text from the end or make-up dialog. The same field feeds visitEnd and amendedRecord.
     */
    private String mResult;
    /**
     * Start photo path from the server record, opened by the show-photo button.
     */
    private String mStartImg;
    /**
     * Response body of the photo upload, sent as filePath in visitBegin.
     */
    private String mUploadedImg;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    private ImageView mIvShowLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_comment);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // initView reads the intent and wires the header views. initData only creates the photo
        // helper that takePhoto and onActivityResult need.
        initView();
        initData();
    }

    private void initView() {
        mVisitDetail = new VisitTemDetail();
        isEmployee = SPUtil.getInt(mContext, "level") == Constant.USER_EMPLOYEE;
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        // A missing extra gives -1, which falls to the default URL in requestData.
        mListType = intent.getIntExtra("type", -1);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalReceiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        // Registered here and unregistered in onDestroy, so location broadcasts reach only a live
        // screen.
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.sales_visit_detail);
        mLlComment = (LinearLayout) findViewById(R.id.ll_comment);
        mLlComment.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.list_view);
        View headView = View.inflate(mContext, R.layout.head_view_client_visit_execute, null);
        mTvProposer = (TextView) headView.findViewById(R.id.tv_proposer);
        mTvProposerDepartment = (TextView) headView.findViewById(R.id.tv_proposer_department);
        mTvClientName = (TextView) headView.findViewById(R.id.tv_client_name);
        mTvClientAddress = (TextView) headView.findViewById(R.id.tv_client_address);
        mTvClientLinkman = (TextView) headView.findViewById(R.id.tv_client_linkman);
        mTvVisitDate = (TextView) headView.findViewById(R.id.tv_visit_date);
        mTvVisitAd = (TextView) headView.findViewById(R.id.tv_visit_ad);
        mTvVisitPurpose = (TextView) headView.findViewById(R.id.tv_visit_purpose);
        mTvProjectName = (TextView) headView.findViewById(R.id.tv_project_name);
        mLlProjectName = (LinearLayout) headView.findViewById(R.id.ll_project_name);
        mTvRemark = (TextView) headView.findViewById(R.id.tv_remark);
        mLlRemark = (LinearLayout) headView.findViewById(R.id.ll_remark);
        mBtnStart = (Button) headView.findViewById(R.id.btn_start);
        mBtnStart.setOnClickListener(this);
        mTvTimeStart = (TextView) headView.findViewById(R.id.tv_time_start);
        mTvStartLocation = (TextView) headView.findViewById(R.id.tv_start_location);
        mBtnEnd = (Button) headView.findViewById(R.id.btn_end);
        mBtnEnd.setOnClickListener(this);
        mTvTimeEnd = (TextView) headView.findViewById(R.id.tv_time_end);
        mTvEndLocation = (TextView) headView.findViewById(R.id.tv_end_location);
        mLlExecute = (LinearLayout) headView.findViewById(R.id.ll_execute);
        mTvVisitResult = (TextView) headView.findViewById(R.id.tv_visit_result);
        mVisitResult = (LinearLayout) headView.findViewById(R.id.visit_result);
        mTvPunchHint = (TextView) headView.findViewById(R.id.tv_punch_hint);
        mTvPunchHint.setOnClickListener(this);
        mBtnLinkmanChange = (Button) headView.findViewById(R.id.btn_linkman_change);
        mBtnLinkmanChange.setOnClickListener(this);
        mBtnAddressChange = (Button) headView.findViewById(R.id.btn_address_change);
        mBtnAddressChange.setOnClickListener(this);
        mBtnShowPhoto = (Button) headView.findViewById(R.id.btn_show_photo);
        mBtnShowPhoto.setOnClickListener(this);
        mBtnMakeUpResult = (Button) headView.findViewById(R.id.btn_make_up_result);
        mBtnMakeUpResult.setOnClickListener(this);
        mTvComment = (TextView) headView.findViewById(R.id.tv_comment);

        // The header is added before setAdapter, as older ListView versions require.
        mListView.addHeaderView(headView);
        // Seeds an empty comment list so the adapter never starts with null.
        mVisitDetail.setComments(new ArrayList<VisitTemDetail.CommentsBean>());
        mVisitCommentAdapter = new VisitCommentAdapter(mContext,
                R.layout.item_list_visit_comment, mVisitDetail.getComments());
        mListView.setAdapter(mVisitCommentAdapter);

        // 获取当前位置
        if (!CommonUtil.isLocAvailableShort()) {
            Intent serviceIntent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
            mLocalBroadcastManager.sendBroadcast(serviceIntent);
        }

        mIvShowLoc = (ImageView) findViewById(R.id.iv_show_loc);
        mIvShowLoc.setOnClickListener(this);
    }

    private void initData() {
        // The photo helper keeps camera shots in the app's external pictures directory, and
        // onActivityResult reads the file back from there.
        File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Closing the screen leads to onDestroy, which cancels the tagged requests and
                // unregisters the receiver.
                finish();
                break;
            case R.id.btn_start:
                // Starting a visit always begins with a photo. The start request itself is sent
                // only after the upload succeeds.
                takePhoto();
                break;
            case R.id.btn_end:
                // Cleared so that a location broadcast arriving later completes an end, not a
                // start.
                isStart = false;
                final LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_text, null);
                final EditText etContent = (EditText) layout.findViewById(R.id.et_content);
                etContent.setHint("请填写拜访结果");
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setCustomTitle(ViewUtil.dialogTitle(mContext, "拜访结果"));
                builder1.setView(layout);
                builder1.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mResult = etContent.getText().toString().trim();
                        // An empty result only shows a toast. The dialog still closes, so the user
                        // has to tap end again.
                        if (TextUtils.isEmpty(mResult)) {
                            ToastUtil.showToast(getApplicationContext(), "请输入拜访结果");
                        } else {
                            // With a fresh location the finish is posted at once. Otherwise a
                            // location is requested and isLocation makes LocalReceiver call
                            // visitEnd when it arrives.
                            if (CommonUtil.isLocAvailableShort()) {
                                isLocation = false;
                                visitEnd();
                            } else {
                                Intent serviceIntent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                                mLocalBroadcastManager.sendBroadcast(serviceIntent);
                                isLocation = true;
                            }
                        }
                    }
                });
                builder1.setNegativeButton(R.string.cancel, null);
                builder1.show();
                break;
            case R.id.btn_linkman_change:
                Intent toLinkmanIntent = new Intent(mContext, LinkmanListActivity.class);
                // Passes the customer's id so the picker lists that customer's linkmen. The choice
                // comes back under GET_LINKMAN.
                toLinkmanIntent.putExtra("id", mVisitDetail.getCustomerInfo().getId());
                startActivityForResult(toLinkmanIntent, GET_LINKMAN);
                break;
            case R.id.btn_address_change:
                // The picked place comes back in onActivityResult under GET_ADDRESS.
                startActivityForResult(new Intent(mContext, SearchPOIActivity.class), GET_ADDRESS);
                break;
            case R.id.btn_show_photo:
                // Opens the preview only when the server record has a start photo path.
                if (!CommonUtil.isNull(mStartImg)) {
                    BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                            .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                    photoPreviewIntentBuilder.previewPhoto(mStartImg);
                    startActivity(photoPreviewIntentBuilder.build());
                }
                break;
            case R.id.btn_make_up_result:
                final LinearLayout layout1 = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_text, null);
                final EditText etContent1 = (EditText) layout1.findViewById(R.id.et_content);
                etContent1.setHint("请填写拜访结果");
                AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext);
                builder2.setCustomTitle(ViewUtil.dialogTitle(mContext, "补录拜访结果"));
                builder2.setView(layout1);
                builder2.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mResult = etContent1.getText().toString().trim();
                        if (TextUtils.isEmpty(mResult)) {
                            ToastUtil.showToast(getApplicationContext(), "请输入拜访结果");
                        } else {
                            // Sends only the id and the result. A success refetches the record.
                            amendedRecord();
                        }
                    }
                });
                builder2.setNegativeButton(R.string.cancel, null);
                builder2.show();
                break;
            case R.id.ll_comment:
                writeComment();
                break;
            case R.id.iv_show_loc:
                Intent showMap = new Intent(mContext, CurrentLocationActivity.class);
                // Opens the map at the planned visit coordinates, not at the device location.
                showMap.putExtra("longitude", mVisitDetail.getVisitAddressLongitude());
                showMap.putExtra("latitude", mVisitDetail.getVisitAddressLatitude());
                showMap.putExtra("type", Constant.LOC_VISIT);
                startActivity(showMap);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including returns from the camera, the pickers and the photo
        // preview, so the header follows the server state.
        requestData();
    }

    /**
     * 根据列表类型不同, 请求该拜访详情
     */
    private void requestData() {
        String ip = CurrentInformation.ip;
        String url;
        // Example: type 2 with id "7" requests .../customerVisit/getCustomerVisitDetail/7. Type 0
        // or 1 uses the plan detail path instead.
        switch (mListType) {
            case 0:
            case 1:
                url = ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitPlanDetails/getCustomerVisitPlanDetail/" + mId;
                break;
            case 2:
                url = ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisit/getCustomerVisitDetail/" + mId;
                break;
            default:
                url = ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisit/" + mId;
                break;
        }
        // Tagged with the activity so onDestroy can cancel the request before it calls back into
        // destroyed views.
        OkGo.<String>get(url).tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        parsePlanning(data);
                    }
                });
    }

    /**
     * 补录拜访结果
     */
    private void amendedRecord() {
        // The make-up request carries only the id and the result, not the full visit body.
        RequestVisitEnd end = new RequestVisitEnd();
        end.setId(mId);
        end.setVisitingResult(mResult);
        PutRequest<String> getRequest;
        getRequest = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisit/amendedRecord?app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(end));
        getRequest.execute(new StringAppProModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject data) {
                // Refetch so judgeStartDone shows the result and hides the make-up button.
                requestData();
            }
        });
    }

    /**
     * 解析拜访数据
     *
     * @param data 转为json的数据
     */
    private void parsePlanning(JSONObject data) {
        // Cleared first so that repeated fetches, one per resume or write, do not stack duplicate
        // comment rows.
        mVisitCommentAdapter.clear();
        mVisitDetail = new Gson().fromJson(data.toString(), VisitTemDetail.class);
        isMy = TextUtils.equals(mVisitDetail.getCreateById(), CurrentInformation.ownerId);
        // 可修改
        if (mListType == 0) {
            // 仅限计划创建人可修改
            if (isMy) {
                // 可修改地址, 联系人
                mBtnLinkmanChange.setVisibility(View.VISIBLE);
                mBtnAddressChange.setVisibility(View.VISIBLE);
            }
        } else {
            mTvPunchHint.setVisibility(View.GONE);
            mLlComment.setVisibility(View.VISIBLE);
        }

        String punchTime = mVisitDetail.getPunchTime();
        // A non-empty punch time replaces the hint's default text.
        if (!CommonUtil.isNull(punchTime)) {
            mTvPunchHint.setText(punchTime);
        }
        mTvProposer.setText(mVisitDetail.getCreationName());
        mTvProposerDepartment.setText(mVisitDetail.getVistDepartment());
        if (mVisitDetail.getCustomerInfo() != null) {
            mTvClientName.setText(mVisitDetail.getCustomerInfo().getCustomerNameCn());
            // Address shown as detailed address followed by address, and only when both are
            // non-null.
            if (mVisitDetail.getCustomerInfo().getCustomerDetailedAddress() != null &&
                    mVisitDetail.getCustomerInfo().getCustomerAddress() != null) {
                mTvClientAddress.setText(mVisitDetail.getCustomerInfo().getCustomerDetailedAddress()
                        .concat(mVisitDetail.getCustomerInfo().getCustomerAddress()));
            }
        }
        StringBuilder sb = new StringBuilder();
        // Builds "name(phone)，" for each linkman, taking the work phone, then phone1, then phone2.
        // Example: A with work phone 123 and B with no phone give "A(123)，B，", and the trailing
        // comma is removed below.
        for (VisitTemDetail.LinkmanInfosBean linkman : mVisitDetail.getLinkmanInfos()) {
            sb.append(linkman.getLinkmanName());
            String phone = "";
            if (!CommonUtil.isNull(linkman.getLinkmanWorkTell())) {
                phone = linkman.getLinkmanWorkTell();
            } else if (!CommonUtil.isNull(linkman.getLinkmanPhone1())) {
                phone = linkman.getLinkmanPhone1();
            } else if (!CommonUtil.isNull(linkman.getLinkmanPhone2())) {
                phone = linkman.getLinkmanPhone2();
            }
            if (!CommonUtil.isNull(phone)) {
                sb.append("(");
                sb.append(phone);
                sb.append(")");
            }
            sb.append("，");
        }
        // Drops the trailing full-width comma. With no linkmen the builder stays empty and is left
        // as is.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        mTvClientLinkman.setText(sb);
        mTvVisitDate.setText(TimeUtil.formatDay(mVisitDetail.getVisitDate()));
        mTvVisitAd.setText(mVisitDetail.getVisitAddress());
        mTvVisitPurpose.setText(mVisitDetail.getVisitTarget());

        if (mVisitDetail.getProjectInfo() != null) {
            mTvProjectName.setText(mVisitDetail.getProjectInfo().getProjectName());
        }
        if (!CommonUtil.isNull(mVisitDetail.getRemark())) {
            mTvRemark.setText(mVisitDetail.getRemark());
        }
        // A start time above zero means the visit has started. Otherwise the creator can start it,
        // and the start location shows the current address or waits for a broadcast.
        if (mVisitDetail.getVisitStartTime() > 0) {
            judgeStartDone();
        } else {
            if (isMy) {
                mBtnLinkmanChange.setVisibility(View.VISIBLE);
                mBtnStart.setEnabled(true);
                mIvShowLoc.setVisibility(View.VISIBLE);
                if (CommonUtil.isLocAvailableShort()) {
                    mTvStartLocation.setText(CurrentLocation.address);
                } else {
                    Intent serviceIntent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                    mLocalBroadcastManager.sendBroadcast(serviceIntent);
                }
            }
        }
        // The comment heading is shown only when there are comments. A null list leaves its
        // visibility as it was.
        if (mVisitDetail.getComments() != null) {
            if (mVisitDetail.getComments().size() > 0) {
                mTvComment.setVisibility(View.VISIBLE);
                mVisitCommentAdapter.addAll(mVisitDetail.getComments());
            } else {
                mTvComment.setVisibility(View.GONE);
            }
        }
        mVisitCommentAdapter.notifyDataSetChanged();
    }

    /**
     * 评论
     */
    private void writeComment() {
        // The comment carries the visit id, the current owner id and the saved user name. A
        // successful post refetches so the new row appears.
        LinearLayout editLayout = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) editLayout.findViewById(R.id.et_content);
        editText.setHint("请填写评论");
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle("评论");
        b.setView(editLayout);
        b.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = editText.getText().toString().trim();
                // An empty comment only shows a toast. The dialog still closes.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(getApplicationContext(), "请填写评论");
                } else {
                    VisitTemDetail.CommentsBean comment = new VisitTemDetail.CommentsBean();
                    comment.setCustomerVisit(mId);
                    comment.setCommentMantId(CurrentInformation.ownerId);
                    comment.setCommentContent(editText.getText().toString().trim());
                    comment.setCommentMantName(SPUtil.getString(mContext, "name"));
                    PostRequest<String> request;
                    request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitComment?app_token=" + CurrentInformation.appToken)
                            .upJson(new Gson().toJson(comment));
                    request.execute(new StringAppProModelCallback(mContext) {
                        @Override
                        protected void onModelReceived(JSONObject data) {
                            requestData();
                        }
                    });
                }
            }
        });
        b.setNegativeButton("取消", null);
        b.create().show();
    }

    /**
     * 拜访开始流程结束
     */
    private void judgeStartDone() {
        // Once the visit has started, the start, linkman and address controls are locked and the
        // recorded start time, place and photo are shown.
        mBtnLinkmanChange.setVisibility(View.GONE);
        mBtnAddressChange.setVisibility(View.GONE);
        mBtnStart.setEnabled(false);
        mTvTimeStart.setText(CommonUtil.formatTime(mVisitDetail.getVisitStartTime()));
        mTvStartLocation.setText(mVisitDetail.getReachAddress());
        mStartImg = mVisitDetail.getFilePath();
        if (!CommonUtil.isNull(mStartImg)) {
            mBtnShowPhoto.setVisibility(View.VISIBLE);
        }
        // For the creator the end button is enabled and the current address is filled in or
        // requested. Both are undone below if the visit has already ended.
        if (isMy) {
            mBtnEnd.setEnabled(true);
            if (CommonUtil.isLocAvailableShort()) {
                mTvEndLocation.setText(CurrentLocation.address);
            } else {
                Intent serviceIntent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                mLocalBroadcastManager.sendBroadcast(serviceIntent);
            }
        }
        // An end time above zero means the visit is finished. The recorded end data is shown, and
        // a make-up button appears when no result was saved.
        if (mVisitDetail.getVisitEndTime() > 0) {
            mBtnEnd.setEnabled(false);
            mTvTimeEnd.setText(CommonUtil.formatTime(mVisitDetail.getVisitEndTime()));
            mTvEndLocation.setText(mVisitDetail.getFinallyVisitAddress());
            mVisitResult.setVisibility(View.VISIBLE);
            if (CommonUtil.isNull(mVisitDetail.getVisitingResult())) {
                mBtnMakeUpResult.setVisibility(View.VISIBLE);
            } else {
                mBtnMakeUpResult.setVisibility(View.GONE);
                mTvVisitResult.setText(mVisitDetail.getVisitingResult());
            }
        } else {
            if (isMy) {
                mIvShowLoc.setVisibility(View.VISIBLE);
                // Copies the plan fields into the finish body here, so that visitEnd only has to
                // add the result and end location. This body exists only on this branch, which is
                // also the only case where the end button stays enabled.
                mEndRequst = new RequestVisitEnd();
                mEndRequst.setPlanId(mId);
                // Only the ids of the customer, linkmen and project are sent, wrapped in the
                // request's bean types.
                mEndRequst.setCustomerInfo(new RequestVisitEnd.CustomerInfoBean(mVisitDetail.getCustomerInfo().getId()));
                List<RequestVisitEnd.LinkmanInfosBean> linkmanInfosBeans = new ArrayList<>();
                for (VisitTemDetail.LinkmanInfosBean linkman : mVisitDetail.getLinkmanInfos()){
                    linkmanInfosBeans.add(new RequestVisitEnd.LinkmanInfosBean(linkman.getId()));
                }
                mEndRequst.setLinkmanInfos(linkmanInfosBeans);
                mEndRequst.setCreateBy(mVisitDetail.getCreateBy());
                mEndRequst.setVistDepartment(mVisitDetail.getVistDepartment());
                mEndRequst.setVisitDate(mVisitDetail.getVisitDate());
                mEndRequst.setVisitAddress(mVisitDetail.getVisitAddress());
                mEndRequst.setVisitDetailedAddress(mVisitDetail.getVisitDetailedAddress());
                mEndRequst.setVisitAddressLongitude(mVisitDetail.getVisitAddressLongitude());
                mEndRequst.setVisitAddressLatitude(mVisitDetail.getVisitAddressLatitude());
                mEndRequst.setVisitTarget(mVisitDetail.getVisitTarget());
                if (mVisitDetail.getProjectInfo()!= null) {
                    mEndRequst.setProjectInfo(new RequestVisitEnd.ProjectInfoBean(mVisitDetail.getProjectInfo().getId()));
                }
                mEndRequst.setRemark(mVisitDetail.getRemark());
                mEndRequst.setVisitStartTime(mVisitDetail.getVisitStartTime());
                mEndRequst.setReachAddress(mVisitDetail.getReachAddress());
                mEndRequst.setFilePath(mVisitDetail.getFilePath());
            }
        }
    }

    /**
     * 开始拜访
     */
    private void visitBegin() {
        RequestVisitStart end = new RequestVisitStart();
        end.setId(mId);
        end.setVisitDepartment(SPUtil.getString(mContext, "departmentName"));
        // The reached address is whatever the start location field shows, filled from
        // CurrentLocation.address by parsePlanning or LocalReceiver. The coordinates are read from
        // CurrentLocation at send time.
        end.setReachAddress(mTvStartLocation.getText().toString().trim());
        end.setReachAddressLongitude(String.valueOf(CurrentLocation.longitude));
        end.setReachAddressLatitude(String.valueOf(CurrentLocation.latitude));
        end.setVisitAddressLongitude(mVisitDetail.getVisitAddressLongitude());
        end.setVisitAddressLatitude(mVisitDetail.getVisitAddressLatitude());
        // The path returned by the photo upload, so a start is always sent after a successful
        // upload.
        end.setFilePath(mUploadedImg);

        Gson gson = new Gson();
        PutRequest<String> putRequest;
        putRequest = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisit/visitingCustomer?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(gson.toJson(end));
        putRequest.execute(new StringAppProModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject data) {
                // Refetch so parsePlanning goes through judgeStartDone and switches the screen to
                // the started state.
                requestData();
            }
        });
    }

    private void visitEnd() {
        // Needs mEndRequst from judgeStartDone. The end location is read from CurrentLocation at
        // the moment of sending.
        mEndRequst.setVisitingResult(mResult);
        mEndRequst.setFinallyVisitAddress(CurrentLocation.address);
        mEndRequst.setFinallyVisitAddressLongitude(String.valueOf(CurrentLocation.longitude));
        mEndRequst.setFinallyVisitAddressLatitude(String.valueOf(CurrentLocation.latitude));
        Gson gson = new Gson();
        PostRequest<String> postRequest;
        postRequest = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisit/visitCustomerFinish?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(gson.toJson(mEndRequst));
        postRequest.execute(new StringAppProModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject data) {
                // The screen is updated from the response instead of refetching. mListType 3 makes
                // later fetches use the plain visit URL.
                mListType = 3;
                mBtnAddressChange.setVisibility(View.GONE);
                mBtnLinkmanChange.setVisibility(View.GONE);
                mBtnEnd.setEnabled(false);
                // optLong and optString give 0 and "" when the response lacks a field.
                mTvTimeEnd.setText(CommonUtil.formatTime(data.optLong("visitEndTime")));
                mTvEndLocation.setText(data.optString("finallyVisitAddress"));
                mVisitResult.setVisibility(View.VISIBLE);
                mTvVisitResult.setText(data.optString("visitingResult"));
            }
        });
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                Intent takePhotoIntent = mPhotoHelper.getTakePhotoIntent();
                startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_PHOTO);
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
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    try {
                        // Uploads the new camera file. If that throws, the file is deleted and the
                        // same message as in takePhoto is shown.
                        uploadImage(mPhotoHelper.getCameraFilePath());
                    } catch (Exception e) {
                        mPhotoHelper.deleteCameraFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
                        e.printStackTrace();
                    }
                    break;
                case GET_LINKMAN:
                    ArrayList<String> linkmanIds = data.getStringArrayListExtra("id");
                    ArrayList<String> linkmanNames = data.getStringArrayListExtra("linkmanName");
                    // Names are joined with "," for display. Only the ids are sent to the server.
                    changeLinkman(linkmanIds, TextUtils.join(",", linkmanNames));
                    break;
                case GET_ADDRESS:
                    Bundle bundle = data.getExtras();
                    String name = bundle.getString("name");
                    String address = bundle.getString("address");
                    // Bundle.getDouble gives 0.0 when a coordinate is missing, so "0.0" would be
                    // sent.
                    String longitude = String.valueOf(bundle.getDouble("longitude"));
                    String latitude = String.valueOf(bundle.getDouble("latitude"));
                    changeAddress(name, address, longitude, latitude);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 修改拜访地址
     * @param visitAddress 搜索到的地址名
     * @param detailedAddress 搜索到的地址详细
     * @param longitude 经度
     * @param latitude 纬度
     */
    private void changeAddress(final String visitAddress, final String detailedAddress,
                               String longitude, String latitude) {
        // Sends only the id and the new address fields. On success the address view is set to the
        // detailedAddress argument without a refetch.
        RequestVisitEnd requestVisitEnd = new RequestVisitEnd();
        requestVisitEnd.setId(mVisitDetail.getId());
        requestVisitEnd.setVisitAddress(visitAddress);
        requestVisitEnd.setVisitDetailedAddress(detailedAddress);
        requestVisitEnd.setVisitAddressLongitude(longitude);
        requestVisitEnd.setVisitAddressLatitude(latitude);
        Gson gson = new Gson();
        PutRequest<String> postRequest;
        postRequest = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitPlanDetails/changeVisitAddress?app_token=" + CurrentInformation.appToken)
                .upJson(gson.toJson(requestVisitEnd));
        postRequest.execute(new StringAppProModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject data) {
                mTvVisitAd.setText(detailedAddress);
            }
        });
    }

    /**
     * 修改联系人事件
     * @param linkmanIds 联系人ID集合
     * @param linkmanNames 联系人姓名连接
     */
    private void changeLinkman(ArrayList<String> linkmanIds, final String linkmanNames) {
        // Replaces the visit's linkmen with the picked ids. On success the joined names are shown
        // without a refetch.
        RequestVisitEnd requestVisitEnd = new RequestVisitEnd();
        requestVisitEnd.setId(mVisitDetail.getId());
        List<RequestVisitEnd.LinkmanInfosBean> linkmanInfos = new ArrayList<>();
        for (int i = 0; i < linkmanIds.size(); i++) {
            linkmanInfos.add(new RequestVisitEnd.LinkmanInfosBean(linkmanIds.get(i)));
        }
        requestVisitEnd.setLinkmanInfos(linkmanInfos);
        Gson gson = new Gson();
        PutRequest<String> postRequest;
        postRequest = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitPlanDetails/changeVisitLinkInfo?app_token=" + CurrentInformation.appToken)
                .upJson(gson.toJson(requestVisitEnd));
        postRequest.execute(new StringAppProModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject data) {
                mTvClientLinkman.setText(linkmanNames);
            }
        });
    }

    private void uploadImage(String imgPath) {
        // The progress dialog stays up until the upload finishes either way, or until compression
        // fails.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在上传，请稍等");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Luban compresses the photo before upload. Files smaller than the ignoreBy threshold of
        // 100 KB are left as they are.
        Luban.with(mContext).load(imgPath). // 传人要压缩的图片
                ignoreBy(100). // 忽略不压缩图片的大小
                setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        PostRequest<String> postRequest;
                        // Uploads the compressed file as the multipart field "file". The string in
                        // the reply is kept as the photo path.
                        postRequest = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                .params("file", file);
                        postRequest.execute(new StringCallback(mContext) {
                            @Override
                            protected void onDataReceived(String data) {
                                // Marks the pending submission as a start. It is then sent now
                                // with a fresh location, or later by LocalReceiver after a
                                // location broadcast.
                                isStart = true;
                                mUploadedImg = data;
                                // 上传成功后, 上传其他数据
                                if (CommonUtil.isLocAvailableShort()) {
                                    isLocation = false;
                                    visitBegin();
                                } else {
                                    Intent serviceIntent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                                    mLocalBroadcastManager.sendBroadcast(serviceIntent);
                                    isLocation = true;
                                }
                            }

                            @Override
                            public void onNo(String msg) {
                                super.onNo(msg);
                                // On an upload failure nothing is submitted, and the user has to
                                // take a new photo.
                                ToastUtil.showToast(mContext, "图片上传失败，请重试");
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ToastUtil.showToast(mContext, "图片上传失败，请重试");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                progressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtil.showToast(mContext, "图片压缩失败，请重试");
                    }
                }).launch();
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with this activity (detail fetch, start and finish) before
        // the receiver is removed.
        OkGo.getInstance().cancelTag(this);
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted call of
        // takePhoto.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }

    /**
     * Receives each location update: it refreshes the location field for the current stage and
     * completes a submission left waiting by the end dialog or the photo upload.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    // The start field takes priority. While start is enabled the visit has not
                    // begun, and the end field is updated only after that.
                    if (mBtnStart.isEnabled()) {
                        mTvStartLocation.setText(CurrentLocation.address);
                    } else if (mBtnEnd.isEnabled()){
                        mTvEndLocation.setText(CurrentLocation.address);
                    }
                    // isStart picks visitBegin or visitEnd. The flag is cleared afterwards so
                    // later broadcasts do not submit again.
                    if (isLocation) {
                        if (isStart) {
                            visitBegin();
                        } else {
                            visitEnd();
                        }
                        isLocation = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
