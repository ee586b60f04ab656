/*
 * Feeds an ExpandableListView with department-style group rows and, under each, ServiceVal rows
 * listing a service name, a fixed rank label, a count, a total value and a unit price derived from
 * those two. groupList and childList are parallel lists indexed by group position. Group and child
 * rows are recycled through holder objects in the view tag, and the first child of each group also
 * shows a column header row.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.ServiceVal;

import java.util.List;

public class OrderValueAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> groupList;
    /**
     * Entry i lists the services under groupList entry i; the adapter reads it and never changes
     * it.
     */
    private List<List<ServiceVal>> childList;

    public OrderValueAdapter(Context context, List<String> groupList, List<List<ServiceVal>> childList) {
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
        // Ids are positions; child ids restart at 0 in every group, so they are unique only within
        // their group.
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
        if (view == null) {
            // Inflated once per group row; later binds reuse the holder from the tag.
            view = LayoutInflater.from(mContext).inflate(R.layout.expendlist_group_deparment, null);
            groupHolder = new GroupHolder();
            groupHolder.department = (TextView) view.findViewById(R.id.tv_department);
            groupHolder.departmentIcon = (ImageView) view.findViewById(R.id.iv_department);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
        groupHolder.department.setText(groupList.get(i));
        // The icon is reset on every bind from isExpanded, so it always matches the group's
        // current state.
        if(isExpanded) {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean isLastChild, View view, ViewGroup viewGroup) {
        ServiceVal val = childList.get(i).get(i1);
        ChildHolder childHolder;
        if (view == null) {
            // Every child row carries the header layout; the visibility set below decides whether
            // it appears.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_order_value_table, null);
            childHolder = new ChildHolder();
            childHolder.titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
            childHolder.orderName = (TextView) view.findViewById(R.id.tv_order_name);
            childHolder.rank = (TextView) view.findViewById(R.id.tv_rank);
            childHolder.amount = (TextView) view.findViewById(R.id.tv_amount);
            childHolder.value = (TextView) view.findViewById(R.id.tv_value);
            childHolder.unitPrice = (TextView) view.findViewById(R.id.tv_unit_price);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }
        // the header row is shown only above the first child of each group
        if (i1 == 0) {
            childHolder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because a recycled row that was once a first child would
            // otherwise keep showing the header.
            childHolder.titleLayout.setVisibility(View.GONE);
        }
        // A null entry skips binding, so a recycled row keeps the previous service's texts.
        if (val != null) {
            childHolder.orderName.setText(val.getSpServiceName());
            // The rank text is a fixed literal, the same for every service.
            childHolder.rank.setText("1星钻");
            childHolder.amount.setText(String.valueOf(val.getCount()));
            // Unit price is the total price divided by the count; for example price 300 over count
            // 3 gives 100.
            childHolder.unitPrice.setText(String.valueOf(val.getPrice()/val.getCount()));
            childHolder.value.setText(String.valueOf(val.getPrice()));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets child rows receive click events from the list.
        return true;
    }

    /**
     * Cached views of a child row, including the header layout toggled per position.
     */
    private static class ChildHolder {
        LinearLayout titleLayout;
        TextView orderName;
        TextView rank;
        TextView amount;
        TextView unitPrice;
        TextView value;
    }

    /**
     * Cached views of a group row, one instance per row.
     */
    private static class GroupHolder {
        TextView department;
        ImageView departmentIcon;
    }
}
