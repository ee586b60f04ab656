/*
 * Shows one business-trip application and lets the viewer approve it, turn it down, send it back
 * or add a trip summary. The intent's id, type and isMy extras decide which controls appear.
 * initView builds a ListView with a header of trip fields, a detached summary footer and an
 * adapter over mDeployList. Each onResume calls requestData, which sends two GET requests tagged
 * with this activity: one fills the header and summary area, the other fills the approval history.
 * When the history shows the current user as assignee on a type-1 list, it stores mApproveId and,
 * for someone else's application, loads the nodes the application can be sent back to into
 * taskArray and taskNameArray. Agree, disagree and rebut each open a comment dialog, PUT to the
 * same complete-task endpoint, then close the screen; onDestroy cancels any pending requests by
 * tag.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出差申请
 */
public class DetailTravelActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = DetailTravelActivity.class.getSimpleName();
    /**
     * List type from the intent's "type" extra, default 0. Value 1 marks a pending item and allows
     * approval buttons, 2 enables the summary footer and final-status display, 3 labels the item
     * as rebutted.
     */
    private int mListType;
    private TextView mTvTime;
    private TextView mTvSummary;
    private Button mBtnBottom;
    private ListView mListView;
    private Context mContext;
    private TextView mTvTravelTitle;
    private TextView mTvProposer;
    private TextView mTvDepartment;
    private TextView mTvDepartureLocation;
    private TextView mTvTravelLocation;
    private TextView mTvExpectedStartTime;
    private TextView mTvExpectedTimeEnd;
    private TextView mTvTransportation;
    private TextView mTvTravelReason;
    /**
     * Id of the history row assigned to the current user, sent as workflowListId by agree,
     * disAgree and rebut. It stays unset until the history response has been handled.
     */
    private String mApproveId;
    /**
     * Backing list handed to the adapter. requestData adds rows to it directly and then calls
     * notifyDataSetChanged so the ListView redraws.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();
    private TextView mTvApprovalStatus;
    /**
     * Back-activity id sent by rebut. queryBackDeploy sets it to the first node, and the rebut
     * picker overwrites it with the user's choice.
     */
    private String mTaskId;
    private boolean mIsMy;
    private DeployDetailAdapter mAdapter;
    private String mId;
    /**
     * Parallel to taskNameArray: index n in both comes from the same response row. Both stay null
     * until queryBackDeploy receives a non-empty row list.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    /**
     * Summary footer inflated once in initView. requestData attaches it only when a summary exists
     * and never attaches it twice.
     */
    private View mFootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        // Reads the intent extras that every later request and visibility decision depends on; mId
        // is the application id used in all URLs and payloads.
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        String title = intent.getStringExtra("name");
        // With the default 0 the switch below takes its default branch, so no status text is set
        // here.
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mIsMy) tvTitle.setText(R.string.my_travel);
        else tvTitle.setText(R.string.travel_detail);

        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        LinearLayout llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);

        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

        // The header is inflated without a parent because the ListView adopts it. It is added
        // before setAdapter, which older Android versions require for header views.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_travel_detail, null);
        mTvTravelTitle = headView.findViewById(R.id.tv_travel_title);
        mTvProposer = headView.findViewById(R.id.tv_proposer);
        mTvDepartment = headView.findViewById(R.id.tv_department);
        mTvDepartureLocation = headView.findViewById(R.id.tv_departure_location);
        mTvTravelLocation = headView.findViewById(R.id.tv_travel_location);
        mTvExpectedStartTime = headView.findViewById(R.id.tv_expected_start_time);
        mTvExpectedTimeEnd = headView.findViewById(R.id.tv_expected_time_end);
        mTvTransportation = headView.findViewById(R.id.tv_transportation);
        mTvTravelReason = headView.findViewById(R.id.tv_travel_reason);
        mTvApprovalStatus = headView.findViewById(R.id.tv_approval_status);

        mListView = (ListView) findViewById(R.id.list_view);
        mListView.addHeaderView(headView);
        // The footer is only prepared here. Whether it is attached depends on the loaded data.
        mFootView = View.inflate(mContext, R.layout.office_foot_view_travel_summary, null);
        mTvTime = (TextView) mFootView.findViewById(R.id.tv_time);
        mTvSummary = (TextView) mFootView.findViewById(R.id.tv_summary);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        mListView.setAdapter(mAdapter);

        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy) llCheck.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
            default:
                break;
        }

        // The bottom button stays hidden until requestData decides the summary can be filled in.
        mBtnBottom = (Button) findViewById(R.id.btn_bottom);
        mBtnBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered click by view id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_edit:
                // Opens the create screen in edit mode with only the isEdit flag as an extra.
                startActivity(new Intent(mContext, CreateTravelActivity.class)
                        .putExtra("isEdit", true));
                break;
            case R.id.btn_agree: //同意申请
                agree();
                break;
            case R.id.btn_disagree: //不同意申请
                disAgree();
                break;
            case R.id.btn_rebut: //驳回申请
                // Rebut path depends on how many back nodes queryBackDeploy found. With more than
                // one, a picker lists taskNameArray, and choosing index 2 sets mTaskId to
                // taskArray[2] before the comment dialog opens. With exactly one, that node is
                // used directly. With none, or before the query has returned, a toast says there
                // is no node to send back to.
                if (taskArray != null && taskArray.length > 1) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mTaskId = taskArray[which];
                                    rebut();
                                }
                            })
                            .show();
                } else if (taskArray != null && taskArray.length == 1) {
                    mTaskId = taskArray[0];
                    rebut();
                } else ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                break;
            case R.id.btn_bottom:
                submitSummary();
                break;
        }
    }

    /**
     * Asks for a trip summary in a dialog and PUTs it together with mId. A blank or
     * whitespace-only entry only shows a toast, and the dialog still closes because AlertDialog
     * buttons dismiss it, so the typed text is lost.
     */
    private void submitSummary() {
        LinearLayout llEdit = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llEdit.findViewById(R.id.et_content);
        editText.setHint("请填写出差总结");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.office_travel_summary);
        builder.setView(llEdit);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请填写出差总结");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", mId);
                    map.put("travelSummary", editText.getText().toString().trim());
                    // The token goes in the query string and the body is JSON {id, travelSummary}.
                    // On success requestData reloads, so the new summary shows in the footer and
                    // the button hides.
                    PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                            "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/summary?app_token=" +
                            CurrentInformation.appToken).upJson(new Gson().toJson(map));
                    request.execute(new StringAppProModelCallback(mContext) {
                        @Override
                        protected void onModelReceived(JSONObject data) {
                            requestData();
                        }
                    });
                }
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made on the create screen appear when the user comes
        // back.
        requestData();
    }

    /**
     * Fires two independent requests whose replies can arrive in any order. The first fills the
     * header and summary; the second fills the history list and, for type 2, overrides the status
     * label.
     */
    private void requestData() {
        GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/" + mId).tag(this);
        request.execute(new StringAppModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject data) {
                // Hidden first on every reload; it becomes visible again only in the
                // own-application, no-summary branch below.
                mBtnBottom.setVisibility(View.GONE);
                mTvTravelTitle.setText(data.optString("title"));
                mTvProposer.setText(data.optString("creationName"));
                mTvDepartment.setText(data.optJSONObject("organ").optString("name"));
                mTvDepartureLocation.setText(data.optString("startSite"));
                mTvTravelLocation.setText(data.optString("evectionSite"));
                mTvExpectedStartTime.setText(data.optString("beignTime"));
                mTvExpectedTimeEnd.setText(data.optString("endTime"));
                mTvTransportation.setText(data.optJSONObject("vehicleType").optString("label"));
                mTvTravelReason.setText(data.optString("evectionReason"));

                String summary = data.optString("travelSummary");
                // Only finished items (type 2) show a summary. If a summary exists, the footer is
                // attached once and filled with summaryTime and the text. If there is none and the
                // application is the viewer's own, the bottom button is offered, labelled one way
                // when travelStatus is 1 and another way for any other value.
                if (2 == mListType) {
                    if (!CommonUtil.isNull(summary)) {
                        // 每次刷新只添加一次总结尾部视图
                        if (mListView.getFooterViewsCount() == 0) {
                            mListView.addFooterView(mFootView);
                        }
                        mTvTime.setText(data.optString("summaryTime"));
                        mTvSummary.setText(summary);
                    } else if (mIsMy) {
                        mBtnBottom.setVisibility(View.VISIBLE);
                        if (1 == data.optInt("travelStatus"))
                            mBtnBottom.setText(R.string.office_travel_summary);
                        else
                            mBtnBottom.setText(R.string.office_travel_summary_fill);
                    }
                }
            }
        });

        GetRequest<String> request1 = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId="
                + mId).tag(this);
        // History request that fills the approval list; handleRows receives the rows array of the
        // response.
        request1.execute(new StringAppCallback(mContext) {

            @Override
            protected void handleRows(JSONObject data, JSONArray rows) {
                // Cleared before rows are re-added, so each refresh rebuilds the list.
                mAdapter.clear();
                for (int n = 0; n < rows.length(); n++) {
                    JSONObject object = rows.optJSONObject(n);
                    // For pending items every row is listed. A row whose assignee id equals
                    // ownerId supplies mApproveId; if several rows match, the last one wins and
                    // queryBackDeploy runs once for each match.
                    if (1 == mListType) {
                        mDeployList.add(JsonUtil.parseTodoDeploy(object));
                        if (!object.isNull("assignee") && TextUtils.equals(CurrentInformation
                                .ownerId, object.optJSONObject("assignee").optString("id"))) {
                            mApproveId = object.optString("id");
                            if (!mIsMy) queryBackDeploy();
                        }
                    } else {
                        // For other types only rows that have an approver are listed.
                        if (!object.isNull("approver"))
                            mDeployList.add(JsonUtil.parseDeploy(object));
                    }
                }
                if (2 == mListType && mDeployList.size() > 0) {
                    String type = mDeployList.get(mDeployList.size() - 1).getTodoType();
                    if (TextUtils.equals("AGREE", type)) {
                        mTvApprovalStatus.setText(R.string.agree);
                        mTvApprovalStatus.setTextColor(getResources().getColor(R.color
                                .btn_green));
                    } else if (TextUtils.equals("DISAGREE", type)) {
                        mTvApprovalStatus.setText(R.string.disagree);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

        });

    }

    // 查询可驳回的节点
    private void queryBackDeploy() {
        // Loads the nodes this task can be sent back to. app_token is added as a parameter in
        // onStart rather than in the URL.
        GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId +
                "/get/back/activity").tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                request.params("app_token", CurrentInformation.appToken);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    // Only errorCode "0" is accepted. Other codes, and bodies that fail to parse,
                    // leave taskArray, taskNameArray and mTaskId unchanged.
                    if (TextUtils.equals("0", object.optString("errorCode"))) {
                        JSONArray rows = object.optJSONArray("rows");
                        // Example: rows [{activityId:a1, activityName:N1}, {activityId:a2,
                        // activityName:N2}] gives taskArray [a1, a2], taskNameArray [N1, N2] and a
                        // default mTaskId of a1.
                        if (rows.length() > 0) {
                            taskArray = new String[rows.length()];
                            taskNameArray = new String[rows.length()];
                            for (int n = 0; n < rows.length(); n++) {
                                JSONObject object1 = rows.optJSONObject(n);
                                taskArray[n] = object1.optString("activityId");
                                taskNameArray[n] = object1.optString("activityName");
                            }
                            mTaskId = rows.optJSONObject(0).optString("activityId");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 同意申请
    private void agree() {
        // Sends an AGREE decision for mApproveId with the trimmed comment, which may be empty. On
        // success it shows a completion toast and closes the screen.
        LinearLayout llEdit = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llEdit.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(llEdit);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" +
                        CurrentInformation.appToken).upJson(new Gson().toJson(param));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string
                                .approve_complete));
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // 不同意申请
    private void disAgree() {
        // Same flow as agree, but the type is DISAGREE and the dialog asks for a disagree reason.
        LinearLayout llEdit = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llEdit.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(llEdit);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" +
                        CurrentInformation.appToken).upJson(new Gson().toJson(param));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string
                                .approve_complete));
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // 驳回申请
    private void rebut() {
        // Same flow as agree, but the type is BACK, and backActivityId carries mTaskId, the node
        // chosen in onClick or the single available node.
        LinearLayout llEdit = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llEdit.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(llEdit);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                param.setBackActivityId(mTaskId);
                PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" +
                        CurrentInformation.appToken).upJson(new Gson().toJson(param));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string
                                .approve_complete));
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag covers the GET requests tagged with this activity. The summary and
        // approval PUTs are sent without a tag.
        super.onDestroy();
        // 取消标记为this的网络请求
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
