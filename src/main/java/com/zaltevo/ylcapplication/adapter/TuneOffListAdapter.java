/*
 * Fills list rows for tune-off records with the title, the apply time formatted to the minute, the
 * creator's name and an optional approval status. ArrayAdapter supplies the items and may pass an
 * old row as convertView. The first time a row is inflated, its four TextViews are found and
 * cached in a ViewHolder set as the view's tag, and later bindings reuse that holder.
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
import com.zaltevo.ylcapplication.entity.TuneOffList;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class TuneOffListAdapter extends ArrayAdapter<TuneOffList> {
    /**
     * Row layout id supplied by the caller and inflated in getView.
     */
    private int mResourceId;
    private Context mContext;

    public TuneOffListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<TuneOffList> objects) {
        super(context, resource, objects);
        this.mResourceId = resource;
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TuneOffList tuneOffList = getItem(position);
        View view;
        ViewHolder viewHolder;
        // Only fresh rows pay for inflation and findViewById. The tag set here is what the else
        // branch casts back to ViewHolder, so every row this adapter creates must carry it.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.applyTime = (TextView) view.findViewById(R.id.tv_contract_money);
            viewHolder.proposer = (TextView) view.findViewById(R.id.tv_proposer);
            viewHolder.approvalStatus = (TextView) view.findViewById(R.id.tv_approval_status);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (tuneOffList != null) {
            viewHolder.title.setText(tuneOffList.getTitle());
            // The formatted apply time goes into the view whose id is tv_contract_money in the row
            // layout.
            viewHolder.applyTime.setText(TimeUtil.formatTimeMinute(tuneOffList.getApplyTime()));
            viewHolder.proposer.setText(tuneOffList.getCreationName());
            // A null status hides the label. Otherwise ViewUtil.getApproveStatus turns the status
            // into display text and the label is shown again, undoing a GONE left by a previous
            // item in a reused row.
            if(tuneOffList.getStatus() != null) {
                viewHolder.approvalStatus.setVisibility(View.VISIBLE);
                viewHolder.approvalStatus.setText(ViewUtil.getApproveStatus(tuneOffList.getStatus()));
            }else {
                viewHolder.approvalStatus.setVisibility(View.GONE);
            }

        }
        return view;
    }

    class ViewHolder {
        TextView title;
        TextView applyTime;
        TextView proposer;
        TextView approvalStatus;
    }
}
