/*
 * Shows groups of work orders. Each list item is itself a list of DailyOrder and is drawn as a
 * header, a divider and a nested MyInnerListView of order rows. The header text comes from the
 * status of the group's first order. The nested list gets a new DailyOrderAdapter on every bind,
 * and tapping a nested row opens OrderDetailActivity for that order. Empty groups collapse to
 * nothing.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.DailyOrder;
import com.zaltevo.ylcapplication.order.ui.OrderDetailActivity;
import com.zaltevo.ylcapplication.ui.widget.MyInnerListView;

import java.util.List;

public class DailyOrderParentAdapter extends ArrayAdapter<List<DailyOrder>> {

    private int mResourceId;
    private Context mContext;
    /**
     * Holds the inner adapter made by the latest getView call; each bind replaces it, so it refers
     * only to the group drawn last.
     */
    private DailyOrderAdapter mDailyOrderAdapter;


    public DailyOrderParentAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<List<DailyOrder>> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final List<DailyOrder> dailyOrders = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.orderType = convertView.findViewById(R.id.tv_order_type);
            viewHolder.divider = convertView.findViewById(R.id.line);
            viewHolder.innerListView = convertView.findViewById(R.id.my_inner_list_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // An empty group hides the header, divider and inner list with GONE, so the row takes no
        // space instead of showing an empty section.
        if (dailyOrders.size() > 0) {
            viewHolder.orderType.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.innerListView.setVisibility(View.VISIBLE);
            // Only the first order is checked, so the header assumes the whole group shares one
            // status; codes 3, 4 and 5 each set a header, and any other code leaves the text as it
            // was.
            switch (dailyOrders.get(0).getOrderStatus()) {
                case 3:
                    //执行中
                    viewHolder.orderType.setText("执行中工单");
                    break;
                case 4:
                    //已完成
                    viewHolder.orderType.setText("已完成工单");
                    break;
                case 5:
                    //已驳回
                    viewHolder.orderType.setText("已拒绝工单");
                    break;
            }

            // A new adapter is built on each bind, so the inner list shows this group's orders
            // even when the row view is recycled from another group.
            mDailyOrderAdapter = new DailyOrderAdapter(mContext, R.layout.item_list_daily_order, dailyOrders);
            viewHolder.innerListView.setAdapter(mDailyOrderAdapter);

            // The listener is set again on every bind and captures this group's final dailyOrders,
            // so the inner position indexes the right group; e.g. tapping the second row of a
            // group sends that group's order at index 1 as the "orderId" extra.
            viewHolder.innerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderId", dailyOrders.get(position).getId());
                    mContext.startActivity(intent);

                }
            });
        } else {
            viewHolder.orderType.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.innerListView.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView orderType;
        MyInnerListView innerListView;
        View divider;
    }
}
