package com.zaltevo.ylcapplication.adapter;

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
import com.zaltevo.ylcapplication.entity.LogDetail;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

/**
 * Construction logs: the log text as the title, its writer and the log date.
 */
public class LogManageListAdapter extends ArrayAdapter<LogDetail> {

    private int mResource;

    public LogManageListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<LogDetail> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.titleText = convertView.findViewById(R.id.tv_title);
            holder.createTimeText = convertView.findViewById(R.id.tv_create_time);
            holder.dateText = convertView.findViewById(R.id.tv_contract_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogDetail item = getItem(position);
        if (item != null) {
            holder.titleText.setText(item.getLogContent());
            holder.createTimeText.setText(item.getCreationName());
            holder.dateText.setText(TimeUtil.formatDay(item.getLogDate()));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView titleText;
        TextView createTimeText;
        TextView dateText;
    }
}
