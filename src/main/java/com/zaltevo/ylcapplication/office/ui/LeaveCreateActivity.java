/*
 * Leave-request form that loads its choice lists from the server, asks the server to work out the
 * leave start and end from the entered duration, and posts the finished request with a workflow
 * attached. initData fires three separate GET requests for categories, priorities and deploy
 * entries, and each fills parallel label and id arrays that the pickers in onViewClicked read by
 * the same index. Changes to the start date, the duration or the period go through queryEndDate,
 * which clears the shown times and fetches new ones after a half-second delay. submit checks the
 * fields and the last fetched result before posting, and onDestroy cancels outstanding requests
 * and delayed work.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddAvatarAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.entity.LeaveSave;
import com.zaltevo.ylcapplication.entity.Organ;
import com.zaltevo.ylcapplication.entity.Owner;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveCreateActivity extends BaseToolBarActivity {


    @BindView(R.id.btn_choose_leave_category)
    Button mBtnChooseLeaveCategory;
    @BindView(R.id.ll_day)
    LinearLayout mLlDay;
    @BindView(R.id.btn_time_start)
    Button mBtnTimeStart;
    @BindView(R.id.btn_priority)
    Button mBtnPriority;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.btn_leave_period)
    Button mBtnLeavePeriod;
    @BindView(R.id.et_leave_reason)
    EditText mEtLeaveReason;
    @BindView(R.id.btn_leave_create)
    Button mBtnLeaveCreate;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_leave_type)
    TextView mTvLeaveType;
    @BindView(R.id.tv_leave_period)
    TextView mTvLeavePeriod;
    @BindView(R.id.tv_leave_day_title)
    TextView mTvLeaveDayTitle;
    @BindView(R.id.tv_priority)
    TextView mTvPriority;
    @BindView(R.id.et_leave_title)
    EditText mEtLeaveTitle;
    @BindView(R.id.tv_title_title)
    TextView mTvTitleTitle;
    @BindView(R.id.tv_time_start_title)
    TextView mTvTimeStartTitle;
    @BindView(R.id.tv_leave_reason)
    TextView mTvLeaveReason;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.view2)
    View mView2;


    /**
     * Tag for the end-date requests only, kept apart from the activity tag so queryEndDate can
     * cancel its own earlier calls without touching the list loads.
     */
    private static final int END_DATE = 432;
    /**
     * Parallel arrays: the label at index i and the id at index i come from the same server row,
     * so both must be filled and read together.
     */
    private String[] mTypeLabelArray;
    private String[] mTypeIdArray;
    private String mLeaveBeignTime;
    private String mLeaveEndTime;
    /**
     * Duration text that the last successful end-date reply was computed for; submit compares it
     * with the current field to catch a stale result.
     */
    private String mQueriedNum;
    private final Handler mHandler = new Handler();
    private String[] mPriorityNameArray;
    private String[] mPriorityIdArray;
    private String mPriorityId;
    private String mDeployId;
    private String[] mDeployNameArray;
    private String[] mDeployIdArray;
    /**
     * Set only once the category rows have been parsed; until then the category picker shows a
     * loading toast instead of opening.
     */
    private boolean isGetTypeOk = false;
    /**
     * Index picked from the R.array.period list; it is the third element of the end-date request,
     * and submit sends 0 as FORENOON and any other index as AFTERNOON.
     */
    private int mLeavePeriod = 0;
    private AddAvatarAdapter mApproverAdapter;
    /**
     * Stays null until a category is picked; submit refuses to post without it.
     */
    private String mTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.office_activity_leave_create;
    }

    @Override
    protected void initView() {
        // isEdit only changes the title; the form is built the same way either way.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            setTitle2(R.string.my_leave);
        } else {
            setTitle2(R.string.create_leave);
        }
        // Any change to the start button's text re-runs the end-date query.
        mBtnTimeStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                queryEndDate();
            }
        });
        mEtNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only on losing focus, so typing does not send a request per keystroke; the
                // keyboard is hidden first, then the new duration is queried.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(mEtNum.getWindowToken(), 0);
                    }
                    queryEndDate();
                }
            }
        });
        ViewUtil.addRedStar(mTvTitleTitle, mTvTimeStartTitle, mTvLeaveType, mTvLeavePeriod, mTvLeaveDayTitle
                , mTvLeaveReason, mTvPriority);
    }

    @Override
    protected void initData() {
        // The three loads in initData run independently and may finish in any order; nothing waits
        // for one before sending the next.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sys/dict/rootKey/Leave%20category?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) throws JSONException {
                        mTypeLabelArray = new String[rows.length()];
                        mTypeIdArray = new String[rows.length()];
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject object = rows.getJSONObject(i);
                            mTypeIdArray[i] = object.optString("id");
                            mTypeLabelArray[i] = object.optString("label");
                        }
                        // Set after both arrays are full, so the picker never opens on partly
                        // filled arrays.
                        isGetTypeOk = true;
                    }
                });
        queryDeployId();
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        mPriorityNameArray = new String[rows.length()];
                        mPriorityIdArray = new String[rows.length()];
                        // With no rows mPriorityId stays empty, which the priority picker and
                        // submit both treat as not loaded.
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject object = rows.optJSONObject(i);
                                mPriorityNameArray[i] = object.optString("label");
                                mPriorityIdArray[i] = object.optString("id");
                            }
                            // The first row becomes the default priority, so a user who never
                            // opens the picker still submits an id.
                            mPriorityId = rows.optJSONObject(0).optString("id");
                            mBtnPriority.setText(rows.optJSONObject(0).optString("label"));
                        }
                    }
                });
    }

    private void queryDeployId() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-04?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        mDeployNameArray = new String[rows.length()];
                        mDeployIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject object = rows.optJSONObject(i);
                                // The display name comes from the nested definition object, while
                                // the id is the deploy row's own id.
                                mDeployNameArray[i] = object.optJSONObject("definition").optString("name");
                                mDeployIdArray[i] = object.optString("id");
                            }
                            mDeployId = rows.optJSONObject(0).optString("id");
                            mBtnDeploy.setText(rows.optJSONObject(0).optJSONObject("definition").optString("name"));
                            // The deploy row is shown only when there is more than one entry; with
                            // a single entry its id is still used without showing the row.
                            if (rows.length() > 1) {
                                mLinearDeploy.setVisibility(View.VISIBLE);
                            } else {
                                mLinearDeploy.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    // Asks the server for the resulting leave start and end from duration, start date and period
    private void queryEndDate() {
        // Cancels any in-flight end-date request first so an older reply cannot refill the fields
        // cleared just below.
        OkGo.getInstance().cancelTag(END_DATE);
        // Clearing the result up front keeps the end field empty until a fresh reply lands, and
        // submit blocks on that empty field.
        mLeaveBeignTime = null;
        mLeaveEndTime = null;
        mTvTimeStart.setText("");
        mTvTimeEnd.setText("");
        // No request without a start date or when the duration is exactly "0"; an empty duration
        // still passes this check.
        if (!TextUtils.isEmpty(mBtnTimeStart.getText().toString().trim()) && !TextUtils.equals("0", mEtNum.getText().toString().trim())) {
            // Posted 500 ms later so rapid +/- taps can settle; the duration and start are read
            // inside the runnable, not at call time.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final String queriedNum = mEtNum.getText().toString().trim();
                    // The body is a JSON array of duration string, start string and period index,
                    // for example ["1.5","<start>",0] for one and a half days with period 0.
                    String data = "[\"" + queriedNum + "\",\"" + mBtnTimeStart.getText().toString().trim() + "\"," + mLeavePeriod + "]";
                    OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/leave/reconsider?app_token=" + CurrentInformation.appToken)
                            .tag(END_DATE)
                            .upJson(data)
                            .execute(new StringAppModelCallback(context) {
                                @Override
                                protected void onModelReceived(JSONObject model) {
                                    mLeaveBeignTime = model.optString("leaveBeignTime");
                                    mLeaveEndTime = model.optString("leaveEndTime");
                                    // Records which duration this reply belongs to, using the
                                    // value captured when the request was built rather than the
                                    // field's current text.
                                    mQueriedNum = queriedNum;
                                    mTvTimeStart.setText(mLeaveBeignTime);
                                    mTvTimeEnd.setText(mLeaveEndTime);
                                }
                            });
                }
            }, 500);
        }
    }


    @OnClick({R.id.btn_choose_leave_category, R.id.btn_time_start, R.id.btn_priority, R.id.iv_minus, R.id.iv_add
            , R.id.btn_leave_period, R.id.btn_deploy, R.id.btn_leave_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_leave_category:
                // The picker opens only after the category load has finished; otherwise a loading
                // toast is shown.
                if (isGetTypeOk) {
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.leave_category))
                            .setItems(mTypeLabelArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnChooseLeaveCategory.setText(mTypeLabelArray[which]);
                                    mTypeId = mTypeIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_time_start:
                TimeUtil.setDay(context, mBtnTimeStart);
                break;
            case R.id.btn_priority:
                // mPriorityId also serves as the loaded flag because it is set from the first row
                // as soon as priorities arrive.
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.iv_minus:
                // Clearing focus first lets the focus listener hide the keyboard and run its own
                // query if the field was focused.
                mEtNum.clearFocus();
                String temp = mEtNum.getText().toString().trim();
                // Empty or non-numeric text is treated as 1, so one tap gives 0.5.
                if (TextUtils.isEmpty(temp) || !CommonUtil.isNumber(temp)) {
                    temp = "1";
                }
                // Values at or below 0.5 are left unchanged, so tapping stops at 0.5. The result
                // is rounded to one decimal: 2 gives 1.5 through round(15.0) = 15, then 15 / 10 =
                // 1.5.
                if (Float.valueOf(temp) > 0.5) {
                    mEtNum.setText(String.valueOf((float) (Math.round((Float.valueOf(temp) - 0.5) * 10)) / 10));
                }
                queryEndDate();
                break;
            case R.id.iv_add:
                mEtNum.clearFocus();
                String temp2 = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(temp2) || !CommonUtil.isNumber(temp2)) {
                    // Empty or non-numeric text is treated as 0.5, so one tap gives 1.0.
                    temp2 = "0.5";
                }
                // Rounding through tenths keeps float drift out of the text: 1.5 + 0.5 = 2.0,
                // times 10 is 20, rounded 20, divided by 10 gives "2.0".
                mEtNum.setText(String.valueOf((float) (Math.round((Float.valueOf(temp2) + 0.5) * 10)) / 10));
                queryEndDate();
                break;
            case R.id.btn_leave_period:
                new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.leave_period))
                        .setItems(R.array.period, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stores the list index, not the text, because the index is what
                                // the end-date request and submit use.
                                mLeavePeriod = which;
                                mBtnLeavePeriod.setText(getResources().getStringArray(R.array.period)[which]);
                                queryEndDate();
                            }
                        })
                        .show();
                break;
            case R.id.btn_deploy:
                // As with priority, a deploy id set from the first row shows that the list has
                // loaded.
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_leave_create:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in form order and stop at the first failure with a toast; the partly built
        // LeaveSave is dropped on any early return.
        String title = mEtLeaveTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mTypeId)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择请假类别");
            return;
        }
        LeaveSave leaveSave = new LeaveSave();
        leaveSave.setTitle(title);
        leaveSave.setLeaveType(new LeaveSave.LeaveTypeBean(mTypeId));
        String timeStart = mBtnTimeStart.getText().toString().trim();
        if (TextUtils.isEmpty(timeStart)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_date));
            return;
        }
        String num = mEtNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(this, "请假时长不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty end field means no end-date reply has arrived since the last change, so there
        // are no begin and end times to send.
        if (TextUtils.isEmpty(mTvTimeEnd.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "结束时间为空！");
            return;
        }
        // Guards against a reply for an older duration: if the field changed after the last reply,
        // a new query starts and the user must submit again once it returns.
        if (!TextUtils.equals(num, mQueriedNum)) {
            queryEndDate();
            ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
            return;
        }
        // The apply time is the raw start the user chose, while the begin and end times are the
        // server-computed ones from queryEndDate.
        leaveSave.setApplyTime(timeStart);
        leaveSave.setLeaveBeignTime(mLeaveBeignTime);
        leaveSave.setLeaveEndTime(mLeaveEndTime);
        leaveSave.setLeaveTotalTime(num);
        leaveSave.setForenoonType(mLeavePeriod == 0 ? "FORENOON" : "AFTERNOON");
        String leaveReason = mEtLeaveReason.getText().toString().trim();
        if (TextUtils.isEmpty(leaveReason)) {
            Toast.makeText(this, "请假事由不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
            return;
        }
        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
            return;
        }
        leaveSave.setLeaveReason(leaveReason);
        leaveSave.setOrgan(new Organ(CurrentInformation.organId));
        leaveSave.setOwner(new Owner(CurrentInformation.ownerId));
        // Asks the server to start the workflow on save; the workflow bean reuses the title as its
        // name and the reason as its comment, and carries the chosen deploy and priority ids.
        leaveSave.setCommitWorkflow(true);
        LeaveSave.WorkflowBean workflowBean = new LeaveSave.WorkflowBean();
        workflowBean.setComment(leaveReason);
        workflowBean.setName(title);
        workflowBean.setDeploy(new LeaveSave.WorkflowBean.DeployBean(mDeployId));
        workflowBean.setPriority(new LeaveSave.WorkflowBean.PriorityBean(mPriorityId));
        // Same permission code as in the deploy list request in queryDeployId, so the chosen
        // deploy belongs to this workflow.
        workflowBean.setPermissionCode("L-05-01-04");
        workflowBean.setAuditPageUrl("Airsoft.view.personnel.time.leave.LeaveAdapter");
        leaveSave.setWorkflow(workflowBean);
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/leave?formCode=Leave";
        // On success a toast is shown and the activity finishes; the body is the Gson form of the
        // LeaveSave built above.
        OkGo.<String>post(url + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(leaveSave))
                .execute(new StringAppProCallback(context) {
                    @Override
                    protected void handleResponse(String data) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first goes to DisplayUtils with the title and reason fields, then is
        // dispatched as usual, so the return value is unchanged.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtLeaveReason, mEtLeaveTitle);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops queued end-date runnables, then cancels both request groups so no callback writes
        // to views after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(END_DATE);
        super.onDestroy();
    }
}
