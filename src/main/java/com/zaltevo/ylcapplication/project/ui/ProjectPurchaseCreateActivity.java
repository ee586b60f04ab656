/*
 * Builds and submits a purchase request for a project from that project's budget material list.
 * onCreate reads the project from the intent, puts the header form and footer buttons around an
 * expandable list, then loads three things: the budget materials grouped by subsystem, the
 * workflow deployments and the priority levels. The user edits quantities through the adapter or
 * on a detail screen, whose result replaces the item in place. submit checks that a deployment and
 * a priority are selected, gathers items with a positive apply quantity into a PurchaseCreate with
 * a workflow block, and posts it. The network callbacks, the chooser dialogs and submit all share
 * the selected ids and the index-aligned name and id arrays.
 */
package com.zaltevo.ylcapplication.project.ui;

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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.MaterialListChangeAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.MaterialCreate;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.PurchaseCreate;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that holds the header form, the grouped material list and the footer with the deployment,
 * priority and submit buttons; it handles the clicks on those three buttons itself.
 */
public class ProjectPurchaseCreateActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private ProjectRegister mProject;
    private EditText mEtDeliveryAd, mEtReceivingContract, mEtReceivingPhone, mEtRemark;
    private Button mBtnPriority, mBtnDeploy;
    private LinearLayout mLinearDeploy;

    private ExpandableListView mExListView;
    /**
     * Group titles for the adapter. Index i here always pairs with index i in mMaterials, because
     * both lists only grow together in the material callback.
     */
    private List<String> mSystems = new ArrayList<>();
    /**
     * Materials of each subsystem group. The adapter is built on this same list, so it sees later
     * additions once notified.
     */
    private List<List<MaterialCreate>> mMaterials = new ArrayList<>();
    private MaterialListChangeAdapter mExAdapter;

    /**
     * Currently selected workflow priority and deployment ids. While they are empty, the chooser
     * buttons show a loading toast and submit refuses to send.
     */
    private String mPriorityId, mDeployId;
    /**
     * Each name array is index-aligned with its id array, so a dialog choice at position which
     * maps straight to its id.
     */
    private String[] mDeployNameArray, mDeployIdArray, mPriorityNameArray, mPriorityIdArray;
    /**
     * Position of the item opened in the detail screen, kept until its result comes back in
     * onActivityResult.
     */
    private int mGroupPosition, mChildPosition;

    /**
     * Request codes that onActivityResult uses to tell the returned results apart.
     */
    private static final int GET_ADDRESS = 432;
    private static final int CHANGE_DATA = 464;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_list);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
        // Without a project extra, nothing is loaded, because every request needs the project id.
        if (mProject != null) {
            requestData();
        }
    }

    private void initView() {
        // The project arrives as a Parcelable under the "data" key; it may be null, and later code
        // checks for that before using it.
        mProject = getIntent().getParcelableExtra("data");

        ImageView imgBack = (ImageView) findViewById(R.id.iv_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.project_create_purchase);

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);

        View headView = View.inflate(mContext, R.layout.head_view_project_purchase_create, null);
        TextView tvProjectName = (TextView) headView.findViewById(R.id.tv_project_name);
        mEtDeliveryAd = (EditText) headView.findViewById(R.id.et_delivery_ad);
        if (mProject != null) {
            tvProjectName.setText(mProject.getProjectName());
            mEtDeliveryAd.setText(mProject.getProjectAddress());
        }
        mEtReceivingContract = (EditText) headView.findViewById(R.id.et_receiving_contract);
        mEtReceivingPhone = (EditText) headView.findViewById(R.id.et_receiving_phone);
        mEtRemark = (EditText) headView.findViewById(R.id.et_remark);

        View footView = View.inflate(mContext, R.layout.foot_view_submit_workflow_white, null);
        mBtnDeploy = (Button) footView.findViewById(R.id.btn_deploy);
        mBtnDeploy.setOnClickListener(this);
        mLinearDeploy = (LinearLayout) footView.findViewById(R.id.linear_deploy);
        mBtnPriority = (Button) footView.findViewById(R.id.btn_priority);
        mBtnPriority.setOnClickListener(this);
        Button mBtnSubmit = (Button) footView.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);

        // Prefills the receiving contact and phone from the values stored under the "name" and
        // "mobile" preference keys.
        mEtReceivingContract.setText(SPUtil.getString(mContext, "name"));
        mEtReceivingPhone.setText(SPUtil.getString(mContext, "mobile"));

        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        mExListView.addHeaderView(headView);
        mExListView.addFooterView(footView);

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the default expand and collapse behaviour when a group is
                // tapped.
                return false;
            }
        });

        mExAdapter = new MaterialListChangeAdapter(mContext, mSystems, mMaterials);
        mExAdapter.setListener(new MaterialListChangeAdapter.OnEditListener() {
            @Override
            public void onEdit() {
                // Redraws the list after the adapter reports an in-row edit, so values derived
                // from the edit show at once.
                mExAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNameClick(int groupPosition, int childPosition) {
                Intent intent = new Intent(mContext, ProjectPurchaseMaterialDetailActivity.class);
                // The positions are saved because the result arrives later in onActivityResult,
                // which writes the edited item back at these indices.
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;
                intent.putExtra("data", mMaterials.get(mGroupPosition).get(mChildPosition));
                startActivityForResult(intent, CHANGE_DATA);
            }
        });
        mExListView.setAdapter(mExAdapter);
    }

    private void requestData() {
        // A limit of 1000000 starting at page 1, offset 0, asks for the whole material bill in a
        // single page.
        PagingParam model = new PagingParam();
        model.setLimit(1000000);
        model.setPage(1);
        model.setStart(0);
        // 项目概算物料清单
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectBudgetMaterialBill/getByPorjectId"
                + "?formCode=projectBudgetMaterialBill_" + mProject.getId()
                + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(model))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray data) {
                        // Each row is a MaterialCreate; the required arrival date is prefilled
                        // from its send date.
                        for (int i = 0; i < data.length(); i++) {
                            MaterialCreate create = new Gson().fromJson(data.optString(i), MaterialCreate.class);
                            create.setDemandArrivalDate(create.getSendDate());
                            // Sets the default apply quantity to what is still open: budget plus
                            // budget change plus contract change, minus the amount already applied
                            // for. For example, 10 + 2 + 1 − 5 gives 8.
                            create.setPurchaseApplyNumber(create.getBudgetNumber() + create.getBudgetChangeNumber() + create.getContractChangeNumber() - create.getApplyPurchaseOverNumber());
                            create.setDemandArrivalDate(create.getSendDate());
                            // Groups rows by subsystem name in the order each name is first seen.
                            // Rows A (X), B (Y) and C (X) give groups [X, Y] with materials [[A,
                            // C], [B]].
                            if (!mSystems.contains(create.getSubsystemNameCn())) {
                                mSystems.add(create.getSubsystemNameCn());
                                List<MaterialCreate> list = new ArrayList<>();
                                list.add(create);
                                mMaterials.add(list);
                            } else {
                                int subIndex = mSystems.indexOf(create.getSubsystemNameCn());
                                List<MaterialCreate> list = mMaterials.get(subIndex);
                                list.add(create);
                                mMaterials.set(subIndex, list);
                            }
                            mExAdapter.notifyDataSetChanged();
                        }
                    }
                });
        // The deployment and priority requests start right after the material request without
        // waiting for it, so the three responses can arrive in any order.
        queryDeployId();

        // Loads the priority levels. The request is tagged with this activity so that onDestroy
        // can cancel it.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel"
                + "?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        // The arrays are sized to the response, so an empty response leaves empty
                        // arrays and mPriorityId unset.
                        mPriorityNameArray = new String[rows.length()];
                        mPriorityIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject object = rows.optJSONObject(i);
                                mPriorityNameArray[i] = object.optString("label");
                                mPriorityIdArray[i] = object.optString("id");
                            }
                            // The first level is preselected, which lets the user submit without
                            // opening the chooser.
                            mPriorityId = rows.optJSONObject(0).optString("id");
                            mBtnPriority.setText(rows.optJSONObject(0).optString("label"));
                        }
                    }
                });
    }

    private void queryDeployId() {
        // Loads the workflow deployments for permission code L-04-10, the same code that submit
        // puts into the workflow block.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-04-10" +
                "?gridtype=EXTJS&pagination=true")
                .tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                mDeployNameArray = new String[rows.length()];
                mDeployIdArray = new String[rows.length()];
                if (rows.length() > 0) {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject object = rows.optJSONObject(i);
                        // The display name comes from each row's nested definition object, and the
                        // id from the row itself.
                        mDeployNameArray[i] = object.optJSONObject("definition").optString("name");
                        mDeployIdArray[i] = object.optString("id");
                    }
                    // The first deployment is preselected and shown on the button.
                    mDeployId = rows.optJSONObject(0).optString("id");
                    mBtnDeploy.setText(rows.optJSONObject(0).optJSONObject("definition").optString("name"));
                    // The deployment chooser row is only shown when there is more than one
                    // deployment to pick from.
                    if (rows.length() > 1) {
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
            case R.id.btn_priority: {
                // An empty id here means the priority list has not loaded yet, so a toast is shown
                // instead of an empty dialog.
                if (!TextUtils.isEmpty(mPriorityId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.priority));
                    builder.setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog lists mPriorityNameArray, so which also indexes the
                            // matching entry in mPriorityIdArray.
                            mBtnPriority.setText(mPriorityNameArray[which]);
                            mPriorityId = mPriorityIdArray[which];
                        }
                    });
                    builder.show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
            }
            break;
            case R.id.btn_deploy: {
                // Same loading guard as for priority, driven by mDeployId, which queryDeployId
                // sets.
                if (!TextUtils.isEmpty(mDeployId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.deploy));
                    builder.setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mBtnDeploy.setText(mDeployNameArray[which]);
                            mDeployId = mDeployIdArray[which];
                        }
                    });
                    builder.show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
            }
            break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Both ids must be set before anything is built; otherwise a toast names the missing
        // choice and nothing is sent.
        if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
            return;
        }
        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
            return;
        }

        PurchaseCreate purchaseCreate = new PurchaseCreate();
        purchaseCreate.setProjectId(mProject.getId());
        purchaseCreate.setDeliveryAddress(mEtDeliveryAd.getText().toString().trim());
        purchaseCreate.setConsignee(mEtReceivingContract.getText().toString().trim());
        // The consignee id is always the current owner id, whatever name was typed in the contact
        // field.
        purchaseCreate.setConsigneeId(CurrentInformation.ownerId);
        purchaseCreate.setConsigneePhone(mEtReceivingPhone.getText().toString().trim());
        purchaseCreate.setRemark(mEtRemark.getText().toString().trim());

        List<PurchaseCreate.ProjectApplyMaterialBillsBean> list = new ArrayList<>();
        // Walks every group. Only items with a positive apply quantity become request lines, so
        // zero or negative quantities are skipped.
        for (List<MaterialCreate> subList : mMaterials) {
            for (MaterialCreate create : subList) {
                if (create.getPurchaseApplyNumber() > 0) {
                    PurchaseCreate.ProjectApplyMaterialBillsBean bean = new PurchaseCreate.ProjectApplyMaterialBillsBean();
                    bean.setProjectId(mProject.getId());
                    bean.setMaterialId(create.getMaterialId());
                    bean.setBudgetMaterialBillId(create.getId());
                    bean.setSubsystemNameCn(create.getSubsystemNameCn());
                    bean.setMaterialName(create.getMaterialName());
                    bean.setMaterialBrand(create.getMaterialBrand());
                    bean.setMaterialVersion(create.getMaterialVersion());
                    bean.setMeterageUnit(create.getMeterageUnit());
                    // The budget total is budget plus budget change. For example, 10 + 2 gives 12.
                    bean.setBudgetMaterialNumber(create.getBudgetNumber() + create.getBudgetChangeNumber());
                    // The remainder leaves out the contract change. With budget 10, change 2 and
                    // applied 5 it is 7, while the default apply quantity above was 8.
                    bean.setRemainderNumber(create.getBudgetNumber() + create.getBudgetChangeNumber() - create.getApplyPurchaseOverNumber());
                    bean.setApplyPurchaseOverNumber(create.getApplyPurchaseOverNumber());
                    bean.setIsDebug(create.getIsDebug());
                    bean.setPurchaseApplyNumber(create.getPurchaseApplyNumber());
                    bean.setProjectSubsysId(create.getProjectSubsysId());
                    // One included item without a required arrival date stops the whole submit
                    // with a toast, and no request is sent.
                    if (!TextUtils.isEmpty(create.getDemandArrivalDate())) {
                        bean.setDemandArrivalDate(create.getDemandArrivalDate());
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "请填写要求到货日期");
                        return;
                    }
                    list.add(bean);
                }
            }
        }
        // When no item has a positive quantity, a toast reports that the list is empty and nothing
        // is posted.
        if (list.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), "无采购申请清单");
            return;
        }
        purchaseCreate.setProjectApplyMaterialBills(list);
        purchaseCreate.setOrgan(new PurchaseCreate.OrganBean(CurrentInformation.organId));
        purchaseCreate.setOwner(new PurchaseCreate.OwnerBean(CurrentInformation.ownerId));
        // Asks the server to start the workflow with this form, using the selected deployment and
        // priority.
        purchaseCreate.setCommitWorkflow(true);
        PurchaseCreate.WorkflowBean workflowBean = new PurchaseCreate.WorkflowBean();
        // The remark text is used both as the form remark and as the workflow comment.
        workflowBean.setComment(mEtRemark.getText().toString().trim());
        workflowBean.setName("采购申请");
        workflowBean.setDeploy(new PurchaseCreate.WorkflowBean.DeployBean(mDeployId));
        workflowBean.setPriority(new PurchaseCreate.WorkflowBean.PriorityBean(mPriorityId));
        workflowBean.setPermissionCode("L-04-10");
        workflowBean.setAuditPageUrl("Airsoft.view.projects.projectPurchase.ProjectPurchaseAdapter");
        purchaseCreate.setWorkflow(workflowBean);

        // 项目采购申请单
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchase"
                + "?formCode=ProjectPurchase"
                + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(purchaseCreate))
                .execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        // The screen only closes after the server returns a model; on failure the
                        // user stays here with the input intact.
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the list and the address stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data != null) {
            switch (requestCode) {
                case GET_ADDRESS:
                    // The address result puts the returned "address" extra into the delivery
                    // address field.
                    String address = data.getExtras().getString("address");
                    mEtDeliveryAd.setText(address);
                    break;
                case CHANGE_DATA: {
                    // The detail screen sends the edited material back as a Parcelable under the
                    // same "data" key it was given.
                    MaterialCreate create = data.getParcelableExtra("data");
                    // The returned item replaces the one at the positions saved when the detail
                    // screen was opened.
                    // After a recreation the list may not be loaded yet, so the item is dropped.
                    if (mGroupPosition < mMaterials.size()
                            && mChildPosition < mMaterials.get(mGroupPosition).size()) {
                        mMaterials.get(mGroupPosition).set(mChildPosition, create);
                    }
                    // Runs even when the item was dropped, so the list always redraws from the
                    // current data.
                    mExAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * 可选范围从当天开始
     *
     * @param button 附着的视图
     */
    private void setDay(final Button button) {
        // The earliest selectable day is today and the latest is 1 February 2100, because Calendar
        // months count from 0 and month 1 is February.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written to the button as a zero-padded year-month-day string,
                // the same pattern judgeDay parses.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String strDate = format.format(date);
                button.setText(strDate);
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .build()
                .show();
    }

    /**
     * 可选范围从指定的开始时间开始
     *
     * @param button    附着的视图
     * @param startDate 开始时间
     * @param context   错误提示语内容
     */
    private void setDay(final Button button, Calendar startDate, String context) {
        // Same picker as the one-argument version, but the earliest selectable day is startDate
        // instead of today.
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String strDate = format.format(date);
                button.setText(strDate);
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .build()
                .show();
    }

    /**
     * 判断两个视图时间逻辑
     *
     * @param b1 不需要限制时间范围
     * @param b2 需要限制时间范围：时间不能小于b1中选择的时间
     * @param id 错误提示语id
     */
    private void judgeDay(Button b1, Button b2, int id) {
        // Resolves the string resource for the prompt and delegates to the String version.
        judgeDay(b1, b2, getApplicationContext().getResources().getText(id).toString());
    }

    /**
     * 判断两个视图时间逻辑
     *
     * @param b1      不需要限制时间范围
     * @param b2      需要限制时间范围：时间不能小于b1中选择的时间
     * @param context 错误提示语内容
     */
    private void judgeDay(Button b1, Button b2, String context) {
        // When b1 is visible, b2's picker cannot go earlier than b1's date. When b1 is hidden, b2
        // only stops before today.
        if (b1.getVisibility() == View.VISIBLE) {
            String agrStartDate = b1.getText().toString().trim();
            if (TextUtils.isEmpty(agrStartDate)) {
                // When b1 is still empty, a prompt to choose it first is shown and no picker
                // opens.
                ToastUtil.showToast(getApplicationContext(), "请先选择" + context);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    Date date = format.parse(agrStartDate);
                    Calendar startDate = Calendar.getInstance();
                    startDate.setTime(date);
                    setDay(b2, startDate, context);
                } catch (ParseException e) {
                    // A text that does not parse with the pattern only logs the stack trace, and
                    // no picker opens.
                    e.printStackTrace();
                }
            }
        } else {
            setDay(b2);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is passed to DisplayUtils together with the four text fields before normal
        // dispatch continues.
        DisplayUtils.hideInputWhenTouchOtherView(this, event, mEtDeliveryAd, mEtReceivingContract
                , mEtReceivingPhone, mEtRemark);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, so their callbacks do not run on a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
