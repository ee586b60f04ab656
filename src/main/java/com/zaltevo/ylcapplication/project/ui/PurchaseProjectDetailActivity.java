/*
 * Shows a purchase application's header details, its material bill grouped by subsystem, and its
 * approval history, and lets the current user agree, disagree or send it back. onCreate runs
 * initView, which reads the intent extras and sets the status text and buttons, then requestData,
 * which issues up to three asynchronous requests: the detail (only for other people's items), the
 * material bill, and the workflow history. The history callback stores mApproveId for the row
 * assigned to the current user and, for other people's items, calls queryBackDeploy to fill
 * taskArray and taskNameArray and reveal the rebut button. agree, disAgree and rebut each open a
 * comment dialog and PUT an ApproveParam carrying mApproveId, closing the screen on success.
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DeployDetailAdapter;
import com.zaltevo.ylcapplication.adapter.MaterialListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppRowProCallback;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.entity.MaterialList;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.PurchaseDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.InnerExpandableListView;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself with MyApplication in onCreate and unregisters in onDestroy, so
 * both calls must stay paired.
 */
public class PurchaseProjectDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private LinearLayout mLlBottom;
    private DeployDetailAdapter mAdapter;
    private MaterialListAdapter mExAdapter;
    private InnerExpandableListView mExListView;
    private TextView mTvApplyMan, mTvApplyDate, mTvProjectName, mTvBatch, mTvDeliveryDate, mTvDeliveryAd, mTvContract, mTvPhone, mTvRemark, mTvApprovalStatus;

    /**
     * The list item passed as the "data" extra; its id or its workflow objectId builds the URL of
     * every request this screen makes.
     */
    private PurchaseDetail mPurchase;
    /**
     * The "type" extra, 0 when absent; together with mIsMy it picks the status text, whether the
     * agree/disagree bar shows, and how history rows are parsed in queryWorkflow.
     */
    private int mListType;
    /**
     * True for the user's own purchase; the passed object is then shown directly and no detail
     * request is made.
     */
    private boolean mIsMy;
    /**
     * Id of the history row assigned to the current user; null until queryWorkflow finds such a
     * row, and sent as workflowListId by agree, disAgree and rebut.
     */
    private String mApproveId;
    /**
     * Back activity used by rebut; queryBackDeploy sets it to the first returned activity and
     * onClick replaces it with the user's choice.
     */
    private String mTaskId;
    /**
     * Parallel to taskNameArray: index i holds the activity id whose display name is
     * taskNameArray[i].
     */
    private String[] taskArray;
    private String[] taskNameArray;
    private String mId;

    /**
     * Backing list of mAdapter, filled by queryWorkflow; the adapter reads this same instance, so
     * it must be changed in place.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();
    /**
     * mSystems and mMaterials are parallel: mMaterials.get(k) holds every material whose subsystem
     * name is mSystems.get(k); both are handed to mExAdapter and grown in place.
     */
    private List<String> mSystems = new ArrayList<>();
    private List<List<MaterialList>> mMaterials = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // initView must come first: requestData reads mPurchase and mIsMy, and its callbacks
        // update adapters that initView creates.
        initView();
        requestData();
    }

    private void initView() {
        Intent intent = getIntent();
        mPurchase = intent.getParcelableExtra("data");
        mIsMy = intent.getBooleanExtra("isMy", false);
        mListType = intent.getIntExtra("type", 0);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.purchase_detail);

        ListView listView = (ListView) findViewById(R.id.list_view);

        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener(this);

        Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
        btnDisagree.setOnClickListener(this);

        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        // Hidden until queryBackDeploy receives at least one back activity.
        btnRebut.setVisibility(View.GONE);
        btnRebut.setOnClickListener(this);

        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        Button btnReSubmit = (Button) findViewById(R.id.btn_edit);
        btnReSubmit.setOnClickListener(this);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        // Inflated without a parent and added as the ListView header, so the detail fields and
        // material list scroll above the history rows.
        View headView = View.inflate(mContext, R.layout.head_view_purchase_project_detail, null);

        mTvApplyMan = (TextView) headView.findViewById(R.id.tv_apply_man);
        mTvApplyDate = (TextView) headView.findViewById(R.id.tv_apply_date);
        mTvProjectName = (TextView) headView.findViewById(R.id.tv_project_name);
        mTvBatch = (TextView) headView.findViewById(R.id.tv_batch);
        mTvDeliveryDate = (TextView) headView.findViewById(R.id.tv_delivery_date);
        mTvDeliveryAd = (TextView) headView.findViewById(R.id.tv_delivery_ad);
        mTvContract = (TextView) headView.findViewById(R.id.tv_contract);
        mTvPhone = (TextView) headView.findViewById(R.id.tv_phone);
        mTvRemark = (TextView) headView.findViewById(R.id.tv_remark);
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);
        mExListView = (InnerExpandableListView) headView.findViewById(R.id.ex_list_view);
        listView.addHeaderView(headView);

        // Own purchases are filled from the intent object at once; others are filled when the
        // detail response arrives in requestData.
        if (mIsMy) {
            updateUI(mPurchase);
        }

        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        listView.setAdapter(mAdapter);

        // Both listeners return false, so group expand and collapse keep their default behaviour
        // and child clicks are not consumed.
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return false;
            }
        });
        mExAdapter = new MaterialListAdapter(mContext, mSystems, mMaterials, false);
        mExListView.setAdapter(mExAdapter);

        switch (mListType) {
            case 0://todo 待办
                mTvApprovalStatus.setText(R.string.todo);
                llCheck.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (mIsMy) {
                    mTvApprovalStatus.setText(R.string.todo);
                }
                break;
            case 2:
                if (!mIsMy) {
                    mTvApprovalStatus.setText(R.string.rebut);
                }
                break;
            case 3://rebut 驳回
                mTvApprovalStatus.setText(R.string.rebut);
                break;
            default:
                break;
        }
    }

    private void requestData() {//获取详情及物料清单
        if (!mIsMy) {
            // For other people's items the full detail is fetched by id, parsed with Gson into
            // PurchaseDetail and shown through updateUI.
            OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchase/" + mPurchase.getId()).execute(new StringAppModelCallback(mContext) {
                @Override
                protected void onModelReceived(JSONObject jb) {
                    PurchaseDetail purchase = new Gson().fromJson(jb.toString(), PurchaseDetail.class);
                    updateUI(purchase);
                }
            });
        }
        {
            // The bare block only scopes pb and url; limit 100000 with page 1 and start 0 asks for
            // the whole bill in one page.
            PagingParam pb = new PagingParam();
            pb.setLimit(100000);
            pb.setPage(1);
            pb.setStart(0);

            String url = CurrentInformation.ip;
            // Own purchases query by "projectPurchaseBill_" plus the purchase id, others by
            // "ProjectPurchaseMaterialBill_" plus the workflow objectId.
            if (mIsMy) {
                url += "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchaseMaterialBill/query?formCode=projectPurchaseBill_" + mPurchase.getId();
            } else {
                if (null != mPurchase.getWorkflow()) {
                    url += "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchaseMaterialBill/query?formCode=ProjectPurchaseMaterialBill_" + mPurchase.getWorkflow().getObjectId();
                }
            }

            // The token is appended with "&" because each formCode path above already opens the
            // query with "?".
            url += "&app_token=" + CurrentInformation.appToken;

            OkGo.<String>post(url).upJson(new Gson().toJson(pb)).execute(new StringAppRowProCallback(mContext) {

                @Override
                protected void onRowsReceived(JSONObject jb, JSONArray ja) {
                    // Groups by first appearance: rows with subsystems A, B, A give mSystems [A,
                    // B] and mMaterials [[row0, row2], [row1]].
                    for (int i = 0; i < ja.length(); i++) {
                        MaterialList material = new Gson().fromJson(ja.optString(i), MaterialList.class);
                        if (!mSystems.contains(material.getSubsystemNameCn())) {
                            mSystems.add(material.getSubsystemNameCn());
                            List<MaterialList> list = new ArrayList<>();
                            list.add(material);
                            mMaterials.add(list);
                        } else {
                            int index = mSystems.indexOf(material.getSubsystemNameCn());
                            List<MaterialList> list = mMaterials.get(index);
                            list.add(material);
                            mMaterials.set(index, list);
                        }
                        // Notifies after each row, so the expandable list redraws as every
                        // material is grouped.
                        mExAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // History is keyed by the purchase id for own items and by the workflow objectId for
        // others; others without a workflow get no history request.
        if (mIsMy) {
            queryWorkflow(mPurchase.getId());
        } else {
            if (null != mPurchase.getWorkflow()) {
                queryWorkflow(mPurchase.getWorkflow().getObjectId());
            }
        }
    }

    /**
     * Copies the detail into the header views; only the creation date is reformatted, through
     * TimeUtil.formatDay, and the other values are shown as received.
     */
    private void updateUI(PurchaseDetail purchase) {
        mTvProjectName.setText(purchase.getProjectName());
        mTvBatch.setText(String.valueOf(purchase.getPurchaseApplyCode()));
        mTvApplyDate.setText(TimeUtil.formatDay(purchase.getCreationDate()));
        mTvDeliveryDate.setText(purchase.getDemandArrivalDate());
        mTvDeliveryAd.setText(purchase.getDeliveryAddress());
        mTvContract.setText(purchase.getConsigneeName());
        mTvPhone.setText(purchase.getConsigneePhone());
        mTvRemark.setText(purchase.getRemark());
    }

    private void queryWorkflow(String id) {
        // Requests up to 100 history rows for the given data id with pagination off.
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories"
                + "?gridtype=EXTJS"
                + "&pagination=false"
                + "&page=1"
                + "&start=0"
                + "&limit=100"
                + "&dataId=" + id;
        OkGo.<String>get(url).tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject sourceData, JSONArray rows) {
                // Clears the adapter before refilling it from the response.
                mAdapter.clear();
                boolean isChecking = false;
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject data = rows.optJSONObject(i);
                    if ((mIsMy && 1 == mListType) || (!mIsMy && 0 == mListType)) {
                        isChecking = true;
                    }
                    if (isChecking) {
                        mDeployList.add(JsonUtil.parseTodoDeploy(data));
                        //待办且分配人是当前用户才可添加审核结果
                        if (!data.isNull("assignee")) {
                            // A row whose assignee id equals CurrentInformation.ownerId becomes
                            // the task to approve; if several rows match, the last one sets
                            // mApproveId.
                            if (TextUtils.equals(CurrentInformation.ownerId, data.optJSONObject("assignee").optString("id"))) {
                                mApproveId = data.optString("id");
                                if (!mIsMy) {
                                    // Runs once per matching row, and each response overwrites
                                    // taskArray, taskNameArray and mTaskId. Own purchases never
                                    // fetch back activities, so the rebut button stays hidden for
                                    // them.
                                    queryBackDeploy();
                                }
                            }
                        }
                    } else {
                        if (!data.isNull("approver")) {
                            mDeployList.add(JsonUtil.parseDeploy(data));
                        }
                    }
                }

                // Result views (own type 2, others' type 1) take the last history row: AGREE shows
                // the agree text in green, DISAGREE shows the disagree text, and any other type or
                // an empty list leaves the status as it was.
                if ((mIsMy && 2 == mListType) || (!mIsMy && 1 == mListType)) {
                    if (0 < mDeployList.size()) {//显示审批结果
                        String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                        if (TextUtils.equals("AGREE", todoType)) {
                            mTvApprovalStatus.setText(R.string.agree);
                            mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                        } else if (TextUtils.equals("DISAGREE", todoType)) {
                            mTvApprovalStatus.setText(R.string.disagree);
                        }
                    }
                }
                // A single notify after all rows are added.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void queryBackDeploy() {
        // Built from mApproveId, which queryWorkflow sets just before calling this method.
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The token is added as a parameter in onStart, before the request is
                        // sent, not written into the URL.
                        request.params("app_token", CurrentInformation.appToken);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jb = new JSONObject(json);
                            // Only errorCode "0" with a non-empty rows array changes state; any
                            // other response or a JSON error leaves the arrays and the hidden
                            // button as they were.
                            if (TextUtils.equals("0", jb.optString("errorCode"))) {
                                JSONArray ja = jb.optJSONArray("rows");
                                if (0 < ja.length()) {
                                    taskArray = new String[ja.length()];
                                    taskNameArray = new String[ja.length()];
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jb1 = ja.optJSONObject(i);
                                        taskArray[i] = jb1.optString("activityId");
                                        taskNameArray[i] = jb1.optString("activityName");
                                    }
                                    // Defaults the back target to the first activity, matching the
                                    // single-choice case in onClick.
                                    mTaskId = ja.optJSONObject(0).optString("activityId");
                                    findViewById(R.id.btn_rebut).setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                agree();
                break;
            case R.id.btn_disagree:
                disAgree();
                break;
            // The edit button is wired up but does nothing.
            case R.id.btn_edit:
                break;
            case R.id.btn_rebut:
                // taskArray stays null until queryBackDeploy succeeds, so the button does nothing
                // before then.
                if (null == taskArray) {
                    return;
                }

                // With two or more activities the user picks one by name, and its id at the same
                // index becomes mTaskId; with exactly one it is used directly; an empty array
                // shows a toast.
                if (1 < taskArray.length) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mTaskId = taskArray[i];
                                    rebut();
                                }
                            })
                            .show();
                } else if (1 == taskArray.length) {
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a comment and PUTs an AGREE ApproveParam for mApproveId; on a successful model
     * response it toasts and finishes, returning to the list.
     */
    private void agree() {

        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText et = (EditText) view.findViewById(R.id.et_content);
        et.setHint(R.string.input_agree_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(view);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                // The comment is trimmed, so whitespace-only input is sent as an empty string.
                param.setComments(et.getText().toString().trim());

                String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task" + "?app_token=" + CurrentInformation.appToken;
                OkGo.<String>put(url).upJson(new Gson().toJson(param)).execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject jb) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                        finish();
                    }
                });
            }
        });
        // Cancel only closes the dialog; no request is sent.
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }

    /**
     * Same flow as agree, but with type DISAGREE and the disagree hint and title.
     */
    private void disAgree() {

        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText et = (EditText) view.findViewById(R.id.et_content);
        et.setHint(R.string.input_disagree_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(view);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(et.getText().toString().trim());

                String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task" + "?app_token=" + CurrentInformation.appToken;
                OkGo.<String>put(url).upJson(new Gson().toJson(param)).execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject jb) {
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
     * Same flow as agree with type BACK, plus backActivityId from mTaskId, which onClick sets
     * before calling this method.
     */
    private void rebut() {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText et = (EditText) view.findViewById(R.id.et_content);
        et.setHint(R.string.input_rebut_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(view);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(et.getText().toString().trim());
                // The server receives the activity chosen in onClick, or the only one returned.
                param.setBackActivityId(mTaskId);

                String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task" + "?app_token=" + CurrentInformation.appToken;
                OkGo.<String>put(url).upJson(new Gson().toJson(param)).execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject jb) {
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
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
