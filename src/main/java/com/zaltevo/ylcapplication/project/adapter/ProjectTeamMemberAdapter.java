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
import com.zaltevo.ylcapplication.project.entity.ProjectTeam;

import java.util.List;

/**
 * Members of a project team: name, duty and work phone, in the row layout given (tv_name, tv_post,
 * tv_phone).
 */
public class ProjectTeamMemberAdapter extends ArrayAdapter<ProjectTeam.GroupMembersListBean> {

    private int mResource;

    public ProjectTeamMemberAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectTeam.GroupMembersListBean> objects) {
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
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.duty = convertView.findViewById(R.id.tv_post);
            holder.phone = convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectTeam.GroupMembersListBean item = getItem(position);
        if (item != null) {
            holder.name.setText(item.getMemberNameCn());
            holder.duty.setText(item.getMemberDuty());
            holder.phone.setText(item.getMemberWorkTell());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView duty;
        TextView phone;
    }
}
