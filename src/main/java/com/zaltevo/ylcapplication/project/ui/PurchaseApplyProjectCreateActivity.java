/*
 * Screen for building a project purchase application. The user picks a project, and that project's
 * budgeted material lines load into an expandable list grouped by subsystem. The user can edit
 * single lines, the delivery address, the consignee and the workflow choices, then post the whole
 * form. Child activities send the project, the address and edited materials back through
 * onActivityResult, keyed by the three request codes. Deploy and priority options load on their
 * own in initData, and submit will not send until both ids and a project are set. mSystems and
 * mMaterials run in parallel: mSystems.get(i) names the subsystem whose lines are in
 * mMaterials.get(i).
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.MaterialListChangeAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.MaterialCreate;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.PurchaseCreate;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.GetWorkflowModel;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.sales.ui.ProjectListActivity;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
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

public class PurchaseApplyProjectCreateActivity extends BaseToolBarActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so each must
     * be distinct.
     */
    private static final int GET_PROJECT = 0x1d1;
    private static final int GET_ADDRESS = 0x1b0;
    private static final int CHANGE_DATA = 0x1d0;

    @BindView(R.id.ex_list_view)
    ExpandableListView mExListView;
    /**
     * Group titles (subsystem names) in first-seen order. The adapter is built once over this list
     * and mMaterials, and the code only changes them in place before calling notifyDataSetChanged.
     */
    private List<String> mSystems = new ArrayList<>();
    private List<List<MaterialCreate>> mMaterials = new ArrayList<>();
    private MaterialListChangeAdapter mExAdapter;
    private Button mBtnProjectName;
    private Button mBtnAddress;
    private EditText mEtAddressDetail;
    private EditText mEtReceivingContract;
    private EditText mEtReceivingPhone;
    private EditText mEtRemark;
    private ProjectRegister mProject;
    /**
     * Group and child index of the material sent to the detail editor. onActivityResult writes the
     * returned item back into this slot.
     */
    private int mGroupPosition;
    private int mChildPosition;
    /**
     * Name and id arrays from the workflow query run in parallel: a dialog shows the names, and
     * the chosen index picks the id at the same position.
     */
    private String[] mDeployNameArray;
    private String[] mPriorityNameArray;
    private String[] mDeployIdArray;
    private String[] mPriorityIdArray;
    /**
     * Selected ids, empty until the workflow query answers. onClick and submit use that emptiness
     * to tell that the options have not loaded yet.
     */
    private String mDeployId;
    private String mPriorityId;
    private Button mBtnDeploy;
    private LinearLayout mLinearDeploy;
    private Button mBtnPriority;

    @Override
    protected int getLayoutId() {
        return R.layout.content_ex_list;
    }

    @Override
    protected void initView() {

        setTitle2(R.string.project_create_purchase);
        // The header holds the project, address and consignee inputs, and the footer holds deploy,
        // priority and submit. Both scroll with the material list because they are added as list
        // header and footer views.
        View headView = View.inflate(context, R.layout.head_view_purchase_apply_create, null);
        mBtnProjectName = headView.findViewById(R.id.btn_project);
        mBtnProjectName.setOnClickListener(this);
        mBtnAddress = headView.findViewById(R.id.btn_address);
        mBtnAddress.setOnClickListener(this);
        mEtAddressDetail = headView.findViewById(R.id.et_address_detail);
        mEtReceivingContract = headView.findViewById(R.id.et_receiving_contract);
        mEtReceivingPhone = headView.findViewById(R.id.et_receiving_phone);
        mEtRemark = headView.findViewById(R.id.et_remark);
        View footView = View.inflate(context, R.layout.foot_view_submit_workflow_white, null);
        mBtnDeploy = footView.findViewById(R.id.btn_deploy);
        mBtnDeploy.setOnClickListener(this);
        mLinearDeploy = footView.findViewById(R.id.linear_deploy);
        mBtnPriority = footView.findViewById(R.id.btn_priority);
        mBtnPriority.setOnClickListener(this);
        footView.findViewById(R.id.btn_submit).setOnClickListener(this);

        // The consignee fields default to the stored name and mobile of the logged-in user, and
        // the user may overwrite them.
        mEtReceivingContract.setText(SPUtil.getString(context, "name"));
        mEtReceivingPhone.setText(SPUtil.getString(context, "mobile"));

        mExListView.addHeaderView(headView);
        mExListView.addFooterView(footView);
        // Returning false keeps the default expand and collapse behaviour when a group is tapped.
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        mExAdapter = new MaterialListChangeAdapter(context, mSystems, mMaterials);
        mExAdapter.setListener(new MaterialListChangeAdapter.OnEditListener() {

            @Override
            public void onEdit() {
                // Redraws the list whenever the adapter reports an inline edit.
                mExAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNameClick(int groupPosition, int childPosition) {
                // Opens the detail editor for one material. The indexes are stored because the
                // result later reaches onActivityResult without them.
                Intent intent = new Intent(context, ProjectPurchaseMaterialDetailActivity.class);
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;
                intent.putExtra("data", mMaterials.get(mGroupPosition).get(mChildPosition));
                startActivityForResult(intent, CHANGE_DATA);
            }
        });
        mExListView.setAdapter(mExAdapter);
    }

    @Override
    protected void initData() {

        // Queries workflow options for the same permission code that submit sends, and each
        // callback preselects the first option. Both callbacks read index 0, so they expect
        // non-empty arrays.
        new GetWorkflowModel(context).doQuery("L-04-10", new GetWorkflowModel.OnGetListener() {
            @Override
            public void onDeployFinish(String[] deployNameArray, String[] deployIdArray) {
                mDeployNameArray = deployNameArray;
                mDeployIdArray = deployIdArray;
                mDeployId = deployIdArray[0];
                mBtnDeploy.setText(deployNameArray[0]);
                // The deploy row is shown only when there is a real choice. With a single option
                // it stays hidden and that option is used.
                if (deployNameArray.length > 1) {
                    mLinearDeploy.setVisibility(View.VISIBLE);
                } else {
                    mLinearDeploy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPriorityFinish(String[] priorityNameArray, String[] priorityIdArray) {
                mPriorityNameArray = priorityNameArray;
                mPriorityIdArray = priorityIdArray;
                mPriorityId = priorityIdArray[0];
                mBtnPriority.setText(priorityNameArray[0]);
            }
        });
    }

    /**
     * Loads the budget material bill of the chosen project and groups it by subsystem. It runs
     * again each time a project is picked.
     */
    private void requestData() {
        // Drop the materials of a previously chosen project
        mSystems.clear();
        mMaterials.clear();
        // Clearing before the request means the list shows empty while loading, and the old lines
        // are gone even if the request fails.
        mExAdapter.notifyDataSetChanged();
        PagingParam param = new PagingParam();
        // A very large limit on page 1 fetches every row in one request, so no further pages are
        // requested.
        param.setLimit(1000000);
        param.setPage(1);
        param.setStart(0);
        // Posts the paging JSON to the server, with the project id inside the formCode query
        // parameter along with the app token. The returned rows arrive in handleRows.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectBudgetMaterialBill/getByPorjectId?formCode=projectBudgetMaterialBill_" + mProject.getId() + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject result, JSONArray rows) {
                        for (int i = 0; i < rows.length(); i++) {
                            MaterialCreate data = new Gson().fromJson(rows.optString(i), MaterialCreate.class);
                            // The required arrival date defaults to the send date from the bill.
                            data.setDemandArrivalDate(data.getSendDate());
                            // The default quantity to apply for is what remains: budget plus
                            // budget change plus contract change, minus the amount already
                            // applied. For example, 100 + 10 + 5 - 40 = 75.
                            data.setPurchaseApplyNumber(data.getBudgetNumber() + data.getBudgetChangeNumber() + data.getContractChangeNumber() - data.getApplyPurchaseOverNumber());
                            data.setDemandArrivalDate(data.getSendDate());
                            // The first row of a subsystem opens a new group at the end of both
                            // lists. Later rows append to the group at the matching index, so
                            // groups keep first-seen order.
                            if (!mSystems.contains(data.getSubsystemNameCn())) {
                                mSystems.add(data.getSubsystemNameCn());
                                List<MaterialCreate> list = new ArrayList<>();
                                list.add(data);
                                mMaterials.add(list);
                            } else {
                                int index = mSystems.indexOf(data.getSubsystemNameCn());
                                List<MaterialCreate> list = mMaterials.get(index);
                                list.add(data);
                                mMaterials.set(index, list);
                            }
                            // Redraws after each row, so the list fills in as rows are parsed.
                            mExAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_project:
                Intent intent = new Intent(context, ProjectListActivity.class);
                // The project list returns the picked ProjectRegister in the "data" extra, which
                // is read under GET_PROJECT.
                intent.putExtra("type", 1);
                startActivityForResult(intent, GET_PROJECT);
                break;
            case R.id.btn_deploy:
                // The dialog opens only once the workflow query has set an id. Before that, a
                // loading toast is shown.
                if (!TextUtils.isEmpty(mDeployId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy));
                    builder.setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes both the name array and the id array, so the two must
                            // share length and order.
                            mBtnDeploy.setText(mDeployNameArray[which]);
                            mDeployId = mDeployIdArray[which];
                        }
                    });
                    builder.show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_priority:
                if (!TextUtils.isEmpty(mPriorityId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority));
                    builder.setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mBtnPriority.setText(mPriorityNameArray[which]);
                            mPriorityId = mPriorityIdArray[which];
                        }
                    });
                    builder.show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_address:
                // The address picker returns "name" and "address" extras, which are read under
                // GET_ADDRESS.
                startActivityForResult(new Intent(context, SearchPOIActivity.class), GET_ADDRESS);
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the selections, then builds a PurchaseCreate with one bill entry for each material
     * whose apply quantity is above zero. It posts the result with workflow submission turned on.
     * Any failed check shows a toast and returns without sending.
     */
    private void submit() {
        if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
            return;
        }
        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
            return;
        }
        if (mProject == null) {
            ToastUtil.showToast(getApplicationContext(), "请选择项目");
            return;
        }
        PurchaseCreate data = new PurchaseCreate();
        data.setProjectId(mProject.getId());
        // The delivery address is the picked place name with the typed detail appended directly,
        // with no separator.
        data.setDeliveryAddress(mBtnAddress.getText().toString().trim() + mEtAddressDetail.getText().toString().trim());
        // Consignee name comes from the contact field.
        data.setConsignee(mEtReceivingContract.getText().toString().trim());
        // The consignee id is the current user's owner id, whatever name was typed above.
        data.setConsigneeId(CurrentInformation.ownerId);
        data.setConsigneePhone(mEtReceivingPhone.getText().toString().trim());
        data.setRemark(mEtRemark.getText().toString().trim());
        data.setPurchaseStlyeState(1);

        List<PurchaseCreate.ProjectApplyMaterialBillsBean> projectApplyMaterialBills = new ArrayList<>();
        for (List<MaterialCreate> materialCreates : mMaterials) {
            for (MaterialCreate create : materialCreates) {
                // Lines whose apply quantity is zero or negative are left out of the request.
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
                    // The budget total is budget plus budget change, and the remainder subtracts
                    // what has already been applied, for example 100 + 10 - 40 = 70. Unlike the
                    // default apply quantity, this leaves out the contract change.
                    bean.setBudgetMaterialNumber(create.getBudgetNumber() + create.getBudgetChangeNumber());
                    bean.setRemainderNumber(create.getBudgetNumber() + create.getBudgetChangeNumber() - create.getApplyPurchaseOverNumber());
                    bean.setApplyPurchaseOverNumber(create.getApplyPurchaseOverNumber());
                    bean.setIsDebug(create.getIsDebug());
                    bean.setPurchaseApplyNumber(create.getPurchaseApplyNumber());
                    bean.setProjectSubsysId(create.getProjectSubsysId());
                    // A missing arrival date on any included line stops the whole submit, even
                    // after earlier lines were collected.
                    if (TextUtils.isEmpty(create.getDemandArrivalDate())) {
                        ToastUtil.showToast(getApplicationContext(), "请填写要求到货日期");
                        return;
                    }
                    bean.setDemandArrivalDate(create.getDemandArrivalDate());

                    projectApplyMaterialBills.add(bean);
                }
            }
        }
        // Nothing is sent when no line has a positive quantity.
        if (projectApplyMaterialBills.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), "无采购申请清单");
            return;
        }
        data.setProjectApplyMaterialBills(projectApplyMaterialBills);
        data.setOrgan(new PurchaseCreate.OrganBean(CurrentInformation.organId));
        data.setOwner(new PurchaseCreate.OwnerBean(CurrentInformation.ownerId));
        data.setCommitWorkflow(true);
        // The workflow name is the project name plus a fixed suffix, and the comment reuses the
        // remark text. The permission code matches the one queried in initData.
        PurchaseCreate.WorkflowBean workflow = new PurchaseCreate.WorkflowBean();
        workflow.setComment(mEtRemark.getText().toString().trim());
        workflow.setName(mProject.getProjectName() + "采购申请");
        workflow.setDeploy(new PurchaseCreate.WorkflowBean.DeployBean(mDeployId));
        workflow.setPriority(new PurchaseCreate.WorkflowBean.PriorityBean(mPriorityId));
        workflow.setPermissionCode("L-04-10");
        workflow.setAuditPageUrl("Airsoft.view.projects.projectPurchase.ProjectPurchaseAdapter");
        data.setWorkflow(workflow);

        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchase?formCode=ProjectPurchase&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(data))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject result) {
                        // On success the screen closes.
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results with no data, are ignored for all three request codes.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CHANGE_DATA:
                    MaterialCreate materialCreate = data.getParcelableExtra("data");
                    // Replaces the edited item in place, using the indexes saved in onNameClick.
                    mMaterials.get(mGroupPosition).set(mChildPosition, materialCreate);
                    mExAdapter.notifyDataSetChanged();
                    break;
                case GET_PROJECT:
                    // Picking a project also resets the address button to that project's address
                    // and reloads its materials. Edits made to the previous project's lines are
                    // discarded.
                    mProject = data.getParcelableExtra("data");
                    mBtnProjectName.setText(mProject.getProjectName());
                    mBtnAddress.setText(mProject.getProjectAddress());
                    requestData();
                    break;
                case GET_ADDRESS:
                    // The place name goes on the button and the street address into the detail
                    // field, which takes focus for further typing. Submit later joins the two.
                    Bundle bundle = data.getExtras();
                    String address = bundle.getString("address");
                    String name = bundle.getString("name");
                    mBtnAddress.setText(name);
                    mEtAddressDetail.setText(address);
                    mEtAddressDetail.requestFocus();
                    break;
            }
        }
    }

    /**
     * Shows a year-month-day picker that runs from today up to a fixed end date, and writes the
     * chosen date to btn as yyyy-MM-dd.
     */
    private void setDay(Button btn) {
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        int start_year = selectedDate.get(Calendar.YEAR);
        int start_month = selectedDate.get(Calendar.MONTH);
        int start_day = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        startDate.set(start_year, start_month, start_day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                btn.setText(simpleDateFormat.format(date));
            }
        });
        pvTime.setType(Constant.YEAR_MONTH_DAY).setRangDate(startDate, endDate).isCyclic(false).build().show();
    }

    /**
     * Same picker, but the given startDate is the lower bound, so the chosen date cannot fall
     * before it.
     */
    private void setDay(Button btn, Calendar startDate, String s) {
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                btn.setText(simpleDateFormat.format(date));
            }
        });
        pvTime.setType(Constant.YEAR_MONTH_DAY).setRangDate(startDate, endDate).isCyclic(false).build().show();
    }

    private void judgeDay(Button startBtn, Button endBtn, int res) {
        // Resolves the resource id to its text and delegates to the String version.
        judgeDay(startBtn, endBtn, getApplicationContext().getResources().getText(res).toString());
    }

    /**
     * Opens the end-date picker for endBtn. When startBtn is visible, its text must hold a
     * yyyy-MM-dd date, which becomes the picker's lower bound. If that text is empty, a toast
     * naming s appears instead, and if it does not parse, no picker opens. When startBtn is
     * hidden, the range starts at today.
     */
    private void judgeDay(Button startBtn, Button endBtn, String s) {
        if (startBtn.getVisibility() == View.VISIBLE) {
            String startTime = startBtn.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + s);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    java.util.Date startTimeDate = simpleDateFormat.parse(startTime);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startTimeDate);
                    setDay(endBtn, startCalendar, s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setDay(endBtn);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard when a touch lands outside the four edit fields, then dispatches
        // the event as usual.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtAddressDetail, mEtReceivingContract, mEtReceivingPhone, mEtRemark);
        return super.dispatchTouchEvent(ev);
    }
}
