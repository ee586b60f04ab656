/*
 * Fills rows describing supplier report records, reusing recycled rows through a ButterKnife-bound
 * ViewHolder kept in the view tag. Each bind copies the record's time, supplier name, contact
 * name, phone, WeChat and remark straight into their TextViews. The type passed at construction
 * decides whether the reporter line appears: only 2 shows the container and fills the reporter
 * name, and every other type hides it.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ReportSupplierRecords;

import java.util.List;

public class ReportDetailSupplierAdapter extends ArrayAdapter<ReportSupplierRecords> {
    private Context mContext;
    private int mType;
    /**
     * 2：采购代表*/

    public ReportDetailSupplierAdapter(@NonNull Context context, int resource, @NonNull List<ReportSupplierRecords> objects, int type) {
        super(context, resource, objects);
        this.mContext = context;
        this.mType = type;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ReportSupplierRecords reportSupplierRecords = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.project_list_item_report_supplier, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null record returns the row as it is, so a recycled row keeps the previous record's
        // texts.
        if (reportSupplierRecords == null) {
            return convertView;
        }

        // Both branches set the container visibility, so the result does not depend on the
        // layout's default.
        if (mType == 2) {
            holder.mLlPurchaseReportMan.setVisibility(View.VISIBLE);
            holder.mTvPurchaseReportMan.setText(reportSupplierRecords.getReportMan());
        } else {
            // With the container hidden, the reporter name text is left untouched.
            holder.mLlPurchaseReportMan.setVisibility(View.GONE);
        }
        // The getters' values go to setText without any formatting, so the time shows exactly as
        // the record holds it.
        holder.mTvPurchaseReportTime.setText(reportSupplierRecords.getSupplierDatetime());
        holder.mTvSupplierName.setText(reportSupplierRecords.getSupplierName());
        holder.mTvLinkman.setText(reportSupplierRecords.getLinkmanName());
        holder.mTvCellphone.setText(reportSupplierRecords.getLinkmanPhone());
        holder.mTvWechat.setText(reportSupplierRecords.getWeChat());
        holder.mTvRemark.setText(reportSupplierRecords.getRemark());


        return convertView;
    }

    /**
     * Each field is filled by ButterKnife.bind from the matching id in the inflated row.
     */
    class ViewHolder {
        @BindView(R.id.tv_purchase_report_man)
        TextView mTvPurchaseReportMan;
        @BindView(R.id.ll_purchase_report_man)
        LinearLayout mLlPurchaseReportMan;
        @BindView(R.id.tv_purchase_report_time)
        TextView mTvPurchaseReportTime;
        @BindView(R.id.tv_supplier_name)
        TextView mTvSupplierName;
        @BindView(R.id.tv_linkman)
        TextView mTvLinkman;
        @BindView(R.id.tv_cellphone)
        TextView mTvCellphone;
        @BindView(R.id.tv_wechat)
        TextView mTvWechat;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
