/*
 * Feeds an expandable list in which each group is a heading string and each child is a
 * ProjectInventory row of material quantities. groupList and childList are parallel: the children
 * at index i belong to the group at index i. Group rows show the heading with an icon that
 * reflects the expanded state. Child rows reuse a ChildHolder kept in the view tag and show name,
 * model and six counts.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectInventory;

import java.util.List;

/**
 * Group and child ids are simply their positions.
 */
public class ProjectProjectInventoryAdapter extends BaseExpandableListAdapter {

    /**
     * These adapter fields are filled only by ProjectProjectInventoryAdapter_ViewBinding;
     * getChildView writes through ChildHolder instead.
     */
    @BindView(R.id.heading)
    TextView mHeading;
    @BindView(R.id.project_model)
    TextView mProjectModel;
    @BindView(R.id.project_budgeted_quantity)
    TextView mProjectBudgetedQuantity;
    @BindView(R.id.project_applied)
    TextView mProjectApplied;
    @BindView(R.id.project_delivered)
    TextView mProjectDelivered;
    @BindView(R.id.peer_confirmed)
    TextView mPeerConfirmed;
    @BindView(R.id.project_installed)
    TextView mProjectInstalled;
    @BindView(R.id.project_has_inspection)
    TextView mProjectHasInspection;
    private Context mContext;
    /**
     * Must have as many entries as childList; getChildrenCount indexes childList with a group
     * position, so a shorter childList throws IndexOutOfBoundsException.
     */
    private List<String> groupList;
    /**
     * One inner list per group; an inner list may be empty, which gives that group no children.
     */
    private List<List<ProjectInventory>> childList;

    public ProjectProjectInventoryAdapter(Context ctx,
                                             List<String> groupList, List<List<ProjectInventory>> childList) {
        this.mContext = ctx;
        this.groupList = groupList;
        this.childList = childList;
    }

    /**
     * Field bindings are filled from the inflated child row by ButterKnife in the constructor.
     */
    static class ChildHolder {
        @BindView(R.id.heading)
        TextView mHeading;
        @BindView(R.id.project_model)
        TextView mProjectModel;
        @BindView(R.id.project_budgeted_quantity)
        TextView mProjectBudgetedQuantity;
        @BindView(R.id.project_applied)
        TextView mProjectApplied;
        @BindView(R.id.project_delivered)
        TextView mProjectDelivered;
        @BindView(R.id.peer_confirmed)
        TextView mPeerConfirmed;
        @BindView(R.id.project_installed)
        TextView mProjectInstalled;
        @BindView(R.id.project_has_inspection)
        TextView mProjectHasInspection;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Caches the heading text and indicator image of a group row.
     */
    private static class GroupHolder {
        TextView department;
        ImageView indicator;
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        GroupHolder viewHolder;
        View view;
        // A group row is inflated once and its views are cached in the tag; recycled rows read
        // them back.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.expendlist_group, null);
            viewHolder = new GroupHolder();
            viewHolder.department = (TextView) view
                    .findViewById(R.id.tv_department);
            viewHolder.indicator = (ImageView) view
                    .findViewById(R.id.iv_department);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (GroupHolder) convertView.getTag();
        }
        // 根据展开状态切换指示图标
        viewHolder.department.setText(groupList.get(groupPosition));
        if (isExpanded) {
            viewHolder.indicator.setImageResource(R.drawable.ic_type_show);
        } else {
            viewHolder.indicator.setImageResource(R.drawable.ic_type_hide);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View view;
        ChildHolder viewHolder;
        // Fetched before the view so the row is filled from this position even when a recycled
        // view is passed in.
        final ProjectInventory inventory = childList.get(groupPosition).get(childPosition);
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.project_list_item_project_inventory, null);
            viewHolder = new ChildHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ChildHolder) convertView.getTag();
        }
        // A null entry leaves a recycled row showing the previous item's values.
        if (inventory != null) {
            viewHolder.mHeading.setText(inventory.getMaterialName());
            viewHolder.mProjectModel.setText(inventory.getMaterialVersion());
            // Each quantity is turned into text with String.valueOf before it is shown.
            viewHolder.mProjectBudgetedQuantity.setText(String.valueOf(inventory.getBudgetNumber()));
            viewHolder.mProjectApplied.setText(String.valueOf(inventory.getApplyPurchaseOverNumber()));
            viewHolder.mProjectDelivered.setText(String.valueOf(inventory.getSendOverNumber()));
            viewHolder.mPeerConfirmed.setText(String.valueOf(inventory.getSignInOverNumber()));
            viewHolder.mProjectInstalled.setText(String.valueOf(inventory.getInstallDeviceOverNumber()));
            viewHolder.mProjectHasInspection.setText(String.valueOf(inventory.getInspectionOverNumber()));
        }
        return view;
    }

    /**
     * Returning true lets child rows receive click events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

}
