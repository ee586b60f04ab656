/*
 * Lets a user fill in and submit a leave request. The end date comes from the server rather than
 * from a local choice. On creation three lookups load leave categories, workflow deployments and
 * priorities into parallel label/id arrays, and the pickers read those arrays to set the selected
 * ids. Changes to the start date, day count or half-day period lead to queryEndDate, which asks a
 * reconsider endpoint for the leave's begin and end times and remembers the request body that
 * produced them. submit validates the form in a fixed order and posts a LeaveSave as JSON only
 * when that remembered body still matches the current inputs. onDestroy cancels requests tagged
 * with this activity or END_DATE, along with any delayed query still waiting.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddAvatarAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.entity.LeaveSave;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is the click listener for every clickable view it wires up, and onClick dispatches
 * on the view id.
 */
public class CreateLeaveActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "CreateLeaveActivity";
    private Context mContext;
    private EditText mEtLeaveTitle;
    private Button mBtnChooseLeaveCategory;
    private Button mBtnTimeStart;
    private TextView mTvTimeEnd;
    private EditText mEtLeaveReason;
    private Button mBtnLeaveCreate;
    /**
     * Filled together by the category lookup, so index i of the labels shown in the dialog maps to
     * index i of the ids. mTypeId stays null until a category is picked, and submit requires one.
     */
    private String[] mTypeLabelArray;
    private String[] mTypeIdArray;
    private String mTypeId;
    private Button mBtnDeploy;
    private Button mBtnPriority;
    /**
     * Preselected to the first deployment returned. onClick uses a non-empty value as the sign
     * that deployment data has arrived.
     */
    private String mDeployId;
    /**
     * Parallel arrays from the deployment lookup; each name comes from the entry's nested
     * definition object.
     */
    private String[] mDeployIdArray;
    private String[] mDeployNameArray;
    private AddAvatarAdapter mApproverAdapter;
    /**
     * Like mDeployId, preselected to the first priority returned and used as the loaded flag for
     * the priority dialog.
     */
    private String mPriorityId;
    private String[] mPriorityNameArray;
    private String[] mPriorityIdArray;
    /**
     * Set only after the category response is parsed. Until then the category button shows a
     * loading toast instead of a dialog.
     */
    private boolean isGetTypeOk = false;
    private EditText mEtLeaveDays;
    /**
     * Full begin and end times returned by the latest successful end-date query, copied into the
     * submitted LeaveSave.
     */
    private String mLeaveBeignTime;
    private String mLeaveEndTime;
    /**
     * The exact request body of the last successful end-date query. submit compares it with a
     * freshly built body to tell whether the shown end date still fits the inputs.
     */
    private String mEndDateList;
    private LinearLayout mLinearDeploy;
    /**
     * Index chosen from R.array.period. The raw index goes into the end-date body; on submit 0 is
     * sent as FORENOON and any other index as AFTERNOON.
     */
    private int mLeavePeriod = 0;
    private Button mBtnLeavePeriod;
    private TextView mTvLeaveDayTitle;
    private LinearLayout mLlDay;
    private ImageButton mIbMinus;
    private ImageButton mIbAdd;
    private Button mBtnConfirmDay;
    /**
     * Request tag for end-date queries, kept apart from the activity tag so these requests can be
     * cancelled on their own before each new query.
     */
    private static final int END_DATE = 432;
    /**
     * Posts the delayed end-date queries; onDestroy removes all of its pending callbacks.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_leave);
        // mContext is the activity itself, so dialogs and callbacks built from it get an activity
        // context.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // Views must be found before initData, because the lookup callbacks write into
        // mBtnPriority, mBtnDeploy and mLinearDeploy.
        initView();
        initData();
    }

    private void initView() {
        // The isEdit extra only picks the title text; the form behaves the same either way.
        boolean anIsEdit = getIntent().getBooleanExtra("isEdit", false);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (anIsEdit) {
            tvTitle.setText(R.string.my_leave);
        } else {
            tvTitle.setText(R.string.create_leave);
        }
        mEtLeaveTitle = (EditText) findViewById(R.id.et_leave_title);
        mBtnChooseLeaveCategory = (Button) findViewById(R.id.btn_choose_leave_category);
        mBtnTimeStart = (Button) findViewById(R.id.btn_time_start);
        mTvTimeEnd = (TextView) findViewById(R.id.tv_time_end);
        mEtLeaveReason = (EditText) findViewById(R.id.et_leave_reason);
        mBtnLeaveCreate = (Button) findViewById(R.id.btn_leave_create);
        ivBack.setOnClickListener(this);
        mBtnChooseLeaveCategory.setOnClickListener(this);
        mBtnTimeStart.setOnClickListener(this);
        // Every change of the start-date text, including the one setDay makes after a pick,
        // triggers a fresh end-date query.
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
        mBtnLeaveCreate.setOnClickListener(this);
        mBtnDeploy = (Button) findViewById(R.id.btn_deploy);
        mBtnDeploy.setOnClickListener(this);
        mBtnPriority = (Button) findViewById(R.id.btn_priority);
        mBtnPriority.setOnClickListener(this);
        mEtLeaveDays = (EditText) findViewById(R.id.et_leave_days);
        // Gaining focus replaces the day text with R.string.empty and toggles the soft keyboard
        // for input. Losing focus is the point at which a typed day count is sent off for the end
        // date.
        mEtLeaveDays.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtLeaveDays.setText(R.string.empty);
                    mEtLeaveDays.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    queryEndDate();
                }
            }
        });
        mLinearDeploy = (LinearLayout) findViewById(R.id.linear_deploy);
        mTvLeaveDayTitle = (TextView) findViewById(R.id.tv_leave_day_title);
        mLlDay = (LinearLayout) findViewById(R.id.ll_day);
        mBtnLeavePeriod = (Button) findViewById(R.id.btn_leave_period);
        mBtnLeavePeriod.setOnClickListener(this);
        mIbMinus = (ImageButton) findViewById(R.id.ib_minus);
        mIbMinus.setOnClickListener(this);
        mIbAdd = (ImageButton) findViewById(R.id.ib_add);
        mIbAdd.setOnClickListener(this);
        mBtnConfirmDay = (Button) findViewById(R.id.btn_confirm_day);
        mBtnConfirmDay.setOnClickListener(this);
    }

    /**
     * Starts three independent GETs tagged with this activity. Their responses may arrive in any
     * order, and each one guards its own picker.
     */
    private void initData() {
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sys/dict/rootKey/Leave%20category?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject object, JSONArray anDataJSONArray) throws JSONException {
                        // Arrays are sized from the response so labels and ids stay index-aligned.
                        // An empty list gives empty arrays and still marks the data as loaded.
                        mTypeLabelArray = new String[anDataJSONArray.length()];
                        mTypeIdArray = new String[anDataJSONArray.length()];
                        for (int i = 0; i < anDataJSONArray.length(); i++) {
                            JSONObject jsonObject = anDataJSONArray.getJSONObject(i);
                            mTypeIdArray[i] = jsonObject.optString("id");
                            mTypeLabelArray[i] = jsonObject.optString("label");
                        }
                        isGetTypeOk = true;
                    }
                });
        // Deployments are loaded between the category and priority requests, but nothing waits on
        // either one.
        queryDeployId();
        String url_priority = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(url_priority)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject anObject, JSONArray anDataArray) {
                        mPriorityNameArray = new String[anDataArray.length()];
                        mPriorityIdArray = new String[anDataArray.length()];
                        // With no entries the arrays stay empty and mPriorityId stays unset. The
                        // priority button then keeps showing the loading toast, and submit refuses
                        // to send.
                        if (anDataArray.length() > 0) {
                            for (int i = 0; i < anDataArray.length(); i++) {
                                JSONObject item = anDataArray.optJSONObject(i);
                                mPriorityNameArray[i] = item.optString("label");
                                mPriorityIdArray[i] = item.optString("id");
                            }
                            // The first entry is preselected as both id and button text, so a user
                            // who never opens the dialog still submits a priority.
                            mPriorityId = anDataArray.optJSONObject(0).optString("id");
                            mBtnPriority.setText(anDataArray.optJSONObject(0).optString("label"));
                        }
                    }
                });
    }

    /**
     * Loads workflow deployments for a fixed permission code and preselects the first one. The
     * deployment row is shown only when there is more than one to choose from.
     */
    private void queryDeployId() {
        String url_deploy = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-04?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(url_deploy)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject anObject, JSONArray anDataArray) {
                        mDeployNameArray = new String[anDataArray.length()];
                        mDeployIdArray = new String[anDataArray.length()];
                        // With zero entries no default is set and the row's visibility stays as
                        // the layout had it.
                        if (anDataArray.length() > 0) {
                            for (int i = 0; i < anDataArray.length(); i++) {
                                JSONObject item = anDataArray.optJSONObject(i);
                                mDeployNameArray[i] = item.optJSONObject("definition").optString("name");
                                mDeployIdArray[i] = item.optString("id");
                            }
                            mDeployId = anDataArray.optJSONObject(0).optString("id");
                            mBtnDeploy.setText(anDataArray.optJSONObject(0).optJSONObject("definition").optString("name"));

                            // 设置是否显示部署选项部分
                            if (anDataArray.length() > 1) {
                                // Two or more deployments show the row so the user can switch;
                                // with exactly one, it is used without being shown.
                                mLinearDeploy.setVisibility(View.VISIBLE);
                            } else {
                                mLinearDeploy.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // 点击选择假期类别
            case R.id.btn_choose_leave_category:
                // The dialog reads mTypeLabelArray, so it is only built once the category response
                // has filled that array.
                if (isGetTypeOk) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.leave_category))
                            .setItems(mTypeLabelArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnChooseLeaveCategory.setText(mTypeLabelArray[which]);
                                    // The button label and mTypeId are taken from the same index,
                                    // which keeps them consistent.
                                    mTypeId = mTypeIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;

            // 假期开始时间
            case R.id.btn_time_start:
                // Opens the date-only picker. The chosen date lands on this button, and the
                // TextWatcher then queries the end date.
                setDay(mBtnTimeStart);
                break;

            // 点击提交请假
            case R.id.btn_leave_create:
                submit();
                break;

            // 点击选择部署
            case R.id.btn_deploy:
                // A non-empty mDeployId means the deployment arrays were filled, since it is only
                // set from that response or from those arrays.
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.deploy))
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

            // 点击选择优先级
            case R.id.btn_priority:
                // Same guard as for deployments: the priority arrays exist once mPriorityId has
                // been set.
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.priority))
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

            // 点击选择上午下午
            case R.id.btn_leave_period:
                // The period dialog uses a fixed resource array, so it needs no loaded data.
                new AlertDialog.Builder(mContext)
                        .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.leave_period))
                        .setItems(R.array.period, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The selected position becomes the period index, and the end date
                                // is recomputed for the new half day.
                                mLeavePeriod = which;
                                mBtnLeavePeriod.setText(getResources().getStringArray(R.array.period)[which]);
                                queryEndDate();
                            }
                        })
                        .show();
                break;

            // -0.5
            case R.id.ib_minus:
                // Clearing focus first means the next tap in the field counts as a new focus gain,
                // which resets its text for typing.
                mEtLeaveDays.clearFocus();
                String daysBeforeMinus = mEtLeaveDays.getText().toString().trim();
                if (TextUtils.isEmpty(daysBeforeMinus) || !CommonUtil.isNumber(daysBeforeMinus)) {
                    daysBeforeMinus = "1";
                }
                // This button never goes below 0.5, and at 0.5 or less nothing changes. Empty or
                // non-numeric text counts as 1, so the first tap gives 0.5.
                if (Float.valueOf(daysBeforeMinus) > 0.5) {
                    // Example: for 3 the text becomes round((3-0.5)*10)/10f = 25/10f, shown as
                    // 2.5. Rounding to tenths keeps the text to one decimal place.
                    mEtLeaveDays.setText(String.valueOf((Math.round((Float.valueOf(daysBeforeMinus)-0.5)*10.0))/10.0f));
                }
                // Queried even when nothing changed at 0.5, so the end date is refreshed for the
                // current count.
                queryEndDate();
                break;

            // +0.5
            case R.id.ib_add:
                // Same focus handling as the minus button; adding has no upper limit.
                mEtLeaveDays.clearFocus();
                String daysBeforeAdd = mEtLeaveDays.getText().toString().trim();
                if (TextUtils.isEmpty(daysBeforeAdd) || !CommonUtil.isNumber(daysBeforeAdd)) {
                    // Empty or non-numeric text counts as 0, so the first tap gives 0.5.
                    daysBeforeAdd = "0";
                }
                // For 2.0: round(2.5*10) = 25, then 25/10f = 2.5.
                mEtLeaveDays.setText(String.valueOf((Math.round((Float.valueOf(daysBeforeAdd)+0.5)*10.0))/10.0f));
                // The new count is sent for a fresh end date, just as after a decrement.
                queryEndDate();
                break;

            // 确认假期天数
            case R.id.btn_confirm_day:
                // Lets the user request the end date directly after typing a day count, without
                // moving focus away.
                queryEndDate();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the leave's begin and end times from the day count, start date and
     * period.
     */
    private void queryEndDate() {
        // 取消前一次请求
        OkGo.getInstance().cancelTag(END_DATE);
        // The query is skipped while the start text is empty or the day text is exactly "0".
        // Cancelling by END_DATE first drops any end-date request already sent.
        if (!TextUtils.isEmpty(mBtnTimeStart.getText().toString().trim())
                && !TextUtils.equals("0", mEtLeaveDays.getText().toString().trim())) {
            // The body is built when the runnable runs, 500 ms later, so it reflects the fields at
            // that moment rather than at the time of the call.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final String list = endDateBody();
                    OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/leave/reconsider?app_token=" + CurrentInformation.appToken)
                            .tag(END_DATE)
                            .upJson(list)
                            .execute(new StringAppModelCallback(mContext) {
                                @Override
                                protected void onSuccess(JSONObject anDataObject) {
                                    // Only the first ten characters of leaveEndTime are displayed;
                                    // the full begin and end strings are kept for submit.
                                    mTvTimeEnd.setText(anDataObject.optString("leaveEndTime").substring(0, 10));
                                    mLeaveBeignTime = anDataObject.optString("leaveBeignTime");
                                    mLeaveEndTime = anDataObject.optString("leaveEndTime");
                                    // Stores the body this result answers, which submit checks
                                    // against the current inputs.
                                    mEndDateList = list;
                                }
                            });
                }
            }, 500);
        }
    }

    /**
     * Builds a JSON array of the day text, the start text and the period index. For example, days
     * 1.5, start text S and period 1 give ["1.5","S",1].
     */
    private String endDateBody() {
        return "[\"" +
                mEtLeaveDays.getText().toString().trim() + "\"," +
                "\"" + mBtnTimeStart.getText().toString().trim() + "\"," +
                mLeavePeriod +
                "]";
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: title,
     * category, start date, day count, a current end date, reason, deployment, then priority. Only
     * when all pass does it build the workflow part and POST.
     */
    private void submit() {
        String leaveTitle = mEtLeaveTitle.getText().toString().trim();
        if (TextUtils.isEmpty(leaveTitle)) {
            Toast.makeText(CreateLeaveActivity.this, "标题不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(mTypeId)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择请假类别");
            } else {
                LeaveSave save = new LeaveSave();
                save.setTitle(leaveTitle);
                LeaveSave.LeaveTypeBean leaveTypeBean = new LeaveSave.LeaveTypeBean(mTypeId);
                save.setLeaveType(leaveTypeBean);
                String startTime = mBtnTimeStart.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_start_time));
                } else {
                    String leaveDays = mEtLeaveDays.getText().toString().trim();
                    if (TextUtils.isEmpty(leaveDays)) {
                        Toast.makeText(CreateLeaveActivity.this, "请假时长不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only a reconsider response fills the end date, so submit needs a
                        // successful end-date query for the current days, start date and period;
                        // without one it asks again.
                        String endTime = mTvTimeEnd.getText().toString().trim();
                        if (TextUtils.isEmpty(endTime) || !TextUtils.equals(mEndDateList, endDateBody())) {
                            ToastUtil.showToast(getApplicationContext(), "结束时间为空！");
                            queryEndDate();
                        } else {
                            // The start text is sent as applyTime, while the begin and end times
                            // come from the server's end-date response.
                            save.setApplyTime(startTime);
                            save.setLeaveBeignTime(mLeaveBeignTime);
                            save.setLeaveEndTime(mLeaveEndTime);
                            save.setLeaveTotalTime(leaveDays);
                            // Period 0 maps to FORENOON and every other index to AFTERNOON.
                            save.setForenoonType(mLeavePeriod == 0 ? "FORENOON" : "AFTERNOON");
                            String leaveReason = mEtLeaveReason.getText().toString().trim();
                            if (TextUtils.isEmpty(leaveReason)) {
                                Toast.makeText(CreateLeaveActivity.this, "请假事由不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                if (TextUtils.isEmpty(mDeployId)) {
                                    ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
                                } else {
                                    if (TextUtils.isEmpty(mPriorityId)) {
                                        ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
                                    } else {
                                        save.setLeaveReason(leaveReason);
                                        // Organ and owner ids come from the shared
                                        // CurrentInformation, as do the server address and the app
                                        // token.
                                        LeaveSave.OrganBean organBean = new LeaveSave.OrganBean(CurrentInformation.organId);
                                        save.setOrgan(organBean);
                                        LeaveSave.OwnerBean ownerBean = new LeaveSave.OwnerBean(CurrentInformation.ownerId);
                                        save.setOwner(ownerBean);
                                        // Asks the server to start the workflow with this save.
                                        // The workflow carries the reason as its comment and the
                                        // title as its name.
                                        save.setCommitWorkflow(true);
                                        LeaveSave.WorkflowBean bean = new LeaveSave.WorkflowBean();
                                        bean.setComment(leaveReason);
                                        bean.setName(leaveTitle);
                                        bean.setDeploy(new LeaveSave.WorkflowBean.DeployBean(mDeployId));
                                        bean.setPriority(new LeaveSave.WorkflowBean.PriorityBean(mPriorityId));
                                        save.setWorkflow(bean);
                                        bean.setPermissionCode("L-05-01-04");
                                        bean.setAuditPageUrl("Airsoft.view.personnel.time.leave.LeaveAdapter");
                                        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/leave?formCode=Leave";
                                        url += ("&app_token=" + CurrentInformation.appToken);
                                        // On success a toast is shown and the activity closes; no
                                        // failure handler is overridden here.
                                        OkGo.<String>post(url)
                                                .upJson(new Gson().toJson(save))
                                                .execute(new StringAppProCallback(mContext) {
                                                    @Override
                                                    protected void onSuccess(String anData) {
                                                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                                                        finish();
                                                    }
                                                });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a date-time picker bounded by now. A picked time before the moment of selection clears
     * the button instead of being shown.
     */
    private void setTime(final Button button) {
        //获得当前时间
        Calendar calendar = Calendar.getInstance() ;
        calendar.setTimeInMillis(System.currentTimeMillis()) ;
        final int year = calendar.get(Calendar.YEAR);           // 年
        final int month = calendar.get(Calendar.MONTH);         // 月
        final int day = calendar.get(Calendar.DAY_OF_MONTH);    // 日
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);    // 时
        final int min = calendar.get(Calendar.MINUTE);      // 分
        final int sec = calendar.get(Calendar.SECOND);  // 秒

        //年月日时分秒
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(year,month,day,hour,min,sec);

        Calendar endCalendar = Calendar.getInstance();
        // Calendar months count from zero, so month 1 is February. The picker's upper bound is
        // therefore early February 2100, with the time fields left as they are now.
        endCalendar.set(2100, 1, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //时间选择后回调
                Date startDate = new Date();
                // startDate is taken when the user selects, so it can be later than the moment the
                // picker opened.
                if (startDate.after(date)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.cannot_less_time));
                    button.setText("");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    // The formatted time is passed through the time_zero format string before it
                    // is shown.
                    button.setText(getString(R.string.time_zero, sdf.format(date)));
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startCalendar,endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Like the other setTime, but the lower bound is a given start. A time equal to or before that
     * start is rejected with a toast naming the field.
     */
    private void setTime(final Button button, final Calendar startCalendar, final String name) {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //时间选择后回调
                if (startCalendar.getTime().after(date) || startCalendar.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + name);
                    button.setText("");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    button.setText(getString(R.string.time_zero, sdf.format(date)));
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startCalendar,endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Resolves the field name from a resource id and hands it to the String overload.
     */
    private void judgeTime(Button triggerButton, Button button, int resId) {
        String name = getApplicationContext().getResources().getText(resId).toString();
        judgeTime(triggerButton, button, name);
    }

    /**
     * When the trigger button is visible, its text must hold a yyyy-MM-dd HH:mm:ss time, which
     * becomes the picker's lower bound; a hidden trigger falls back to a picker bounded by now.
     * Unparseable text only prints a stack trace, and no picker opens.
     */
    private void judgeTime(Button triggerButton, Button button, String name) {
        if (triggerButton.getVisibility() == View.VISIBLE) {
            String startTimeStr = triggerButton.getText().toString().trim();
            if (TextUtils.isEmpty(startTimeStr)) {
                ToastUtil.showToast(getApplicationContext(),"请先选择" + name);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date startDate;
                try {
                    startDate = sdf.parse(startTimeStr);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startDate);
                    setTime(button, startCalendar, name);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(button);
        }
    }

    /**
     * Date-only picker from today to 2100. The range is its only check, so the callback writes any
     * picked date as yyyy-MM-dd, which is the form endDateBody sends.
     */
    private void setDay(final Button button) {
        //获得当前时间
        Calendar calendar = Calendar.getInstance() ;
        calendar.setTimeInMillis(System.currentTimeMillis()) ;
        final int year = calendar.get(Calendar.YEAR);           // 年
        final int month = calendar.get(Calendar.MONTH);         // 月
        final int day = calendar.get(Calendar.DAY_OF_MONTH);    // 日

        //年月日
        Calendar startCalendar = Calendar.getInstance();
        // set(y,m,d) keeps the hour, minute and second from getInstance, so the lower bound is
        // today at the current time of day.
        startCalendar.set(year,month,day);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //时间选择后回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                button.setText(sdf.format(date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startCalendar,endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Same date picker with a given lower bound. The callback logs the current time and the bound,
     * then writes the date without a further check.
     */
    private void setDay(final Button button, final Calendar startCalendar, final String name) {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //时间选择后回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Log.i(TAG, "onTimeSelect: " + new Date() + "\n" + startCalendar.getTime());
                button.setText(sdf.format(date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startCalendar,endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Resolves the field name from a resource id and hands it to the String overload.
     */
    private void judgeDay(Button triggerButton, Button button, int resId) {
        String name = getApplicationContext().getResources().getText(resId).toString();
        judgeDay(triggerButton, button, name);
    }

    /**
     * Date counterpart of judgeTime. A visible trigger must hold a yyyy-MM-dd date that bounds the
     * picker, and empty trigger text gives a toast instead. A hidden trigger uses today as the
     * bound.
     */
    private void judgeDay(Button triggerButton, Button button, String name) {
        if (triggerButton.getVisibility() == View.VISIBLE) {
            String startTimeStr = triggerButton.getText().toString().trim();
            if (TextUtils.isEmpty(startTimeStr)) {
                ToastUtil.showToast(getApplicationContext(),"请先选择" + name);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date startDate;
                try {
                    startDate = sdf.parse(startTimeStr);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startDate);
                    setDay(button, startCalendar, name);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setDay(button);
        }
    }

    /**
     * Hands each touch to DisplayUtils, together with the reason and title fields, before normal
     * dispatch. The return value always comes from the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtLeaveReason, mEtLeaveTitle);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Removes every pending handler callback, so no delayed end-date query starts after the
     * activity is gone. It then cancels both request tags and unregisters from MyApplication.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(END_DATE);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
