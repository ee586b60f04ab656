/*
 * Shows one row of visit statistics per person. The numeric fields of each VisitReport are turned
 * into text for five views. Views come from ButterKnife into a holder cached in the row's tag, so
 * recycled rows skip the lookup.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.VisitReport;

import java.util.List;

public class VisitReportAdapter extends ArrayAdapter<VisitReport> {
    private Context mContext;

    /**
     * The resource id only reaches ArrayAdapter; getView always inflates
     * sales_list_item_client_visit_report.
     */
    public VisitReportAdapter(@NonNull Context context, int resource, @NonNull List<VisitReport> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        VisitReport visitReport = getItem(position);
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.sales_list_item_client_visit_report, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // A null report leaves the recycled row's old values in place.
        if (visitReport != null) {
            mHolder.mTvName.setText(visitReport.getRelname());
            mHolder.mTvVisitNum.setText(String.valueOf(visitReport.getCustomerInfoNumber()));
            // Joins two counts with a slash, total first and new second; a total of 12 and 3 new
            // gives "12/3".
            mHolder.mTvPlanning.setText(String.valueOf(visitReport.getTotalCustomerNumber()).concat("/").concat(String.valueOf(visitReport.getNewCustomerNumber())));
            mHolder.mTvVisited.setText(String.valueOf(visitReport.getVistcount()));
            // The cast to int drops any fraction, truncating toward zero, so 7.9 shows as 7 and
            // -2.5 as -2.
            mHolder.mTvVisitValue.setText(String.valueOf((int) visitReport.getVistvalue()));
        }
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind through VisitReportAdapter$ViewHolder_ViewBinding,
     * one per statistic view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_visit_num)
        TextView mTvVisitNum;
        @BindView(R.id.tv_planning)
        TextView mTvPlanning;
        @BindView(R.id.tv_visited)
        TextView mTvVisited;
        @BindView(R.id.tv_visit_value)
        TextView mTvVisitValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
