/*
 * Builds and submits an out-of-office application form. On start it loads two option lists over
 * HTTP: the workflow deployments and the priority levels. It preselects the first entry of each,
 * and a dialog lets the user pick another. The address comes back from a place-search screen
 * through onActivityResult. submit() checks the required inputs and that both ids have loaded,
 * then posts a WorkOut with a nested Workflow as JSON and closes the screen on success.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.entity.Workflow;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.entity.WorkOut;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建外出申请
 */

public class CreateWorkOutActivity extends BaseToolBarActivity {
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_title_address)
    TextView mTvTitleAddress;
    @BindView(R.id.btn_address_add)
    Button mBtnAddressAdd;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.tv_title_start_time)
    TextView mTvTitleStartTime;
    @BindView(R.id.btn_start_time)
    Button mBtnStartTime;
    @BindView(R.id.tv_title_end_time)
    TextView mTvTitleEndTime;
    @BindView(R.id.btn_end_time)
    Button mBtnEndTime;
    @BindView(R.id.tv_title_reason)
    TextView mTvTitleReason;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.et_linkman)
    EditText mEtLinkman;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;
    @BindView(R.id.btn_priority)
    Button mBtnPriority;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_title_title)
    TextView mTvTitleTitle;
    /**
     * Parallel arrays: index i of mDeployNameArray labels the id at index i of mDeployIdArray, so
     * a dialog choice at "which" reads both with the same index.
     */
    private String[] mDeployNameArray;
    private String[] mDeployIdArray;
    /**
     * Stays null until queryDeployId gets at least one row. Both the deploy button and submit()
     * treat an empty value as "not loaded yet".
     */
    private String mDeployId;
    private String[] mPriorityNameArray;
    private String[] mPriorityIdArray;
    private String mPriorityId;
    /**
     * Set only by a place-search result, so these stay null in the payload if the user never picks
     * a place.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * Request code for the place-search screen, matched in onActivityResult to tell its result
     * apart.
     */
    private static final int GET_ADDRESS = 773;

    @Override
    protected int getLayoutId() {
        return R.layout.office_activity_create_work_out;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.office_work_out_create);
        // Marks the title, address, start time, end time and reason labels as required. These are
        // the same inputs that submit() checks before posting.
        ViewUtil.addRedStar(mTvTitleTitle, mTvTitleAddress, mTvTitleStartTime, mTvTitleEndTime, mTvTitleReason);
    }

    @Override
    protected void initData() {
        // Both requests run at once; whichever finishes first fills its own button and fields,
        // since they share no state.
        queryDeployId();
        queryPriority();
    }

    @OnClick({R.id.btn_address_add, R.id.btn_start_time, R.id.btn_end_time, R.id.btn_deploy, R.id.btn_submit, R.id.btn_priority})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_address_add:
                // The chosen place comes back in onActivityResult under GET_ADDRESS, not here.
                startActivityForResult(new Intent(context, SearchPOIActivity.class), GET_ADDRESS);
                break;
            case R.id.btn_start_time:
                TimeUtil.setTime(context, mBtnStartTime);
                break;
            case R.id.btn_end_time:
                // The start button is passed along with the end button, so the end time is set in
                // relation to the chosen start time.
                TimeUtil.judgeTime(context, mBtnStartTime, mBtnEndTime, R.string.time_start);
                break;
            case R.id.btn_deploy:
                // A non-empty id means the list has loaded, so the arrays are filled and safe to
                // index from the dialog.
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            })
                            .show();
                } else {
                    // The list is not loaded yet, or came back empty, so the user is told to wait
                    // and the request is retried.
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                    queryDeployId();
                }
                break;
            case R.id.btn_priority:
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority))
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
                    queryPriority();
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void queryDeployId() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-07?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject entity, JSONArray rows) {
                        // The arrays are sized to the row count even when it is zero. An empty
                        // response then leaves empty arrays and a null mDeployId, which keeps
                        // later taps retrying.
                        mDeployNameArray = new String[rows.length()];
                        mDeployIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObject = rows.optJSONObject(i);
                                mDeployNameArray[i] = jsonObject.optJSONObject("definition").optString("name");
                                mDeployIdArray[i] = jsonObject.optString("id");
                            }
                            // The first row is preselected, so a form can be submitted without
                            // opening the dialog.
                            mDeployId = rows.optJSONObject(0).optString("id");
                            mBtnDeploy.setText(rows.optJSONObject(0).optJSONObject("definition").optString("name"));
                            // The chooser row is shown only when there is a real choice. For
                            // example, 3 rows make it visible with the first preselected, while 1
                            // row hides it and that single deployment is used silently.
                            if (rows.length() > 1) {
                                mLinearDeploy.setVisibility(View.VISIBLE);
                            } else {
                                mLinearDeploy.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void queryPriority() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject entity, JSONArray rows) {
                        // Same parallel-array scheme as the deploy list, using "label" as the
                        // display text. The priority row is never hidden, whatever the count.
                        mPriorityNameArray = new String[rows.length()];
                        mPriorityIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObject = rows.optJSONObject(i);
                                mPriorityNameArray[i] = jsonObject.optString("label");
                                mPriorityIdArray[i] = jsonObject.optString("id");
                            }
                            mPriorityId = rows.optJSONObject(0).optString("id");
                            mBtnPriority.setText(rows.optJSONObject(0).optString("label"));
                        }
                    }
                });
    }

    private void submit() {
        // Checks run in order and stop at the first failure: picked address and times, then the
        // typed title and reason, then the two loaded ids. The contact and address-detail fields
        // are optional.
        if (ViewUtil.judgeButtonEmpty(context, mBtnAddressAdd, mBtnStartTime, mBtnEndTime)) {
            return;
        }
        if (ViewUtil.judgeEditTextEmpty(context, mEtTitle, mEtReason)) {
            return;
        }
        // A missing id here means its list never loaded. The request is fired again and the user
        // must tap submit once more after it arrives.
        if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
            queryDeployId();
            return;
        }
        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
            queryPriority();
            return;
        }
        WorkOut workOut = new WorkOut();
        workOut.setOutApplyTitle(mEtTitle.getText().toString().trim());
        workOut.setApplyTime(CommonUtil.getCurrentTime());
        workOut.setOutReason(mEtReason.getText().toString().trim());
        // The button labels hold the chosen times as text and are converted to millisecond
        // timestamps for the payload.
        workOut.setExpectBeginTime(CommonUtil.toTimeStampMs(mBtnStartTime.getText().toString().trim()));
        workOut.setExpectEndTime(CommonUtil.toTimeStampMs(mBtnEndTime.getText().toString().trim()));
        // Place name and typed detail are joined with a slash. For example, "Central Park" and
        // "Gate 3" become "Central Park/Gate 3", and an empty detail leaves a trailing "/".
        workOut.setOutAddress(mBtnAddressAdd.getText().toString().trim() + "/" +
                mEtAddressDetail.getText().toString().trim());
        workOut.setOutLongitude(mLongitude);
        workOut.setOutLatitude(mLatitude);
        workOut.setOutContacts(mEtLinkman.getText().toString().trim());
        //机构
        workOut.setOrgan(new WorkOut.OrganBean(CurrentInformation.organId));
        //申请人
        workOut.setOwner(new WorkOut.OwnerBean(CurrentInformation.ownerId));
        Workflow workflow = new Workflow();
        // The reason and title are copied into the workflow as its comment and name, so both carry
        // the same text.
        workflow.setComment(mEtReason.getText().toString().trim());
        workflow.setName(mEtTitle.getText().toString().trim());
        workflow.setDeploy(new Workflow.DeployBean(mDeployId));
        workflow.setPriority(new Workflow.PriorityBean(mPriorityId));
        // This permission code is the same one that appears in the path of the deployment list
        // request in queryDeployId.
        workflow.setPermissionCode("L-05-01-07");
        workflow.setAuditPageUrl("Airsoft.view.personnel.time.outapply.OutApplyAdapter");
        workOut.setWorkflow(workflow);
        // The whole WorkOut, with the Workflow nested inside, is serialized by Gson into the JSON
        // request body.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/work/outApply?formCode=HumanOutApply&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(workOut))
                .execute(new StringAppProCallback(context) {
                    @Override
                    protected void handleResponse(String s) {
                        // Runs only when the callback hands back a response. The screen then
                        // closes, so no second submit can come from it.
                        ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns no data, which leaves the earlier address and
        // coordinates untouched.
        if (null != data && null != data.getExtras()) {
            if (resultCode == RESULT_OK) {
                Bundle extras;
                switch (requestCode) {
                    case GET_ADDRESS:
                        extras = data.getExtras();
                        // Bundle.getDouble returns 0.0 for a missing key. That would give "0.0"
                        // here rather than null.
                        mLongitude = String.valueOf(extras.getDouble("longitude"));
                        mLatitude = String.valueOf(extras.getDouble("latitude"));
                        String addressDetail = extras.getString("address");
                        String addressTitle = extras.getString("name");
                        mBtnAddressAdd.setText(addressTitle);
                        mEtAddressDetail.setText(addressDetail);
                        // Focus moves to the detail field so the user can refine the filled-in
                        // address right away.
                        mEtAddressDetail.requestFocus();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The four text inputs are passed so touches outside them can dismiss the keyboard. The
        // event then always goes on to super, so normal touch handling still happens.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtTitle, mEtReason, mEtLinkman, mEtAddressDetail);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Cancels the two list requests, which are tagged with this activity, so their callbacks
        // do not touch views after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
