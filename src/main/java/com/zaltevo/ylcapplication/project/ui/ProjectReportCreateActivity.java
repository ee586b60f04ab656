/*
 * Screen for creating or editing a project report. Its list view carries a header form (project,
 * two descriptions, report type), a middle list of supplier entries and a footer with
 * add-supplier, draft and submit controls. Both holders forward clicks to onViewClicked. That
 * method either opens chooser screens through startActivityForResult, whose results
 * onActivityResult applies, or validates the form and posts it. Report type 1 posts the form alone
 * to the save endpoint, with state 1 for a draft and 2 for a submission. Any other type posts the
 * form plus the supplier list to saveall. A successful post sets CurrentInformation.isRefresh and
 * closes the screen.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.callback.StringToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectReportCreateSupplierAdapter;
import com.zaltevo.ylcapplication.project.entity.ReportDetail;
import com.zaltevo.ylcapplication.project.entity.ReportSave;
import com.zaltevo.ylcapplication.project.entity.ReportSupplier;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectReportCreateActivity extends BaseToolBarActivity {
    /**
     * Request codes that onActivityResult uses to tell which child screen returned; they only need
     * to differ from one another.
     */
    private static final int CHOOSE_PROJECT = 345;
    private static final int ADD_SUPPLIER = 95;
    private static final int EDIT_SUPPLIER = 288;
    /**
     * Key read from the permission reply; its boolean decides whether the report-type button is
     * enabled.
     */
    public static final String PERMISSION_PARAM = "selfPreparation";

    @BindView(R.id.list_view)
    ListView mListView;
    private HeadViewHolder mHeadViewHolder;
    private FootViewHolder mFootViewHolder;
    private ProjectReportCreateSupplierAdapter mAdapter;
    /**
     * A 1-based index into the project_report_type array, equal to the dialog choice plus one. 1
     * selects the form-only flow and any other value the supplier-list flow. It starts at 1 to
     * match the first array label that initView puts on the button.
     */
    private int mReportType = 1;
    private String mProjectId;
    private List<ReportSupplier> mList = new ArrayList<>();
    /**
     * Index into mList of the row being edited. It is set on item click and used when the
     * EDIT_SUPPLIER result comes back, and stays -1 until a row is clicked.
     */
    private int mPosition = -1;
    /**
     * Report being edited, or null when creating. When set, its id is added to whichever payload
     * is posted.
     */
    private ReportDetail mReport;

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    @Override
    protected void initView() {
        // Header and footer are added before setAdapter, because ListView on older platform
        // versions rejects addHeaderView once an adapter is set.
        View headView = View.inflate(context, R.layout.project_head_view_report_create, null);
        mHeadViewHolder = new HeadViewHolder(headView);
        mListView.addHeaderView(headView);

        View footView = View.inflate(context, R.layout.project_foot_view_report_create, null);
        mFootViewHolder = new FootViewHolder(footView);
        mListView.addFooterView(footView);
        mListView.setFooterDividersEnabled(false);
        mHeadViewHolder.mBtnReportType.setText(getResources().getStringArray(R.array.project_report_type)[0]);

        ViewUtil.addRedStar(mHeadViewHolder.mTvTitleProjectName, mHeadViewHolder.mTvTitleProjectDesc, mHeadViewHolder.mTvTitleReportList, mHeadViewHolder.mTvTitleReportType);
        mAdapter = new ProjectReportCreateSupplierAdapter(context, R.layout.list_item_simple, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // ListView positions count the header row, so the header count is subtracted. With
                // one header, tapping the first supplier gives position 1 and index 0.
                mPosition = position - mListView.getHeaderViewsCount();
                Intent intent = new Intent(context, SupplierAddActivity.class);
                intent.putExtra("data", mList.get(position - mListView.getHeaderViewsCount()));
                startActivityForResult(intent, EDIT_SUPPLIER);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The removal index is computed only when the dialog is confirmed, using the
                // position captured at long-press time.
                ViewUtil.dialogDelete(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        mList.remove(position - mListView.getHeaderViewsCount());
                        mAdapter.notifyDataSetChanged();
                    }
                });
                // Returning true consumes the long press so no item click follows it.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // A ReportDetail extra switches the screen into edit mode and pre-fills the project id,
        // name and both descriptions. The supplier list and report type are not pre-filled.
        mReport = getIntent().getParcelableExtra("data");
        if (mReport != null) {
            setTitle2(R.string.project_report_edit);
            mProjectId = mReport.getProjectId();
            mHeadViewHolder.mBtnProjectName.setText(mReport.getProjectName());
            mHeadViewHolder.mEtProjectDesc.setText(mReport.getProjectDes());
            mHeadViewHolder.mEtReportList.setText(mReport.getParparationDes());
        } else {
            setTitle2(R.string.project_report_create);
        }
        queryPermission();
    }

    private void queryPermission() {
        // Asks the server whether the user may prepare reports themselves. The reply's
        // PERMISSION_PARAM boolean enables or disables the report-type button, and optBoolean
        // yields false when the key is absent, which leaves the button disabled.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/selfPreparation?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .execute(new StringToastCallback(context) {
                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        JSONObject jsonObject = new JSONObject(s);
                        mHeadViewHolder.mBtnReportType.setEnabled(jsonObject.optBoolean(PERMISSION_PARAM));
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_project_name:
                startActivityForResult(new Intent(context, ProjectReportProjectListActivity.class), CHOOSE_PROJECT);
                break;
            case R.id.btn_report_type:
                new AlertDialog.Builder(context)
                        .setCustomTitle(ViewUtil.dialogTitle(context, R.string.project_report_type))
                        .setItems(R.array.project_report_type, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mHeadViewHolder.mBtnReportType.setText(getResources().getStringArray(R.array.project_report_type)[which]);
                                // Dialog items are 0-based while mReportType is 1-based. Picking
                                // the second item gives which = 1 and mReportType = 2, which hides
                                // the draft button and shows add-supplier.
                                mReportType = which + 1;
                                if (1 == mReportType) {
                                    mFootViewHolder.mBtnDraft.setVisibility(View.VISIBLE);
                                    mFootViewHolder.mTvAddSupplier.setVisibility(View.GONE);
                                } else {
                                    mFootViewHolder.mBtnDraft.setVisibility(View.GONE);
                                    mFootViewHolder.mTvAddSupplier.setVisibility(View.VISIBLE);
                                }
                            }
                        }).show();
                break;
            case R.id.tv_add_supplier:
                startActivityForResult(new Intent(context, SupplierAddActivity.class), ADD_SUPPLIER);
                break;
            case R.id.btn_draft:
                saveDraft();
                break;
            case R.id.btn_submit:
                // Submission needs a chosen project and filled descriptions. A toast with return,
                // or a true result from judgeEditTextEmpty, stops the submit.
                if (TextUtils.isEmpty(mProjectId)) {
                    Toast.makeText(this, "请先选择项目", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (ViewUtil.judgeEditTextEmpty(context, mHeadViewHolder.mEtProjectDesc, mHeadViewHolder.mEtReportList)) {
                    return;
                }

                // Type 1 submits through doReport with state 2. Other types need at least one
                // supplier and go through doReportSelf.
                if (1 == mReportType) {
                    doReport(2);
                } else {
                    if (mList.size() > 0) {
                        doReportSelf();
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "请先添加供应商报备信息");
                    }
                }
                break;
        }
    }

    /**
     * Drafts pass the same project and description checks as submission, then call doReport with
     * state 1.
     */
    private void saveDraft() {
        if (TextUtils.isEmpty(mProjectId)) {
            Toast.makeText(this, "请先选择项目", Toast.LENGTH_SHORT).show();
            return;
        }

        if (ViewUtil.judgeEditTextEmpty(context, mHeadViewHolder.mEtProjectDesc, mHeadViewHolder.mEtReportList)) {
            return;
        }

        doReport(1);
    }

    /**
     * state is 1 for a draft and 2 for a submission. The map is serialised to JSON with Gson and
     * posted with flag 1.
     */
    private void doReport(int state) {
        HashMap<String, Object> params = new HashMap<>();
        if (mReport != null) {
            params.put("id", mReport.getId());
        }
        params.put("flag", "1");
        params.put("state", state);
        params.put("parparationDes", mHeadViewHolder.mEtReportList.getText().toString().trim());
        params.put("projectDes", mHeadViewHolder.mEtProjectDesc.getText().toString().trim());
        params.put("projectId", mProjectId);

        // On success it shows a toast, sets the shared isRefresh flag and closes the screen.
        // Failures are left to StringProToastCallback.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/save?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(params)).execute(new StringProToastCallback(context) {
            @Override
            protected void onDataReceived(String s) {
                ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                CurrentInformation.isRefresh = true;
                finish();
            }
        });
    }

    /**
     * Always posts with flag 2 and state 2, since this flow has no draft. The whole supplier list
     * travels inside the ReportSave body to the saveall endpoint.
     */
    private void doReportSelf() {
        ReportSave params = new ReportSave();
        if (mReport != null) {
            params.setId(mReport.getId());
        }
        params.setFlag("2");
        params.setState(2);
        params.setParparationDes(mHeadViewHolder.mEtReportList.getText().toString().trim());
        params.setProjectDes(mHeadViewHolder.mEtProjectDesc.getText().toString().trim());
        params.setProjectId(mProjectId);
        params.setList(mList);

        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/saveall?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(params)).execute(new StringProToastCallback(context) {
            @Override
            protected void onDataReceived(String s) {
                ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                CurrentInformation.isRefresh = true;
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for RESULT_OK with a non-null extras bundle, so a cancelled
        // child screen leaves the form unchanged.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            ReportSupplier supplier;
            switch (requestCode) {
                case CHOOSE_PROJECT:
                    mHeadViewHolder.mBtnProjectName.setText(data.getStringExtra("name"));
                    mProjectId = data.getStringExtra("id");
                    break;
                case ADD_SUPPLIER:
                    supplier = data.getParcelableExtra("data");
                    if (supplier != null) {
                        // Suppliers are unique by supplierId, compared with TextUtils.equals, so
                        // two null ids also count as a match. A duplicate shows a toast and
                        // returns without adding.
                        for (ReportSupplier reportSupplier : mList) {
                            if (TextUtils.equals(reportSupplier.getSupplierId(), supplier.getSupplierId())) {
                                ToastUtil.showToast(getApplicationContext(), "供应商已存在，不能重复添加");
                                return;
                            }
                        }
                        mAdapter.add(supplier);
                    }
                    break;
                case EDIT_SUPPLIER:
                    supplier = data.getParcelableExtra("data");
                    if (supplier != null) {
                        // Replaces the row at mPosition, the index stored when that row was
                        // clicked.
                        mList.set(mPosition, supplier);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when a touch lands outside both description fields, then dispatches
        // the touch normally.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mHeadViewHolder.mEtProjectDesc, mHeadViewHolder.mEtReportList);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Holds the header form's views; the binding class fills its fields.
     */
    class HeadViewHolder {
        @BindView(R.id.tv_title_project_name)
        TextView mTvTitleProjectName;
        @BindView(R.id.btn_project_name)
        Button mBtnProjectName;
        @BindView(R.id.tv_title_project_desc)
        TextView mTvTitleProjectDesc;
        @BindView(R.id.et_project_desc)
        EditText mEtProjectDesc;
        @BindView(R.id.tv_title_report_list)
        TextView mTvTitleReportList;
        @BindView(R.id.et_report_list)
        EditText mEtReportList;
        @BindView(R.id.tv_title_report_type)
        TextView mTvTitleReportType;
        @BindView(R.id.btn_report_type)
        Button mBtnReportType;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Clicks are forwarded to the activity's onViewClicked, which switches on view id.
         */
        @OnClick({R.id.btn_project_name, R.id.btn_report_type})
        public void onViewClicked(View view) {
            ProjectReportCreateActivity.this.onViewClicked(view);
        }
    }

    /**
     * Holds the footer controls; the report-type choice toggles the visibility of add-supplier and
     * draft.
     */
    class FootViewHolder {
        @BindView(R.id.tv_add_supplier)
        TextView mTvAddSupplier;
        @BindView(R.id.btn_draft)
        Button mBtnDraft;
        @BindView(R.id.btn_submit)
        Button mBtnSubmit;

        FootViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_add_supplier, R.id.btn_draft, R.id.btn_submit})
        public void onViewClicked(View view) {
            ProjectReportCreateActivity.this.onViewClicked(view);
        }
    }

}
