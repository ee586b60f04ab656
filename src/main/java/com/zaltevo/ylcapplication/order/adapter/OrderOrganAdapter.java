/*
 * Feeds a two-level expandable list in which each group is an organisation name with a head count,
 * and each child is a person with an avatar, a name and a second line. Groups and their people
 * come from two parallel lists indexed by group position. Every view method reads these lists
 * directly, so they must stay aligned in order. Group and child rows are recycled through holders
 * kept in the view tags, and a type fixed at construction picks what the child's second line
 * shows.
 */
package com.zaltevo.ylcapplication.order.adapter;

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
import com.zaltevo.ylcapplication.entity.OrganPeople;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import java.util.List;

/**
 * 机构展开列表适配器
 */

public class OrderOrganAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Both lists are stored as given, so later edits the caller makes to them reach this adapter
     * once the list redraws.
     */
    private List<String> groupList;
    private List<List<OrganPeople>> childList;
    /**
     * Display mode. Only the value 8 is checked, and it is read on every child bind.
     */
    private int mType;

    /**
     * groupNames and groupPeople are parallel: groupPeople.get(i) holds the people under group name
     * groupNames.get(i). groupPeople needs at least as many entries as groupNames. type 8 switches
     * the child's second line to the order value.
     */
    public OrderOrganAdapter(Context context, List<String> groupNames, List<List<OrganPeople>> groupPeople, int type) {
        mContext = context;
        groupList = groupNames;
        childList = groupPeople;
        mType = type;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This throws IndexOutOfBoundsException if childList has fewer entries than groupList.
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
        // Ids are plain positions, and hasStableIds reports false, so the list does not expect
        // them to survive data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //自定义数据显示视图
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expendlist_group, null);
            groupHolder = new GroupHolder();
            groupHolder.departmentText = convertView.findViewById(R.id.tv_department);
            groupHolder.departmentIcon = convertView.findViewById(R.id.iv_department);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The label is the group name followed by the size of its people list in parentheses, so a
        // group named A with three people reads A(3人).
        groupHolder.departmentText.setText(groupList.get(groupPosition)
                .concat("(")
                .concat(String.valueOf(childList.get(groupPosition).size()))
                .concat("人)"));
        // The icon follows the expanded flag passed in by the list, so it is reset on every bind
        // of a recycled group row.
        if (isExpanded) {
            //展开状态图标
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            //闭合状态图标
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The person is fetched before any view work, so a position outside the lists throws
        // before a row is inflated.
        final OrganPeople people = childList.get(groupPosition).get(childPosition);
        ChildHolder childHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_summary_people, null);

            childHolder = new ChildHolder();
            childHolder.avatarImage = convertView.findViewById(R.id.iv_avatar);
            childHolder.nameText = convertView.findViewById(R.id.tv_name);
            childHolder.departmentText = convertView.findViewById(R.id.tv_department);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        //自定义数据显示方式
        //设定listViewItem样式
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_avatar)
                .error(R.drawable.img_avatar)
                .centerCrop();

        Glide.with(mContext)
                .load(people.getHeadImg())
                .apply(options)
                .into(childHolder.avatarImage);
        childHolder.nameText.setText(people.getRealName());
        if (mType == 8) {
            childHolder.departmentText.setText(String.format(mContext.getString(R.string.order_total_value_colon_value), people.getOrderValue()));
        } else {
            //显示部门名称
            childHolder.departmentText.setText(people.getDepartmentName());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupHolder {
        TextView departmentText;
        ImageView departmentIcon;
    }

    private static class ChildHolder {
        RoundImageView avatarImage;
        TextView nameText;
        TextView departmentText;
    }

}
