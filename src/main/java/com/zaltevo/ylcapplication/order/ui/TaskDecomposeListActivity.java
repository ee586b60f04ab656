/*
 * Shows the task breakdown of the current team work order as a pull-to-refresh list, keeps a
 * running price total of its tasks, and offers add, edit, delete, submit, audit or finish actions
 * depending on CurrentInformation.identity and the price type, order status and flags passed in
 * the intent. initView reads the intent and wires the list listeners. initData, and onResume when
 * CurrentInformation.isRefresh is set, call onRefresh. Its success callback rebuilds mTotal and
 * calls updateUI, which decides which buttons and money rows appear. Server calls post to
 * CurrentInformation.ip with CurrentInformation.teamOrderId. The submit, audit and finish calls
 * close the screen on success, while delete patches the list and totals in place. The isChange
 * field is shared by updateUI, onActivityResult and submit to choose between change-price and
 * first-time price endpoints.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.TaskDecomposeAdapter;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务分解界面
 */
public class TaskDecomposeListActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code used when opening TaskCreateActivity; onActivityResult only reacts to results
     * carrying this code.
     */
    private static final int CHANGE = 172;
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.tv_total_value)
    TextView mTvTotalValue;
    @BindView(R.id.tv_original_total_value)
    TextView mTvOriginalTotalValue;
    @BindView(R.id.tv_manage_value)
    TextView mTvManageValue;
    @BindView(R.id.tv_original_manage_value)
    TextView mTvOriginalManageValue;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_rebut)
    Button mBtnRebut;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.ll_action)
    LinearLayout mLlAction;
    @BindView(R.id.ll_manage_value)
    LinearLayout mLlManageValue;

    /**
     * Fraction applied to mTotal for the manage value. It is shown as Math.round(mTotal *
     * mManagePercent), so a total of 1234 with 0.1 gives 123.4, shown as 123.
     */
    private double mManagePercent;
    private int mPriceType;
    /**
     * Original manage and total prices from the intent. They are displayed only when non-zero.
     */
    private int mManagePrice;
    private int mTotalPrice;
    private TaskDecomposeAdapter mAdapter;
    /**
     * This same instance is handed to the adapter's constructor. requestData sums this list right
     * after the adapter's addAll, and deleteTask removes from it directly before calling
     * notifyDataSetChanged.
     */
    private List<TaskDecompose> mList = new ArrayList<>();
    /**
     * Sum of taskPrice over the loaded list, with null prices counted as 0. It is rebuilt when
     * the list is refreshed and reduced when a task is deleted.
     */
    private int mTotal;
    /**
     * Chooses changePriceSubmit over priceSubmit in submit. updateUI recomputes it on every
     * successful load, so the true value set in onActivityResult lasts only until the next load.
     */
    private boolean isChange = false;
    private int mOrderType;
    private boolean isDirect;
    private boolean isEmployee;
    /**
     * When 1, status 5 gets no add button. When non-zero, the status-5 branch of updateUI does not
     * show the confirm button.
     */
    private int mIsSubmitFinish;
    /**
     * Not read here; it is passed unchanged to TaskCreateActivity.
     */
    private Bundle mBundle;

    @Override
    protected void initView() {
        setTitle2(R.string.order_task_decompose);

        // Any missing extra falls back to 0 or false, which matches none of the status or type
        // cases tested later.
        Intent intent = getIntent();
        mManagePercent = intent.getDoubleExtra("managerPercent", 0);
        mPriceType = intent.getIntExtra("type", 0);
        mManagePrice = intent.getIntExtra("managerPrice", 0);
        mTotalPrice = intent.getIntExtra("totalPrice", 0);
        mOrderType = intent.getIntExtra("status", 0);
        isDirect = intent.getBooleanExtra("isDirect", false);
        isEmployee = intent.getBooleanExtra("isEmployee", false);
        mIsSubmitFinish = intent.getIntExtra("isSubmitFinish", 0);
        mBundle = intent.getBundleExtra("bundle");

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The empty view is the second swipe layout, so pull-to-refresh still works when the list
        // has no rows. Both layouts share this activity as their refresh listener.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new TaskDecomposeAdapter(context, R.layout.team_order_list_item_task_decompose, mList, mOrderType);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null taskStatus is written back as 0 on the item itself, so the comparisons
                // below never unbox null.
                TaskDecompose temp = mList.get(position);
                if (temp.getTaskStatus() == null) {
                    temp.setTaskStatus(0);
                }
                Intent intent = new Intent();
                // This local only picks the target screen and leaves the field of the same name
                // alone. For example, identity 1, price type 1 and task status 3 open
                // TaskDetailActivity, and employees always get the detail screen.
                boolean isChange = CurrentInformation.identity == 1
                        && mPriceType == 1
                        && (temp.getTaskStatus() == 1 || temp.getTaskStatus() == 2);
                if (isEmployee || !isChange) {
                    intent.setClass(context, TaskDetailActivity.class);
                } else {
                    intent.setClass(context, TaskEditActivity.class);
                }
                intent.putExtra("id", temp.getId());
                startActivity(intent);
            }
        });
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Deletion uses the same identity, price type and employee test as editing, but
                // ignores task status. Returning true consumes the long press even when no dialog
                // is shown, so the item click does not also fire.
                if (!isEmployee && CurrentInformation.identity == 1 && mPriceType == 1) {
                    ViewUtil.dialogDelete(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position captured at long-press time is reused by deleteTask,
                            // both to find the id and to remove the row after the server replies.
                            deleteTask(position);
                        }
                    });
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh, so the spinner and list-disable logic applies to
        // it too.
        onRefresh();
    }

    @OnClick({R.id.btn_confirm, R.id.btn_agree, R.id.btn_rebut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Status 5 with price type 3 finishes the order through a summary dialog, whatever
                // the list holds. Otherwise submission needs at least one task, and an empty list
                // makes the button do nothing.
                if (mOrderType == 5 && 3 == mPriceType) {
                    finishOrder();
                } else if (mList.size() > 0) {
                    ViewUtil.dialogSubmit(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submit();
                        }
                    });
                }
                break;
            case R.id.btn_agree:
                ViewUtil.dialogConfirm(context, R.string.agree_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Approval sends no feedback reason.
                        priceAudit(true, null);
                    }
                });
                break;
            case R.id.btn_rebut:
                // A rejection needs a non-empty trimmed reason; otherwise a toast asks for one.
                // AlertDialog buttons dismiss the dialog on click, so the user must press reject
                // again to retry.
                LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
                final EditText content = (EditText) ll.findViewById(R.id.et_content);
                content.setHint(R.string.input_rebut_reason);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.order_reject_reason));
                builder.setView(ll);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(content.getText().toString().trim())) {
                            ToastUtil.showToast(getApplicationContext(), R.string.input_rebut_reason);
                        } else {
                            priceAudit(false, content.getText().toString().trim());
                        }
                    }
                });
                // With a null listener, cancel only dismisses the dialog.
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a service summary. An empty trimmed text shows the hint as a toast instead of
     * calling doFinish.
     */
    private void finishOrder() {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText content = (EditText) ll.findViewById(R.id.et_content);
        content.setHint(R.string.order_service_result_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.order_service_result));
        builder.setView(ll);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), R.string.order_service_result_hint);
                } else {
                    doFinish(content.getText().toString().trim());
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Only onDataReceived is overridden, so the screen closes only when that callback runs.
     */
    private void doFinish(String summary) {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/finish")
                .params("id", CurrentInformation.teamOrderId)
                .params("serviceSummary", summary)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String result) {
                        ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is global and cleared right after use, so a screen that sets it triggers
        // exactly one reload here on return.
        if (CurrentInformation.isRefresh) {
            onRefresh();
            CurrentInformation.isRefresh = false;
        }
    }

    @Override
    public void onRefresh() {
        // The list stays disabled while loading so rows about to be replaced can't be clicked.
        // onFinish re-enables it.
        mSwipeContainer.setRefreshing(true);
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        OkGo.<BaseResponse<List<TaskDecompose>>>get(CurrentInformation.ip
                + "/zaltevo-company-app-rest/api/team/taskdecomposition/list")
                .params("teamWorkOrderId", CurrentInformation.teamOrderId)
                .params("type", CurrentInformation.identity == 2 ? 2 : 1)
                .execute(new BaseJsonCallback<BaseResponse<List<TaskDecompose>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<TaskDecompose>>> response) {
                        // The rows are replaced and the total is rebuilt from zero. For example,
                        // prices 100, null and 250 give mTotal 350.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getData());

                        mTotal = 0;
                        for (TaskDecompose temp : mList) {
                            mTotal += temp.getTaskPrice() == null ? 0 : temp.getTaskPrice();
                        }
                        updateUI();
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after the request ends, on success or failure, so
                        // both spinners stop and the list is re-enabled either way.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    private void updateUI() {
        // The && operator binds tighter than ||, so the 5 == mOrderType test pairs with the
        // isSubmitFinish test. For example, status 5 with isSubmitFinish 1 yields no add button,
        // while status 1 with price type 3 and identity 1 yields one.
        boolean isAdd = CurrentInformation.identity == 1
                && (1 == mOrderType
                || 2 == mOrderType
                || 5 == mOrderType && 1 != mIsSubmitFinish)
                && (1 == mPriceType || 3 == mPriceType);

         isChange = (2 == mOrderType || 5 == mOrderType)
                && (1 == mPriceType || 3 == mPriceType);
        mAdapter.setChange(isChange);

        if (!isEmployee && isAdd) {
            // This runs on every successful load. The click reads isChange when pressed, not when
            // registered.
            showAdd(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TaskCreateActivity.class);
                    intent.putExtra("change", isChange);
                    intent.putExtra("bundle", mBundle);
                    startActivityForResult(intent, CHANGE);
                }
            });
        }

        // money area and buttons depend on the current user's identity
        switch (CurrentInformation.identity) {
            // Original values are shown for status 1, or for status 2 or 5 when the price type
            // isn't 3, and each one only when non-zero.
            case 1:
                mLlMoney.setVisibility(View.VISIBLE);

                if (!isEmployee && 1 == mPriceType) {
                    mBtnConfirm.setVisibility(View.VISIBLE);
                }

                boolean isOrigin = (2 == mOrderType || 5 == mOrderType)
                        && 3 != mPriceType;
                if (1 == mOrderType || isOrigin) {
                    if (mTotalPrice != 0) {
                        mTvOriginalTotalValue.setVisibility(View.VISIBLE);
                        mTvOriginalTotalValue.setText(String.format(getString(R.string.order_original_total_value),
                                mTotalPrice));
                    }
                    if (mManagePrice != 0) {
                        mTvOriginalManageValue.setVisibility(View.VISIBLE);
                        mTvOriginalManageValue.setText(String.format(getString(R.string.order_original_manage_value),
                                mManagePrice));
                    }
                }

                mTvTotalValue.setText(String.format(getString(R.string.order_money), mTotal));
                mTvManageValue.setText(String.format(getString(R.string.order_money),
                        Math.round(mTotal * mManagePercent)));

                // The label is Submit for price type 1 and Complete otherwise. Complete with
                // status 5 and price type 3 is the case onViewClicked routes to finishOrder.
                if (!isEmployee && 5 == mOrderType && 2 != mPriceType && mIsSubmitFinish == 0) {
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    if (1 == mPriceType) {
                        mBtnConfirm.setText(R.string.submit);
                    } else {
                        mBtnConfirm.setText(R.string.complete);
                    }
                }
                break;
            // This identity sees only the current total; the manage row is hidden.
            case 2:
                mLlMoney.setVisibility(View.VISIBLE);
                mLlManageValue.setVisibility(View.GONE);
                mTvTotalValue.setText(String.format(getString(R.string.order_money), mTotal));
                break;
            case 3:
                // Price type 1 hides the whole money area, and the break skips all the text
                // updates below.
                if (1 == mPriceType) {
                    mLlMoney.setVisibility(View.GONE);
                    break;
                } else {
                    mLlMoney.setVisibility(View.VISIBLE);
                }

                mTvTotalValue.setText(String.format(getString(R.string.order_money), mTotal));
                mTvManageValue.setText(String.format(getString(R.string.order_money),
                        Math.round(mTotal * mManagePercent)));

                if (1 == mOrderType || 2 == mOrderType || 5 == mOrderType) {
                    if (mTotalPrice != 0) {
                        mTvOriginalTotalValue.setVisibility(View.VISIBLE);
                        mTvOriginalTotalValue.setText(String.format(getString(R.string.order_original_total_value),
                                mTotalPrice));
                    }
                    if (mManagePrice != 0) {
                        mTvOriginalManageValue.setVisibility(View.VISIBLE);
                        mTvOriginalManageValue.setText(String.format(getString(R.string.order_original_manage_value),
                                mManagePrice));
                    }
                }

                // The agree and reject row appears only for price type 2, and never for employees.
                if (!isEmployee && 2 == mPriceType) {
                    mLlAction.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }

        // When isDirect is set, this runs after the identity switch and overrides it. It shows the
        // total and hides the manage row and original total, but leaves any original manage text
        // as set above.
        if (isDirect) {
            mLlMoney.setVisibility(View.VISIBLE);
            mTvTotalValue.setText(String.format(getString(R.string.order_money), mTotal));
            mLlManageValue.setVisibility(View.GONE);
            mTvOriginalTotalValue.setVisibility(View.GONE);
        }
    }

    private void priceAudit(boolean isPass, String reason) {
        // Status 2 or 5 uses the change-price audit endpoint. Approval sends status 3 with a null
        // reason, rejection sends 1 with the typed reason, and both send the current mTotal.
        boolean isChange = mOrderType == 2
                || mOrderType == 5;
        String url = CurrentInformation.ip + (isChange
                ? "/zaltevo-company-app-rest/api/team/taskdecomposition/changePriceAudit"
                : "/zaltevo-company-app-rest/api/team/taskdecomposition/priceAudit");
        OkGo.<String>post(url)
                .params("teamWorkOrderId", CurrentInformation.teamOrderId)
                .params("priceAuditStatus", isPass ? 3 : 1)
                .params("reviewFeedbackInfo", reason)
                .params("totalPrice", mTotal)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String result) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    /**
     * On success the list and totals are updated locally without a reload. For example, a total of
     * 350 minus a deleted 250 shows 100, with the manage value recalculated as Math.round(100 *
     * mManagePercent).
     */
    private void deleteTask(final int position) {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/delete")
                .params("id", mList.get(position).getId())
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String result) {
                        TaskDecompose removed = mList.remove(position);
                        mTotal -= removed.getTaskPrice() == null ? 0 : removed.getTaskPrice();
                        mAdapter.notifyDataSetChanged();
                        mTvTotalValue.setText(String.format(getString(R.string.order_money), mTotal));
                        mTvManageValue.setText(String.format(getString(R.string.order_money),
                                Math.round(mTotal * mManagePercent)));
                        ToastUtil.showToast(getApplicationContext(), "删除成功");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to CHANGE switches the screen into change mode with price type 1
        // and a Submit button. Nothing reloads here; onResume reloads only if
        // CurrentInformation.isRefresh was set.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE:
                    mPriceType = 1;
                    isChange = true;
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mBtnConfirm.setText(R.string.submit);
                    break;
                default:
                    break;
            }
        }
    }

    private void submit() {
        // The endpoint follows isChange as last set by updateUI or onActivityResult. Only the
        // order id is sent; the server is not given the task list.
        String url = CurrentInformation.ip +
                (isChange ? "/zaltevo-company-app-rest/api/team/taskdecomposition/changePriceSubmit"
                        : "/zaltevo-company-app-rest/api/team/taskdecomposition/priceSubmit");
        OkGo.<String>post(url)
                .params("teamWorkOrderId", CurrentInformation.teamOrderId)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String result) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in TaskDecomposeListActivity_ViewBinding, or
        // binding fails.
        return R.layout.team_order_activity_task_decompose;
    }
}
