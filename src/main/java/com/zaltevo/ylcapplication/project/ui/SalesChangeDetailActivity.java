/*
 * Shows one project-stage change that is going through approval, with its approval history, and
 * lets the current approver agree, disagree or send it back. For the user's own request the header
 * is filled from the ProjectStage passed in the intent; for anyone else's it is fetched again by
 * the workflow's object id. Each onResume reloads the history into mDeployList. In the to-do list,
 * the history row assigned to the current user supplies mApproveId, and for other people's
 * requests it also triggers the load of the nodes the task can go back to. Each decision dialog
 * sends an ApproveParam carrying mApproveId to the complete-task endpoint and closes the screen
 * when that succeeds.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DeployDetailAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.LeaveCreateActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectStage;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesChangeDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Status label in the list header. initView sets it from the list type, and requestData sets
     * it for type 2 once the history has loaded.
     */
    private TextView mTvApprovalStatus;

    private TextView mTvProposer, mTvDepartment, mTvProjectName, mTvProjectStage,
            mTvMoney, mTvRemark;

    private DeployDetailAdapter mAdapter;
    /**
     * Backing list handed to mAdapter. requestData fills it with one DeployDetail per history row
     * it keeps.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();

    private Context mContext;

    /**
     * 1 is the to-do list, 2 takes its status from the last history entry, and 3 shows the rebut
     * label. Any other value leaves the label as the layout defines it.
     */
    private int mListType;
    private boolean mIsMy;  //  是否是我自己的申请

    /**
     * Id of the history row assigned to the current user, sent as workflowListId by every
     * decision. It stays null until requestData finds such a row.
     */
    private String mApproveId;
    /**
     * Data id used both by the history query and by the stage query.
     */
    private String mId;

    private String mTaskId;     //  要驳回的节点id

    /**
     * Parallel arrays filled by queryBackDeploy: taskArray[i] is the activity id for the name in
     * taskNameArray[i]. Both stay null until that call finds rows.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    private ProjectStage mStage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);

        mContext = this;

        ((MyApplication)getApplicationContext()).add(this);

        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        Intent intent = getIntent();
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        // Both branches below dereference mStage, so the "data" extra is required.
        mStage = intent.getParcelableExtra("data");

        Button btnAgree = (Button)findViewById(R.id.btn_agree);
        Button btnDisagree = (Button)findViewById(R.id.btn_disagree);
        Button btnRebut = (Button)findViewById(R.id.btn_rebut);
        // Hidden until queryBackDeploy finds at least one node to send the task back to.
        btnRebut.setVisibility(View.GONE);
        Button btnEdit = (Button)findViewById(R.id.btn_edit);
        LinearLayout llCheck = (LinearLayout)findViewById(R.id.ll_check);

        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

        // The header is inflated before the branch below because updateUI writes into these views.
        View headView = View.inflate(mContext, R.layout.sales_head_view_change_detail, null);
        mTvProposer = (TextView)headView.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView)headView.findViewById(R.id.tv_department);
        mTvProjectName = (TextView)headView.findViewById(R.id.tv_project_name);
        mTvProjectStage = (TextView)headView.findViewById(R.id.tv_project_stage);
        mTvMoney = (TextView)headView.findViewById(R.id.tv_money);
        mTvRemark = (TextView)headView.findViewById(R.id.tv_remark);
        mTvApprovalStatus = (TextView)headView.findViewById(R.id.tv_approval_status);

        tvTitle.setText(R.string.sales_project_stage_change_detail);

        // For the user's own request the passed stage is shown as is. Otherwise the stage is
        // reloaded by the workflow's objectId. When the workflow is null, mId stays null and the
        // header stays empty.
        if (mIsMy) {
            updateUI();
            mId = mStage.getId();
        } else {
            if (mStage.getWorkflow() != null) {
                mId = mStage.getWorkflow().getObjectId();
                queryStage();
            }
        }

        ListView listView = (ListView)findViewById(R.id.list_view);
        // The header is added before setAdapter, which older platform versions require for header
        // views.
        listView.addHeaderView(headView);

        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        listView.setAdapter(mAdapter);

        // Type 2 has no case here because its status depends on the history loaded in requestData.
        switch (mListType) {
            case 1:     //  待办
                mTvApprovalStatus.setText(R.string.todo);

                // The agree/disagree bar is shown only for to-do items that belong to someone
                // else, so users cannot approve their own request.
                if (!mIsMy) {
                    llCheck.setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
        }
    }

    private void updateUI() {
        mTvProposer.setText(mStage.getStageChangeUserName());
        mTvProjectName.setText(mStage.getProjectName());
        mTvProjectStage.setText(mStage.getMarkNameCn());
        // The forecast amount is converted to a double before CommonUtil formats it.
        mTvMoney.setText(CommonUtil.formatMoney(mStage.getForecastSignMoney().doubleValue()));
        mTvRemark.setText(mStage.getRemark());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agree:
                agree();
                break;
            case R.id.btn_disagree:
                disAgree();
                break;
            case R.id.btn_rebut:
                // taskArray is still null before queryBackDeploy has answered, and a tap then does
                // nothing.
                if (taskArray == null) {
                    return;
                }
                // With several nodes the user picks one, and the chosen index is used in taskArray
                // because it matches taskNameArray. A single node is used without asking. With
                // none, a toast is shown.
                if (taskArray.length > 1) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int index) {
                                    mTaskId = taskArray[index];
                                    rebut();
                                }
                            })
                            .show();
                } else if (taskArray.length == 1) {
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit:
                // Only the isEdit flag is passed to the edit screen.
                startActivity(new Intent(mContext, LeaveCreateActivity.class).putExtra("isEdit", true));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The history is reloaded every time the screen comes to the front, after onCreate has set
        // mId.
        requestData();
    }

    private void requestData() {
        // pagination=false with limit=100 asks for the whole history of dataId=mId in one reply.
        GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS" +
                "&" + "pagination=false&page=1&start=0&limit=100&dataId=" + mId)
                .tag(this);
        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject response, JSONArray rows) {
                // The adapter is cleared before the rows below are added to mDeployList again.
                mAdapter.clear();

                for (int i = 0; i < rows.length(); i++) {
                    JSONObject object = rows.optJSONObject(i);

                    // In the to-do list every row is kept. In the other lists only rows that have
                    // an approver are shown.
                    if (1 == mListType) {    //  待办
                        mDeployList.add(JsonUtil.parseTodoDeploy(object));

                        // A row whose assignee id equals the logged-in owner is the current user's
                        // pending task. If several rows match, the last one's id wins, and
                        // queryBackDeploy runs once for each match.
                        if (!object.isNull("assignee")) {
                            if (TextUtils.equals(CurrentInformation.ownerId,
                                    object.optJSONObject("assignee").optString("id"))) {
                                mApproveId = object.optString("id");

                                if (!mIsMy) {
                                    queryBackDeploy();
                                }
                            }
                        }
                    } else {
                        if (!object.isNull("approver")) {
                            mDeployList.add(JsonUtil.parseDeploy(object));
                        }
                    }
                }

                if (2 == mListType) {
                    if (mDeployList.size() > 0) {
                        String type = mDeployList.get(mDeployList.size() - 1).getTodoType();

                        if (TextUtils.equals("AGREE", type)) {
                            mTvApprovalStatus.setText(R.string.agree);
                            mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                        } else if (TextUtils.equals("DISAGREE", type)) {
                            mTvApprovalStatus.setText(R.string.disagree);
                        }
                    }
                }

                // The adapter is refreshed once after the loop, not once per row.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the stage by mId and parses the reply's model with Gson into a ProjectStage. That
     * object replaces the one from the intent before the header is filled.
     */
    private void queryStage() {
        GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/project/projectNewStage/" + mId)
                .tag(this);
        request.execute(new StringAppModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject model) {
                Gson gson = new Gson();
                mStage = gson.fromJson(model.toString(), ProjectStage.class);

                updateUI();
            }
        });
    }

    /**
     * Loads the nodes this task can be sent back to. An errorCode of "0" marks success. The arrays
     * stay null and the rebut button hidden when the reply has no rows; rows show the button.
     */
    private void queryBackDeploy() {
        // mApproveId goes into the path, so this call runs only after requestData has set it.
        GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity")
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The token is attached as a request parameter in onStart, before the request is
                // sent.
                request.params("app_token", CurrentInformation.appToken);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);

                    if (TextUtils.equals("0", object.optString("errorCode"))) {
                        JSONArray rows = object.optJSONArray("rows");

                        if (rows.length() > 0) {
                            taskArray = new String[rows.length()];
                            taskNameArray = new String[rows.length()];

                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObj = rows.optJSONObject(i);

                                taskArray[i] = jsonObj.optString("activityId");
                                taskNameArray[i] = jsonObj.optString("activityName");
                            }

                            // Defaults the target to the first node. A tap on the rebut button
                            // sets it again before rebut runs.
                            mTaskId = rows.optJSONObject(0).optString("activityId");
                            findViewById(R.id.btn_rebut).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // On unparsable JSON the error is only logged, and the rebut button stays
                    // hidden.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for a comment and then sends an AGREE decision. The comment is trimmed and may be
     * empty. On success a toast is shown and the screen closes.
     */
    private void agree() {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(
                R.layout.dialog_edit_text, null);
        final EditText et = (EditText) ll.findViewById(R.id.et_content);
        et.setHint(R.string.input_agree_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(ll);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(et.getText().toString().trim());

                Gson gson = new Gson();

                // The token goes in the query string here, and the request carries no tag, so
                // cancelTag in onDestroy does not cover it.
                PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token="
                        + CurrentInformation.appToken).upJson(gson.toJson(param));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Same flow as agree, but it sends the type "DISAGREE".
     */
    private void disAgree() {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(
                R.layout.dialog_edit_text, null);
        final EditText et = (EditText) ll.findViewById(R.id.et_content);
        et.setHint(R.string.input_disagree_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(ll);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(et.getText().toString().trim());

                Gson gson = new Gson();

                PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token="
                        + CurrentInformation.appToken).upJson(gson.toJson(param));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Same flow as agree, with the type "BACK" and the node chosen in onClick as backActivityId.
     */
    private void rebut() {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(
                R.layout.dialog_edit_text, null);
        final EditText et = (EditText) ll.findViewById(R.id.et_content);
        et.setHint(R.string.input_rebut_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(ll);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(et.getText().toString().trim());
                // mTaskId is the node picked in onClick, or the only node there is.
                param.setBackActivityId(mTaskId);

                Gson gson = new Gson();

                PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token="
                        + CurrentInformation.appToken).upJson(gson.toJson(param));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels every request tagged with this activity so that none of their callbacks touch
        // the destroyed views. The history, stage and back-node loads all carry that tag.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
