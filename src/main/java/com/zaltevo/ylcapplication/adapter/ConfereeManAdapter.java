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
import com.zaltevo.ylcapplication.project.entity.ProjectMeeting;

import java.util.List;

/**
 * Meeting participants: name, project role and phone (rows of item_list_link_man).
 */
public class ConfereeManAdapter extends ArrayAdapter<ProjectMeeting.MeetingPersonListBean> {

    private int mResource;

    public ConfereeManAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectMeeting.MeetingPersonListBean> objects) {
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
            holder.post = convertView.findViewById(R.id.tv_post);
            holder.phone = convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectMeeting.MeetingPersonListBean item = getItem(position);
        if (item != null) {
            holder.name.setText(item.getParticipantsName());
            holder.post.setText(item.getProjectRole());
            holder.phone.setText(item.getTelephone());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView post;
        TextView phone;
    }
}
