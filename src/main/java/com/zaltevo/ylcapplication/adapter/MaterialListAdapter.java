package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.MaterialList;

import java.util.List;

/**
 * Read-only two-level list of a purchase application's materials: groupList holds the subsystem
 * names and childList at the same index holds that subsystem's rows. Rows show name, model, the
 * quantity left to apply for and, in red, the quantity of this application. Rows are selectable
 * only when isEdit is true.
 */
public class MaterialListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> groupList;
    private List<List<MaterialList>> childList;
    private boolean isEdit;

    public MaterialListAdapter(Context context, List<String> groupList, List<List<MaterialList>> childList, boolean isEdit) {
        this.mContext = context;
        this.groupList = groupList;
        this.childList = childList;
        this.isEdit = isEdit;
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

    class GroupHolder {
        TextView departmentName;
        ImageView departmentIcon;
    }

    class ChildHolder {
        TextView materialName, model, purchasableQuantity, applyQuantity;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expendlist_group, null);
            holder = new GroupHolder();
            holder.departmentName = (TextView) convertView.findViewById(R.id.tv_department);
            holder.departmentIcon = (ImageView) convertView.findViewById(R.id.iv_department);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.departmentName.setText(groupList.get(groupPosition));
        if (isExpanded) {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MaterialList material = childList.get(groupPosition).get(childPosition);
        ChildHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.project_item_list_material, null);
            holder = new ChildHolder();
            holder.materialName = (TextView) convertView.findViewById(R.id.tv_material_name);
            holder.model = (TextView) convertView.findViewById(R.id.tv_model);
            holder.purchasableQuantity = (TextView) convertView.findViewById(R.id.tv_purchaseable_quantity);
            holder.applyQuantity = (TextView) convertView.findViewById(R.id.tv_number_of_applications);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.applyQuantity.setTextColor(Color.RED);
        if (material != null) {
            holder.materialName.setText(material.getMaterialName());
            holder.model.setText(material.getMaterialVersion());
            holder.purchasableQuantity.setText(String.valueOf(material.getApplyPurchaseOverNumber()));
            holder.applyQuantity.setText(String.valueOf(material.getThisPurchaseNumber()));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return isEdit;
    }
}
