/*
 * Shows one sales customer-visit plan, chosen by the intent's "id" extra, together with its
 * workflow history, and lets the current user approve it, disapprove it or send it back. Each
 * onResume calls requestData, which sends two requests. The plan response fills the list header
 * through parseTempVisit and addClientVisitItemUI. The history response fills mDeployList for the
 * adapter; when a row's assignee is the current owner, it records mApproveId and may call
 * queryBackDeploy, which fills taskArray and taskNameArray. agree, disAgree and rebut all PUT
 * mApproveId to the same complete-task endpoint, so they rely on the history response having set
 * it first.
 */
package com.zaltevo.ylcapplication.sales.ui;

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
import com.zaltevo.ylcapplication.callback.StringAppProTempCallback;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.entity.VisitWeeklyDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.TuneOffCreateActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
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

/*
 * 销售的客户拜访详情
 * */
public class DetailClientVisitWeeklyActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView mListView;
    private TextView mTvProposer, mTvProposerDepartment, mTvPlanTitle;

    /**
     * Backing list for mAdapter; requestData calls mAdapter.clear() and then appends each parsed
     * history row here before notifying the adapter.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();

    private DeployDetailAdapter mAdapter;
    private Context mContext;

    private int mListType;
    /**
     * Id of the history row assigned to the current owner, sent as workflowListId by agree,
     * disAgree and rebut; it stays null until such a row has been parsed.
     */
    private String mApproveId;
    /**
     * From the "isMy" extra, default true; when it is false, finding the owner's row triggers
     * queryBackDeploy.
     */
    private boolean mIsMy;
    /**
     * Record id from the intent, used both in the plan URL path and as the dataId of the history
     * query.
     */
    private String mId;
    private boolean isAgress = true;
    private Button mBtnAgree;
    private Button mBtnDisagree;
    private Button mBtnRebut;
    private Button mBtnEdit;
    private LinearLayout mLlBottom;
    private LinearLayout mLlCheck;
    /**
     * Activity id sent as backActivityId by rebut; it is set either by the user's pick in the
     * rebut dialog or, by default, to the first node that queryBackDeploy returns.
     */
    private String mTaskId;
    /**
     * Parallel arrays filled by queryBackDeploy, where index i holds the activityId and
     * activityName from the same returned row; both stay null until that query succeeds with at
     * least one row.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    /**
     * Container inside the header view that addClientVisitItemUI clears and refills with one
     * inflated row per plan detail.
     */
    private LinearLayout mLayoutItem;
    private TextView mTvDuration;


    /**
     * Registers the activity with the application object, which onDestroy undoes, and builds the
     * views; data is loaded later in onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    /**
     * Reads the intent extras and wires the buttons. The plan header is inflated from its own
     * layout and added as a ListView header, so the plan details scroll above the workflow history
     * rows drawn by mAdapter.
     */
    private void initView() {
        Intent intent = getIntent();
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", true);
        mId = intent.getStringExtra("id");
        isAgress = intent.getBooleanExtra("AGREE",false);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.sales_visit_detail);
        mBtnAgree = (Button) findViewById(R.id.btn_agree);
        mBtnDisagree = (Button) findViewById(R.id.btn_disagree);
        mBtnRebut = (Button) findViewById(R.id.btn_rebut);
        mBtnEdit = (Button) findViewById(R.id.btn_edit);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mLlCheck = (LinearLayout) findViewById(R.id.ll_check);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mBtnRebut.setOnClickListener(this);
        mBtnEdit.setOnClickListener(this);
        View headItemView = View.inflate(mContext, R.layout.head_view_detail_client_visit_weelky, null);
        mLayoutItem = (LinearLayout) headItemView.findViewById(R.id.ll_item);
        mTvProposer = (TextView) headItemView.findViewById(R.id.tv_proposer);
        mTvProposerDepartment = (TextView) headItemView.findViewById(R.id.tv_proposer_department);
        mTvPlanTitle = (TextView) headItemView.findViewById(R.id.tv_plan_title);
        mListView = (ListView) findViewById(R.id.list_view);
        // The header is added before setAdapter is called; older platform versions throw if a
        // header is added after the adapter has been set, so keep this order.
        mListView.addHeaderView(headItemView);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail,mDeployList);
        mListView.setAdapter(mAdapter);
        // Only type 5 shows the check bar; for other types mLlCheck keeps the visibility set in
        // the layout.
        if (mListType == 5) {
            mLlCheck.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches the back, agree, disagree, rebut and edit buttons; clicks from any other view id
     * fall through to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.btn_agree://同意
                agree();
                break;
            case R.id.btn_disagree://不同意并审核
                disAgree();
                break;
            case R.id.btn_rebut://驳回
                // taskArray stays null until queryBackDeploy succeeds with rows, so tapping rebut
                // before then does nothing.
                if (taskArray == null) {
                    return;
                }
                // With several return nodes the user picks one from a dialog listing
                // taskNameArray, and the picked index maps to the same index in taskArray. For
                // example, tapping the second name sets mTaskId to taskArray[1] and then opens the
                // rebut dialog.
                if (taskArray.length > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task));
                    builder.setItems(taskNameArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mTaskId = taskArray[which];
                            rebut();
                        }
                    });
                    builder.show();
                } else if (taskArray.length == 1) {
                    // With exactly one node there is no choice to make, so it is used directly.
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit://编辑参数
                // Opens TuneOffCreateActivity in edit mode by setting the isEdit extra.
                startActivity(new Intent(mContext, TuneOffCreateActivity.class).putExtra("isEdit", true));
                break;
            default:
                break;
        }
    }

    /**
     * Reloading on every resume refreshes the header and the history after the user returns from
     * another screen, such as the edit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * Sends two independent GETs whose responses may arrive in either order: one feeds the header,
     * the other feeds the history list.
     */
    private void requestData() {
        // mId goes into the URL path; StringAppModelCallback hands the parsed model object to
        // onModelReceived.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitPlan/by/" + mId)
                .tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        parseTempVisit(model);
                    }
                });
        // Fetches the workflow history for dataId=mId with pagination off and a limit of 100 rows.
        GetRequest request = OkGo.<String>get(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId="
                + mId);
        request.tag(this);
        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject total, JSONArray rows) {
                // Clearing first keeps repeated onResume calls from stacking duplicate rows.
                mAdapter.clear();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject object = rows.optJSONObject(i);
                    // 待办通知
                    DeployDetail deployDetail;
                    // For types 1 and 5 every row is added. If several rows are assigned to the
                    // owner, the last one decides mApproveId, and queryBackDeploy may run once for
                    // each match.
                    if (mListType == 1 || mListType == 5) {
                        deployDetail = JsonUtil.parseTodoDeploy(object);
                        mDeployList.add(deployDetail);
                        // The isNull check ensures optJSONObject("assignee") returns an object
                        // before optString is called on it.
                        if(!object.isNull("assignee") && TextUtils.equals(CurrentInformation.ownerId, object.optJSONObject("assignee").optString("id"))){
                            mApproveId = object.optString("id");
                            // 未处理的任务需要查询可驳回节点
                            if (!mIsMy) {
                                queryBackDeploy();
                            }
                        }
                    } else {
                        // 流程进度
                        if (!object.isNull("approver")) {
                            // For other types, rows without an approver are skipped, so the list
                            // shows only steps that have one.
                            deployDetail = JsonUtil.parseDeploy(object);
                            mDeployList.add(deployDetail);
                        }
                    }
                }
                //判断是否是"已审核"
                if (2 == mListType || 6 == mListType) {
                    if (mDeployList.size() > 0) {
                        String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                        if (TextUtils.equals("AGREE", todoType)){
                        }else if(TextUtils.equals("DISAGREE", todoType)){
                        }
                    }
                }
                // Notifying once after the loop redraws the list a single time for the whole
                // batch.
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Asks the workflow service which activities the task mApproveId can be returned to. It uses a
     * plain StringCallback and adds app_token itself in onStart, rather than using the app's
     * wrapper callbacks.
     */
    private void queryBackDeploy() {
        GetRequest request = OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId +"/"+ "get/back/activity");
        request.tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // onStart runs before the request is sent, so the token parameter is attached in
                // time.
                request.params("app_token", CurrentInformation.appToken);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    // An errorCode of "0" is success. Any other code, or a body that is not JSON,
                    // leaves taskArray unchanged, so the rebut button stays inert.
                    if (TextUtils.equals("0", jsonObject.optString("errorCode"))) {
                        JSONArray rows = jsonObject.optJSONArray("rows");
                        if (rows.length() > 0) {
                            taskArray = new String[rows.length()];
                            taskNameArray = new String[rows.length()];
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject obj = rows.optJSONObject(i);
                                taskArray[i] = obj.optString("activityId");
                                taskNameArray[i] = obj.optString("activityName");
                            }
                            // Defaults mTaskId to the first node; the rebut click handler
                            // overwrites it with the chosen or only node.
                            mTaskId = rows.optJSONObject(0).optString("activityId");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Maps the model onto VisitWeeklyDetail by turning it back into a JSON string for Gson, then
     * fills the three header text views and the per-visit rows.
     */
    private void parseTempVisit(JSONObject model) {
        Gson gson = new Gson();
        VisitWeeklyDetail visitWeeklyDetail = gson.fromJson(model.toString(), VisitWeeklyDetail.class);
        mTvProposer.setText(visitWeeklyDetail.getCreationName());
        mTvProposerDepartment.setText(visitWeeklyDetail.getVistDepartment());
        mTvPlanTitle.setText(visitWeeklyDetail.getPlanTitle());
        addClientVisitItemUI(visitWeeklyDetail.getVisitPlanDetails());
    }
    /**
     * Shows a dialog with a free-text comment. On confirm it PUTs an ApproveParam of type AGREE
     * carrying mApproveId and the trimmed comment, with the token in the query string. The
     * activity finishes in onFinish, OkGo's end-of-request hook, so the screen closes whether the
     * request succeeds or fails.
     */
    private void agree() {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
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
                // This PUT carries no tag, so the cancelTag call in onDestroy does not cancel it.
                PutRequest request = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken);
                request.upJson(new Gson().toJson(param));
                request.execute(new StringAppProTempCallback(mContext) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }
    /**
     * Same flow as agree, but with type DISAGREE and its own hint and title; it also closes the
     * screen in onFinish.
     */
    private void disAgree() {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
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
                PutRequest request = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken);
                request.upJson(new Gson().toJson(param));
                request.execute(new StringAppProTempCallback(mContext) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }
    /**
     * Same dialog flow with type BACK, plus backActivityId set to mTaskId. Unlike agree and
     * disAgree, it shows a toast and closes only in onModelReceived, so a failed request leaves
     * the user on this screen.
     */
    private void rebut() {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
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
                param.setBackActivityId(mTaskId);
                PutRequest request = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken);
                request.upJson(new Gson().toJson(param));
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
    /**
     * Cancels every request tagged with this activity, so late callbacks do not reach the views of
     * a destroyed screen, and then unregisters from the application.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }

    /**
     * Rebuilds the per-visit rows in the header; removeAllViews runs first so repeated loads do
     * not stack rows, and a null list leaves the container empty.
     */
    private void addClientVisitItemUI(List<VisitWeeklyDetail.VisitPlanDetailsBean> visitPlanDetails) {
        mLayoutItem.removeAllViews();
        if (visitPlanDetails == null){
            return;
        }
        for (VisitWeeklyDetail.VisitPlanDetailsBean visitPlanDetailsBean : visitPlanDetails) {
            LayoutInflater inflater = LayoutInflater.from(DetailClientVisitWeeklyActivity.this);
            View view = inflater.inflate(R.layout.item_client_visit_detail_weelky, null);
            mLayoutItem.addView(view);
            TextView mTvClientName = (TextView) view.findViewById(R.id.tv_client_name);
            TextView mTvLinkman = (TextView) view.findViewById(R.id.tv_linkman);
            TextView mTvVisitDate = (TextView) view.findViewById(R.id.tv_visit_date_of_plan);
            TextView mTvVisitPurpose = (TextView) view.findViewById(R.id.tv_visit_purpose);
            TextView mTvProjectName = (TextView) view.findViewById(R.id.tv_project_name);
            LinearLayout mLlProjectName = (LinearLayout) view.findViewById(R.id.ll_project_name);
            TextView mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
            LinearLayout mLlRemark = (LinearLayout) view.findViewById(R.id.ll_remark);
            TextView mTvVisitAdress = (TextView) view.findViewById(R.id.tv_visit_ad);
            // getCustomerInfo() and getLinkmanInfo() are dereferenced without checks, so each
            // detail must carry both objects.
            mTvClientName.setText(visitPlanDetailsBean.getCustomerInfo().getCustomerNameCn());
            StringBuilder stringBuilder = new StringBuilder();
            VisitWeeklyDetail.VisitPlanDetailsBean.LinkmanInfoBean linkmanInfo = visitPlanDetailsBean.getLinkmanInfo();
            stringBuilder.append(linkmanInfo.getLinkmanName());
            // Uses the first non-empty number among the work phone, phone 1 and phone 2, and
            // appends it in parentheses only if one was found.
            String tell = "";
            if (!CommonUtil.isNull(linkmanInfo.getLinkmanWorkTell())) {
                tell = linkmanInfo.getLinkmanWorkTell();
            } else if (!CommonUtil.isNull(linkmanInfo.getLinkmanPhone1())) {
                tell = linkmanInfo.getLinkmanPhone1();
            } else if (!CommonUtil.isNull(linkmanInfo.getLinkmanPhone2())) {
                tell = linkmanInfo.getLinkmanPhone2();
            }
            if (!CommonUtil.isNull(tell)) {
                stringBuilder.append("(");
                stringBuilder.append(tell);
                stringBuilder.append(")");
            }
            // The full-width comma is appended and then removed again whenever the length exceeds
            // 1. For example, "Li(123)，" becomes "Li(123)". With an empty name and no phone, only
            // the comma is present, the length is 1, and the comma stays.
            stringBuilder.append("，");
            if(stringBuilder.length() > 1){
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            mTvLinkman.setText(stringBuilder);
            mTvVisitDate.setText(TimeUtil.formatDay(visitPlanDetailsBean.getVisitDate()));
            mTvVisitAdress.setText(visitPlanDetailsBean.getVisitAddress());
            mTvVisitPurpose.setText(visitPlanDetailsBean.getVisitTarget());
            // The project and remark rows are made visible only when their data exists; otherwise
            // they keep the visibility set in the item layout.
            if (visitPlanDetailsBean.getProjectInfo() != null) {
                mLlProjectName.setVisibility(View.VISIBLE);
                mTvProjectName.setText(visitPlanDetailsBean.getProjectInfo().getProjectName());
            }
            if (!CommonUtil.isNull(visitPlanDetailsBean.getRemark())) {
                mLlRemark.setVisibility(View.VISIBLE);
                mTvRemark.setText(visitPlanDetailsBean.getRemark());
            }
        }
    }
}
