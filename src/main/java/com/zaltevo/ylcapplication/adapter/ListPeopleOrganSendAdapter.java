package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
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
public class ListPeopleOrganSendAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> groupList;
    private List<List<PeopleList>> childList;

    public ListPeopleOrganSendAdapter(Context context, List<String> oneList, List<List<PeopleList>> twoList) {
        mContext = context;
        groupList = oneList;
        childList = twoList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expendlist_group, null);
            holder = new GroupHolder();
            holder.departmentName = convertView.findViewById(R.id.tv_department);
            holder.expandIcon = convertView.findViewById(R.id.iv_department);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.departmentName.setText(groupList.get(groupPosition));
        if (isExpanded) {
            holder.expandIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }

    private static class GroupHolder {
        TextView departmentName;
        ImageView expandIcon;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PeopleList people = childList.get(groupPosition).get(childPosition);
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

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
