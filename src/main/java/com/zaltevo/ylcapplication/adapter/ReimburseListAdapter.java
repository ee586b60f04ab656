/*
 * Adapts ReimburseList entries to rows built from the layout resource given to the constructor.
 * For a new row, getView inflates that layout, finds six text views by their reimbursement ids and
 * stores them in a ViewHolder on the row tag. A recycled row is returned with the holder it
 * already carries.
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
import com.zaltevo.ylcapplication.entity.ReimburseList;

import java.util.List;

public class ReimburseListAdapter extends ArrayAdapter<ReimburseList> {

    private int mResourceId;
    private Context mContext;

    public ReimburseListAdapter(@NonNull Context context, @LayoutRes int resource,
                                @NonNull List<ReimburseList> objects) {
        super(context, resource, objects);
        // Kept so getView inflates the caller's layout rather than a fixed one.
        mResourceId = resource;
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ReimburseList item = getItem(position);
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.tv_reimburse_title);
            holder.time = view.findViewById(R.id.tv_reimburse_time);
            holder.proposer = view.findViewById(R.id.tv_reimburse_proposer);
            holder.amount = view.findViewById(R.id.tv_reimburse_amount);
            holder.bill = view.findViewById(R.id.tv_reimburse_bill);
            holder.approvalStatus = view.findViewById(R.id.tv_approval_status);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder that was set when it was first inflated.
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        return view;
    }

    /**
     * Holds the six text views found when a row is first inflated.
     */
    class ViewHolder {
        TextView title;
        TextView time;
        TextView proposer;
        TextView amount;
        TextView bill;
        TextView approvalStatus;
    }

}
