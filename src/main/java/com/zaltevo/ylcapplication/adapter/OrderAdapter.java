/*
 * Binds a list of Order entities to rows of an inflated layout, one row per order. getView either
 * inflates a new row and caches its child views in a ViewHolder stored as the view tag, or reuses
 * a recycled row and takes the holder back from its tag. It then fills the assignee, charge and
 * remarks texts, and picks an icon, a date and a date caption from the order status code.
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
import com.zaltevo.ylcapplication.entity.Order;

import java.util.List;

public class OrderAdapter extends ArrayAdapter<Order> {

    /**
     * Layout resource from the constructor; every new row is inflated from it, so it must contain
     * all six ids looked up in getView.
     */
    private int mResourceId;
    private Context mContext;

    public OrderAdapter(@NonNull Context context, @LayoutRes int resource,
                        @NonNull List<Order> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // getItem reads from the list given to the constructor, so position must be below the
        // adapter count.
        Order order = getItem(position);
        View view;
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available; the row is inflated and its
        // children looked up once, and later binds of that row reuse the tag instead of calling
        // findViewById again.
        if (convertView == null) {
            // With a null root the row is not attached to the parent, and layout parameters on the
            // layout's root element are not resolved against a parent.
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.people = (TextView) view.findViewById(R.id.tv_people);
            viewHolder.statusIcon = (ImageView) view.findViewById(R.id.iv_status);
            viewHolder.nameTo = (TextView) view.findViewById(R.id.tv_name_to);
            viewHolder.affairContent = (TextView) view.findViewById(R.id.tv_affair_content);
            viewHolder.finishTime = (TextView) view.findViewById(R.id.tv_finish_time);
            viewHolder.affairContentTitle = (TextView) view.findViewById(R.id.tv_affair_content_title);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // The cast holds because every row this adapter hands out was built in the branch
            // above with a ViewHolder as its tag.
            viewHolder = (ViewHolder) view.getTag();
        }
        // These three texts are set on every call, new or recycled, so a reused row never keeps
        // the previous order's values in them.
        viewHolder.people.setText(order.getAssignName());
        viewHolder.nameTo.setText(order.getChargeName());
        viewHolder.finishTime.setText(order.getWorkRemarks());
        // order status: 1 unconfirmed, 2 prepare, 3 doing, 4 completed, 5 rejected
        switch (order.getOrderStatus()) {
            // Statuses 1 to 3 share the order time and the send-time caption and differ only in
            // icon; for example status 3 shows the doing icon above the order time.
            case 1:
                viewHolder.statusIcon.setImageResource(R.drawable.img_no_confirmed);
                viewHolder.affairContent.setText(order.getOrderTime());
                viewHolder.affairContentTitle.setText(R.string.send_time);
                break;
            case 2:
                viewHolder.statusIcon.setImageResource(R.drawable.img_prepare);
                viewHolder.affairContent.setText(order.getOrderTime());
                viewHolder.affairContentTitle.setText(R.string.send_time);
                break;
            case 3:
                viewHolder.statusIcon.setImageResource(R.drawable.img_doing);
                viewHolder.affairContent.setText(order.getOrderTime());
                viewHolder.affairContentTitle.setText(R.string.send_time);
                break;
            case 4:
                viewHolder.statusIcon.setImageResource(R.drawable.img_completed);
                // Completed orders show the actual finish date instead of the order time,
                // captioned as finish time.
                viewHolder.affairContent.setText(order.getActualFinishDate());
                viewHolder.affairContentTitle.setText(R.string.finish_time);
                break;
            case 5:
                viewHolder.statusIcon.setImageResource(R.drawable.img_rejected);
                // Rejected orders show the update date under the refuse-time caption.
                viewHolder.affairContent.setText(order.getUpdateDate());
                viewHolder.affairContentTitle.setText(R.string.refuse_time);
                break;
            // Any other status leaves icon, date and caption untouched, so a recycled row keeps
            // whatever the previous order set there.
            default: break;
        }
        return view;
    }

    /**
     * Caches a row's child views so binding a recycled row needs no lookups; one instance lives in
     * each row's tag.
     */
    public static class ViewHolder {
        ImageView statusIcon;
        TextView people;
        TextView nameTo;
        TextView affairContent;
        TextView affairContentTitle;
        TextView finishTime;
    }
}
