/*
 * Shows one purchase request with its header fields, material lines and approval history, and lets
 * the current user agree, disagree or send it back. onCreate runs initView, which reads the intent
 * extras and builds a header above the history list, then runs requestData, which starts the
 * material-bill query and the workflow history query. The history callback stores mApproveId when
 * a pending entry is assigned to the current owner, and for other people's requests it chains
 * queryBackDeploy, which fills taskArray, taskNameArray and mTaskId for the rebut path. Agree,
 * disagree and rebut each open a comment dialog and PUT an ApproveParam to the same complete-task
 * endpoint, then finish the activity on success.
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
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DeployDetailAdapter;
import com.zaltevo.ylcapplication.adapter.PurchaseOtherListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppRowProCallback;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.PurchaseCreate;
import com.zaltevo.ylcapplication.entity.PurchaseDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.MyInnerListView;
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

public class PurchaseOtherDetailActivity extends AppCompatActivity implements View.OnClickListener {


    private Context mContext;

    /**
     * Request passed in the "data" extra. Its id, or its workflow object id, decides which
     * material bills and histories load.
     */
    private PurchaseDetail mPurchase;
    private String mId;
    /**
     * Backing list handed to mAdapter. queryWorkflow appends parsed history entries here and then
     * notifies the adapter.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();
    private DeployDetailAdapter mAdapter;
    /**
     * "isMy" extra, default false. Together with mListType it decides which history rows count as
     * pending, what the status label reads, and whether the header fields are filled from
     * mPurchase.
     */
    private boolean mIsMy;
    /**
     * "type" extra, default 0. The switch in initView and the checks in queryWorkflow handle
     * values 0 to 3, and any other value leaves the label alone.
     */
    private int mListType;
    private LinearLayout mLlBottom;
    private TextView mTvApprovalStatus;
    private TextView mTvApplyMan;
    private TextView mTvApplyDate;
    private TextView mTvPurchaseTitle;
    private TextView mTvDeliveryAd;
    private TextView mTvPhone;
    private TextView mTvContract;
    private TextView mTvRemark;
    /**
     * Id of the pending workflow entry assigned to the current owner. All three actions send it as
     * workflowListId, and queryBackDeploy puts it into its URL.
     */
    private String mApproveId;
    /**
     * Activity id to send the request back to. queryBackDeploy sets it to the first back node, and
     * the rebut click replaces it with the chosen or only node.
     */
    private String mTaskId;
    /**
     * Parallel to taskNameArray: taskArray[i] is the activity id whose display name is
     * taskNameArray[i]. Both stay null until queryBackDeploy receives at least one row.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    /**
     * Material list nested inside the header view of the outer history list.
     */
    private MyInnerListView mListView;
    private PurchaseOtherListAdapter mMaterialAdapter;
    /**
     * Backing list for mMaterialAdapter, filled through addAll when the material-bill query
     * returns.
     */
    private List<PurchaseCreate.ProjectApplyMaterialBillsBean> mMaterialList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // initView must run before requestData, because it loads mPurchase, which requestData
        // dereferences, and it creates the adapters the callbacks fill.
        initView();
        requestData();
    }

    private void initView() {
        Intent intent = getIntent();
        // requestData calls getId on this object without a null check, so callers must always
        // supply the extra.
        mPurchase = intent.getParcelableExtra("data");
        mIsMy = intent.getBooleanExtra("isMy", false);
        mListType = intent.getIntExtra("type", 0);

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.purchase_detail);

        // Outer list that shows the workflow history. The header holding the request fields and
        // material list is attached to it below.
        ListView listView = (ListView) findViewById(R.id.list_view);

        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener(this);
        Button btnDisAgree = (Button) findViewById(R.id.btn_disagree);
        btnDisAgree.setOnClickListener(this);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        // The rebut button is hidden from the start. queryBackDeploy() shows it once back nodes
        // arrive, so the rebut path in onClick runs only then.
        btnRebut.setVisibility(View.GONE);
        btnRebut.setOnClickListener(this);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        btnEdit.setOnClickListener(this);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        View headView = View.inflate(mContext, R.layout.head_view_purchase_other_detail, null);
        mTvApplyMan = (TextView) headView.findViewById(R.id.tv_apply_man);
        mTvApplyDate = (TextView) headView.findViewById(R.id.tv_apply_date);
        mTvPurchaseTitle = (TextView) headView.findViewById(R.id.tv_purchase_title);
        mTvDeliveryAd = (TextView) headView.findViewById(R.id.tv_delivery_ad);
        mTvContract = (TextView) headView.findViewById(R.id.tv_contract);
        mTvPhone = (TextView) headView.findViewById(R.id.tv_phone);
        mTvRemark = (TextView) headView.findViewById(R.id.tv_remark);
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);
        mListView = (MyInnerListView) headView.findViewById(R.id.list_view);
        // The header is added before setAdapter is called on this list, which ListView required on
        // older platform versions.
        listView.addHeaderView(headView);

        // Only the user's own requests fill the header text from the passed object. For other
        // requests these fields keep their layout defaults.
        if (mIsMy) {
            updateUI(mPurchase);
        }

        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        listView.setAdapter(mAdapter);
        mMaterialAdapter = new PurchaseOtherListAdapter(mContext,R.layout.project_item_list_material,mMaterialList);
        mListView.setAdapter(mMaterialAdapter);
        // Sets the first status label. For example, type 0 shows to-do and reveals the check bar,
        // type 2 shows rebut only for other people's requests, and type 3 always shows rebut.
        // queryWorkflow may overwrite the label later for completed lists.
        switch (mListType) {
            case 0:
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
            case 3:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
            default:
                break;
        }
    }

    private void requestData() {

        PagingParam param = new PagingParam();
        // A limit of 100000 with page 1 and start 0 asks for every bill in a single page.
        param.setLimit(100000);
        param.setPage(1);
        param.setStart(0);

        // The form code is the purchase id with the purchaseBillOut_ prefix, and the app token
        // goes in the query string.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchaseMaterialBill/query?formCode=purchaseBillOut_" + mPurchase.getId() + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppRowProCallback(mContext) {
                    @Override
                    protected void onRowsReceived(JSONObject proObj, JSONArray rowsArray) {
                        List<PurchaseCreate.ProjectApplyMaterialBillsBean> lists = new Gson().fromJson(rowsArray.toString(),
                                new TypeToken<List<PurchaseCreate.ProjectApplyMaterialBillsBean>>() {
                                }.getType());
                        // Guards addAll in case Gson yields null instead of a list.
                        if (lists != null) {
                            mMaterialAdapter.addAll(lists);
                        }

                    }
                });

        // Own requests look up histories by the purchase id, and others by the workflow object id.
        // Without a workflow, no history loads and mApproveId stays null.
        if (mIsMy) {
            queryWorkflow(mPurchase.getId());
        } else {
            if (mPurchase.getWorkflow() != null) {
                queryWorkflow(mPurchase.getWorkflow().getObjectId());
            }
        }

    }

    /**
     * Copies the request fields into the header views, with the creation date formatted by
     * TimeUtil.formatDay.
     */
    private void updateUI(PurchaseDetail purchase) {
        mTvApplyMan.setText(purchase.getCreationName());
        mTvApplyDate.setText(TimeUtil.formatDay(purchase.getCreationDate()));
        mTvPurchaseTitle.setText(purchase.getPurchaseTitle());
        mTvDeliveryAd.setText(purchase.getDeliveryAddress());
        mTvContract.setText(purchase.getConsigneeName());
        mTvPhone.setText(purchase.getConsigneePhone());
        mTvRemark.setText(purchase.getRemark());
    }

    private void queryWorkflow(String dataId) {
        // pagination=false with limit=100 fetches the history in one response.
        String url = "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=" + dataId;
        OkGo.<String>get(CurrentInformation.ip + url)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject proObj, JSONArray rowsArray) {
                        // Empties the adapter before this response's rows are appended, so the
                        // shown history reflects only the latest reply.
                        mAdapter.clear();
                        for (int i = 0; i < rowsArray.length(); i++) {
                            JSONObject obj = rowsArray.optJSONObject(i);
                            // Pending entries: own pending list or someone else's to-do list
                            boolean isTodo = mIsMy && 1 == mListType ||
                                    !mIsMy && 0 == mListType;
                            // On pending lists every row is parsed as a to-do entry. On other
                            // lists only rows that have an approver are kept, parsed as finished
                            // decisions.
                            if (isTodo) {
                                mDeployList.add(JsonUtil.parseTodoDeploy(obj));
                                if (!obj.isNull("assignee")) {
                                    String operatorId = CurrentInformation.ownerId;
                                    String assigneeId = obj.optJSONObject("assignee").optString("id");
                                    // A row whose assignee matches the logged-in owner supplies
                                    // mApproveId. If several rows match, the last one wins. Back
                                    // nodes are fetched only when viewing someone else's to-do
                                    // item.
                                    if (TextUtils.equals(operatorId, assigneeId)) {
                                        mApproveId = obj.optString("id");
                                        if (!mIsMy) {
                                            queryBackDeploy();
                                        }
                                    }
                                }
                            } else {
                                if (!obj.isNull("approver")) {
                                    mDeployList.add(JsonUtil.parseDeploy(obj));
                                }
                            }
                        }
                        boolean isLastTodo = mIsMy && 2 == mListType ||
                                !mIsMy && 1 == mListType;
                        if (isLastTodo && mDeployList.size() > 0) {
                            String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                            if (TextUtils.equals("AGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.agree);
                                mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                            } else if (TextUtils.equals("DISAGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }
                        // Refreshes the history list after all rows, including none, have been
                        // processed.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void queryBackDeploy() {
        // The pending entry id found by queryWorkflow is embedded in the path, so this call only
        // runs after mApproveId is set.
        String url = "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity";
        OkGo.<String>get(CurrentInformation.ip + url)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Adds the app token as a request parameter just before sending, instead
                        // of putting it in the URL.
                        request.params("app_token", CurrentInformation.appToken);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String errorCode = jsonObject.optString("errorCode");
                            // Only errorCode "0" is treated as success. Any other code is ignored,
                            // and the rebut button stays hidden.
                            if (TextUtils.equals("0", errorCode)) {
                                JSONArray rowsArray = jsonObject.optJSONArray("rows");
                                // With no rows, taskArray stays null and the rebut button stays
                                // hidden.
                                if (rowsArray.length() > 0) {
                                    taskArray = new String[rowsArray.length()];
                                    taskNameArray = new String[rowsArray.length()];
                                    for (int j = 0; j < rowsArray.length(); j++) {
                                        JSONObject obj = rowsArray.optJSONObject(j);
                                        taskArray[j] = obj.optString("activityId");
                                        taskNameArray[j] = obj.optString("activityName");
                                    }
                                    // Defaults the send-back target to the first node returned.
                                    mTaskId = rowsArray.optJSONObject(0).optString("activityId");
                                    // Looks the button up again by id because initView kept it
                                    // only in a local variable.
                                    findViewById(R.id.btn_rebut).setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON only prints the stack trace, and no
                            // back nodes are stored.
                            e.printStackTrace();
                        }
                    }


                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the bottom-bar buttons. The edit button is registered but does nothing here.
        switch (v.getId()) {
            case R.id.btn_agree:
                agree();
                break;
            case R.id.btn_disagree:
                disAgree();
                break;
            case R.id.btn_rebut:
                if (taskArray == null) {
                    return;
                }
                // With two or more back nodes, a picker lists taskNameArray, and the tapped index
                // selects the matching id from taskArray. With exactly one node, rebut starts
                // directly using that node.
                if (taskArray.length > 1) {
                    new AlertDialog
                            .Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mTaskId = taskArray[which];
                                    rebut();
                                }
                            })
                            .show();

                } else if (taskArray.length == 1) {
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    // Shows a short toast instead of a dialog when the array holds no nodes.
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit:
                // Edit clicks fall through with no action.
                break;
        }
    }

    /**
     * Opens a dialog with a comment box. Confirming sends type AGREE with mApproveId and the
     * trimmed comment, which may be empty. Cancel just closes the dialog.
     */
    private void agree() {
        LinearLayout llContent = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llContent.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);
        AlertDialog.Builder agreeDialog = new AlertDialog.Builder(mContext);
        agreeDialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        agreeDialog.setView(llContent);
        agreeDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());

                // The agree, disagree and rebut actions share this endpoint, and the server tells
                // them apart by the type field in the JSON body.
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject rowsArray) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                // Closes the detail screen once the server confirms, after the
                                // completion toast.
                                finish();
                            }
                        });
            }
        });
        agreeDialog.setNegativeButton("取消", null);
        agreeDialog.create().show();
    }

    /**
     * Same flow as agree, but the dialog asks for a disagreement reason and sends type DISAGREE.
     */
    private void disAgree() {
        LinearLayout llContent = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llContent.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder disAgreeDialog = new AlertDialog.Builder(mContext);
        disAgreeDialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        disAgreeDialog.setView(llContent);
        disAgreeDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());

                // Same complete-task PUT as agree, with the token in the query string.
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {

                            @Override
                            protected void onModelReceived(JSONObject rowsArray) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                // Finishes after the toast, just as agree does.
                                finish();
                            }
                        });
            }
        });
        disAgreeDialog.setNegativeButton("取消", null);
        disAgreeDialog.create().show();
    }

    /**
     * Same flow as agree, but sends type BACK and adds mTaskId as backActivityId. The caller must
     * set mTaskId to the chosen node before calling this.
     */
    private void rebut() {
        LinearLayout llContent = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llContent.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(llContent);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                param.setBackActivityId(mTaskId);

                // Same endpoint again. The send-back target travels only in the JSON body.
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {

                            @Override
                            protected void onModelReceived(JSONObject rowsArray) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                // Finishes after a successful send-back, just as the other two
                                // actions do.
                                finish();
                            }
                        });
            }
        });
        // A negative button with a null listener only dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
        // Cancels the requests tagged with this activity, the history and back-node queries, so
        // their callbacks don't update a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }


}
