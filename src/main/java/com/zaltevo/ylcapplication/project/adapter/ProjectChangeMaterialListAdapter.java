package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectChangeMaterial;

import java.util.List;

/**
 * Materials of a change request, grouped by subsystem. Change type 0 (material change) shows the
 * budgeted count, any other type the contract count, next to the changed count.
 */
public class ProjectChangeMaterialListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mSystems;
    private List<List<ProjectChangeMaterial>> mMaterials;
    private int mChangeType;

    public ProjectChangeMaterialListAdapter(Context context, List<String> systems, List<List<ProjectChangeMaterial>> materials, int changeType) {
        mContext = context;
        mSystems = systems;
        mMaterials = materials;
        mChangeType = changeType;
    }

    @Override
    public int getGroupCount() {
        return mSystems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ProjectChangeMaterial> children = mMaterials.get(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSystems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mMaterials.get(groupPosition).get(childPosition);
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
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mSystems.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ProjectChangeMaterial material = mMaterials.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                mContext.getString(R.string.project_material_name_model, material.getMaterialName(), material.getMaterialVersion()));
        int baseNumber = mChangeType == 0 ? material.getBudgetNumber() : material.getContractMaterialNumber();
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                mContext.getString(mChangeType == 0 ? R.string.project_change_child_budget : R.string.project_change_child_contract,
                        baseNumber, material.getChangeNumber()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
