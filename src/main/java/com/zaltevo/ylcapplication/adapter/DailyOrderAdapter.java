/*
 * Binds DailyOrder entries to rows showing the work title, creator, charge name and order time,
 * plus a status icon chosen from the order's status code. Rows are reused through a ViewHolder
 * kept in the view tag, so the child lookups happen only when a row is first inflated.
 * DailyOrderParentAdapter builds one of these for each group's nested list.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.DailyOrder;

import java.util.List;

public class DailyOrderAdapter extends ArrayAdapter<DailyOrder> {

    private int mResourceId;
    private Context mContext;

    public DailyOrderAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<DailyOrder> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DailyOrder dailyOrder = getItem(position);
        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its five views cached; a reused row hands back its
        // holder through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.orderTitle = convertView.findViewById(R.id.tv_order_title);
            viewHolder.people = convertView.findViewById(R.id.tv_people);
            viewHolder.statusIcon = convertView.findViewById(R.id.iv_status);
            viewHolder.nameTo = convertView.findViewById(R.id.tv_name_to);
            viewHolder.contractMoney = convertView.findViewById(R.id.tv_contract_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The item is read without a null check, so every entry in the backing list must be
        // non-null.
        viewHolder.orderTitle.setText(dailyOrder.getWorkTitle());
        viewHolder.people.setText(dailyOrder.getCreateBy());
        viewHolder.nameTo.setText(dailyOrder.getChargeName());
        // The order time is shown in the view found under tv_contract_money.
        viewHolder.contractMoney.setText(dailyOrder.getOrderTime());


        // Codes 1 to 5 each pick one drawable; any other code sets no image and leaves the icon
        // view as it was.
        switch (dailyOrder.getOrderStatus()) {
            case 1:
                //未确认
                viewHolder.statusIcon.setImageResource(R.drawable.img_no_confirmed);
                break;
            case 2:
                //准备中
                viewHolder.statusIcon.setImageResource(R.drawable.img_prepare);
                break;
            case 3:
                //执行中
                viewHolder.statusIcon.setImageResource(R.drawable.img_doing);
                break;
            case 4:
                //已完成
                viewHolder.statusIcon.setImageResource(R.drawable.img_completed);
                break;
            case 5:
                //已驳回
                viewHolder.statusIcon.setImageResource(R.drawable.img_rejected);
                break;
        }

        return convertView;
    }

    /**
     * Caches a row's child views; it is a non-static inner class, so each holder also keeps a
     * reference to its adapter.
     */
    class ViewHolder {
        TextView orderTitle;
        TextView people;
        ImageView statusIcon;
        TextView nameTo;
        TextView contractMoney;
    }
}
