/*
 * Lets the user build or edit the supplier list attached to a purchase report and submit it in one
 * batch. initView sets up a ListView with a report header, the supplier rows and a footer with add
 * and submit actions. initData then reads the report from the intent, fills the rows from its
 * records when editing, and fills in the header. Adding or editing a row goes through
 * SupplierAddActivity and the result comes back in onActivityResult, while deleting a row with a
 * long press queues its server id in mDeleteIds. doSave posts the current rows together with those
 * queued ids.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectReportCreateSupplierAdapter;
import com.zaltevo.ylcapplication.project.entity.ReportDetail;
import com.zaltevo.ylcapplication.project.entity.ReportSupplier;
import com.zaltevo.ylcapplication.project.entity.ReportSupplierRecords;
import com.zaltevo.ylcapplication.project.entity.SupplierBatch;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class PurchaseReportCreateActivity extends BaseToolBarActivity {

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private ReportDetail mReport;
    /**
     * Backing list shared with the adapter; an index into this list is the ListView position minus
     * the header count.
     */
    private List<ReportSupplier> mList = new ArrayList<>();

    private ProjectReportCreateSupplierAdapter mAdapter;
    /**
     * Request codes that tell onActivityResult whether a returned supplier is a new row or
     * replaces the row at mPosition.
     */
    private static final int ADD_SUPPLIER = 95;
    private static final int EDIT_SUPPLIER = 288;
    /**
     * Index into mList of the row last tapped for editing; it stays -1 until a row is tapped.
     */
    private int mPosition = -1;
    private boolean isEdit = false;
    /**
     * Server ids of rows deleted on this screen; they are sent with the batch so the deletions
     * reach the server.
     */
    private List<String> mDeleteIds = new ArrayList<>();
    private HeadViewHolder mHeadViewHolder;
    private FootViewHolder mFootViewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    @Override
    protected void initView() {
        View headView = View.inflate(context, R.layout.include_project_report_detail, null);
        mHeadViewHolder = new HeadViewHolder(headView);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        mListView.addHeaderView(headView);

        View footView = View.inflate(context, R.layout.project_foot_view_report_create, null);
        mFootViewHolder = new FootViewHolder(footView);
        mListView.addFooterView(footView);

        mAdapter = new ProjectReportCreateSupplierAdapter(context, R.layout.list_item_simple, mList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows between the header and the footer count. With one header and three
                // suppliers, positions 1 to 3 map to indexes 0 to 2, and positions 0 (header) and
                // 4 (footer) are ignored.
                if (position > mListView.getHeaderViewsCount() - 1
                        && position < mListView.getHeaderViewsCount() + mList.size()) {
                    mPosition = position - mListView.getHeaderViewsCount();
                    Intent intent = new Intent(context, SupplierAddActivity.class);
                    intent.putExtra("data", mList.get(position - mListView.getHeaderViewsCount()));
                    startActivityForResult(intent, EDIT_SUPPLIER);
                }
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position > mListView.getHeaderViewsCount() - 1
                        && position < mListView.getHeaderViewsCount() + mList.size()) {
                    ViewUtil.dialogDelete(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Rows that came from the report's records carry an id, so their
                            // deletion must be recorded. Rows added on this screen have no id and
                            // are simply removed from the list.
                            if (!TextUtils.isEmpty(mList.get(position - mListView.getHeaderViewsCount()).getId())) {
                                mDeleteIds.add(mList.get(position - mListView.getHeaderViewsCount()).getId());
                            }
                            mList.remove(position - mListView.getHeaderViewsCount());
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Returning true consumes the long press at every position, header and footer
                // included, so no item click follows it.
                return true;
            }
        });

        // 不显示footer的分隔线
        mListView.setFooterDividersEnabled(false);

        // Settings for this screen: the supplier-name row and the add action are shown, and the
        // draft button is hidden.
        mHeadViewHolder.mLlSupplierName.setVisibility(View.VISIBLE);
        mFootViewHolder.mTvAddSupplier.setVisibility(View.VISIBLE);
        mFootViewHolder.mBtnDraft.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // updateUI reads mReport without a null check, so callers must pass the report under the
        // "data" extra.
        mReport = getIntent().getParcelableExtra("data");
        isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit) {
            setTitle2(R.string.project_purchase_report_edit);
            // In edit mode each existing record is copied into a ReportSupplier, so the row keeps
            // its server id and can be edited, deleted or sent again.
            if (mReport.getRecords() != null && mReport.getRecords().size() > 0) {
                for (ReportSupplierRecords records : mReport.getRecords()) {
                    ReportSupplier supplier = new ReportSupplier();
                    supplier.setId(records.getId());
                    supplier.setPreparationId(records.getPreparation_Id());
                    supplier.setMaterialDes(records.getMaterialDes());
                    supplier.setRemark(records.getRemark());
                    supplier.setSupplierId(records.getSupplierId());
                    supplier.setSupplierName(records.getSupplierName());
                    supplier.setLinkmanName(records.getLinkmanName());
                    supplier.setSupplierLinkmanId(records.getSupplierLinkmanId());
                    mList.add(supplier);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            setTitle2(R.string.project_purchase_report_create);
        }
        updateUI();
    }

    private void updateUI() {
        mHeadViewHolder.mTvReportMan.setText(mReport.getPreparationApplyUserName());
        mHeadViewHolder.mTvReportTime.setText(mReport.getPreparationApplyDatetime());
        mHeadViewHolder.mTvProjectName.setText(mReport.getProjectName());
        mHeadViewHolder.mTvClientName.setText(mReport.getCustomerName());
        mHeadViewHolder.mTvProjectDesc.setText(mReport.getProjectDes());
        mHeadViewHolder.mTvReportListDesc.setText(mReport.getParparationDes());
        // Flag values start at 1 while the string array starts at 0, so flag 2 shows the second
        // entry. A flag of 0 or less leaves the type text unset.
        if (mReport.getFlag() > 0) {
            mHeadViewHolder.mTvReportType.setText(getResources().getStringArray(R.array.project_report_type)[mReport.getFlag() - 1]);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_supplier:
                Intent intent = new Intent(context, SupplierAddActivity.class);
                startActivityForResult(intent, ADD_SUPPLIER);
                break;
            case R.id.btn_submit:
                // Submitting needs at least one supplier row; with an empty list only a toast is
                // shown and nothing is sent.
                if (mList.size() > 0) {
                    doSave();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请先添加供应商报备信息");
                }
                break;
        }
    }

    /**
     * Sends the whole current list plus the queued delete ids as one JSON body to the batch-save
     * endpoint, with the app token in the query string. Tagging the request with the context ties
     * it to this activity for OkGo's tag-based cancellation.
     */
    private void doSave() {
        SupplierBatch batch = new SupplierBatch();
        batch.setData(mList);
        batch.setIds(mDeleteIds);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/record/batchsave?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(batch))
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                        CurrentInformation.isRefresh = true;
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results that carry no extras, are ignored.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            ReportSupplier supplier;
            switch (requestCode) {
                case ADD_SUPPLIER:
                    supplier = data.getParcelableExtra("data");
                    if (null != supplier) {
                        boolean isExist = false;
                        // Duplicates are found by supplier id. TextUtils.equals treats two null
                        // ids as equal, so a second supplier without an id is also rejected.
                        for (ReportSupplier s : mList) {
                            if (TextUtils.equals(s.getSupplierId(), supplier.getSupplierId())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            // A new row gets the report's id as its preparation id before it joins
                            // the list.
                            supplier.setPreparationId(mReport.getId());
                            mAdapter.add(supplier);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "供应商已存在，不能重复添加");
                        }
                    }
                    break;
                case EDIT_SUPPLIER:
                    supplier = data.getParcelableExtra("data");
                    if (null != supplier) {
                        // Replaces the row chosen in the item click; unlike adding a row, no
                        // duplicate-supplier check runs here.
                        mList.set(mPosition, supplier);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * A static holder, so it keeps no reference to the activity, only fields for the header views.
     */
    static class HeadViewHolder {
        @BindView(R.id.tv_report_man)
        TextView mTvReportMan;
        @BindView(R.id.tv_report_time)
        TextView mTvReportTime;
        @BindView(R.id.tv_project_name)
        TextView mTvProjectName;
        @BindView(R.id.tv_client_name)
        TextView mTvClientName;
        @BindView(R.id.tv_project_desc)
        TextView mTvProjectDesc;
        @BindView(R.id.tv_report_list_desc)
        TextView mTvReportListDesc;
        @BindView(R.id.tv_report_type)
        TextView mTvReportType;
        @BindView(R.id.ll_supplier_name)
        LinearLayout mLlSupplierName;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A non-static inner class, so its click handler can reach the enclosing activity's
     * onViewClicked.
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

        @OnClick({R.id.tv_add_supplier, R.id.btn_submit})
        public void onViewClicked(View view) {
            PurchaseReportCreateActivity.this.onViewClicked(view);
        }
    }

}
