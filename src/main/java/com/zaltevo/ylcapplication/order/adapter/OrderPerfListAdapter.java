/*
 * Turns OrderDetail items into rows of the performance item layout, showing the creator, the order
 * time, the service name and a formatted price. For a new row, getView inflates the layout and
 * binds a ButterKnife holder kept in the row's tag; recycled rows reuse that holder.
 */
package com.zaltevo.ylcapplication.order.adapter;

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
import com.zaltevo.ylcapplication.order.entity.OrderDetail;

import java.util.List;

public class OrderPerfListAdapter extends ArrayAdapter<OrderDetail> {

    private Context mContext;


    /**
     * ArrayAdapter keeps this list, and getItem reads from it in getView.
     */
    public OrderPerfListAdapter(@NonNull Context context, int resource, @NonNull List<OrderDetail> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        OrderDetail order = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            //若convertView已为空则自己手动创建
            convertView = View.inflate(mContext, R.layout.order_list_item_perf, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            //获取之前绑定的ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The section is hidden on every bind, before the null check. It therefore stays hidden
        // for recycled rows and for null items, while OrderPerfTeamListAdapter shows the same
        // section in this layout.
        viewHolder.mLinearLayout3.setVisibility(View.GONE);
        if (order != null) {
            viewHolder.mTextView1.setText(order.getCreateBy());
            viewHolder.mTextView2.setText(order.getOrderTime());
            viewHolder.mTextView4.setText(order.getSpServiceName());
            // The service price is the single argument to the format pattern loaded from
            // resources.
            viewHolder.mTextView5.setText(String.format(mContext.getString(R.string.order_money), order.getServicePrice()));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.textView1)
        TextView mTextView1;
        @BindView(R.id.textView2)
        TextView mTextView2;
        @BindView(R.id.textView3)
        TextView mTextView3;
        @BindView(R.id.linearLayout3)
        LinearLayout mLinearLayout3;
        @BindView(R.id.textView4)
        TextView mTextView4;
        @BindView(R.id.textView5)
        TextView mTextView5;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
