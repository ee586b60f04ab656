package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import java.util.List;

/**
 * People grouped by organization: a group row per organization title (the caller already adds the
 * head count) and a child row per person with avatar, name and department.
 */
public class ListPeopleOrganSendAdapter extends ListPeopleOrganAdapter {

    public ListPeopleOrganSendAdapter(Context context, List<String> groupList, List<List<PeopleList>> childList) {
        super(context, groupList, childList);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PeopleList people = (PeopleList) getChild(groupPosition, childPosition);
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_summary_people, null);
            childHolder = new ChildHolder();
            childHolder.avatar = convertView.findViewById(R.id.iv_avatar);
            childHolder.name = convertView.findViewById(R.id.tv_name);
            childHolder.department = convertView.findViewById(R.id.tv_department);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_avatar)
                .error(R.drawable.img_avatar)
                .centerCrop();
        Glide.with(mContext)
                .load(people.getHeadImg())
                .apply(options)
                .into(childHolder.avatar);
        childHolder.name.setText(people.getRealName());
        childHolder.department.setText(people.getDepartmentName());
        return convertView;
    }

    private static class ChildHolder {
        RoundImageView avatar;
        TextView name;
        TextView department;
    }
}
