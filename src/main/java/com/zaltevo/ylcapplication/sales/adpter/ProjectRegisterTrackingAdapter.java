package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.ProjectRegisterForApp;
import com.zaltevo.ylcapplication.sales.entity.ProjectRegisterList;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

/**
 * 跟进中的项目：按分组（名称和项目数），子项为项目名称、预计签单金额，
 * 查看全部（员工）时提示销售人员，否则提示登记时间；阶段超期时提示超期天数。
 */
public class ProjectRegisterTrackingAdapter extends BaseExpandableListAdapter {
    private List<ProjectRegisterForApp> mList;
    private Context mContext;
    private boolean isEmployee;

    public ProjectRegisterTrackingAdapter(List<ProjectRegisterForApp> list, Context context, boolean isEmployee) {
        mList = list;
        mContext = context;
        this.isEmployee = isEmployee;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ProjectRegisterList> projects = mList.get(groupPosition).getProjectList();
        return projects == null ? 0 : projects.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getProjectList().get(childPosition);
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
        ProjectRegisterForApp group = mList.get(groupPosition);
        holder.name.setText(group.getLabelName() + "(" + group.getProjectNumber() + ")");
        holder.icon.setImageResource(isExpanded ? R.drawable.ic_type_show : R.drawable.ic_type_hide);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ProjectRegisterList project = mList.get(groupPosition).getProjectList().get(childPosition);
        ChildHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item_title_content_hint, null);
            holder = new ChildHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.hint = (TextView) convertView.findViewById(R.id.tv_hint);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        String title = project.getProjectName();
        if (project.isStageOverDue() && project.getStageOverDueDays() > 0) {
            title = title + " " + String.format(mContext.getString(R.string.project_stage_over_ps), String.valueOf(project.getStageOverDueDays()));
        }
        holder.title.setText(title);
        holder.content.setText(String.format(mContext.getString(R.string.sales_money_value_2), project.getForecastSignMoney()));
        if (isEmployee) {
            holder.hint.setText(project.getSalesmanName());
        } else {
            holder.hint.setText(TimeUtil.formatDay(project.getProjectRegisterDate()));
        }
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

    class ChildHolder {
        TextView title;
        TextView content;
        TextView hint;
    }
}
