/*
 * Lists leave requests, one row each, with the item's title, its apply time formatted by
 * TimeUtil.formatTimeMinute, the creator's name and an approval status label. Rows are inflated
 * from the constructor's layout id, and their views are cached in a ViewHolder on the view tag.
 * When the item is non-null, every field of a recycled row is rewritten.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.LeaveList;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class LeaveListAdapter extends ArrayAdapter<LeaveList> {

    private int mResourceId;
    private Context mContext;

    public LeaveListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<LeaveList> objects) {
        super(context, resource, objects);
        // Layout resource that each new row is inflated from.
        mResourceId = resource;
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LeaveList leaveList = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.mTvContractMoney = (TextView) convertView.findViewById(R.id.tv_contract_money);
            viewHolder.mTvProposer = (TextView) convertView.findViewById(R.id.tv_proposer);
            viewHolder.mTvApprovalStatus = (TextView) convertView.findViewById(R.id.tv_approval_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (leaveList != null) {
            viewHolder.mTvTitle.setText(leaveList.getTitle());
            // The formatted apply time goes into the view with id tv_contract_money.
            viewHolder.mTvContractMoney.setText(TimeUtil.formatTimeMinute(leaveList.getApplyTime()));
            viewHolder.mTvProposer.setText(leaveList.getCreationName());
            // Fallback label for any status string outside the four cases below.
            int statusRes = R.string.empty;
            if (leaveList.getStatus() != null) {
                switch (leaveList.getStatus()) {
                    case "WAITSIGN":
                        statusRes = R.string.todo;
                        break;
                    case "PENDING":
                        statusRes = R.string.replying;
                        break;
                    case "COMPLETED":
                        statusRes = R.string.replied;
                        break;
                    case "BACK":
                        statusRes = R.string.rebut;
                        break;
                }
                viewHolder.mTvApprovalStatus.setText(statusRes);
                viewHolder.mTvApprovalStatus.setVisibility(View.VISIBLE);
            } else {
                // A null status hides the label with GONE, so the row gives up that space.
                // Visibility is set on every bind, so a recycled row never keeps the previous
                // row's state.
                viewHolder.mTvApprovalStatus.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Child views of one row, found once on inflation.
     */
    class ViewHolder {
        TextView mTvTitle; //tv_title
        TextView mTvContractMoney; //tv_contract_money
        TextView mTvProposer; //tv_proposer
        TextView mTvApprovalStatus; //tv_approval_status
    }
}
