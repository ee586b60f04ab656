/*
 * Lists change records held as TeamOrder items. Each row shows the name given at construction, the
 * record's creation date and its audit result. Rows are inflated once, their views are bound
 * through the ButterKnife holder kept as the tag, and they are refilled on each getView call.
 */
package com.zaltevo.ylcapplication.order.adapter;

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
import com.zaltevo.ylcapplication.order.entity.TeamOrder;

import java.util.List;

public class TeamOrderChangeRecordAdapter extends ArrayAdapter<TeamOrder> {
    private Context mContext;
    /**
     * The same name goes on every row, whatever the item.
     */
    private String mName;

    public TeamOrderChangeRecordAdapter(@NonNull Context context, int resource, @NonNull List<TeamOrder> objects, String name) {
        super(context, resource, objects);
        this.mContext = context;
        this.mName = name;
    }


    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TeamOrder order = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {

            // Inflated with no parent, only when no row is offered for reuse.
            convertView = View.inflate(mContext, R.layout.order_list_item_change_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (order != null) {
            viewHolder.mTvChangeMan.setText(mName);
            viewHolder.mTvChangeTime.setText(order.getCreateDate());
            // Audit status 1 shows agree and 2 shows rebut. Any other status shows nothing.
            viewHolder.mTvChangeStatus.setText("");
            // The status is a boxed value. The null check keeps the comparisons below from
            // unboxing null.
            if (order.getAuditStatus() != null) {
                if (1 == order.getAuditStatus()) {
                    viewHolder.mTvChangeStatus.setText(mContext.getString(R.string.agree));
                } else if (2 == order.getAuditStatus()) {
                    viewHolder.mTvChangeStatus.setText(mContext.getString(R.string.rebut));
                }
            }
        }

        return convertView;
    }

    /**
     * Holds the three text views, which ButterKnife.bind in the constructor fills from the row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_change_man)
        TextView mTvChangeMan;
        @BindView(R.id.tv_change_time)
        TextView mTvChangeTime;
        @BindView(R.id.tv_change_status)
        TextView mTvChangeStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
