package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.Budget;

import java.util.List;

/**
 * Budget of a project: one group per subsystem, its budget materials as children. A null child
 * list is a group whose rows are not loaded yet.
 */
public class ProjectBudgetListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mGroupList;
    private List<List<Budget>> mChildList;

    public ProjectBudgetListAdapter(Context context, List<String> groupList, List<List<Budget>> childList) {
        mContext = context;
        mGroupList = groupList;
        mChildList = childList;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Budget> children = mChildList.get(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mGroupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Budget budget = mChildList.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                mContext.getString(R.string.project_material_name_model, budget.getMaterialName(), budget.getMaterialVersion()));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                mContext.getString(R.string.project_budget_child_value, budget.getBudgetNumber(), budget.getApplyPurchaseOverNumber()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
