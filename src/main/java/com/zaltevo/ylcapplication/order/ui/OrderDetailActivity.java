/*
 * Shows the details of one work order and the actions the current user may take on it. Every
 * onResume rereads the order id from the launching intent and asks OrderDetailModel for the order
 * and its field definitions. updateUI then decides which controls appear from the status, confirm,
 * audit and assignment flags, and parseDefinition shows only the fields named in the definitions.
 * Clicks lead to confirm or reject requests, to the plan, execute and track screens, or to a place
 * search whose result feeds an address change. Attachment images open in a preview once the
 * storage permission is held, and most handlers read mOrderDetail, so they depend on a load having
 * finished.
 */
package com.zaltevo.ylcapplication.order.ui;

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
import android.support.constraint.Guideline;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.map.TrackActivity;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.OrderDefinition;
import com.zaltevo.ylcapplication.order.entity.OrderDetail;
import com.zaltevo.ylcapplication.order.model.OrderDetailModel;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 订单详情
 * 有定位
 */

public class OrderDetailActivity extends BaseToolBarActivity implements View.OnClickListener, BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "OrderDetailActivity";
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_plan)
    ImageView mIvPlan;
    @BindView(R.id.btn_show_track)
    Button mBtnShowTrack;
    @BindView(R.id.tv_can_work_on)
    TextView mTvCanWorkOn;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_work_title_title)
    TextView mTvWorkTitleTitle;
    @BindView(R.id.tv_work_title)
    TextView mTvWorkTitle;
    @BindView(R.id.tv_serviceName_title)
    TextView mTvServiceNameTitle;
    @BindView(R.id.tv_serviceName)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_remarks)
    TextView mTvServiceRemarks;
    @BindView(R.id.tv_work_value_title)
    TextView mTvWorkValueTitle;
    @BindView(R.id.tv_work_value)
    TextView mTvWorkValue;
    @BindView(R.id.roundImageView)
    RoundImageView mRoundImageView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_state)
    TextView mTvState;
    /**
     * Refusal panel, made visible only when the order status is 5, showing the order's remarks;
     * reject() posts that same status.
     */
    @BindView(R.id.refuse_reason)
    LinearLayout mRefuseReason;
    @BindView(R.id.tv_refuse_reason)
    TextView mTvRefuseReason;

    @BindView(R.id.tv_refuse_reason_content)
    TextView mTvRefuseReasonContent;

    @BindView(R.id.project_title)
    LinearLayout mProjectTitle;
    /**
     * Order id taken from the "orderId" intent extra on every requestData; it is 0 when the extra
     * is absent. It is sent as the order id in confirm and reject and passed to the plan and
     * execute screens.
     */
    private int mOrderId;
    @BindView(R.id.tv_work_remarks_title)
    TextView mTvWorkRemarksTitle;
    @BindView(R.id.tv_work_remarks)
    TextView mTvWorkRemarks;
    @BindView(R.id.order_remarks)
    LinearLayout mOrderRemarks;
    @BindView(R.id.order_title)
    LinearLayout mOrderTitle;
    @BindView(R.id.order_value)
    LinearLayout mOrderValue;
    @BindView(R.id.tv_confirm_meet_date)
    TextView mTvConfirmMeetDate;

    @BindView(R.id.tv_confirm_meet_date_title)
    TextView mTvConfirmMeetDateTitle;
    @BindView(R.id.confirm_meet_date)
    LinearLayout mConfirmMeetDate;
    @BindView(R.id.tv_confirm_bid_date)
    TextView mTvConfirmBidDate;
    @BindView(R.id.tv_confirm_bid_date_title)
    TextView mTvConfirmBidDateTitle;
    @BindView(R.id.confirm_bid_date)
    LinearLayout mConfirmBidDate;
    @BindView(R.id.tv_require_arrive_date)
    TextView mTvRequireArriveDate;
    @BindView(R.id.tv_require_arrive_date_title)
    TextView mTvRequireArriveDateTitle;
    @BindView(R.id.require_arrive_date)
    LinearLayout mRequireArriveDate;
    @BindView(R.id.tv_require_finish_date)
    TextView mTvRequireFinishDate;
    @BindView(R.id.tv_require_finish_date_title)
    TextView mTvRequireFinishDateTitle;
    @BindView(R.id.require_finish_date)
    LinearLayout mRequireFinishDate;
    @BindView(R.id.tv_live_link_name)
    TextView mTvLiveLinkName;
    @BindView(R.id.tv_live_link_name_title)
    TextView mTvLiveLinkNameTitle;
    @BindView(R.id.live_link_name)
    LinearLayout mLiveLinkName;
    @BindView(R.id.tv_live_link_phone)
    TextView mTvLiveLinkPhone;
    @BindView(R.id.tv_live_link_phone_title)
    TextView mTvLiveLinkPhoneTitle;
    @BindView(R.id.live_link_phone)
    LinearLayout mLiveLinkPhone;
    @BindView(R.id.tv_live_link_address)
    TextView mTvLiveLinkAddress;
    @BindView(R.id.tv_live_link_address_title)
    TextView mTvLiveLinkAddressTitle;
    @BindView(R.id.live_link_address)
    LinearLayout mLiveLinkAddress;
    @BindView(R.id.tv_data_mail_address)
    TextView mTvDataMailAddress;
    @BindView(R.id.tv_data_mail_address_title)
    TextView mTvDataMailAddressTitle;
    @BindView(R.id.data_mail_address)
    LinearLayout mDataMailAddress;
    @BindView(R.id.tv_data_mail_phone)
    TextView mTvDataMailPhone;
    @BindView(R.id.tv_data_mail_phone_title)
    TextView mTvDataMailPhoneTitle;
    @BindView(R.id.data_mail_phone)
    LinearLayout mDataMailPhone;
    @BindView(R.id.tv_service_address)
    TextView mTvServiceAddress;
    @BindView(R.id.tv_service_address_title)
    TextView mTvServiceAddressTitle;
    @BindView(R.id.service_address)
    LinearLayout mServiceAddress;
    @BindView(R.id.tv_data_mail_name)
    TextView mTvDataMailName;
    @BindView(R.id.tv_data_mail_name_title)
    TextView mTvDataMailNameTitle;
    @BindView(R.id.data_mail_name)
    LinearLayout mDataMailName;
    @BindView(R.id.project_data)
    LinearLayout mProjectData;
    @BindView(R.id.tv_project_data_title)
    TextView mTvProjectDataTitle;
    @BindView(R.id.photo_grid)
    BGANinePhotoLayout mPhotoGrid;
    @BindView(R.id.ll_plan_remark)
    LinearLayout mLlPlanRemark;
    @BindView(R.id.tv_plan_remark)
    TextView mTvPlanRemark;
    @BindView(R.id.guideline3)
    Guideline mGuideline3;
    /**
     * Edit panel inputs: the place search result puts its name on mBtnCity and its address here,
     * and the two are joined as "city/detail" when an address change is confirmed.
     */
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.btn_city)
    Button mBtnCity;
    /**
     * btn_change and btn_cancel_change switch between this edit panel and the read-only address
     * row mServiceAddress.
     */
    @BindView(R.id.service_address_edit)
    LinearLayout mServiceAddressEdit;
    @BindView(R.id.btn_change)
    Button mBtnChange;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.btn_cancel_change)
    Button mBtnCancelChange;
    @BindView(R.id.btn_confirm_change)
    Button mBtnConfirmChange;
    /**
     * Holds the confirm and reject buttons; updateUI shows it only when the stored user id matches
     * the first person's service user id, isConfirm is 2 and the status is 1.
     */
    @BindView(R.id.linear_button)
    LinearLayout mLinearButton;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.btn_reject)
    Button mBtnReject;
    @BindView(R.id.wechat)
    LinearLayout mWechat;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_wechat_title)
    TextView mTvWechatTitle;

    /**
     * Assigned in onResume before requestData rather than in onCreate; the model, dialogs, intents
     * and requests below use it, so they rely on onResume having run.
     */
    private Context mContext;
    private static final int PRC_PHOTO_PREVIEW = 817;

    /**
     * Last loaded order: null until the first successful load and replaced by each later one.
     */
    private OrderDetail mOrderDetail;
    /**
     * Request code for the place search started from btn_change or btn_city; onActivityResult acts
     * only on this code.
     */
    private static final int GET_ADDRESS = 632;

    /**
     * Public static handle to the current detail screen, so other classes can reach it without
     * holding a reference to this instance.
     */
    public static Activity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance overwrites this static reference. onDestroy clears it.
        mInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points here, so a newer detail screen created before
        // this one is destroyed keeps its reference.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle2(R.string.order_detail);
        // Routes photo-grid taps to onClickNinePhotoItem, which opens the preview.
        mPhotoGrid.setDelegate(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The order reloads on every resume, so returning from the plan, execute or search screens
        // shows fresh server state; mContext is set first because the model and later handlers use
        // it.
        mContext = this;
        requestData();
    }

    private void requestData() {
        Intent intent = getIntent();
        // A missing extra yields 0, and that value is still sent to the server.
        mOrderId = intent.getIntExtra("orderId", 0);
        new OrderDetailModel(mContext).doGetOrderDet(mOrderId, new OrderDetailModel.OnOrderListener() {
            @Override
            public void onSuccess(List<OrderDefinition> orderDefinitionList, OrderDetail orderDetail, int size) {
                updateUI(orderDefinitionList, orderDetail, size);
            }

            @Override
            public void onError(String message) {
                // On failure only a toast appears; the views keep whatever the previous load set.
                ToastUtil.showToast(getApplicationContext(), message);

            }
        });
    }

    /**
     * Version of the last loaded order, sent only with the reject request.
     */
    private int mVersion;

    /**
     * Applies a loaded order to the screen. Most branches only make views VISIBLE or set text, so
     * a reload does not hide rows that an earlier load showed.
     */
    private void updateUI(List<OrderDefinition> definitionList, OrderDetail orderDetail, int unCompleteItems) {
        mOrderDetail = orderDetail;

        if (!CommonUtil.isNull(mOrderDetail.getProjectName())) {
            mProjectTitle.setVisibility(View.VISIBLE);
            mTvProjectName.setText(mOrderDetail.getProjectName());
        }
        // Plan icon, worked: status 3 with isConfirm 1 shows it; status 1 with isConfirm 1 shows
        // it for anyone but the assigner, and for the assigner only when isAudit is 2; status 5,
        // or isConfirm other than 1, leaves it as it was.
        if (5 != orderDetail.getOrderStatus() && 1 == orderDetail.getIsConfirm()) {
            if (1 == orderDetail.getOrderStatus()) {
                if (TextUtils.equals(orderDetail.getAssignId(), CurrentInformation.ownerId)) {
                    if (2 == orderDetail.getIsAudit()) {
                        mIvPlan.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvPlan.setVisibility(View.VISIBLE);
                }
            } else {
                mIvPlan.setVisibility(View.VISIBLE);
            }

        }
        // The address change button is offered only at status 2 or 3 and hidden otherwise.
        if (2 == mOrderDetail.getOrderStatus() || 3 == mOrderDetail.getOrderStatus()) {
            mBtnChange.setVisibility(View.VISIBLE);
        } else {
            mBtnChange.setVisibility(View.GONE);
        }
        // Any status other than 1 swaps the icon to the execute drawable, matching orderPlanClick,
        // where every non-1 status opens OrderExecuteActivity.
        if (1 != mOrderDetail.getOrderStatus()) {
            mIvPlan.setImageResource(R.drawable.ic_order_execute);
        }


        if (1 == orderDetail.getIsTrack()) {
            mBtnShowTrack.setVisibility(View.VISIBLE);
        }
        // Clock-in notice: values 1 and 3 show different texts, and any other value hides it.
        switch (orderDetail.getIsWorkClocking()) {
            case 1:
                mTvCanWorkOn.setVisibility(View.VISIBLE);
                mTvCanWorkOn.setText(R.string.can_order_work_on);
                break;
            case 3:
                mTvCanWorkOn.setVisibility(View.VISIBLE);
                mTvCanWorkOn.setText(R.string.can_evection);
                break;
            default:
                mTvCanWorkOn.setVisibility(View.GONE);
                break;
        }
        mTvServiceName.setText(mOrderDetail.getSpServiceName());
        mTvServiceRemarks.setText(mOrderDetail.getServiceRemarks());
        // The value row is shown for every order, unlike the rows driven by the definition list.
        mOrderValue.setVisibility(View.VISIBLE);
        // The order_money format string receives the service price as its only argument.
        mTvWorkValue.setText(String.format(getString(R.string.order_money), mOrderDetail.getServicePrice()));
        mVersion = orderDetail.getVersion();
        // If the avatar fails to load, Glide shows img_avatar instead.
        RequestOptions centerCrop = new RequestOptions().centerCrop().error(R.drawable.img_avatar);
        // Only the first person in the list drives the worker card, call button, distance, state,
        // refusal panel and confirm/reject panel; with an empty list these keep their previous
        // state.
        if (mOrderDetail.getWorkOrderPersonList().size() > 0) {
            OrderDetail.WorkOrderPersonListBean workOrderPersonListBean = mOrderDetail
                    .getWorkOrderPersonList().get(0);
            if (workOrderPersonListBean.getEmployeeInfo() != null) {
                Glide.with(getApplicationContext()).load(workOrderPersonListBean.getEmployeeInfo()
                        .getHeadImg()).apply(centerCrop).into(mRoundImageView);
                mTvName.setText(workOrderPersonListBean.getEmployeeInfo().getRealName());
                // The number is captured at bind time, so the dial intent uses the mobile from
                // this load; ACTION_DIAL opens the dialer with the number filled in rather than
                // placing the call.
                final String phone = workOrderPersonListBean.getEmployeeInfo().getMobile();
                mIvCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        mContext.startActivity(intent);
                    }
                });
            }

            // The distance shows when the range is non-empty, but statuses 4 and 5 hide it even
            // when a range exists.
            String range = workOrderPersonListBean.getRange();
            if (!TextUtils.isEmpty(range)) {
                mTvDistance.setText(range);
            } else {
                mTvDistance.setVisibility(View.GONE);
            }
            if (4 == mOrderDetail.getOrderStatus() || 5 == mOrderDetail.getOrderStatus()) {
                mTvDistance.setVisibility(View.GONE);
            }
            // Only case 3 sets red text; other values do not reset the colour, and values outside
            // 1 to 3 leave the previous text in place.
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
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            if (1 == workOrderPersonListBean.getIsCharge()) {
                mTvRight.setVisibility(View.VISIBLE);
            } else {
                mTvRight.setVisibility(View.INVISIBLE);
            }

            // Because this check sits inside the person block, an order at status 5 with no
            // assigned person shows no refusal panel.
            if (mOrderDetail.getOrderStatus() == 5) {
                mRefuseReason.setVisibility(View.VISIBLE);
                mTvRefuseReasonContent.setText(mOrderDetail.getRemarks());
            }
            // This check uses the id saved in preferences under "id", while the plan icon and the
            // address change compare against CurrentInformation.ownerId.
            if (TextUtils.equals(SPUtil.getString(mContext, "id"), workOrderPersonListBean.getServiceUserId()) &&
                    2 == mOrderDetail.getIsConfirm() && 1 == mOrderDetail.getOrderStatus()) {
                mLinearButton.setVisibility(View.VISIBLE);
            }
        }
        // Field rows are filled after the header, from the server's definition list.
        parseDefinition(definitionList, orderDetail);
        // The plan notes row appears once the status is not 1 and CommonUtil.isNull reports the
        // notes as present.
        if (1 != orderDetail.getOrderStatus() && !CommonUtil.isNull(orderDetail.getPlanNotes())) {
            mLlPlanRemark.setVisibility(View.VISIBLE);
            mTvPlanRemark.setText(orderDetail.getPlanNotes());
        }
        // parseDefinition makes the read-only address VISIBLE again on each reload. If the edit
        // panel is still open, for example on return from the place search, which triggers
        // onResume, this hides the read-only row again so the two do not show together.
        if (mServiceAddressEdit.getVisibility() == View.VISIBLE) {
            mServiceAddress.setVisibility(View.GONE);
        }

    }


    /**
     * Walks the field definitions. Each dictId from 2 to 15 shows one row, labels it with the
     * definition's remarks and fills it from the matching detail getter. Ids outside that range
     * are ignored, rows whose id is absent keep their previous visibility, and a duplicate id
     * rewrites the same row.
     */
    private void parseDefinition(List<OrderDefinition> definitionList, OrderDetail orderDetail) {

        for (int i = 0; i < definitionList.size(); i++) {
            OrderDefinition definition = definitionList.get(i);
            // dictId 决定显示哪一项
            switch (definition.getDictId()) {
                case 2:
                    mOrderTitle.setVisibility(View.VISIBLE);
                    mTvWorkTitleTitle.setText(definition.getRemarks());
                    mTvWorkTitle.setText(orderDetail.getWorkTitle());
                    break;
                case 3:
                    mOrderRemarks.setVisibility(View.VISIBLE);
                    mTvWorkRemarksTitle.setText(definition.getRemarks());
                    mTvWorkRemarks.setText(orderDetail.getWorkRemarks());
                    break;
                case 4:
                    mConfirmBidDate.setVisibility(View.VISIBLE);
                    mTvConfirmBidDateTitle.setText(definition.getRemarks());
                    mTvConfirmBidDate.setText(orderDetail.getConfirmBidDate());
                    break;
                case 5:
                    mConfirmMeetDate.setVisibility(View.VISIBLE);
                    mTvConfirmMeetDateTitle.setText(definition.getRemarks());
                    mTvConfirmMeetDate.setText(orderDetail.getConfirmMeetDate());
                    break;
                case 6:
                    mRequireArriveDate.setVisibility(View.VISIBLE);
                    mTvRequireArriveDateTitle.setText(definition.getRemarks());
                    mTvRequireArriveDate.setText(orderDetail.getRequireArriveDate());
                    break;
                case 7:
                    mRequireFinishDate.setVisibility(View.VISIBLE);
                    mTvRequireFinishDateTitle.setText(definition.getRemarks());
                    mTvRequireFinishDate.setText(orderDetail.getRequireFinishDate());
                    break;
                case 8:
                    mLiveLinkName.setVisibility(View.VISIBLE);
                    mTvLiveLinkNameTitle.setText(definition.getRemarks());
                    mTvLiveLinkName.setText(orderDetail.getLiveLinkName());
                    break;

                case 9:
                    mLiveLinkPhone.setVisibility(View.VISIBLE);
                    mTvLiveLinkPhoneTitle.setText(definition.getRemarks());
                    mTvLiveLinkPhone.setText(orderDetail.getLiveLinkPhone());
                    // The number is read from the row at click time and trimmed, so the dialer
                    // gets exactly what the row displays.
                    mTvLiveLinkPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + mTvLiveLinkPhone.getText().toString().trim()));
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 10:
                    mLiveLinkAddress.setVisibility(View.VISIBLE);
                    mTvLiveLinkAddressTitle.setText(definition.getRemarks());
                    mTvLiveLinkAddress.setText(orderDetail.getLiveLinkAddress());
                    break;
                case 11:
                    mServiceAddress.setVisibility(View.VISIBLE);
                    mTvServiceAddressTitle.setText(definition.getRemarks());
                    // Worked example: "North Hall/12 Road" splits into two parts and becomes the
                    // company name label plus "North Hall", a newline, then the company address
                    // label plus "12 Road". A value without "/" is shown unchanged, and any parts
                    // after the second are dropped. A null address leaves the previous text.
                    String address = orderDetail.getServiceAddress();
                    // 格式: 公司名称/公司地址
                    if (address != null) {
                        String[] strings = TextUtils.split(address, "/");
                        if (strings.length > 1) {
                            address = (getString(R.string.company_name_colon)) + strings[0] + "\n" + (getString(R.string.company_address_colon)) + strings[1];
                        }
                        mTvServiceAddress.setText(address);
                    }
                    break;
                case 12:
                    mDataMailAddress.setVisibility(View.VISIBLE);
                    mTvDataMailAddressTitle.setText(definition.getRemarks());
                    mTvDataMailAddress.setText(orderDetail.getDataMailAddress());
                    break;
                case 13:
                    mDataMailName.setVisibility(View.VISIBLE);
                    mTvDataMailNameTitle.setText(definition.getRemarks());
                    mTvDataMailName.setText(orderDetail.getDataMailName());
                    break;
                case 14:
                    mDataMailPhone.setVisibility(View.VISIBLE);
                    mTvDataMailPhoneTitle.setText(definition.getRemarks());
                    mTvDataMailPhone.setText(orderDetail.getDataMailPhone());
                    // Dials the number shown in the row at click time, as the site contact phone
                    // does.
                    mTvDataMailPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + mTvDataMailPhone.getText().toString().trim()));
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 15:
                    mProjectData.setVisibility(View.VISIBLE);
                    mTvProjectDataTitle.setText(definition.getRemarks());
                    // Collects each attachment's file path in list order; the grid displays them,
                    // and showPhoto previews from the grid's data.
                    final ArrayList<String> strings = new ArrayList<>();
                    for (int j = 0; j < orderDetail.getWorkOrderFileList().size(); j++) {
                        strings.add(orderDetail.getWorkOrderFileList().get(j).getFilePath());
                    }
                    mPhotoGrid.setData(strings);

                    break;

            }
        }

    }


    /**
     * Handles back, plan, track, confirm and reject by view id; apart from back, onViewClicked
     * binds the same actions through ButterKnife.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_plan:
                orderPlanClick();
                break;
            case R.id.btn_show_track:
                // The track screen needs the first person's employee info; with no person or no
                // employee info the click does nothing.
                if (mOrderDetail.getWorkOrderPersonList().isEmpty()
                        || mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo() == null) {
                    break;
                }
                Intent intent = new Intent(mContext, TrackActivity.class);
                // TrackActivity receives the employee id and name, the person's create date as
                // "time", the order id and the mobile.
                intent.putExtra("id", mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo().getId());
                intent.putExtra("name", mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo().getName());
                intent.putExtra("time", mOrderDetail.getWorkOrderPersonList().get(0).getCreateDate());
                intent.putExtra("orderId", mOrderDetail.getId());
                intent.putExtra("mobile", mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo().getMobile());
                mContext.startActivity(intent);
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_reject:
                reject();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a spinner that cannot be cancelled, then posts the order id with orderStatus 1. On
     * success it opens OrderPlanActivity and finishes this screen; onFinish dismisses the spinner.
     */
    private void confirm() {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("请稍等...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/confirm/").params("id", mOrderId)
                .params("orderStatus", 1).execute(new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String data) {

                ToastUtil.showToast(getApplicationContext(), "已确认");
                // Same extras as the plan-icon path when isAudit is 1: editable (isClick true),
                // not in audit mode, with the plan notes.
                Intent intent = new Intent(mContext, OrderPlanActivity.class);
                intent.putExtra("workOrderId", mOrderId);
                intent.putExtra("isClick", true);
                intent.putExtra("isAudit", false);
                intent.putExtra("workRemarks", mOrderDetail.getPlanNotes());
                startActivity(intent);
                finish();
            }

            @Override
            public void onNo(String message) {
                super.onNo(message);
                ToastUtil.showToast(getApplicationContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks for a reason in a dialog, then posts orderStatus 5 with the loaded version and the
     * typed remarks to the same endpoint confirm uses. An empty reason is still sent, as an empty
     * string. On success it toasts and closes this screen.
     */
    private void reject() {
        // Inflated with a null parent because the dialog, not an existing view tree, hosts the
        // layout.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = layout.findViewById(R.id.et_content);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.reject);
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HttpParams params = new HttpParams();
                params.put("id", mOrderId);
                params.put("orderStatus", 5);
                // The version comes from the last load on this screen, so it is whatever value the
                // server returned then.
                params.put("version", mVersion);
                params.put("remarks", etContent.getText().toString());

                OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/confirm/").params(params)
                        .execute(new StringCallback(mContext) {
                            @Override
                            protected void onDataReceived(String data) {

                                ToastUtil.showToast(getApplicationContext(), "已拒绝");
                                finish();
                            }

                            @Override
                            public void onNo(String message) {
                                super.onNo(message);
                                ToastUtil.showToast(getApplicationContext(), message);
                            }
                        });
            }
        });
        // A null listener only closes the dialog.
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Chooses the next screen from who the user is and the order state. For the first person: at
     * status 1 the plan opens editable only when isAudit is 1 and read-only otherwise; at other
     * statuses execute opens, with isShow only for 4 or 5. For the assigner: execute with isShow
     * plus old and new addresses when the status is not 1, the plan in audit mode when the status
     * is 1 and isAudit is 2, and nothing for other isAudit values. Anyone else gets execute with
     * isShow.
     */
    private void orderPlanClick() {
        if (!mOrderDetail.getWorkOrderPersonList().isEmpty()
                && TextUtils.equals(mOrderDetail.getWorkOrderPersonList().get(0).getServiceUserId(), CurrentInformation.ownerId)) {
            if (1 == mOrderDetail.getOrderStatus()) {
                if (1 == mOrderDetail.getIsAudit()) {
                    Intent intent = new Intent(mContext, OrderPlanActivity.class);
                    intent.putExtra("workOrderId", mOrderId);
                    intent.putExtra("isClick", true);
                    intent.putExtra("isAudit", false);
                    intent.putExtra("workRemarks", mOrderDetail.getPlanNotes());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, OrderPlanActivity.class);
                    intent.putExtra("workOrderId", mOrderId);
                    intent.putExtra("isClick", false);
                    intent.putExtra("isAudit", false);
                    intent.putExtra("workRemarks", mOrderDetail.getPlanNotes());
                    startActivity(intent);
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
            if (TextUtils.equals(mOrderDetail.getAssignId(), CurrentInformation.ownerId)) {
                if (1 != mOrderDetail.getOrderStatus()) {
                    Intent intent = new Intent(mContext, OrderExecuteActivity.class);
                    intent.putExtra("isShow", true);
                    intent.putExtra("workOrderId", mOrderId);
                    intent.putExtra("oldAdd", mOrderDetail.getOldServiceAddress());
                    intent.putExtra("add", mOrderDetail.getServiceAddress());
                    startActivity(intent);
                } else if (2 == mOrderDetail.getIsAudit()) {
                    Intent intent = new Intent(mContext, OrderPlanActivity.class);
                    intent.putExtra("workOrderId", mOrderId);
                    intent.putExtra("isClick", false);
                    intent.putExtra("isAudit", true);
                    intent.putExtra("workRemarks", mOrderDetail.getPlanNotes());
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(mContext, OrderExecuteActivity.class);
                intent.putExtra("isShow", true);
                intent.putExtra("workOrderId", mOrderId);
                startActivity(intent);
            }

        }
    }

    /**
     * 图片点击回调
     *
     * @param ninePhotoLayout 被点击的控件
     * @param view            被点击的控件
     * @param position        点击的位置
     * @param model           图片地址
     * @param models          全部图片地址
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // position and models are not used here; showPhoto reads the clicked item and the data
        // from mPhotoGrid itself.
        showPhoto();
    }

    /**
     * EasyPermissions calls this again after PRC_PHOTO_PREVIEW is granted, so the preview opens
     * without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void showPhoto() {
        if (mPhotoGrid == null) {
            return;
        }
        // Write access to storage is requested because the preview can save images to the public
        // Pictures directory.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) { // 有权限
            BGAPhotoPreviewActivity.IntentBuilder previewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this).saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录
            // With one image only the clicked item is previewed; with more, all paths are passed
            // and the clicked index sets the starting page.
            if (mPhotoGrid.getItemCount() == 1) {
                // 预览单张图片
                previewBuilder.previewPhoto(mPhotoGrid.getCurrentClickItem());
            } else if (mPhotoGrid.getItemCount() > 1) {
                // 预览多张图片
                previewBuilder.previewPhotos(mPhotoGrid.getData())
                        .currentPosition(mPhotoGrid.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(previewBuilder.build());
        } else { // 没有权限，去申请权限
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);

        }
    }


    /**
     * 使 activity 和 fragment 支持 EasyPermissions 的 onRequestPermissionsResult 方法
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns showPhoto on a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the preview request code gets a denial message.
        switch (requestCode) {
            case PRC_PHOTO_PREVIEW:
                Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife binds these ids to this method: the address-change buttons plus the same
     * confirm, reject, track and plan actions handled in onClick.
     */
    @OnClick({R.id.btn_change, R.id.btn_city, R.id.btn_cancel_change, R.id.btn_confirm_change, R.id.btn_reject,
            R.id.btn_confirm, R.id.btn_show_track, R.id.iv_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // No break: after swapping to the edit panel, this case continues into btn_city and
            // opens the place search at once.
            case R.id.btn_change:
                mServiceAddress.setVisibility(View.GONE);
                mServiceAddressEdit.setVisibility(View.VISIBLE);
            case R.id.btn_city:
                Intent intent = new Intent(mContext, SearchPOIActivity.class);
                startActivityForResult(intent, GET_ADDRESS);
                break;
            case R.id.btn_cancel_change:
                mServiceAddressEdit.setVisibility(View.GONE);
                mServiceAddress.setVisibility(View.VISIBLE);
                break;
            // The assigner saves the address directly through assignChangeAd. The first person
            // instead carries the new address and coordinates to OrderPlanActivity. Anyone else
            // gets no response, and the edit panel stays open.
            case R.id.btn_confirm_change:
                if (TextUtils.equals(CurrentInformation.ownerId, mOrderDetail.getAssignId())) {
                    assignChangeAd();
                } else if (!mOrderDetail.getWorkOrderPersonList().isEmpty()
                        && TextUtils.equals(CurrentInformation.ownerId, mOrderDetail.getWorkOrderPersonList().get(0).getServiceUserId())) {
                    mServiceAddress.setVisibility(View.VISIBLE);
                    mServiceAddressEdit.setVisibility(View.GONE);
                    Intent intent1 = new Intent(mContext, OrderPlanActivity.class);
                    intent1.putExtra("address",
                            mBtnCity.getText().toString() + "/" + mEtAddressDetail.getText().toString().trim());
                    // The coordinates stay 0.0 until a place search result arrives, because only
                    // onActivityResult sets them.
                    intent1.putExtra("longitude", String.valueOf(mLongitude));
                    intent1.putExtra("latitude", String.valueOf(mLatitude));
                    intent1.putExtra("workOrderId", mOrderId);
                    intent1.putExtra("isClick", true);
                    intent1.putExtra("isAudit", false);
                    intent1.putExtra("workRemarks", mOrderDetail.getPlanNotes());
                    startActivity(intent1);
                }
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_reject:
                reject();
                break;
            case R.id.btn_show_track:
                if (mOrderDetail.getWorkOrderPersonList().isEmpty()
                        || mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo() == null) {
                    break;
                }
                Intent intent2 = new Intent(mContext, TrackActivity.class);
                intent2.putExtra("id", mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo().getId());
                intent2.putExtra("name", mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo().getName());
                intent2.putExtra("time", mOrderDetail.getWorkOrderPersonList().get(0).getCreateDate());
                intent2.putExtra("orderId", mOrderDetail.getId());
                intent2.putExtra("mobile", mOrderDetail.getWorkOrderPersonList().get(0).getEmployeeInfo().getMobile());
                mContext.startActivity(intent2);

                break;
            case R.id.iv_plan:
                orderPlanClick();
                break;

        }
    }

    /**
     * Posts the slash-joined city and detail with the coordinates. On success it shows the
     * read-only row again, sets its text to the trimmed detail followed directly by the city text,
     * and hides the edit panel.
     */
    private void assignChangeAd() {

        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/assignChangeAddress")
                .params("workOrderId", mOrderDetail.getId())
                .params("address", mBtnCity.getText().toString() + "/" + mEtAddressDetail.getText().toString().trim())
                .params("longitude", String.valueOf(mLongitude))
                .params("latitude", String.valueOf(mLatitude))
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        mServiceAddress.setVisibility(View.VISIBLE);
                        mTvServiceAddress.setText(mEtAddressDetail.getText().toString().trim()
                                .concat(mBtnCity.getText().toString().trim()));
                        mServiceAddressEdit.setVisibility(View.GONE);
                    }
                });


    }

    /**
     * Set only from a GET_ADDRESS result; Java initialises them to 0.0.
     */
    private double mLongitude, mLatitude;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or a result without extras, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        switch (requestCode) {
            case GET_ADDRESS: // 返回定位地址和经纬度
                Bundle extras = data.getExtras();
                // Missing keys give 0.0 for the coordinates and null for the strings, so the
                // button and the field can end up empty.
                mLongitude = extras.getDouble("longitude");
                mLatitude = extras.getDouble("latitude");
                String address = extras.getString("address");
                String name = extras.getString("name");

                // The place name goes on the city button and the address into the editable field,
                // which takes focus so the user can refine it.
                mBtnCity.setText(name);
                mEtAddressDetail.setText(address);
                mEtAddressDetail.requestFocus();
                break;

            default:
                break;
        }
    }
}
