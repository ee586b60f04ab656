/*
 * Collects a reason for disputing one clock-in or clock-out record and posts it as a workflow
 * request. initData reads the record's time, type and status from the intent and shows them. It
 * then starts two independent GET requests that fill the choice lists for workflow deployment and
 * priority, each preselecting its first entry. The deploy and priority buttons open those lists,
 * and submit posts only once a reason is typed and both lists have loaded. A successful post shows
 * a toast and closes the screen.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.entity.AttendanceReview;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增考勤复议
 */
public class CreateAttendanceReviewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "AttendanceReviewActivit";

    private Context mContext;
    /**
     * Expected as "yyyy-MM-dd HH:mm"; submit cuts the date and the time out of it by character
     * position.
     */
    private String mWorkTime;// 原打卡时间
    private int mWorkIntType;// 1上班 2下班
    private int mWorkStatus;// 1正常 2迟到 3早退 4旷工 5自动下班


    private TextView mTvWorkTime;
    private TextView mTvWorkType;

    private Button mBtnDeploy;
    private LinearLayout mLinearDeploy;
    private Button mBtnPriority;
    private EditText mEtReviewReason;

    /**
     * Both ids stay empty until their list request returns at least one row. The picker buttons
     * and submit test them to know whether loading has finished.
     */
    private String mDeployId;// 部署id
    private String mPriorityId;// 优先级id
    private String mTypeId;// 补考勤申请id
    /**
     * Each name array is parallel to the id array below it: the index chosen in a dialog picks the
     * label from one and the id from the other.
     */
    private String[] mDeployNameArray;
    private String[] mDeployIdArray;
    private String[] mPriorityNameArray;
    private String[] mPriorityIdArray;
    private String[] mTypeLabelArray;
    private String[] mTypeIdArray;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_attendance_review);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
        initData();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.attendance_review);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setVisibility(View.GONE);

        mEtReviewReason = (EditText) findViewById(R.id.et_review_reason);
        mBtnDeploy = (Button) findViewById(R.id.btn_deploy);
        mLinearDeploy = (LinearLayout) findViewById(R.id.linear_deploy);
        mBtnPriority = (Button) findViewById(R.id.btn_priority);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);

        ivBack.setOnClickListener(this);
        mBtnDeploy.setOnClickListener(this);
        mBtnPriority.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        mTvWorkTime = (TextView) findViewById(R.id.tv_work_time);
        mTvWorkType = (TextView) findViewById(R.id.tv_work_type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_deploy:// 部署id
                // An empty id means the deployment list has not arrived or came back with no rows,
                // so only a loading toast is shown instead of the dialog.
                if (!TextUtils.isEmpty(mDeployId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_priority:// 优先级id
                // Same rule as the deployment picker: the dialog opens only after the priority
                // list has produced a default id.
                if (!TextUtils.isEmpty(mPriorityId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * 提交考勤复议
     */
    private void submit() {
        // The checks run in the order reason, deployment, priority, and only the first one that
        // fails is reported; nothing is sent until all three pass.
        String reviewReason = mEtReviewReason.getText().toString().trim();
        if (TextUtils.isEmpty(reviewReason)) {
            Toast.makeText(this, "复议理由不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
        } else if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
        } else {
            AttendanceReview attendanceReview = new AttendanceReview();
            // The first ten characters are the date part; for example, "yyyy-MM-dd HH:mm" gives
            // "yyyy-MM-dd".
            attendanceReview.setReconsiderDate(mWorkTime.substring(0, 10));
            attendanceReview.setDepiction(reviewReason);
            // Any type other than 1 is sent as an off-duty card.
            attendanceReview.setWorkCardType(1 == mWorkIntType ? "WORKSTART" : "WORKEND");
            // Organisation and owner ids come from the session values held in CurrentInformation.
            attendanceReview.setOrgan(new AttendanceReview.OrganBean(CurrentInformation.organId));
            attendanceReview.setOwner(new AttendanceReview.OwnerBean(CurrentInformation.ownerId));
            attendanceReview.setCommitWorkflow(true);
            // Only the reviewed side's status and time are set; the other side's fields are left
            // unset in the request.
            if (1 == mWorkIntType) {
                attendanceReview.setStartWorkStatus(mWorkStatus);
                // A length above 15 means the time part is present. In "yyyy-MM-dd HH:mm" (16
                // characters), positions 11 to 15 are "HH:mm"; a shorter value sends no time at
                // all.
                if (mWorkTime.length() > 15) {
                    attendanceReview.setStartWorkTime(mWorkTime.substring(11, 16));
                }
            } else {
                attendanceReview.setEndWorkStatus(mWorkStatus);
                if (mWorkTime.length() > 15) {
                    attendanceReview.setEndWorkTime(mWorkTime.substring(11, 16));
                }
            }
            AttendanceReview.WorkflowBean workflow = new AttendanceReview.WorkflowBean();
            workflow.setComment(reviewReason);
            workflow.setAuditPageUrl("Airsoft.view.personnel.attendancereview.AttendanceReviewAdapter");// adapter name
            workflow.setDeploy(new AttendanceReview.WorkflowBean.DeployBean(mDeployId));
            // This permission code matches the one in the deployment list URL that queryDeployId
            // fetches.
            workflow.setPermissionCode("L-05-01-08");
            workflow.setPriority(new AttendanceReview.WorkflowBean.PriorityBean(mPriorityId));
            workflow.setName(reviewReason);
            attendanceReview.setWorkflow(workflow);

            // The body is the Gson serialisation of the built review, and the app token travels in
            // the query string. This post carries no tag, so cancelTag in onDestroy does not
            // cancel it.
            OkGo.post(CurrentInformation.ip +
                    "/zaltevo-company-employeeAdmin-view/api/hr/attendance/review?formCode=HumanAttendanceReview&app_token="
                        + CurrentInformation.appToken)
                    .upJson(new Gson().toJson(attendanceReview))
                    .execute(new StringAppProCallback(mContext) {
                        @Override
                        protected void onSuccess(String s) {
                            ToastUtil.showToast(getApplicationContext(), "提交成功");
                            finish();
                        }
                    });
        }

    }

    private void initData() {
        Intent intent = getIntent();
        mWorkTime = intent.getStringExtra("time");// yyyy-MM-dd HH:mm
        // Missing extras default to an on-duty record with status 2.
        mWorkIntType = intent.getIntExtra("type", 1);// 1上班 2下班
        mWorkStatus = intent.getIntExtra("status", 2);// 1正常 2迟到 3早退 4旷工 5自动下班

        mTvWorkTime.setText(mWorkTime);
        String typeString = 1 == mWorkIntType ? getString(R.string.on_work) : getString(R.string.off_work);
        // Appends the status word to the on-duty or off-duty label; a code outside 1 to 5 leaves
        // only that label.
        switch (mWorkStatus) {
            case 1:
                typeString += "正常";
                break;
            case 2:
                typeString += "迟到";
                break;
            case 3:
                typeString += "早退";
                break;
            case 4:
                typeString += "旷工";
                break;
            case 5:
                typeString += "自动下班";
                break;
            default:
                break;
        }
        mTvWorkType.setText(typeString);

        // 部署id
        queryDeployId();

        // 优先级id
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject json, JSONArray rows) {
                        // The arrays are sized to the row count even when it is zero. In that case
                        // the id stays empty, so the picker keeps showing the loading toast and
                        // submit keeps refusing.
                        mPriorityNameArray = new String[rows.length()];
                        mPriorityIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject obj = rows.optJSONObject(i);
                                mPriorityNameArray[i] = obj.optString("label");
                                mPriorityIdArray[i] = obj.optString("id");
                            }
                            // The first row becomes the default, so a user who never opens the
                            // dialog still submits a valid priority.
                            mPriorityId = rows.optJSONObject(0).optString("id");
                            mBtnPriority.setText(rows.optJSONObject(0).optString("label"));
                        }
                    }
                });





    }

    private void queryDeployId() {
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-08?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject json, JSONArray rows) {
                        mDeployNameArray = new String[rows.length()];
                        mDeployIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject obj = rows.optJSONObject(i);
                                // The deployment's display name lives in the nested "definition"
                                // object, while its id is on the row itself.
                                mDeployNameArray[i] = obj.optJSONObject("definition").optString("name");
                                mDeployIdArray[i] = obj.optString("id");
                            }
                            mDeployId = rows.optJSONObject(0).optString("id");
                            mBtnDeploy.setText(rows.optJSONObject(0).optJSONObject("definition").optString("name"));
                            // 多个部署时才显示选择
                            if (rows.length() > 1) {
                                mLinearDeploy.setVisibility(View.VISIBLE);
                            } else {
                                // With a single row the choice is already preselected, so hiding
                                // the selector still leaves a valid deployment id for submit.
                                mLinearDeploy.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before normal dispatch and still passes the event on, so touching outside the
        // reason field hides the keyboard without swallowing the tap.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtReviewReason);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the two tagged list requests so their callbacks do not write to views of a
        // finished screen; remove pairs with the add in onCreate.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
