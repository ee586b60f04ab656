/*
 * Screen that turns a registered project into a project-establishment approval request. It reads a
 * ProjectRegister from the launching Intent, fills in read-only project details, and starts two
 * independent queries for workflow templates and priority levels. Those responses fill parallel
 * name/id arrays and default selections that the pick dialogs and submit() later read. The manager
 * and department come back from other screens through onActivityResult. Dates come from pickers
 * that keep the total duration in step, and submit() checks the required fields, then posts one
 * JSON ProjectApproval and closes the screen on success.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectApproval;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.DepartmentTempActivity;
import com.zaltevo.ylcapplication.ui.OrganListActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目立项申请
 */

public class ProjectApplyActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_project_ad)
    TextView mTvProjectAd;
    @BindView(R.id.tv_project_desc)
    TextView mTvProjectDesc;
    @BindView(R.id.btn_project_manager)
    Button mBtnProjectManager;
    @BindView(R.id.tv_project_manager)
    TextView mTvProjectManager;
    @BindView(R.id.btn_implement_department)
    Button mBtnImplementDepartment;
    @BindView(R.id.tv_implement_department)
    TextView mTvImplementDepartment;
    @BindView(R.id.et_project_quality_require)
    EditText mEtProjectQualityRequire;
    @BindView(R.id.tv_project_quality_require)
    TextView mTvProjectQualityRequire;
    @BindView(R.id.et_development_unit)
    EditText mEtDevelopmentUnit;
    @BindView(R.id.et_design_unit)
    EditText mEtDesignUnit;
    @BindView(R.id.et_lump_sum_unit)
    EditText mEtLumpSumUnit;
    @BindView(R.id.et_construction_unit)
    EditText mEtConstructionUnit;
    @BindView(R.id.btn_expect_date_of_commence)
    Button mBtnExpectDateOfCommence;
    @BindView(R.id.tv_expect_date_of_commence)
    TextView mTvExpectDateOfCommence;
    @BindView(R.id.btn_expect_date_of_complete)
    Button mBtnExpectDateOfComplete;
    @BindView(R.id.tv_expect_date_of_complete)
    TextView mTvExpectDateOfComplete;
    @BindView(R.id.tv_expect_project_total_duration)
    TextView mTvExpectProjectTotalDuration;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_expect_project_total_duration_title)
    TextView mTvExpectProjectTotalDurationTitle;
    @BindView(R.id.btn_priority)
    Button mBtnPriority;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;

    /**
     * Project passed in under the "data" extra; stays null when the extra is absent, and submit()
     * then sends nothing.
     */
    private ProjectRegister mProject;

    /**
     * Request codes that let onActivityResult tell the department picker from the manager picker;
     * they only need to differ from each other.
     */
    private static final int IMPLEMENT_DEPARTMENT = 409;
    private static final int PROJECT_MANAGER = 742;
    /**
     * Ids returned by the picker screens, null until a selection comes back; submit() copies them
     * into the payload.
     */
    private String mProjectManagerId;
    private String mImplementDepartmentId;
    /**
     * Parallel arrays where index i of a name array matches index i of its id array; null until
     * the matching query responds.
     */
    private String[] mDeployNameArray, mPriorityNameArray;
    private String[] mDeployIdArray, mPriorityIdArray;
    /**
     * Non-empty only after a query returned at least one row, so the click handler uses it as a
     * "data loaded" flag; it starts as the first row's id.
     */
    private String mPriorityId, mDeployId;//选中的优先级和流程模版ID

    @Override
    protected void initView() {
        setTitle2(R.string.project_establish_apply);
        // Red stars mark the fields that submit() later checks as required.
        ViewUtil.addRedStar(mTvProjectManager,mTvImplementDepartment,mTvProjectQualityRequire
                ,mTvExpectDateOfCommence,mTvExpectDateOfComplete,mTvExpectProjectTotalDurationTitle);
    }

    @Override
    protected void initData() {
        // getParcelableExtra returns null when no extra was supplied, so every use below is
        // guarded.
        mProject = getIntent().getParcelableExtra("data");
        if (mProject != null) {
            mTvProjectName.setText(mProject.getProjectName());
            mTvProjectAd.setText(mProject.getProjectAddress());
            mTvProjectDesc.setText(mProject.getProjectDes());
            long start = mProject.getForecastStartDate();
            long end = mProject.getForecastEndDate();
            // Dates fill in only when both are set. Duration counts days inclusively: an end two
            // whole days after the start gives 2 + 1 = 3, and integer division drops any partial
            // day.
            if (start > 0 && end > 0) {
                mBtnExpectDateOfCommence.setText(TimeUtil.formatDay(start));
                mBtnExpectDateOfComplete.setText(TimeUtil.formatDay(end));
                mTvExpectProjectTotalDuration.setText(String.valueOf((end - start) / (1000 * 60 * 60 * 24) + 1));
            }
        }
        // Both requests run concurrently and may finish in either order, since each fills only its
        // own fields.
        queryDeployId();
        queryPriority();
    }

    @OnClick({R.id.btn_deploy, R.id.btn_expect_date_of_commence, R.id.btn_expect_date_of_complete, R.id.btn_implement_department, R.id.btn_priority, R.id.btn_project_manager, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_project_manager:
                // The type extra tells OrganListActivity to list project managers; the choice
                // returns under PROJECT_MANAGER.
                Intent intent = new Intent(context, OrganListActivity.class);
                intent.putExtra("type", Constant.ORGAN_PROJECT_MANAGER);
                startActivityForResult(intent, PROJECT_MANAGER);
                break;
            case R.id.btn_implement_department:
                startActivityForResult(new Intent(context, DepartmentTempActivity.class), IMPLEMENT_DEPARTMENT);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_expect_date_of_commence:
                setDay(mBtnExpectDateOfCommence);
                break;
            case R.id.btn_expect_date_of_complete:
                // The completion date needs a commence date first; the string resource names that
                // field in the prompt toast.
                judgeDay(mBtnExpectDateOfCommence,mBtnExpectDateOfComplete,R.string.project_expect_date_of_commence);
                break;
            case R.id.btn_priority:
                // A non-empty id means the arrays exist and hold at least one entry, so the
                // dialog's "which" index is valid for both arrays.
                if (!TextUtils.isEmpty(mPriorityId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority)).setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mBtnPriority.setText(mPriorityNameArray[which]);
                            mPriorityId = mPriorityIdArray[which];
                        }
                    }).show();
                }else {
                    ToastUtil.showToast(getApplicationContext(),getString(R.string.loading_data));
                }
                break;
            case R.id.btn_deploy:
                // Same loaded-check as priority; the chosen index selects the matching name and id
                // from the parallel arrays.
                if (!TextUtils.isEmpty(mDeployId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy)).setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mBtnDeploy.setText(mDeployNameArray[which]);
                            mDeployId = mDeployIdArray[which];
                        }
                    }).show();
                }else {
                    ToastUtil.showToast(getApplicationContext(),getString(R.string.loading_data));
                }
                break;
        }
    }

    /**
     * 查询流程模版ID
     */
    private void queryDeployId() {
        // Lists workflow deployments for permission code L-04-05, the same code the submitted
        // workflow carries.
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-04-05?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        // Arrays are sized to the row count, so zero rows leaves empty arrays and
                        // mDeployId unset, which keeps the dialog blocked.
                        mDeployNameArray = new String[rows.length()];
                        mDeployIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObject1 = rows.optJSONObject(i);
                                mDeployNameArray[i] = jsonObject1.optJSONObject("definition").optString("name");
                                mDeployIdArray[i] = jsonObject1.optString("id");
                            }
                            // The first template becomes the default, so submit() has a deploy id
                            // even if the user never opens the dialog.
                            mDeployId = rows.optJSONObject(0).optString("id");
                            mBtnDeploy.setText(rows.optJSONObject(0).optJSONObject("definition").optString("name"));
                            // The template chooser appears only when there is a real choice; with
                            // one row it stays hidden and the default is used.
                            if (rows.length()>1){
                                mLinearDeploy.setVisibility(View.VISIBLE);
                            }else {
                                mLinearDeploy.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 查询优先级
     */
    private void queryPriority() {
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        // Priority rows map "label" to the shown name and "id" to the value sent,
                        // index-aligned as with templates.
                        mPriorityNameArray = new String[rows.length()];
                        mPriorityIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObject1 = rows.optJSONObject(i);
                                mPriorityNameArray[i] = jsonObject1.optString("label");
                                mPriorityIdArray[i] = jsonObject1.optString("id");
                            }
                            // The first priority becomes the default so the payload always carries
                            // one once this response has arrived.
                            mPriorityId = rows.optJSONObject(0).optString("id");
                            mBtnPriority.setText(rows.optJSONObject(0).optString("label"));
                        }
                    }
                });
    }

    /**
     * 提交数据，提交审批
     */
    private void submit() {
        // A true result from either check stops submission before any request is built.
        if (ViewUtil.judgeButtonEmpty(context, mBtnProjectManager, mBtnImplementDepartment,
                mBtnExpectDateOfCommence, mBtnExpectDateOfComplete)) {
            return;
        }
        if (ViewUtil.judgeEditTextEmpty(context,mEtProjectQualityRequire)){
            return;
        }
        // The approval links to the project by id, so without a passed-in project nothing is
        // posted.
        if (mProject != null) {
            String url = CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/project/projectApprovalInfo/saveProjectNewApproval?app_token="
                    + CurrentInformation.appToken;
            // Each field is copied from the current widget text or stored id; the trimmed texts of
            // the optional unit fields may be empty.
            ProjectApproval approval = new ProjectApproval();
            approval.setProjectId(mProject.getId());
            approval.setDepId(mImplementDepartmentId);
            approval.setOwner(new ProjectApproval.OwnerBean(mProjectManagerId));
            approval.setQualityRequirement(mEtProjectQualityRequire.getText().toString().trim());
            approval.setSupervisionCompany(mEtDevelopmentUnit.getText().toString().trim());
            approval.setBuildCompany(mEtDesignUnit.getText().toString().trim());
            approval.setContractingCompany(mEtLumpSumUnit.getText().toString().trim());
            approval.setConstructionCompany(mEtConstructionUnit.getText().toString().trim());
            approval.setOperateType(1);
            // Dates go as millisecond timestamps converted from the yyyy-MM-dd text the pickers
            // write.
            approval.setStartDate(CommonUtil.dayToTimeStampMs(mBtnExpectDateOfCommence.getText().toString().trim()));
            approval.setEndDate(CommonUtil.dayToTimeStampMs(mBtnExpectDateOfComplete.getText().toString().trim()));
            // Duration is sent as the displayed text. Picking a new commence date clears both the
            // completion date and the duration, and the button check above then blocks submission
            // until a completion date is picked again.
            approval.setTotalDuration(mTvExpectProjectTotalDuration.getText().toString().trim());
            approval.setOrgan(new ProjectApproval.OrganBean(CurrentInformation.organId));
            approval.setCommitWorkflow(true);
            //工作流相关
            ProjectApproval.WorkflowBean workflow = new ProjectApproval.WorkflowBean();
            workflow.setComment("项目立项，请审批。");
            workflow.setName(mProject.getProjectName() + "立项");
            workflow.setDeploy(new ProjectApproval.WorkflowBean.DeployBean(mDeployId));
            workflow.setPriority(new ProjectApproval.WorkflowBean.PriorityBean(mPriorityId));
            workflow.setPermissionCode("L-04-05");
            workflow.setAuditPageUrl("Airsoft.view.projects.projectNew.ProjectNewAdapter");
            approval.setWorkflow(workflow);
            // Gson serializes the whole bean graph, nested owner, organ and workflow objects
            // included, as the request body.
            String json = new Gson().toJson(approval);
            OkGo.<String>post(url)
                    .upJson(json)
                    .execute(new StringAppProCallback(context) {
                        @Override
                        protected void handleResponse(String s) {
                            // Only the success path is handled here; the screen closes once the
                            // server accepts the request.
                            ToastUtil.showToast(getApplicationContext(),"提交成功");
                            finish();
                        }
                    });
        }
    }

    /**
     * Picker for the commence date. It allows today through 2100-02-01, because Calendar months
     * are zero-based and month 1 is February.
     */
    private void setDay(final Button button) {
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(System.currentTimeMillis());
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        int day = selected.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        // set(year, month, day) changes only the date fields and keeps the current time of day.
        startDate.set(year, month, day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                button.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                // The completion date and duration depended on the old start, so they are cleared
                // to force a fresh pick.
                mBtnExpectDateOfComplete.setText("");
                mTvExpectProjectTotalDuration.setText("");
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY).setRangDate(startDate, endDate).isCyclic(false).build().show();
    }

    /**
     * Picker for the completion date. Its lower bound is the chosen commence date, so an end
     * before the start cannot be picked.
     */
    private void setDay(final Button button, final Calendar startDate) {
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                button.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    // Formatting and re-parsing cuts the chosen date to midnight, matching
                    // startDate, which came from a yyyy-MM-dd string.
                    Date parse = sdf2.parse(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                    // Math.round absorbs an hour's daylight-saving shift; an end two days after
                    // the start gives round(2.0) + 1 = 3 days, start day included.
                    String totalDays = String.valueOf(Math.round((parse.getTime() - startDate.getTime().getTime()) / (double) (1000 * 60 * 60 * 24)) + 1);
                    mTvExpectProjectTotalDuration.setText(totalDays);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY).setRangDate(startDate, endDate).isCyclic(false).build().show();
    }

    /**
     * Resolves the resource id to its text, then defers to the String overload.
     */
    private void judgeDay(Button btn1, Button btn2, int res) {
        judgeDay(btn1,btn2,getApplicationContext().getResources().getText(res).toString());
    }

    //二个时间，需要判断，结束时间要大于开始时间
    private void judgeDay(Button btn1, Button btn2, String st) {
        // When the commence button is visible it must be filled and bounds the picker; otherwise
        // the unbounded picker is used.
        if (btn1.getVisibility() == View.VISIBLE) {
            String s1 = btn1.getText().toString().trim();
            if (TextUtils.isEmpty(s1)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + st);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    // The text was written by the picker in the same yyyy-MM-dd pattern, so it
                    // parses back directly.
                    Date parse = sdf.parse(s1);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parse);
                    setDay(btn2, calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setDay(btn2);
        }
    }

    //触摸屏幕其他地方，隐藏输入法
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when a touch lands outside the listed fields; super still dispatches
        // the event, so touches are not swallowed.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtProjectQualityRequire
                , mEtDevelopmentUnit, mEtDesignUnit, mEtLumpSumUnit, mEtConstructionUnit);
        return super.dispatchTouchEvent(ev);
    }

    //获取组织机构的人员和部门
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, keeping any earlier selection.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case IMPLEMENT_DEPARTMENT:
                    // The id is kept for submit(); the name goes on the button, which is what the
                    // required-field check reads.
                    mImplementDepartmentId = data.getStringExtra("id");
                    mBtnImplementDepartment.setText(data.getStringExtra("name"));
                    break;
                case PROJECT_MANAGER:
                    // Same pattern for the manager: the id is kept for the payload's owner and the
                    // name is shown.
                    mProjectManagerId = data.getStringExtra("id");
                    mBtnProjectManager.setText(data.getStringExtra("name"));
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout whose view ids the @BindView fields above refer to.
        return R.layout.project_activity_apply;
    }
}
