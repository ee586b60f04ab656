/*
 * Shows one row per team order summary item: sender, recipient, time, price, order name and
 * service name. The row also shows a status icon and a caption for the time field, both chosen by
 * the item's status. Rows are recycled, with their ViewHolder kept in the view's tag.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.entity.TeamOrderSummaryItem;

import java.util.List;

/**
 * 描述：团队订单信息确认
 */
public class TeamOrderSummaryAdapter extends ArrayAdapter<TeamOrderSummaryItem> {

    /**
     * Context used to inflate rows and read the money format string.
     */
    private Context mContext;

    public TeamOrderSummaryAdapter(@NonNull Context context, int resource, @NonNull List<TeamOrderSummaryItem> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // getItem may return null, and then the row is returned without rebinding.
        TeamOrderSummaryItem item = getItem(position);
        final TeamOrderSummaryAdapter.ViewHolder holder;
        // A new row is inflated and tagged with its holder. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_list_item_team_summary, null);
            holder = new TeamOrderSummaryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            holder.mTvPeople.setText(item.getSendMan());
            holder.mTvNameTo.setText(item.getToMan());
            holder.mTvTime.setText(item.getTime());
            // The price is formatted through the order_money string resource.
            holder.mTvMoney.setText(String.format(mContext.getString(R.string.order_money), item.getPrice()));
            holder.mTvOrderName.setText(item.getOrderName());
            holder.mTvServiceName.setText(item.getServiceName());
            // Status picks both the icon and the caption in front of the time. 3 labels it as
            // finish time, 5 as execute time, and 1, 2 and 4 as send time. Any other value leaves
            // both untouched.
            switch (item.getStatus()) {
                case 1:
                    holder.mIvStatus.setImageResource(R.drawable.img_no_confirmed);
                    holder.mTextView1.setText(R.string.send_time);
                    break;
                case 2:
                    holder.mIvStatus.setImageResource(R.drawable.img_prepare);
                    holder.mTextView1.setText(R.string.send_time);
                    break;
                case 3:
                    holder.mIvStatus.setImageResource(R.drawable.img_completed);
                    holder.mTextView1.setText(R.string.finish_time);
                    break;
                case 4:
                    holder.mIvStatus.setImageResource(R.drawable.img_rejected);
                    holder.mTextView1.setText(R.string.send_time);
                    break;
                case 5:
                    holder.mIvStatus.setImageResource(R.drawable.img_doing);
                    holder.mTextView1.setText(R.string.execute_time);
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Row views bound by ButterKnife from the ids of order_list_item_team_summary.
     */
    static class ViewHolder {
        @BindView(R.id.tv_people)
        TextView mTvPeople;
        @BindView(R.id.textView1)
        TextView mTextView1;
        @BindView(R.id.textView2)
        TextView mTextView2;
        @BindView(R.id.iv_status)
        ImageView mIvStatus;
        @BindView(R.id.tv_name_to)
        TextView mTvNameTo;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_order_name)
        TextView mTvOrderName;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.textView47)
        TextView mTextView47;
        @BindView(R.id.tv_service_name)
        TextView mTvServiceName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
