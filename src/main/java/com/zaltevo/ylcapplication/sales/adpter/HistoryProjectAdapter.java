/*
 * Shows ProjectTrackingChild records in a ListView, one row each, with project name, customer
 * name, formatted forecast amount and creator. ArrayAdapter holds the list and supplies items
 * through getItem. getView inflates its own row layout and fills it through a ButterKnife holder
 * kept in the row's tag, so each row's views are looked up only once.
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
import com.zaltevo.ylcapplication.sales.entity.ProjectTrackingChild;

import java.util.List;

public class HistoryProjectAdapter extends ArrayAdapter<ProjectTrackingChild> {
    private Context mContext;

    /**
     * resource goes to ArrayAdapter only; getView below ignores it and always inflates
     * sales_list_item_project_tracking.
     */
    public HistoryProjectAdapter(@NonNull Context context, int resource, @NonNull List<ProjectTrackingChild> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectTrackingChild projectTrackingChild = getItem(position);
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.sales_list_item_project_tracking, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // For a null item the row is returned without its texts being set.
        if (projectTrackingChild != null) {
            mViewHolder.mTvProjectName.setText(projectTrackingChild.getProjectName());
            mViewHolder.mTvClientName.setText(projectTrackingChild.getCustomerNameCn());
            // The forecast amount fills the sales_money_value pattern through String.format, so
            // the pattern's placeholder must accept the getter's type.
            mViewHolder.mTvEstimatedAmount.setText(String.format(mContext.getString(R.string.sales_money_value), projectTrackingChild.getForecastSignMoney()));
            mViewHolder.mTvVisitMan.setText(projectTrackingChild.getCreateName());
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_project_name)
        TextView mTvProjectName;
        @BindView(R.id.tv_client_name)
        TextView mTvClientName;
        @BindView(R.id.tv_estimated_amount)
        TextView mTvEstimatedAmount;
        @BindView(R.id.tv_visit_man)
        TextView mTvVisitMan;

        ViewHolder(View itemView) {
            // Fills the @BindView fields from itemView; a holder is created once per inflated row
            // and then reused through the tag.
            ButterKnife.bind(this, itemView);
        }
    }
}
