package com.zaltevo.ylcapplication.project.ui;

import android.view.View;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.adapter.ReportDetailSupplierAdapter;
import com.zaltevo.ylcapplication.project.entity.ReportSupplierRecords;

import java.util.ArrayList;

/**
 * A reported report ("id", "type" 1 sales / 2 purchasing) with its supplier records listed under
 * the report details.
 */
public class ReportDetailWithSupplierActivity extends ReportDetailActivity {

    @Override
    protected void updateUI() {
        super.updateUI();
        mHeadViewHolder.mLlSupplierName.setVisibility(View.VISIBLE);
        mListView.setAdapter(new ReportDetailSupplierAdapter(context, R.layout.project_list_item_report_supplier,
                mReport.getRecords() != null ? mReport.getRecords() : new ArrayList<ReportSupplierRecords>(), mType));
    }
}
