package com.zaltevo.ylcapplication.project.adapter;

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
import com.zaltevo.ylcapplication.project.entity.ProjectChange;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

/**
 * Change requests of a project: type and code as the title, the person who asked and the date.
 */
public class ProjectChangeListAdapter extends ArrayAdapter<ProjectChange> {

    private int mResource;

    public ProjectChangeListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectChange> objects) {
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
        ProjectChange item = getItem(position);
        if (item != null) {
            // Type 0 is a material change, any other a contract change (as on the detail screen).
            String type = getContext().getString(item.getChangeType() == 0
                    ? R.string.project_material_change : R.string.project_contract_change);
            holder.titleText.setText(item.getCode() == null ? type : type + " " + item.getCode());
            holder.createTimeText.setText(item.getChangeUserName());
            holder.dateText.setText(TimeUtil.formatTimeMinute(item.getChangeDate()));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView titleText;
        TextView createTimeText;
        TextView dateText;
    }
}
