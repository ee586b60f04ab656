/*
 * Turns Order items into rows of a fixed layout, using the same view lookups and status handling
 * as OrderAdapter. For each new row, getView inflates the layout once and caches its views in a
 * ViewHolder kept in the row's tag. On each bind it fills creator, assignee, remarks and the show
 * price, then sets the status icon, the date and the date label from the order status.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.entity.Order;

import java.util.List;

public class OrderEmployeeAdapter extends ArrayAdapter<Order> {

    private Context mContext;

    /**
     * The resource argument only reaches the superclass; rows built in getView always use the
     * fixed layout inflated there.
     */
    public OrderEmployeeAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<Order> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Order order = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            //若convertView已为空则自己手动创建
            convertView = View.inflate(mContext, R.layout.order_list_item_employee, null);
            viewHolder = new ViewHolder();
            viewHolder.createByText = convertView.findViewById(R.id.tv_people);
            viewHolder.statusIcon = convertView.findViewById(R.id.iv_status);
            viewHolder.nameToText = convertView.findViewById(R.id.tv_name_to);
            viewHolder.timeText = convertView.findViewById(R.id.tv_contract_money);
            viewHolder.remarksText = convertView.findViewById(R.id.tv_finish_time);
            viewHolder.timeLabel = convertView.findViewById(R.id.tv_affair_content_title);
            viewHolder.moneyText = convertView.findViewById(R.id.tv_money);
            convertView.setTag(viewHolder);
        } else {
            //获取之前绑定的ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (order != null) {
            viewHolder.createByText.setText(order.getCreateBy());
            viewHolder.nameToText.setText(order.getChargeName());
            viewHolder.remarksText.setText(order.getWorkRemarks());
            // Unlike OrderAdapter, this row shows the order's show price rather than its service
            // price. The price is appended to the currency sign in its string form, so a value
            // that prints as 88 becomes ￥88.
            viewHolder.moneyText.setText("￥".concat(String.valueOf(order.getShowPrice())));
            // Statuses 1 to 3 show the order time with the send-time label, status 4 shows the
            // actual finish date with the finish-time label, and status 5 shows the update date
            // with the refuse-time label. Other values leave the icon, time and label untouched.
            switch (order.getOrderStatus()) {
                case 1:
                    //待确认
                    viewHolder.statusIcon.setImageResource(R.drawable.img_no_confirmed);
                    viewHolder.timeText.setText(order.getOrderTime());
                    viewHolder.timeLabel.setText(R.string.send_time);
                    break;
                case 2:
                    //准备
                    viewHolder.statusIcon.setImageResource(R.drawable.img_prepare);
                    //显示派单时间
                    viewHolder.timeText.setText(order.getOrderTime());
                    viewHolder.timeLabel.setText(R.string.send_time);
                    break;
                case 3:
                    //执行中
                    viewHolder.statusIcon.setImageResource(R.drawable.img_doing);
                    //显示派单时间
                    viewHolder.timeText.setText(order.getOrderTime());
                    viewHolder.timeLabel.setText(R.string.send_time);
                    break;
                case 4:
                    //已完成
                    viewHolder.statusIcon.setImageResource(R.drawable.img_completed);
                    //显示完成时间
                    viewHolder.timeText.setText(order.getActualFinishDate());
                    viewHolder.timeLabel.setText(R.string.finish_time);
                    break;
                case 5:
                    //拒绝
                    viewHolder.statusIcon.setImageResource(R.drawable.img_rejected);
                    //显示拒绝时间
                    viewHolder.timeText.setText(order.getUpdateDate());
                    viewHolder.timeLabel.setText(R.string.refuse_time);
                // Status 5 falls into this branch as well, and the branch does nothing further.
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Holder for one row's views, filled once at inflation and reused on every bind of that row.
     */
    public static class ViewHolder {
        /**
         * 下单人
         */
        TextView createByText;

        TextView nameToText;

        TextView timeText;
        /**
         * 事务描述
         */
        TextView remarksText;

        TextView moneyText;
        /**
         * 完成状态
         */
        ImageView statusIcon;

        TextView timeLabel;
    }
}
