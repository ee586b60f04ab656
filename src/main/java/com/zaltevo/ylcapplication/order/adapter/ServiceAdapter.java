/*
 * Shows each ServiceManageListBean's name in a row inflated from the layout id passed to the
 * constructor, reusing rows through a ViewHolder kept in the view tag. That layout must contain a
 * TextView with id tv_name.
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
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.entity.GridService;

import java.util.List;

public class ServiceAdapter extends ArrayAdapter<GridService.ServiceManageListBean> {
    /**
     * Kept because getView inflates this layout itself.
     */
    private int mResourceId;

    public ServiceAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<GridService.ServiceManageListBean> objects) {
        super(context, resource, objects);
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A null item at this position would fail at getName below.
        GridService.ServiceManageListBean service = getItem(position);
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(service.getName());

        return view;
    }

    /**
     * Caches the tv_name lookup so recycled rows only need a setText.
     */
    class ViewHolder{
        TextView name;

    }
}
