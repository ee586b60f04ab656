package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.ProjectTracking;
import com.zaltevo.ylcapplication.sales.entity.ProjectTrackingChild;

import java.util.List;

/**
 * 项目跟踪报表：按阶段分组（阶段名和项目数），子项为该阶段的项目。
 * childList 与 groupList 下标一一对应，未加载的分组在 childList 中为 null。
 */
public class ProjectTrackingListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ProjectTracking> groupList;
    private List<List<ProjectTrackingChild>> childList;

    public ProjectTrackingListAdapter(Context context, List<ProjectTracking> groupList, List<List<ProjectTrackingChild>> childList) {
        mContext = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ProjectTrackingChild> children = childList.get(groupPosition);
        return children == null ? 0 : children.size();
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expendlist_group, null);
            holder = new GroupHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_department);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_department);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        ProjectTracking tracking = groupList.get(groupPosition);
        holder.name.setText(tracking.getName() + "(" + tracking.getTotal() + ")");
        holder.icon.setImageResource(isExpanded ? R.drawable.ic_type_show : R.drawable.ic_type_hide);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ProjectTrackingChild child = childList.get(groupPosition).get(childPosition);
        HistoryProjectAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.sales_list_item_project_tracking, null);
            holder = new HistoryProjectAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryProjectAdapter.ViewHolder) convertView.getTag();
        }
        holder.mTvProjectName.setText(child.getProjectName());
        holder.mTvClientName.setText(child.getCustomerNameCn());
        holder.mTvEstimatedAmount.setText(String.format(mContext.getString(R.string.sales_money_value), child.getForecastSignMoney()));
        holder.mTvVisitMan.setText(child.getCreateName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView name;
        ImageView icon;
    }
}
