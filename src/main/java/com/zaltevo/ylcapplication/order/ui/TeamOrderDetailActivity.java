/*
 * Shows the detail screen of a team work order in one of two modes, chosen from the launching
 * Intent. When a "data" Bundle is present, it loads a history record by id and fills the header
 * from that Bundle. Otherwise it fetches the order whose id is in CurrentInformation.teamOrderId,
 * and updateUI lays out the screen from the order's status and the current user's role. The role
 * is written to the shared CurrentInformation.identity before setTopRight and the status switch
 * read it. Every onResume reloads, and updateUI calls goneView first, so panels shown for an
 * earlier load are hidden again before anything is decided. Buttons post confirm, refuse and
 * change-audit requests, and photo taps open a preview once the storage permission is held.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;
import com.zaltevo.ylcapplication.order.entity.TeamWorkOrderFileList;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TeamOrderDetailActivity extends BaseToolBarActivity implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    private static final int PRC_PHOTO_PREVIEW = 342;

    /**
     * Value of the "type" extra, and also its default when the extra is absent. Any type other
     * than SEND_ORDER takes the lead-first role check in updateUI.
     */
    public static final int MY_ORDER = 1;

    /**
     * With this type, isEmployee or matching the assignee id gives identity 3 before the lead id
     * is even compared. A user who is both lead and assignee therefore gets 3 here but 1 under
     * MY_ORDER.
     */
    public static final int SEND_ORDER = 2;
    private int mOrderType = MY_ORDER;

    /**
     * Replaced only by a successful response: queryById in normal mode, historyQueryById in
     * history mode. A response whose data is null leaves the previous value in place.
     */
    private TeamOrder mOrder;

    /**
     * True exactly when the Intent carried a "data" Bundle. It decides which endpoint onResume
     * calls and hides the change-history button.
     */
    private boolean isRead = false;
    private Bundle mBundle;

    /**
     * Read from the "isEmployee" extra. It suppresses the top-right action and the confirm/deny
     * bar, forces identity 3 for SEND_ORDER, and is forwarded to TaskDecomposeListActivity from
     * the icon click.
     */
    private boolean isEmployee = false;

    /**
     * Read from the "perf" extra. When true, the task-decompose icon stays hidden whatever the
     * order's status or confirm flag.
     */
    private boolean mIsPerf;

    @BindView(R.id.roundImageView) RoundImageView mRoundImageView;
    @BindView(R.id.iv_call) ImageView mIvCall;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_state) TextView mTvState;
    @BindView(R.id.tv_order_name) TextView mTvOrderName;
    @BindView(R.id.tv_order_des) TextView mTvOrderDes;
    @BindView(R.id.tv_project_name) TextView mTvProjectName;
    @BindView(R.id.tv_order_require_finish_time) TextView mTvOrderRequireFinishTime;
    @BindView(R.id.tv_service_add) TextView mTvServiceAdd;
    @BindView(R.id.photo_order_data) BGANinePhotoLayout mPhotoOrderData;
    @BindView(R.id.ll_action) LinearLayout mLlAction;
    @BindView(R.id.btn_deny) Button mBtnDeny;
    @BindView(R.id.btn_task_decompose) Button mBtnTaskDecompose;
    @BindView(R.id.ll_reject) LinearLayout mLlReject;
    @BindView(R.id.ll_result) LinearLayout mLlResult;
    @BindView(R.id.tv_service_result) TextView mTvServiceResult;
    @BindView(R.id.tv_actual_end_time) TextView mTvActualEndTime;
    @BindView(R.id.tv_end_status) TextView mTvEndStatus;
    @BindView(R.id.ll_rating) LinearLayout mLlRating;
    @BindView(R.id.mr_attitude) MaterialRatingBar mMrAttitude;
    @BindView(R.id.tv_attitude) TextView mTvAttitude;
    @BindView(R.id.mr_quality) MaterialRatingBar mMrQuality;
    @BindView(R.id.tv_quality) TextView mTvQuality;
    @BindView(R.id.mr_rate) MaterialRatingBar mMrRate;
    @BindView(R.id.tv_rate) TextView mTvRate;
    @BindView(R.id.tv_service_evaluate) TextView mTvServiceEvaluate;
    @BindView(R.id.ll_send_evaluate) LinearLayout mLlSendEvaluate;
    @BindView(R.id.btn_check) Button mBtnCheck;
    @BindView(R.id.tv_reject_reason) TextView mTvRejectReason;
    @BindView(R.id.iv_task_decompose) ImageView mIvTaskDecompose;
    @BindView(R.id.ll_change) LinearLayout mLlChange;
    @BindView(R.id.tv_change_reason) TextView mTvChangeReason;
    @BindView(R.id.tv_title_reject) TextView mTvTitleReject;
    @BindView(R.id.ll_change_reject) LinearLayout mLlChangeReject;
    @BindView(R.id.tv_change_reject_reason) TextView mTvChangeRejectReason;
    @BindView(R.id.btn_change_history) Button mBtnChangeHistory;
    @BindView(R.id.btn_change_disagree) Button mBtnChangeDisagree;
    @BindView(R.id.btn_change_agree) Button mBtnChangeAgree;
    @BindView(R.id.ll_change_action) LinearLayout mLlChangeAction;

    @Override
    protected int getLayoutId() {
        return R.layout.team_order_activity_detail_charge;
    }

    @Override
    protected void initView() {
        // Registering this activity as the grid delegate routes photo taps to
        // onClickNinePhotoItem.
        setTitle2(R.string.order_detail);
        mPhotoOrderData.setDelegate(this);
        // The mode flags are read once here, and onResume depends on isRead and mBundle already
        // being set.
        mOrderType = getIntent().getIntExtra("type", MY_ORDER);
        mBundle = getIntent().getBundleExtra("data");
        isRead = mBundle != null;
        isEmployee = getIntent().getBooleanExtra("isEmployee", false);
        mIsPerf = getIntent().getBooleanExtra("perf", false);
        if (isRead) {
            // In history mode the change-history button is hidden. Its handler builds a Bundle
            // from the current mOrder to open TeamOrderChangeRecordActivity.
            mBtnChangeHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume instead of in the empty initData means that returning from the
        // edit, evaluate or decompose screens shows the server's current state.
        if (isRead) {
            requestChangeData();
        } else {
            requestData();
        }

    }
    /**
     * Fetches a history record, using the Bundle's "id" as historyId. The header's name, organ,
     * avatar and phone come from the Bundle, not from the response. This path fills only the text
     * fields, images and change reasons. It computes no role, runs no status switch and sets no
     * top-right action.
     */
    private void requestChangeData() {
        OkGo.<BaseResponse<TeamOrder>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/historyQueryById")
                .params("historyId", mBundle.getString("id"))
                .execute(new BaseJsonCallback<BaseResponse<TeamOrder>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TeamOrder>> response) {
                        mOrder = response.body().getData();
                        if (mOrder != null) {
                            mTvName.setText(mBundle.getString("name"));
                            mTvState.setText(mBundle.getString("organ"));
                            // Disk-caches every variant and falls back to img_avatar when the
                            // avatar URL is null or fails to load.
                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop()
                                    .error(R.drawable.img_avatar);
                            Glide.with(context)
                                    .load(mBundle.getString("avatar"))
                                    .apply(options)
                                    .into(mRoundImageView);
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed. For a phone value of "123", the Uri is
                            // "tel:123".
                            mIvCall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL); //跳转到拨号界面
                                    Uri data = Uri.parse("tel:" + mBundle.getString("phone"));
                                    intent.setData(data);
                                    context.startActivity(intent);
                                }
                            });
                            mTvOrderName.setText(mOrder.getTitle());
                            mTvProjectName.setText(mOrder.getProjectName());
                            mTvOrderDes.setText(mOrder.getResume());
                            mTvOrderRequireFinishTime.setText(mOrder.getRequireFinishTime());
                            // Static shared state: any later reader in the process sees this
                            // record's required finish time until something overwrites it.
                            CurrentInformation.requireFinishDate = mOrder.getRequireFinishTime();
                            if (!CommonUtil.isNull(mOrder.getAddress())) {
                                // String.replace removes every slash, so "A/B/C" is shown as
                                // "ABC". A null or empty address leaves whatever text the view
                                // already had.
                                mTvServiceAdd.setText(mOrder.getAddress().replace("/", ""));
                            }
                            // Only paths ending in "jpg" or "png" go into the grid. The check is
                            // case-sensitive and needs no dot, so "a.JPG" and "a.jpeg" are
                            // dropped. A list with no matching entries still calls setData, with
                            // an empty list.
                            if (mOrder.getTeamFileHistoryList() != null && mOrder.getTeamFileHistoryList().size() > 0) {
                                ArrayList<String> photos = new ArrayList<>();
                                for (TeamWorkOrderFileList teamWorkOrderFileList: mOrder.getTeamFileHistoryList()) {
                                    if (teamWorkOrderFileList.getFilePath() != null && (teamWorkOrderFileList.getFilePath().endsWith("jpg")|| teamWorkOrderFileList.getFilePath().endsWith("png"))) {
                                        photos.add(teamWorkOrderFileList.getFilePath());
                                    }
                                }
                                mPhotoOrderData.setData(photos);
                            }
                            // The refusal reason is shown only inside the change section, so it
                            // appears only when a change reason is present.
                            if (!CommonUtil.isNull(mOrder.getChangeReason())) {
                                mLlChange.setVisibility(View.VISIBLE);
                                mTvChangeReason.setText(mOrder.getChangeReason());
                                if (!CommonUtil.isNull(mOrder.getRefuseReason())) {
                                    mLlChangeReject.setVisibility(View.VISIBLE);
                                    mTvChangeRejectReason.setText(mOrder.getRefuseReason());
                                }
                            }

                        }
                    }
                });
    }



    /**
     * The order id comes from the static CurrentInformation.teamOrderId, not from an Intent extra,
     * so it must be set before this screen resumes. A null data field leaves mOrder and the UI as
     * they were.
     */
    private void requestData() {
        OkGo.<BaseResponse<TeamOrder>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/queryById")
                .params("id", CurrentInformation.teamOrderId)
                .execute(new BaseJsonCallback<BaseResponse<TeamOrder>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TeamOrder>> response) {
                        TeamOrder teamOrder = response.body().getData();
                        if (teamOrder != null) {
                            mOrder = teamOrder;
                            updateUI();
                        }
                    }
                });
    }

    /**
     * True when the assignee id equals the lead id. TextUtils.equals also treats two nulls as
     * equal. It is forwarded only from the task-decompose icon click.
     */
    private boolean isDirect;

    /**
     * Order matters here. goneView resets the panels, then identity is computed, then setTopRight
     * and the status switch read identity. Running these steps out of order would show actions for
     * the previous order's role.
     */
    private void updateUI() {
        goneView();
        // Example with ownerId "A", lead "A" and assignee "B": SEND_ORDER gives 1 because the
        // assignee check fails and the lead check matches, and MY_ORDER also gives 1. With lead
        // "A" and assignee "A", SEND_ORDER gives 3 but MY_ORDER gives 1.
        if (SEND_ORDER == mOrderType) {
            if (isEmployee || TextUtils.equals(CurrentInformation.ownerId, mOrder.getAssignId())) {
                CurrentInformation.identity = 3;
            } else {
                if (TextUtils.equals(CurrentInformation.ownerId, mOrder.getLeadId())) {
                    CurrentInformation.identity = 1;
                } else {
                    CurrentInformation.identity = 2;
                }
            }
        } else {
            if (TextUtils.equals(CurrentInformation.ownerId, mOrder.getLeadId())) {
                CurrentInformation.identity = 1;
            } else if (TextUtils.equals(CurrentInformation.ownerId, mOrder.getAssignId())){
                CurrentInformation.identity = 3;
            } else {
                CurrentInformation.identity = 2;
            }
        }
        isDirect = TextUtils.equals(mOrder.getAssignId(), mOrder.getLeadId());
        // In normal mode the header always shows the lead's name, organ, avatar and phone.
        mTvName.setText(mOrder.getLeadName());
        mTvState.setText(mOrder.getLeadOrgan());
        final RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(R.drawable.img_avatar);
        Glide.with(context)
                .load(mOrder.getLeadImg())
                .apply(options)
                .into(mRoundImageView);
        // The listener reads mOrder when tapped, not when set, so it dials whichever order was
        // loaded last.
        mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL); //跳转到拨号界面
                Uri data = Uri.parse("tel:" + mOrder.getLeadPhone());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        mTvOrderName.setText(mOrder.getTitle());
        mTvProjectName.setText(mOrder.getProjectName());
        mTvOrderDes.setText(mOrder.getResume());
        mTvOrderRequireFinishTime.setText(mOrder.getRequireFinishTime());
        CurrentInformation.requireFinishDate = mOrder.getRequireFinishTime();
        if (!CommonUtil.isNull(mOrder.getAddress())) {
            mTvServiceAdd.setText(mOrder.getAddress().replace("/", ""));
        }
        if (mOrder.getTeamWorkOrderFileList() != null && mOrder.getTeamWorkOrderFileList().size() > 0) {
            ArrayList<String> photos = new ArrayList<>();
            for (TeamWorkOrderFileList teamWorkOrderFileList: mOrder.getTeamWorkOrderFileList()) {
                if (teamWorkOrderFileList.getFilePath() != null && (teamWorkOrderFileList.getFilePath().endsWith("jpg")|| teamWorkOrderFileList.getFilePath().endsWith("png"))) {
                    photos.add(teamWorkOrderFileList.getFilePath());
                }
            }
            mPhotoOrderData.setData(photos);
        }
        // Employees never get a top-right action. Because setTopRight is also the only place that
        // shows the change agree/disagree bar, they never see that bar either.
        if (!isEmployee) {
            setTopRight();
        }
        // Only statuses 1, 3, 4 and 5 reveal extra panels. Any other value, such as 2, leaves the
        // sections hidden by goneView.
        switch (mOrder.getOrderStatus()) {
            case 1:
                // For status 1, the reject panel is reused to show review feedback, but only when
                // that text is non-empty.
                if (mOrder.getOrderStatus() == 1 && !CommonUtil.isNull(mOrder.getReviewFeedbackInfo())) {
                    mLlReject.setVisibility(View.VISIBLE);
                    mTvRejectReason.setText(mOrder.getReviewFeedbackInfo());
                }

                // The confirm/deny bar needs all three: not an employee, identity 1 and isConfirm
                // equal to 1.
                if (!isEmployee && CurrentInformation.identity == 1&& 1 == mOrder.getIsConfirm()) {
                    mLlAction.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mLlResult.setVisibility(View.VISIBLE);
                mTvServiceResult.setText(mOrder.getServiceSummary());
                mTvActualEndTime.setText(mOrder.getActualFinishTime());
                // The enabled state is true only for finishType 1, while the delay text appears
                // only for 2. A value such as 3 shows the normal text with the view disabled.
                mTvEndStatus.setEnabled(mOrder.getFinishType() == 1);
                if (mOrder.getFinishType() == 2) {
                    mTvEndStatus.setText(R.string.order_delay);
                } else {
                    mTvEndStatus.setText(R.string.normal);
                }
                // All three ratings must be above zero. Ratings of 5, 4 and 0, for example, hide
                // the whole evaluation block. Each label comes from ViewUtil.getEvaluate for its
                // level.
                if (mOrder.getServiceAttitudeLevel() > 0 && mOrder.getServiceQualityLevel() > 0 && mOrder.getServiceRateLevel() > 0) {
                    mLlSendEvaluate.setVisibility(View.VISIBLE);
                    mMrAttitude.setRating(mOrder.getServiceAttitudeLevel());
                    mTvAttitude.setText(ViewUtil.getEvaluate(context, mOrder.getServiceAttitudeLevel()));
                    mMrQuality.setRating(mOrder.getServiceQualityLevel());
                    mTvQuality.setText(ViewUtil.getEvaluate(context, mOrder.getServiceQualityLevel()));
                    mMrRate.setRating(mOrder.getServiceRateLevel());
                    mTvRate.setText(ViewUtil.getEvaluate(context, mOrder.getServiceRateLevel()));
                    mTvServiceEvaluate.setText(mOrder.getEvaluateContent());
                }
                break;
            case 4:
                // Status 4 shows refuseReason in the reject panel. The same field also fills the
                // change-reject panel below when a change reason exists.
                mLlReject.setVisibility(View.VISIBLE);
                mTvRejectReason.setText(mOrder.getRefuseReason());
                break;
            case 5:
                // The check button is shown only to identity 3 once isSubmitFinish is 1. Its click
                // opens TeamOrderEvaluateActivity.
                if (CurrentInformation.identity == 3 && mOrder.getIsSubmitFinish() == 1) {
                    mBtnCheck.setVisibility(View.VISIBLE);
                } else {
                    mBtnCheck.setVisibility(View.GONE);
                }
                break;
        }


        // Example: status 3 with isConfirm 2 and perf false shows the icon. Any of perf, status 4
        // or isConfirm 1 hides it. Even when it is visible, a click does nothing if
        // priceAuditStatus is 0.
        if ( mIsPerf || 4 == mOrder.getOrderStatus() || 1 == mOrder.getIsConfirm()) {
            mIvTaskDecompose.setVisibility(View.GONE);
        } else {
            mIvTaskDecompose.setVisibility(View.VISIBLE);
        }

        // This check is repeated in requestChangeData so both modes show the change reason and its
        // refusal the same way.
        if (!CommonUtil.isNull(mOrder.getChangeReason())) {
            mLlChange.setVisibility(View.VISIBLE);
            mTvChangeReason.setText(mOrder.getChangeReason());
            if (!CommonUtil.isNull(mOrder.getRefuseReason())) {
                mLlChangeReject.setVisibility(View.VISIBLE);
                mTvChangeRejectReason.setText(mOrder.getRefuseReason());
            }
        }


    }

    /**
     * Identity 3 gets Edit while status and isConfirm are both 1, plus the agree/disagree bar when
     * orderChangeAuditStatus is 2. Identity 1 gets Change only when status is 1, 2 or 5, isConfirm
     * is 2, orderChangeAuditStatus is 1 and isSubmitFinish is not 1. Identity 2 gets nothing.
     * goneView has already hidden tvNext before this runs.
     */
    private void setTopRight() {
        if (CurrentInformation.identity == 3) {
            if (1 == mOrder.getOrderStatus() && 1 == mOrder.getIsConfirm()) {
                showNextText(R.string.edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing mOrder through putExtra requires TeamOrder to be Serializable or
                        // Parcelable.
                        Intent intent = new Intent(context, TeamOrderCreateActivity.class)
                                .putExtra("data", mOrder);
                        startActivity(intent);
                    }
                });
            }

            if (2 == mOrder.getOrderChangeAuditStatus()) {
                mLlChangeAction.setVisibility(View.VISIBLE);
            }
        } else {
            if (CurrentInformation.identity == 1 && (mOrder.getOrderStatus() == 1 || mOrder.getOrderStatus() == 2|| mOrder.getOrderStatus() == 5) && 2 == mOrder.getIsConfirm() && 1 == mOrder.getOrderChangeAuditStatus() && mOrder.getIsSubmitFinish() != 1) {
                showNextText(R.string.order_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the same screen as Edit, with the extra "change" set to true.
                        Intent intent = new Intent(context, TeamOrderCreateActivity.class)
                                .putExtra("data", mOrder)
                                .putExtra("change", true);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Resets every conditional section except the task-decompose icon, which updateUI sets
     * explicitly in both branches.
     */
    private void goneView() {
        mBtnCheck.setVisibility(View.GONE);
        mLlResult.setVisibility(View.GONE);
        mLlSendEvaluate.setVisibility(View.GONE);
        mLlReject.setVisibility(View.GONE);
        mLlAction.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        mLlChangeReject.setVisibility(View.GONE);
        mLlChange.setVisibility(View.GONE);
        mLlChangeAction.setVisibility(View.GONE);
    }
    
    /**
     * btn_task_decompose posts the confirm request, while iv_task_decompose only opens the
     * decompose list.
     */
    @OnClick({R.id.btn_deny, R.id.btn_task_decompose, R.id.iv_task_decompose, R.id.btn_check, R.id.btn_change_history, R.id.btn_change_disagree, R.id.btn_change_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_deny:
                doDeny();
                break;
            case R.id.btn_task_decompose:
                doTaskDecompose();
                break;
            case R.id.btn_check:
                // The id comes from shared state, not from mOrder, and "type" false is passed to
                // the evaluate screen.
                startActivity(new Intent(context, TeamOrderEvaluateActivity.class).putExtra("id", CurrentInformation.teamOrderId).putExtra("type", false));
                break;
            case R.id.iv_task_decompose:
                // A priceAuditStatus of 0 makes the tap a silent no-op. Otherwise the prices,
                // status and role flags are handed to the list screen.
                if (mOrder.getPriceAuditStatus() != 0) {
                    Intent intent = new Intent(context, TaskDecomposeListActivity.class);
                    intent.putExtra("managerPercent", mOrder.getManagerPercent());
                    intent.putExtra("type", mOrder.getPriceAuditStatus());
                    intent.putExtra("managerPrice", mOrder.getManagePrice());
                    intent.putExtra("totalPrice", mOrder.getTotalPrice());
                    intent.putExtra("status", mOrder.getOrderStatus());
                    intent.putExtra("isSubmitFinish", mOrder.getIsSubmitFinish());
                    intent.putExtra("isDirect", isDirect);
                    intent.putExtra("isEmployee", isEmployee);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mOrder.getTitle());
                    bundle.putString("workRemarks", mOrder.getResume());
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
                break;
            case R.id.btn_change_disagree:
                // AlertDialog dismisses itself after the positive button, so an empty reason shows
                // the toast and closes the dialog. The user must tap again to retry.
                final LinearLayout contentView = (LinearLayout) View.inflate(context, R.layout.dialog_edit_text, null);
                final EditText editText = (EditText) contentView.findViewById(R.id.et_content);
                editText.setHint(R.string.input_rebut_reason);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.rebut));
                builder.setView(contentView);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String reason = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtil.showToast(getApplicationContext(), R.string.input_rebut_reason);
                        } else {
                            // Status 2 with the trimmed reason marks the change as refused. Agree
                            // below sends 1 with an empty reason.
                            doChangeAudit(2, reason);
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();

                break;
            case R.id.btn_change_agree:
                doChangeAudit(1, "");
                break;
            case R.id.btn_change_history:
                // The keys name, avatar, phone and organ are the same ones requestChangeData reads
                // from a "data" Bundle.
                Bundle bundle = new Bundle();
                bundle.putString("name", mOrder.getLeadName());
                bundle.putString("avatar", mOrder.getLeadImg());
                bundle.putString("phone", mOrder.getLeadPhone());
                bundle.putString("organ", mOrder.getLeadOrgan());
                Intent intent = new Intent(context, TeamOrderChangeRecordActivity.class);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * On success this finishes the screen instead of reloading, so the result is seen wherever the
     * user returns to.
     */
    private void doChangeAudit(int status, String reason) {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/auditChange")
                .params("id", CurrentInformation.teamOrderId)
                .params("orderChangeAuditStatus", status)
                .params("refuseReason", reason)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(context, "操作成功");
                        finish();
                    }
                });
    }

    /**
     * Posts the confirmation, then opens the decompose list if priceAuditStatus is not 0. It uses
     * mOrder values loaded before the confirm, so "status" is the pre-confirm value. It sends
     * fewer extras than the icon path: no isSubmitFinish, isDirect or isEmployee. The screen stays
     * open, and onResume reloads it on return.
     */
    private void doTaskDecompose() {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/comfirm")
                .params("id", CurrentInformation.teamOrderId)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(context, "确认成功");
                        if (mOrder.getPriceAuditStatus() != 0) {
                            Intent intent = new Intent(context, TaskDecomposeListActivity.class);
                            intent.putExtra("managerPercent", mOrder.getManagerPercent());
                            intent.putExtra("type", mOrder.getPriceAuditStatus());
                            intent.putExtra("managerPrice", mOrder.getManagePrice());
                            intent.putExtra("totalPrice", mOrder.getTotalPrice());
                            intent.putExtra("status", mOrder.getOrderStatus());
                            Bundle bundle = new Bundle();
                            bundle.putString("name", mOrder.getTitle());
                            bundle.putString("workRemarks", mOrder.getResume());
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Uses the same dialog pattern as disagree: an empty trimmed reason only shows a toast.
     * Otherwise it posts the refusal and finishes on success.
     */
    private void doDeny() {
        final LinearLayout ltEdit = (LinearLayout) View.inflate(context, R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) ltEdit.findViewById(R.id.et_content);
        editText.setHint(R.string.refuse_reason_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.order_deny));
        builder.setView(ltEdit);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), R.string.refuse_reason_hint);
                } else {
                    OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/refuse")
                            .params("id", CurrentInformation.teamOrderId)
                            .params("refuseReason", editText.getText().toString().trim())
                            .execute(new StringProToastCallback(context) {
                                @Override
                                protected void onDataReceived(String data) {
                                    ToastUtil.showToast(context, "操作成功");
                                    finish();
                                }
                            });
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The tap position is ignored. showPhoto reads the current click item and position from
        // the layout itself.
        showPhoto(ninePhotoLayout);
    }

    /**
     * EasyPermissions invokes this once the PRC_PHOTO_PREVIEW request is granted. The tapped
     * layout is not kept, so it previews mPhotoOrderData.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        showPhoto(mPhotoOrderData);
    }

    /**
     * Storage access is requested because the preview can save images to the public Pictures
     * directory. One item previews only the clicked photo. More items pass the whole list and the
     * clicked index, so tapping the third of five starts at position 2. Zero items builds the
     * intent with no photos.
     */
    private void showPhoto(BGANinePhotoLayout ninePhotoLayout) {
        if (ninePhotoLayout == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录
            if (ninePhotoLayout.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
            } else if (ninePhotoLayout.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(ninePhotoLayout.getData())
                        .currentPosition(ninePhotoLayout.getCurrentClickItemPosition()); // 当前预览图片的位置
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // Asks for the permission with a rationale text, using PRC_PHOTO_PREVIEW so the grant
            // can be routed back to photoPreviewWrapper.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied and
     * the annotated wrapper.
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
        // Only this screen's request code triggers the toast. The preview is not retried after a
        // denial.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
