/*
 * Shows one work order, fetched by the id in the launching intent, and lets the current user
 * confirm or reject it, open the plan or execute page, view an employee's track, dial contact
 * numbers and preview attached photos. onCreate inflates the layout and binds every view once in
 * initView. Each onResume then reads the stored user id and reloads the order through
 * OrderDetailModel, whose success callback hands the order, the label list and the WeChat flag to
 * updateUI. updateUI fills the text and decides which rows and buttons are visible, and stores the
 * order, user id and version that the click handlers later read. Photo preview needs a storage
 * permission requested through EasyPermissions; a grant is routed back into the same preview path.
 */
package com.zaltevo.ylcapplication.activity.order;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.map.TrackActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.OrderDefinition;
import com.zaltevo.ylcapplication.entity.OrderDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.OrderDetailModel;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click listener, nine-photo delegate and permission callback, so view clicks,
 * photo taps and permission results are all handled by methods of this class.
 */
public class OrderDetailActivity extends AppCompatActivity implements View.OnClickListener, BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    /**
     * Overwritten by each new instance; onDestroy clears it.
     */
    public static Activity mInstance;
    /**
     * Assigned in onResume rather than onCreate, so it is null until the first resume; the loader,
     * dialogs, dial intents and requests that use it all run after that.
     */
    private Context mContext;
    private TextView mTvState;
    private ImageView mIvCall;
    private TextView mTvRight;
    private TextView mTvServiceNameTitle;
    private TextView mTvServiceName;
    private TextView mTvServiceRemarks;
    private RoundImageView mRoundImageView;
    private TextView mTvName;
    private TextView mTvDistance;
    /**
     * Read from the "orderId" extra on every resume, defaulting to 0 when absent; sent as "id" by
     * confirm and reject and as "workOrderId" to the plan and execute pages.
     */
    private int mOrderId;
    private LinearLayout mLinearButton;
    private LinearLayout mOrderTitle;
    private TextView mTvWorkTitle;
    private LinearLayout mOrderRemarks;
    private TextView mTvWorkRemarks;
    private LinearLayout mConfirmBidDate;
    private LinearLayout mConfirmMeetDate;
    private LinearLayout mRequireArriveDate;
    private LinearLayout mRequireFinishDate;
    private TextView mTvConfirmBidDate;
    private TextView mTvConfirmMeetDate;
    private TextView mTvRequireArriveDate;
    private TextView mTvRequireFinishDate;
    private LinearLayout mDataMailAddress;
    private TextView mTvDataMailAddress;
    private LinearLayout mDataMailName;
    private TextView mTvDataMailName;
    private LinearLayout mServiceAddress;
    private TextView mTvServiceAddress;
    private TextView mTvDataMailNameTitle;
    private TextView mTvDataMailAddressTitle;
    private TextView mTvServiceAddressTitle;
    private TextView mTvRequireFinishDateTitle;
    private TextView mTvRequireArriveDateTitle;
    private TextView mTvConfirmMeetDateTitle;
    private TextView mTvConfirmBidDateTitle;
    private LinearLayout mDataMailPhone;
    private TextView mTvDataMailPhone;
    private LinearLayout mProjectData;
    private BGANinePhotoLayout mPhotoGrid;
    private TextView mTvProjectDataTitle;
    private TextView mTvWorkTitleTitle;
    private TextView mTvWorkRemarksTitle;
    private LinearLayout mLiveLinkName;
    private TextView mTvLiveLinkName;
    private TextView mTvLiveLinkNameTitle;
    private LinearLayout mLiveLinkPhone;
    private TextView mTvLiveLinkPhone;
    private TextView mTvLiveLinkPhoneTitle;
    private LinearLayout mLiveLinkAddress;
    private TextView mTvLiveLinkAddress;
    private TextView mTvLiveLinkAddressTitle;
    private TextView mTvDataMailPhoneTitle;
    private LinearLayout mRefuseReason;
    private TextView mTvRefuseReasonContent;
    private LinearLayout mWechat;
    private ImageView mIvPlan;
    private Button mBtnShowTrack;
    /**
     * Last order delivered to updateUI; onClick and orderPlanClick dereference it without a null
     * check, relying on the views that trigger them being shown only by updateUI.
     */
    private OrderDetail mOrderDetail;
    /**
     * Current user id from SPUtil key "id", compared with the order's assignId and the first
     * person's serviceUserId to choose visibility and navigation.
     */
    private String mMyId;
    /**
     * Copied from the order in updateUI and sent only by reject; confirm posts no version.
     */
    private int mVersion;
    private TextView mTvWechatTitle;
    private TextView mTvWechat;
    private static final int PRC_PHOTO_PREVIEW = 817;
    private TextView mTvCanWorkOn;//能否接单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Hands this activity to MyApplication.add and publishes it through the static mInstance,
        // so other code can reach the detail page currently open.
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.add(this);
        mInstance = this;
        // Only finds views and wires listeners here; no order data is loaded until onResume.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance, so when an older
        // page is destroyed after a newer one has replaced it, the newer reference survives.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * Binds each view once and routes the back, confirm, reject, plan, project-data, button-row
     * and track clicks to onClick; text, images and visibility are left to updateUI.
     */
    private void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(OrderDetailActivity.this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.order_detail);

        mTvServiceNameTitle = findViewById(R.id.tv_serviceName_title);
        mTvServiceName = findViewById(R.id.tv_serviceName);
        mTvServiceRemarks = findViewById(R.id.tv_service_remarks);

        mRoundImageView = findViewById(R.id.roundImageView);

        mTvName = findViewById(R.id.tv_name);
        mTvState = findViewById(R.id.tv_state);
        mTvDistance = findViewById(R.id.tv_distance);
        mIvCall = findViewById(R.id.iv_call);

        mTvRight = findViewById(R.id.tv_right);

        mTvRequireFinishDate = findViewById(R.id.tv_require_finish_date);
        mRequireFinishDate = findViewById(R.id.require_finish_date);

        mTvConfirmBidDate = findViewById(R.id.tv_confirm_bid_date);
        mConfirmBidDate = findViewById(R.id.confirm_bid_date);

        mTvConfirmMeetDate = findViewById(R.id.tv_confirm_meet_date);
        mConfirmMeetDate = findViewById(R.id.confirm_meet_date);

        mTvRequireArriveDate = findViewById(R.id.tv_require_arrive_date);
        mRequireArriveDate = findViewById(R.id.require_arrive_date);

        mTvLiveLinkName = findViewById(R.id.tv_live_link_name);
        mLiveLinkName = findViewById(R.id.live_link_name);

        mTvLiveLinkPhone = findViewById(R.id.tv_live_link_phone);
        mLiveLinkPhone = findViewById(R.id.live_link_phone);

        mTvLiveLinkAddress = findViewById(R.id.tv_live_link_address);
        mLiveLinkAddress = findViewById(R.id.live_link_address);

        mTvServiceAddress = findViewById(R.id.tv_service_address);
        mServiceAddress = findViewById(R.id.service_address);

        mTvDataMailAddress = findViewById(R.id.tv_data_mail_address);
        mDataMailAddress = findViewById(R.id.data_mail_address);

        mTvDataMailName = findViewById(R.id.tv_data_mail_name);
        mDataMailName = findViewById(R.id.data_mail_name);

        mTvDataMailPhone = findViewById(R.id.tv_data_mail_phone);
        mDataMailPhone = findViewById(R.id.data_mail_phone);

        mLinearButton = findViewById(R.id.linear_button);
        mLinearButton.setOnClickListener(OrderDetailActivity.this);

        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(OrderDetailActivity.this);
        Button btnReject = findViewById(R.id.btn_reject);
        btnReject.setOnClickListener(OrderDetailActivity.this);

        mTvWorkTitle = findViewById(R.id.tv_work_title);
        mTvWorkRemarks = findViewById(R.id.tv_work_remarks);

        mOrderTitle = findViewById(R.id.order_title);
        mOrderRemarks = findViewById(R.id.order_remarks);

        mIvPlan = findViewById(R.id.iv_plan);
        mIvPlan.setOnClickListener(OrderDetailActivity.this);
        mProjectData = findViewById(R.id.project_data);
        mProjectData.setOnClickListener(OrderDetailActivity.this);
        mBtnShowTrack = findViewById(R.id.btn_show_track);
        mBtnShowTrack.setOnClickListener(OrderDetailActivity.this);

        mTvWorkTitleTitle = findViewById(R.id.tv_work_title_title);
        mTvWorkRemarksTitle = findViewById(R.id.tv_work_remarks_title);

        mTvServiceAddressTitle = findViewById(R.id.tv_service_address_title);

        mTvConfirmBidDateTitle = findViewById(R.id.tv_confirm_bid_date_title);
        mTvConfirmMeetDateTitle = findViewById(R.id.tv_confirm_meet_date_title);
        mTvRequireArriveDateTitle = findViewById(R.id.tv_require_arrive_date_title);
        mTvRequireFinishDateTitle = findViewById(R.id.tv_require_finish_date_title);

        mTvLiveLinkNameTitle = findViewById(R.id.tv_live_link_name_title);
        mTvLiveLinkPhoneTitle = findViewById(R.id.tv_live_link_phone_title);
        mTvLiveLinkAddressTitle = findViewById(R.id.tv_live_link_address_title);

        mTvDataMailAddressTitle = findViewById(R.id.tv_data_mail_address_title);
        mTvDataMailNameTitle = findViewById(R.id.tv_data_mail_name_title);
        mTvDataMailPhoneTitle = findViewById(R.id.tv_data_mail_phone_title);

        mTvProjectDataTitle = findViewById(R.id.tv_project_data_title);
        mPhotoGrid = findViewById(R.id.photo_grid);
        // Registering this activity as delegate makes each photo tap arrive in
        // onClickNinePhotoItem.
        mPhotoGrid.setDelegate(this);

        mTvRefuseReasonContent = findViewById(R.id.tv_refuse_reason_content);
        mRefuseReason = findViewById(R.id.refuse_reason);

        mTvCanWorkOn = findViewById(R.id.tv_can_work_on);

        mTvWechatTitle = findViewById(R.id.tv_wechat_title);
        mTvWechat = findViewById(R.id.tv_wechat);
        mWechat = findViewById(R.id.wechat);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before initData because the loader and SPUtil read it; reloading on every resume
        // refreshes the page when the user returns from the plan, execute or track pages.
        mContext = this;
        initData();
    }

    private void initData() {
        // Read on each load rather than once, so the comparisons in updateUI and orderPlanClick
        // use the id stored at the latest resume.
        mMyId = SPUtil.getString(mContext, "id");
        Intent intent = getIntent();
        mOrderId = intent.getIntExtra("orderId", 0);
        OrderDetailModel orderDetailModel = new OrderDetailModel(mContext);
        // The result arrives asynchronously through this listener; on error only a toast appears
        // and the views keep whatever they showed before.
        orderDetailModel.doGetOrderDet(mOrderId, new OrderDetailModel.OnOrderListener() {
            @Override
            public void onSuccess(List<OrderDefinition> labelList, OrderDetail orderDetail, int isShowWechat) {
                updateUI(labelList, orderDetail, isShowWechat);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Stores the order, then works in three passes: the plan icon and track button from status
     * flags, the person card from the first entry of the person list, and the optional field rows
     * from the label list.
     */
    private void updateUI(List<OrderDefinition> labelList, OrderDetail orderDetail, int isShowWechat) {
        mOrderDetail = orderDetail;

        // Plan icon appears only when status is not 5 and isConfirm is 1; for status 1 the
        // assigner sees it only when isAudit is 2, while any other user sees it. Example: status
        // 1, isConfirm 1, assignId equal to mMyId and isAudit 1 leaves the icon's visibility
        // unchanged.
        if (5 != mOrderDetail.getOrderStatus() && 1 == mOrderDetail.getIsConfirm()) {
            if (1 == mOrderDetail.getOrderStatus()) {
                if (TextUtils.equals(mOrderDetail.getAssignId(), mMyId)) {
                    if (2 == mOrderDetail.getIsAudit()) {
                        mIvPlan.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvPlan.setVisibility(View.VISIBLE);
                }

            } else {
                mIvPlan.setVisibility(View.VISIBLE);
            }
        }
        // Any status other than 1 swaps the drawable to the execute image, even when the icon
        // itself stays hidden.
        if (1 != mOrderDetail.getOrderStatus()) {
            mIvPlan.setImageResource(R.drawable.ic_order_execute);
        }

        // Shown only when isTrack is 1; this method never hides it again.
        if (1 == mOrderDetail.getIsTrack()) {
            mBtnShowTrack.setVisibility(View.VISIBLE);
        }

        //能否接单
        if (1 == mOrderDetail.getIsWorkClocking()) {
            mTvCanWorkOn.setVisibility(View.VISIBLE);
        } else {
            mTvCanWorkOn.setVisibility(View.GONE);
        }

        mTvServiceName.setText(mOrderDetail.getSpServiceName());
        mTvServiceRemarks.setText(mOrderDetail.getServiceRemarks());
        // Kept so reject can send the version the server returned with this order.
        mVersion = mOrderDetail.getVersion();

        // Center-cropped avatar that falls back to img_avatar when the image fails to load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.img_avatar);

        // Only the first person is displayed; an empty list skips the whole card, including the
        // call button, distance, state, refuse reason and the confirm/reject row.
        if (mOrderDetail.getWorkOrderPersonList().size() > 0) {
            OrderDetail.WorkOrderPersonListBean workOrderPersonListBean = mOrderDetail.getWorkOrderPersonList().get(0);
            // Loads with the application context, so the request is tied to the app rather than to
            // this activity's lifecycle.
            Glide.with(getApplicationContext())
                    .load(workOrderPersonListBean.getEmployeeInfo().getHeadImg())
                    .apply(options)
                    .into(mRoundImageView);
            mTvName.setText(workOrderPersonListBean.getEmployeeInfo().getName());

            // Captured as final for the listener; ACTION_DIAL only opens the dialer with the
            // number filled in and does not place the call.
            final String mobile = workOrderPersonListBean.getEmployeeInfo().getMobile();
            mIvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + mobile));
                    mContext.startActivity(dialIntent);
                }
            });

            // An empty or null range hides the distance, and statuses 4 and 5 hide it whatever the
            // range holds.
            String range = workOrderPersonListBean.getRange();
            if (!TextUtils.isEmpty(range)) {
                mTvDistance.setText(range);
            } else {
                mTvDistance.setVisibility(View.GONE);
            }

            if (4 == mOrderDetail.getOrderStatus() || 5 == mOrderDetail.getOrderStatus()) {
                mTvDistance.setVisibility(View.GONE);
            }

            // Work status 1 to 3 selects the state text and only 3 also turns it red; any other
            // value leaves the text as it was.
            switch (workOrderPersonListBean.getWorkStatus()) {
                case 1:
                    mTvState.setText(R.string.leisure);
                    break;
                case 2:
                    mTvState.setText(R.string.work_prepare);
                    break;
                case 3:
                    mTvState.setText(R.string.working);
                    mTvState.setTextColor(Color.RED);
                    break;
            }

            // isCharge 1 shows the right-hand label; otherwise INVISIBLE hides it while keeping
            // its space in the layout.
            if (1 == workOrderPersonListBean.getIsCharge()) {
                mTvRight.setVisibility(View.VISIBLE);
            } else {
                mTvRight.setVisibility(View.INVISIBLE);
            }


            //订单被拒绝
            if (mOrderDetail.getOrderStatus() == 5) {
                // Sits inside the person block, so a status-5 order with an empty person list
                // shows no reason; the text comes from the order's remarks.
                mRefuseReason.setVisibility(View.VISIBLE);
                mTvRefuseReasonContent.setText(mOrderDetail.getRemarks());
            }

            //需要确认接单
            if (!TextUtils.equals(SPUtil.getString(mContext, "id"), workOrderPersonListBean.getServiceUserId())) {

            } else if (2 == mOrderDetail.getIsConfirm() && 1 == mOrderDetail.getOrderStatus()) {
                // The confirm/reject row appears only for the first person's service user, and
                // only when isConfirm is 2 and status is 1; the empty first branch skips every
                // other user.
                mLinearButton.setVisibility(View.VISIBLE);
            }

        }

        // The WeChat row depends solely on the flag passed by the model, not on any field of the
        // order.
        if (1 == isShowWechat) {
            mWechat.setVisibility(View.VISIBLE);
            mTvWechat.setText(mOrderDetail.getCustomerWeChat());
        } else {
            mWechat.setVisibility(View.GONE);
        }


        // Each label turns on one optional row by dictId 2 to 15 and titles it with the label's
        // remarks, then fills it from the matching order field; dictIds outside that range are
        // ignored, and a repeated dictId just writes the same row again.
        for (int i = 0; i < labelList.size(); i++) {
            OrderDefinition label = labelList.get(i);
            switch (label.getDictId()) {
                case 2:
                    mOrderTitle.setVisibility(View.VISIBLE);
                    mTvWorkTitleTitle.setText(label.getRemarks());
                    mTvWorkTitle.setText(mOrderDetail.getWorkTitle());
                    break;
                case 3:
                    mOrderRemarks.setVisibility(View.VISIBLE);
                    mTvWorkRemarksTitle.setText(label.getRemarks());
                    mTvWorkRemarks.setText(mOrderDetail.getWorkRemarks());
                    break;
                case 4:
                    mConfirmBidDate.setVisibility(View.VISIBLE);
                    mTvConfirmBidDateTitle.setText(label.getRemarks());
                    mTvConfirmBidDate.setText(mOrderDetail.getConfirmBidDate());
                    break;
                case 5:
                    mConfirmMeetDate.setVisibility(View.VISIBLE);
                    mTvConfirmMeetDateTitle.setText(label.getRemarks());
                    mTvConfirmMeetDate.setText(mOrderDetail.getConfirmMeetDate());
                    break;
                case 6:
                    mRequireArriveDate.setVisibility(View.VISIBLE);
                    mTvRequireArriveDateTitle.setText(label.getRemarks());
                    mTvRequireArriveDate.setText(mOrderDetail.getRequireArriveDate());
                    break;
                case 7:
                    mRequireFinishDate.setVisibility(View.VISIBLE);
                    mTvRequireFinishDateTitle.setText(label.getRemarks());
                    mTvRequireFinishDate.setText(mOrderDetail.getRequireFinishDate());
                    break;
                case 8:
                    mLiveLinkName.setVisibility(View.VISIBLE);
                    mTvLiveLinkNameTitle.setText(label.getRemarks());
                    mTvLiveLinkName.setText(mOrderDetail.getLiveLinkName());
                    break;
                case 9:
                    mLiveLinkPhone.setVisibility(View.VISIBLE);
                    mTvLiveLinkPhoneTitle.setText(label.getRemarks());
                    mTvLiveLinkPhone.setText(mOrderDetail.getLiveLinkPhone());
                    // Dials the text the view shows at click time, trimmed, instead of a value
                    // captured when the listener was set.
                    mTvLiveLinkPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + mTvLiveLinkPhone.getText().toString().trim()));
                            mContext.startActivity(dialIntent);
                        }
                    });
                    break;
                case 10:
                    mLiveLinkAddress.setVisibility(View.VISIBLE);
                    mTvLiveLinkAddressTitle.setText(label.getRemarks());
                    mTvLiveLinkAddress.setText(mOrderDetail.getLiveLinkAddress());
                    break;
                case 11:
                    mServiceAddress.setVisibility(View.VISIBLE);
                    mTvServiceAddressTitle.setText(label.getRemarks());
                    String serviceAddress = mOrderDetail.getServiceAddress();
                    // Splits on "/" into company name and address; with two or more parts only the
                    // first two become labeled lines and the rest are dropped. Example: "A/B/C"
                    // gives the company-name label plus A, a newline, then the company-address
                    // label plus B. With a single part the raw string is shown.
                    String[] splitServiceAddress = TextUtils.split(serviceAddress, "/");
                    if (splitServiceAddress.length > 1) {
                        serviceAddress = getString(R.string.company_name_colon) + splitServiceAddress[0] + "\n" + getString(R.string.company_address_colon) + splitServiceAddress[1];
                    }
                    mTvServiceAddress.setText(serviceAddress);
                    break;
                case 12:
                    mDataMailAddress.setVisibility(View.VISIBLE);
                    mTvDataMailAddressTitle.setText(label.getRemarks());
                    mTvDataMailAddress.setText(mOrderDetail.getDataMailAddress());
                    break;
                case 13:
                    mDataMailName.setVisibility(View.VISIBLE);
                    mTvDataMailNameTitle.setText(label.getRemarks());
                    mTvDataMailName.setText(mOrderDetail.getDataMailName());
                    break;
                case 14:
                    mDataMailPhone.setVisibility(View.VISIBLE);
                    mTvDataMailPhoneTitle.setText(label.getRemarks());
                    mTvDataMailPhone.setText(mOrderDetail.getDataMailPhone());
                    // Same dialing rule as the live-link phone: the trimmed text shown at click
                    // time is used.
                    mTvDataMailPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + mTvDataMailPhone.getText().toString().trim()));
                            mContext.startActivity(dialIntent);
                        }
                    });
                    break;
                case 15:
                    mProjectData.setVisibility(View.VISIBLE);
                    mTvProjectDataTitle.setText(label.getRemarks());
                    // Collects each file's path in list order; the grid keeps this list, and the
                    // preview code reads it back through getData and the click position.
                    ArrayList<String> imgList = new ArrayList<>();
                    for (int j = 0; j < mOrderDetail.getWorkOrderFileList().size(); j++) {
                        imgList.add(mOrderDetail.getWorkOrderFileList().get(j).getFilePath());
                    }
                    mPhotoGrid.setData(imgList);
                    break;
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Ids without a case, including linear_button and project_data, end the switch with no
        // action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_reject:
                reject();
                break;
            case R.id.iv_plan:
                orderPlanClick();
                break;
            case R.id.btn_show_track:
                // The extras below all come from the first person and its employee info, so an
                // empty list or a missing employee leaves the click with no effect.
                if (mOrderDetail.getWorkOrderPersonList().isEmpty()
                        || mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo() == null) {
                    break;
                }
                // TrackActivity receives the employee id, name and mobile, the first person's
                // createDate as "time", and the order id.
                Intent intent = new Intent(mContext, TrackActivity.class);
                intent.putExtra("id", mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo().getId());
                intent.putExtra("name", mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo().getName());
                intent.putExtra("time", mOrderDetail.getWorkOrderPersonList().get(0).getCreateDate());
                intent.putExtra("orderId", mOrderDetail.getId());
                intent.putExtra("mobile", mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo().getMobile());
                mContext.startActivity(intent);
                break;
        }

    }

    /**
     * Posts status 1 to the confirm endpoint under a spinner that cannot be cancelled by back or
     * outside touch; on success it opens the plan page as clickable and non-audit and closes this
     * page, and onAfter dismisses the spinner.
     */
    private void confirm() {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Same endpoint as reject; the orderStatus value and reject's extra version and remarks
        // fields are what tell the two requests apart.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/confirm/")
                .params("id", mOrderId)
                .params("orderStatus", 1)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String st) {
                        ToastUtil.showToast(getApplicationContext(), "已确认");
                        //跳转计划
                        Intent intent = new Intent(mContext, OrderPlanActivity.class);
                        intent.putExtra("workOrderId", mOrderId);
                        intent.putExtra("isClick", true);
                        intent.putExtra("isAudit", false);
                        startActivity(intent);
                        // Finishing here means back from the plan page does not return to this
                        // detail page.
                        finish();

                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressDialog.dismiss();
                    }
                });

    }


    /**
     * Asks for a reason in a dialog, then posts status 5 with the stored version and the typed
     * text as remarks; on success it toasts and closes this page. An empty reason is still sent,
     * as an empty string.
     */
    private void reject() {
        // Inflated with a null parent because the dialog supplies its own container for the view.
        final LinearLayout inputServer = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = inputServer.findViewById(R.id.et_content);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.reject);
        builder.setView(inputServer);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("id", mOrderId);
                httpParams.put("orderStatus", 5);
                httpParams.put("version", mVersion);
                httpParams.put("remarks", editText.getText().toString());

                OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/confirm/")
                        .params(httpParams)
                        .execute(new StringCallback(mContext) {
                            @Override
                            protected void onSuccess(String st) {
                                ToastUtil.showToast(getApplicationContext(), "已拒绝");
                                finish();
                            }

                            @Override
                            public void onNo(String msg) {
                                super.onNo(msg);
                                ToastUtil.showToast(getApplicationContext(), msg);
                            }
                        });
            }
        });
        // A null listener makes the negative button just dismiss the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }


    /**
     * Chooses the page the plan icon opens, based on role and status. It reads the first person;
     * an empty person list skips the service-user branch.
     */
    private void orderPlanClick() {
        // Service-user branch: status 1 opens the plan page, clickable only when isAudit is 1; any
        // other status opens the execute page, with isShow set only for status 4 or 5.
        if (!mOrderDetail.getWorkOrderPersonList().isEmpty()
                && TextUtils.equals(mOrderDetail.getWorkOrderPersonList().get(0).getServiceUserId(), mMyId)) {
            if (1 == mOrderDetail.getOrderStatus()) {
                if (1 == mOrderDetail.getIsAudit()) {
                    //跳转计划
                    Intent intentToPlan = new Intent(mContext, OrderPlanActivity.class);
                    intentToPlan.putExtra("workOrderId", mOrderId);
                    intentToPlan.putExtra("isClick", true);
                    intentToPlan.putExtra("isAudit", false);
                    startActivity(intentToPlan);
                } else {
                    //跳转计划
                    Intent intentToPlan = new Intent(mContext, OrderPlanActivity.class);
                    intentToPlan.putExtra("workOrderId", mOrderId);
                    intentToPlan.putExtra("isClick", false);
                    intentToPlan.putExtra("isAudit", false);
                    startActivity(intentToPlan);
                }

            } else {
                Intent intent = new Intent(mContext, OrderExecuteActivity.class);
                if (4 == mOrderDetail.getOrderStatus() || 5 == mOrderDetail.getOrderStatus()) {
                    intent.putExtra("isShow", true);
                }
                intent.putExtra("workOrderId", mOrderId);
                startActivity(intent);
            }
        } else {
            // The assigner gets the execute page in show mode for any status but 1, or the plan
            // page in audit mode for status 1 with isAudit 2; status 1 with another isAudit opens
            // nothing. Example: assigner, status 1, isAudit 2 opens the plan page with isClick
            // false and isAudit true.
            if (TextUtils.equals(mOrderDetail.getAssignId(), mMyId)) {
                if (1 != mOrderDetail.getOrderStatus()) {
                    Intent intent = new Intent(mContext, OrderExecuteActivity.class);
                    intent.putExtra("isShow", true);
                    intent.putExtra("workOrderId", mOrderId);
                    startActivity(intent);
                } else if (2 == mOrderDetail.getIsAudit()) {
                    //跳转计划
                    Intent intentToPlan = new Intent(mContext, OrderPlanActivity.class);
                    intentToPlan.putExtra("workOrderId", mOrderId);
                    intentToPlan.putExtra("isClick", false);
                    intentToPlan.putExtra("isAudit", true);
                    startActivity(intentToPlan);
                }
            } else {
                // Users who are neither the first service user nor the assigner always get the
                // execute page in show mode.
                Intent intent = new Intent(mContext, OrderExecuteActivity.class);
                intent.putExtra("isShow", true);
                intent.putExtra("workOrderId", mOrderId);
                startActivity(intent);
            }
        }
    }

    /**
     * 权限申请成功的回调
     *
     * @param perms 对应权限的子集
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * 权限申请失败的回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a denial for the preview request code produces a toast; other request codes are
        // ignored.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EasyPermissions calls this after the preview permission is granted, replaying the tap from
     * the grid's stored current item and position.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Passes null for the view, which onClickNinePhotoItem never reads.
        onClickNinePhotoItem(mPhotoGrid, null, mPhotoGrid.getCurrentClickItemPosition(), mPhotoGrid.getCurrentClickItem(), mPhotoGrid.getData());
    }

    /**
     * Opens the library's preview screen once WRITE_EXTERNAL_STORAGE is held, saving into the
     * public Pictures directory; otherwise it requests the permission, and a grant re-enters
     * through photoPreviewWrapper.
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        if (mPhotoGrid == null) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录
            // One item previews just the clicked photo; more than one previews the whole list
            // starting at the clicked position. With zero items neither branch adds photos before
            // build.
            if (mPhotoGrid.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mPhotoGrid.getCurrentClickItem());
            } else if (mPhotoGrid.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mPhotoGrid.getData())
                        .currentPosition(mPhotoGrid.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // Shows this rationale text with the request, using the shared request code so the
            // denial toast and the post-grant replay match it.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the system result lets EasyPermissions dispatch to onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
