package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import java.util.List;

/**
 * 按部门分组的人员列表：部门为一级，人员(头像、姓名、部门、电话)为二级
 */
public class ListPeopleOrganAdapter extends BaseExpandableListAdapter {
    protected Context mContext;
    private List<String> groupList;
    private List<List<PeopleList>> childList;

    public ListPeopleOrganAdapter(Context context, List<String> groupList, List<List<PeopleList>> childList) {
        this.mContext = context;
        this.groupList = groupList;
        this.childList = childList;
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
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expendlist_group, null);
            groupHolder = new GroupHolder();
            groupHolder.departmentText = (TextView) convertView.findViewById(R.id.tv_department); //部门
            groupHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_department);    //箭头
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.departmentText.setText(groupList.get(groupPosition));
        if (isExpanded)
            groupHolder.arrowIcon.setImageResource(R.drawable.ic_type_show);
        else
            groupHolder.arrowIcon.setImageResource(R.drawable.ic_type_hide);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PeopleList people = childList.get(groupPosition).get(childPosition);
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_people_simple, null);
            childHolder = new ChildHolder();
            childHolder.roundImage = (RoundImageView) convertView.findViewById(R.id.roundImageView); //头像
            childHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            childHolder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
            childHolder.callIcon = (ImageView) convertView.findViewById(R.id.iv_call); //打电话
            childHolder.grayIcon = (ImageView) convertView.findViewById(R.id.img_gray);
            childHolder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_avatar)
                .centerCrop();
        Glide.with(mContext).load(people.getHeadImg()).apply(options).into(childHolder.roundImage);
        childHolder.departmentText.setText(people.getDepartmentName());
        childHolder.nameText.setText(people.getRealName());
        childHolder.callIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + people.getUserName()));
                mContext.startActivity(intent);
            }
        });
        if (2 == people.getJobStatus()) {
            childHolder.grayIcon.setVisibility(View.VISIBLE);
        } else {
            childHolder.grayIcon.setVisibility(View.GONE);
        }
        childHolder.checkIcon.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder {
        TextView departmentText;
        ImageView arrowIcon;
    }

    private class ChildHolder {
        RoundImageView roundImage;
        TextView nameText, departmentText;
        ImageView callIcon, grayIcon, checkIcon;
    }
}
