/*
 * Feeds an ExpandableListView with one group per string in groupList and, under group i, the
 * OrderTable entries of childList.get(i). The two lists are parallel: they must have the same
 * length and order, since every lookup uses the group index in both. Group rows show the caption
 * and an expand or collapse icon; child rows show a person's name and five status counts. Both row
 * kinds reuse views through holder objects kept in the view tag.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.OrderTable;

import java.util.List;

public class OrderTablesAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Group captions, index-aligned with childList.
     */
    private List<String> groupList;
    /**
     * Entry i holds the rows shown under groupList entry i.
     */
    private List<List<OrderTable>> childList;

    public OrderTablesAdapter(Context context, List<String> groupList, List<List<OrderTable>> childList) {
        mContext = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Index i must be valid in childList, otherwise get throws IndexOutOfBoundsException.
        return childList.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return groupList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return childList.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the positions themselves: group i has id i, and child ids restart at 0 in every
        // group, so a child id is unique only within its group.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupHolder groupHolder;
        // The list passes null when it has no recycled group row; the layout is inflated and its
        // views cached once, later binds reuse the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.expendlist_group_deparment, null);
            groupHolder = new GroupHolder();
            groupHolder.department = (TextView) view.findViewById(R.id.tv_department);
            groupHolder.departmentIcon = (ImageView) view.findViewById(R.id.iv_department);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
        groupHolder.department.setText(groupList.get(i));
        // The icon is reset on every bind from isExpanded, so expanding or collapsing a group
        // redraws it with the matching icon.
        if(isExpanded) {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Both indices must be in range of childList and of the inner list for that group.
        OrderTable orderTable = childList.get(i).get(i1);
        ChildHolder childHolder;
        if (view == null){
            // Child rows use a fixed layout rather than a constructor argument; it must hold the
            // name and five count ids.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_order_monthly_table, null);
            childHolder = new ChildHolder();
            childHolder.name = (TextView) view.findViewById(R.id.tv_name);
            childHolder.noConfirmed = (TextView) view.findViewById(R.id.tv_no_confirmed);
            childHolder.noCompleted = (TextView) view.findViewById(R.id.tv_no_completed);
            childHolder.doing = (TextView) view.findViewById(R.id.tv_doing);
            childHolder.completed = (TextView) view.findViewById(R.id.tv_completed);
            childHolder.rejected = (TextView) view.findViewById(R.id.tv_rejected);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }
        childHolder.name.setText(orderTable.getPersonName());
        // String.valueOf turns each count into text; a bare int would be read by setText as a
        // resource id.
        childHolder.noConfirmed.setText(String.valueOf(orderTable.getToBeConfimNum()));
        childHolder.noCompleted.setText(String.valueOf(orderTable.getToBeDoneNum()));
        childHolder.doing.setText(String.valueOf(orderTable.getExecutingNum()));
        childHolder.completed.setText(String.valueOf(orderTable.getOffNum()));
        childHolder.rejected.setText(String.valueOf(orderTable.getRefusedNum()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets child rows receive click events from the list.
        return true;
    }

    /**
     * Cached views of a group row, one instance per row.
     */
    private static class GroupHolder {
        TextView department;
        ImageView departmentIcon;
    }

    /**
     * Cached views of a child row, stored in that row's tag.
     */
    public static class ChildHolder {
        TextView name;
        TextView noConfirmed;
        TextView noCompleted;
        TextView doing;
        TextView completed;
        TextView rejected;
    }
}
