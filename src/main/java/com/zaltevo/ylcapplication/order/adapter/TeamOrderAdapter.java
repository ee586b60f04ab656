/*
 * Shows TeamOrder items in a list. getView inflates the layout resource given to the constructor
 * once per new row, caches its five views in a ViewHolder kept as the row's tag, and refills them
 * from the item at each position. The status image is chosen from the order status.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;

import java.util.List;

/**
 * 团队订单列表视图适配器
 */
public class TeamOrderAdapter extends ArrayAdapter<TeamOrder> {
    /**
     * Layout inflated for each new row. It must contain every id looked up in getView.
     */
    private int resourceId;
    private Context mContext;

    public TeamOrderAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<TeamOrder> objects) {
        super(context, resource, objects);
        resourceId = resource;
        mContext = context;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TeamOrder teamOrder = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent, the layout's root gets no layout parameters from the list.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            // A view of another type makes the cast throw ClassCastException. A missing id yields
            // null and a NullPointerException when the row is filled.
            viewHolder.assignNameText = (TextView) convertView.findViewById(R.id.tv_people);
            viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_status);
            viewHolder.leadNameText = (TextView) convertView.findViewById(R.id.tv_name_to);
            viewHolder.orderTimeText = (TextView) convertView.findViewById(R.id.tv_contract_money);
            viewHolder.resumeText = (TextView) convertView.findViewById(R.id.tv_finish_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves the recycled row's views as they were.
        if (teamOrder != null) {
            viewHolder.assignNameText.setText(teamOrder.getAssignName());
            viewHolder.leadNameText.setText(teamOrder.getLeadName());
            viewHolder.resumeText.setText(teamOrder.getResume());
            viewHolder.orderTimeText.setText(teamOrder.getOrderTime());
            // Statuses 1 to 5 each pick an image. Any other value leaves the icon untouched, so a
            // recycled row keeps the previous item's image.
            switch (teamOrder.getOrderStatus()) {
                case 1:
                    viewHolder.statusIcon.setImageResource(R.drawable.img_no_confirmed);
                    break;
                case 2:
                    viewHolder.statusIcon.setImageResource(R.drawable.img_prepare);
                    break;
                case 3:
                    viewHolder.statusIcon.setImageResource(R.drawable.img_completed);
                    break;
                case 4:
                    viewHolder.statusIcon.setImageResource(R.drawable.img_rejected);
                    break;
                case 5:
                    viewHolder.statusIcon.setImageResource(R.drawable.img_doing);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Plain holder filled by hand in getView, so each row pays the findViewById lookups once.
     */
    public static class ViewHolder {
        TextView assignNameText;
        ImageView statusIcon;
        TextView leadNameText;
        TextView orderTimeText;
        TextView resumeText;
    }
}
