/*
 * Lets the user request a review of one attendance record. The record's time, clock type and
 * status arrive as intent extras and are shown as text. Two GET requests fill parallel id/name
 * arrays for the workflow deploy and priority pickers, and each preselects its first row. The
 * selected ids stay empty until a response with rows arrives, so they also act as the "still
 * loading" check for the pickers and for submit. Submit builds an AttendanceReview with a nested
 * workflow, posts it as JSON and closes the screen on success. The GET requests are tagged with
 * this activity and cancelled in onDestroy.
 */
package com.zaltevo.ylcapplication.office.ui;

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
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.entity.AttendanceReview;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考勤复议申请
 */
public class CreateAttendanceReviewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "AttendanceReviewActivit";

    private TextView mTvWorkTime;
    private TextView mTvWorkType;

    private Button mBtnDeploy;
    private Button mBtnPriority;

    /**
     * Id of the chosen deploy entry. It stays empty until queryDeployId gets at least one row, and
     * both onClick and submit treat empty as "not loaded / not chosen".
     */
    private String mDeployId;
    private String mPriorityId;

    /**
     * Filled together from the same rows, so the same index pairs a display name with its id. The
     * priority arrays below follow the same rule.
     */
    private String[] mDeployIdArray;
    private String[] mDeployNameArray;

    private String[] mPriorityIdArray;
    private String[] mPriorityNameArray;

    private EditText mEtReviewReason;

    /**
     * Raw "time" extra. submit reads characters 0–10 as the date and, when the string is longer
     * than 15, characters 11–16 as the clock time. For example, "yyyy-MM-dd HH:mm:ss" yields
     * "yyyy-MM-dd" and "HH:mm".
     */
    private String mWorkTime;
    /**
     * 1 means a start-of-work clock, and any other value means end-of-work. When the extra is
     * absent it defaults to 1.
     */
    private int mWorkIntType;
    /**
     * Status code; 1 to 5 each add a label in initData. When the extra is absent it defaults to 2.
     */
    private int mWorkStatus;
    /**
     * Row holding the deploy picker; it is visible only when more than one deploy option came
     * back.
     */
    private LinearLayout mLinearDeploy;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_attendance_review);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // initView must run first because initData writes into the TextViews it looks up.
        initView();
        initData();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);

        mEtReviewReason = (EditText) findViewById(R.id.et_review_reason);
        mBtnDeploy = (Button) findViewById(R.id.btn_deploy);
        mLinearDeploy = (LinearLayout) findViewById(R.id.linear_deploy);
        mBtnPriority = (Button) findViewById(R.id.btn_priority);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);

        tvTitle.setText(R.string.attendance_review);
        tvNext.setVisibility(View.GONE);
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

            case R.id.btn_deploy:
                // The dialog can only be built once the arrays are filled. Until then the user
                // gets a loading toast instead.
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which indexes both parallel arrays, so the button label and
                                    // the stored id always match.
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;

            case R.id.btn_priority:
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.priority))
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

    private void initData() {
        Intent intent = getIntent();
        mWorkTime = intent.getStringExtra("time");
        mWorkIntType = intent.getIntExtra("type", 1);
        mWorkStatus = intent.getIntExtra("status", 2);
        mTvWorkTime.setText(mWorkTime);
        // Picks the on-work or off-work label from the clock type, and the switch below appends
        // the status word to it.
        String workType = getString(1 == mWorkIntType ? R.string.on_work : R.string.off_work);
        // A status outside 1–5 leaves only the on/off-work label.
        switch (mWorkStatus) {
            case 1:
                workType = workType + "正常";
                break;
            case 2:
                workType = workType + "迟到";
                break;
            case 3:
                workType = workType + "早退";
                break;
            case 4:
                workType = workType + "旷工";
                break;
            case 5:
                workType = workType + "自动下班";
                break;
        }
        mTvWorkType.setText(workType);

        // The deploy and priority requests run independently and each writes only its own fields,
        // so the order in which they return does not matter.
        queryDeployId();
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(url).tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject responeObj, JSONArray rows) {
                // The arrays are sized to the row count even when it is zero. In that case
                // mPriorityId stays empty and the picker keeps showing the loading toast.
                mPriorityNameArray = new String[rows.length()];
                mPriorityIdArray = new String[rows.length()];
                if (rows.length() > 0) {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject object = rows.optJSONObject(i);
                        mPriorityNameArray[i] = object.optString("label");
                        mPriorityIdArray[i] = object.optString("id");
                    }
                    // Preselects the first priority so the user can submit without opening the
                    // picker.
                    mPriorityId = rows.optJSONObject(0).optString("id");
                    mBtnPriority.setText(rows.optJSONObject(0).optString("label"));
                }
            }
        });
    }

    private void queryDeployId() {
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-08?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(url).tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject responeObj, JSONArray rows) {
                mDeployNameArray = new String[rows.length()];
                mDeployIdArray = new String[rows.length()];
                if (rows.length() > 0) {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject object = rows.optJSONObject(i);
                        // The deploy's display name sits in a nested "definition" object, while
                        // its id is on the row itself.
                        mDeployNameArray[i] = object.optJSONObject("definition").optString("name");
                        mDeployIdArray[i] = object.optString("id");
                    }
                    mDeployId = rows.optJSONObject(0).optString("id");
                    JSONObject definition = rows.optJSONObject(0).optJSONObject("definition");
                    mBtnDeploy.setText(definition.optString("name"));
                    // With a single deploy there is nothing to choose, so the row is hidden but
                    // the first entry is still selected.
                    if (rows.length() > 1) {
                        mLinearDeploy.setVisibility(View.VISIBLE);
                    } else {
                        mLinearDeploy.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void submit() {
        String reviewReason = mEtReviewReason.getText().toString().trim();
        // Checks run in order: reason, then deploy, then priority. The first failure shows a toast
        // and stops the submission.
        if (TextUtils.isEmpty(reviewReason)) {
            Toast.makeText(this, "复议理由不能为空", Toast.LENGTH_SHORT).show();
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

        // The app token travels as a query parameter of the POST URL.
        final String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/hr/attendance/review?formCode=HumanAttendanceReview&app_token=" + CurrentInformation.appToken;
        AttendanceReview review = new AttendanceReview();
        // The first ten characters of the time string become the review date.
        review.setReconsiderDate(mWorkTime.substring(0, 10));
        review.setDepiction(reviewReason);
        // Maps the clock type onto the server's WORKSTART/WORKEND values.
        review.setWorkCardType(1 == mWorkIntType ? "WORKSTART" : "WORKEND");
        review.setOrgan(new AttendanceReview.OrganBean(CurrentInformation.organId));
        review.setOwner(new AttendanceReview.OwnerBean(CurrentInformation.ownerId));
        review.setCommitWorkflow(true);
        // Only the start or the end status and time are filled, matching the clock type; the other
        // pair is left unset.
        if (1 == mWorkIntType) {
            review.setStartWorkStatus(mWorkStatus);
            // substring(11, 16) needs at least 16 characters; a shorter time string simply leaves
            // the work time out.
            if (mWorkTime.length() > 15) {
                review.setStartWorkTime(mWorkTime.substring(11, 16));
            }
        } else {
            review.setEndWorkStatus(mWorkStatus);
            if (mWorkTime.length() > 15) {
                review.setEndWorkTime(mWorkTime.substring(11, 16));
            }
        }
        AttendanceReview.WorkflowBean workflow = new AttendanceReview.WorkflowBean();
        workflow.setComment(reviewReason);
        workflow.setAuditPageUrl("Airsoft.view.personnel.attendancereview.AttendanceReviewAdapter");
        workflow.setDeploy(new AttendanceReview.WorkflowBean.DeployBean(mDeployId));
        // Same permission code as the path used by queryDeployId to list the deploys.
        workflow.setPermissionCode("L-05-01-08");
        workflow.setPriority(new AttendanceReview.WorkflowBean.PriorityBean(mPriorityId));
        workflow.setName(reviewReason);
        review.setWorkflow(workflow);

        String json = new Gson().toJson(review);
        // The Gson output of the review and its nested beans is sent as the JSON request body.
        OkGo.<String>post(url).upJson(json).execute(new StringAppProCallback(mContext) {
            @Override
            protected void handleResponse(String response) {
                // On success it confirms with a toast and closes the screen.
                ToastUtil.showToast(getApplicationContext(), "提交成功");
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets DisplayUtils hide the keyboard for touches outside the reason field, then continues
        // normal touch dispatch.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtReviewReason);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests tagged with this activity, so their callbacks no longer run
        // once the screen is gone.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
