/*
 * Lists ProjectAuditBill entries with the same project_recycler_item_audit row that
 * ProjectAuditReportAdapter uses, but fills it with submitted-audit and ratified figures. After
 * the material name, brand, version and unit, the six number views take the submitted number, unit
 * price and money, then the ratified number, unit price and money. Holders are bound with
 * ButterKnife, and each row's AnimateScrollView is tagged with the RecyclerView given to the
 * constructor.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectAuditBill;
import com.zaltevo.ylcapplication.ui.widget.AnimateScrollView;

import java.util.List;

public class ProjectAuditVerificationAdapter extends RecyclerView.Adapter<ProjectAuditVerificationAdapter.ViewHolder> {

    private List<ProjectAuditBill> mList;
    private RecyclerView mRecyclerView;

    /**
     * Keeps the caller's list itself. It must not be null, as getItemCount reads its size without
     * a check.
     */
    public ProjectAuditVerificationAdapter(List<ProjectAuditBill> list, RecyclerView recyclerView) {
        mList = list;
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while the RecyclerView attaches it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.project_recycler_item_audit, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ProjectAuditBill bill = mList.get(i);
        if (bill != null) {
            viewHolder.mTvHeading.setText(bill.getMaterialName());
            viewHolder.mTvBrand.setText(bill.getMaterialBrand());
            viewHolder.mTvModel.setText(bill.getMaterialVersion());
            viewHolder.mTvUnit.setText(bill.getMeterageUnit());
            // The ids come from the shared layout, so here mTvContractNum shows the submitted
            // audit number, mTvPurchaseNum the submitted unit price and mTvInspectionNum the
            // submitted money.
            viewHolder.mTvContractNum.setText(String.valueOf(bill.getSubmitAuditNumber()));
            viewHolder.mTvPurchaseNum.setText(String.valueOf(bill.getSubmitAuditUnitPrice()));
            viewHolder.mTvInspectionNum.setText(String.valueOf(bill.getSubmitAuditMoney()));
            // The last three views show ratified values where the audit report adapter shows
            // submitted ones.
            viewHolder.mTvReview.setText(String.valueOf(bill.getRatifiedNumber()));
            viewHolder.mTvPrice.setText(String.valueOf(bill.getRatifiedUnitPrice()));
            viewHolder.mTvReviewMoney.setText(String.valueOf(bill.getRatifiedMoney()));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_heading)
        TextView mTvHeading;
        @BindView(R.id.tv_brand)
        TextView mTvBrand;
        @BindView(R.id.tv_model)
        TextView mTvModel;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
        @BindView(R.id.tv_contract_num)
        TextView mTvContractNum;
        @BindView(R.id.tv_purchase_num)
        TextView mTvPurchaseNum;
        @BindView(R.id.tv_inspection_num)
        TextView mTvInspectionNum;
        @BindView(R.id.tv_review)
        TextView mTvReview;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_review_money)
        TextView mTvReviewMoney;
        @BindView(R.id.scrollView)
        AnimateScrollView mScrollView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, which fills mScrollView; being an inner class lets the
            // holder read the adapter's mRecyclerView.
            mScrollView.setTag(mRecyclerView);
        }
    }
}
