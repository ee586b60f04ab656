/*
 * Lists SickLeave records as rows of title, creation time, user name and a status label. For new
 * rows, getView inflates item_list_office from the parent's context and binds a ViewHolder through
 * ButterKnife. It keeps the holder in the view's tag, so recycled rows skip the view lookups.
 */
package com.zaltevo.ylcapplication.office.adapter;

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
import com.zaltevo.ylcapplication.office.entity.SickLeave;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class OfficeSickLeaveAdapter extends ArrayAdapter<SickLeave> {

    private Context mContext;

    public OfficeSickLeaveAdapter(@NonNull Context context, int resource,
                                  @NonNull List<SickLeave> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        final SickLeave currentSickLeave = getItem(position);
        if (convertView == null) {
            view = View.inflate(parent.getContext(), R.layout.item_list_office, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // For a null item the recycled row keeps its previous texts.
        if (currentSickLeave != null) {
            viewHolder.mTvTitle.setText(currentSickLeave.getTitle());
            // tv_contract_money shows the creation date formatted by TimeUtil.formatTimeMinute.
            viewHolder.mTvContractMoney.setText(TimeUtil.formatTimeMinute(currentSickLeave.getCreateDate()));
            viewHolder.mTvProposer.setText(currentSickLeave.getUserName());
            // The status label does not depend on the record: every non-null row shows the
            // R.string.replied resource.
            viewHolder.mTvApprovalStatus.setText(R.string.replied);
        }
        return view;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        @BindView(R.id.tv_contract_money)
        TextView mTvContractMoney;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_proposer)
        TextView mTvProposer;
        @BindView(R.id.tv_approval_status)
        TextView mTvApprovalStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
