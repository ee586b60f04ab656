/*
 * Shows one row per OrderTable with a person's name and five per-status order counts, reusing rows
 * through a ViewHolder kept in the view tag. Tapping the name opens OrderSummaryPersonalActivity
 * with that row's user id, person name and the adapter's month. The month is adapter state set
 * through setMonth and read only when the tap happens, so the value sent is whatever was last
 * stored at that moment, or null if it was never set.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.index.OrderSummaryPersonalActivity;
import com.zaltevo.ylcapplication.entity.OrderTable;

import java.util.List;

public class OrderTableAdapter extends ArrayAdapter<OrderTable> {

    private static final String TAG = "OrderTableAdapter";

    private int mResourceId;
    private Context mContext;
    /**
     * Month forwarded as the month extra; read inside the click listener, not when the row is
     * bound.
     */
    private String mMonth;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public OrderTableAdapter(@NonNull Context context, @LayoutRes int resource,
                             @NonNull List<OrderTable> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Final so the click listener below can capture the item belonging to this position.
        final OrderTable table = getItem(position);
        if (convertView == null) {
            // With a null root the row is not attached to the parent and its root layout
            // parameters are not resolved against one.
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder =  new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.noConfirmed = (TextView) view.findViewById(R.id.tv_no_confirmed);
            viewHolder.noCompleted = (TextView) view.findViewById(R.id.tv_no_completed);
            viewHolder.doing = (TextView) view.findViewById(R.id.tv_doing);
            viewHolder.completed = (TextView) view.findViewById(R.id.tv_completed);
            viewHolder.rejected = (TextView) view.findViewById(R.id.tv_rejected);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // The tag is the holder created when this row was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(table.getPersonName());
        // A new listener replaces the previous one on every bind, so a recycled row opens the
        // summary for the person it currently shows.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderSummaryPersonalActivity.class);
                // The keys id, name and month must match those the receiving activity looks up.
                intent.putExtra("id", table.getServiceUserId());
                intent.putExtra("name", table.getPersonName());
                intent.putExtra("month", mMonth);
                mContext.startActivity(intent);
            }
        });
        // Counts are numbers, so they go through String.valueOf; an int passed straight to setText
        // would be taken as a string resource id.
        viewHolder.noConfirmed.setText(String.valueOf(table.getToBeConfimNum()));
        viewHolder.noCompleted.setText(String.valueOf(table.getToBeDoneNum()));
        viewHolder.doing.setText(String.valueOf(table.getExecutingNum()));
        viewHolder.completed.setText(String.valueOf(table.getOffNum()));
        viewHolder.rejected.setText(String.valueOf(table.getRefusedNum()));
        return view;
    }

    /**
     * Cached views of one row, stored in that row's tag.
     */
    public static class ViewHolder {
        TextView name;
        TextView noConfirmed;
        TextView noCompleted;
        TextView doing;
        TextView completed;
        TextView rejected;
    }
}
