/*
 * Feeds an ExpandableListView with visit records: one group row per entry of groupList, and child
 * rows taken from the list at the same index in childList. The list type, fixed at construction,
 * decides what each row shows. Type 2 adds average duration, visit count, a red dot and comment
 * state. Type 0 shows plan dates, and any other value shows start dates. Both view methods reuse
 * recycled rows through holders kept in the view tag, so the group view sets each optional field's
 * visibility in both of its branches.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.EmployeeVisitChild;
import com.zaltevo.ylcapplication.sales.entity.EmployeeVisitGroup;

import java.util.List;

public class EmployeeVisitListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Groups, indexed by group position.
     */
    private List<EmployeeVisitGroup> groupList;
    /**
     * Entry i holds the children of group i, so this list must be at least as long as groupList;
     * otherwise List.get throws IndexOutOfBoundsException in getChildrenCount and getChild.
     */
    private List<List<EmployeeVisitChild>> childList;
    /**
     * Never changes after construction, so a recycled row always comes back from the same branch
     * of the view methods. Only 2 and 0 are singled out; other values take the fallback branches.
     */
    private int mListType;

    public EmployeeVisitListAdapter(Context mContext, List<EmployeeVisitGroup> groupList, List<List<EmployeeVisitChild>> childList, int listType) {
        this.mContext = mContext;
        this.groupList = groupList;
        this.childList = childList;
        this.mListType = listType;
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
        // Ids are positions and hasStableIds reports false, so an id names a slot, not a record;
        // reordering the lists changes which record an id points at.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: child 2 of every group has id 2.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder mGroupHolder = null;
        // On first use of a row, inflate the group layout once and cache its views in a holder on
        // the tag; later calls for a recycled row read the holder back instead of searching the
        // view tree again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expendlist_group_visited, null);
            mGroupHolder = new GroupHolder();
            mGroupHolder.departmentNameText = convertView.findViewById(R.id.tv_department);
            mGroupHolder.avgDurationText = convertView.findViewById(R.id.tv_visit_duration);
            mGroupHolder.departmentIcon = convertView.findViewById(R.id.iv_department);
            mGroupHolder.visitCountText = convertView.findViewById(R.id.tv_time);
            mGroupHolder.readIcon = convertView.findViewById(R.id.iv_read);
            mGroupHolder.employeeNameText = convertView.findViewById(R.id.tv_employee);

            convertView.setTag(mGroupHolder);
        } else {
            mGroupHolder = (GroupHolder) convertView.getTag();
        }

        // 显示该项目经理的信息
        mGroupHolder.employeeNameText.setVisibility(View.VISIBLE);

        EmployeeVisitGroup mGroup = groupList.get(groupPosition);
        mGroupHolder.departmentNameText.setText(mGroup.getCustomerName());
        mGroupHolder.employeeNameText.setText(mGroup.getUserName());

        // 2 为已拜访列表
        if (2 == mListType) {
            // In the type 2 branch duration and count are shown, and the other branch hides them,
            // so a recycled row never keeps the wrong visibility.
            mGroupHolder.avgDurationText.setVisibility(View.VISIBLE);
            mGroupHolder.visitCountText.setVisibility(View.VISIBLE);

            // The localized pattern is filled with the group's value through String.format, so
            // each pattern needs a placeholder that accepts its getter's type; for example, a
            // visit total of 3 fills the count pattern's placeholder with 3.
            mGroupHolder.avgDurationText.setText(String.format(mContext.getString(R.string.sales_average_time_colon), mGroup.getAvgDuration()));
            mGroupHolder.visitCountText.setText(String.format(mContext.getString(R.string.sales_visit_times_int), mGroup.getVisitTotal()));

            mGroupHolder.readIcon.setImageResource(R.drawable.oval_red);
            // The red dot is set on every bind and shown for any isComment value other than 1.
            if (1 == mGroup.getIsComment()) {
                mGroupHolder.readIcon.setVisibility(View.GONE);
            } else {
                mGroupHolder.readIcon.setVisibility(View.VISIBLE);
            }
        } else {
            mGroupHolder.avgDurationText.setVisibility(View.GONE);
            mGroupHolder.visitCountText.setVisibility(View.GONE);
            mGroupHolder.readIcon.setVisibility(View.GONE);
        }

        // 判断组是否改变 改变就动态更换点点的图标
        if (isExpanded) {
            // The leading icon tracks expansion state; the list redraws the group when it expands
            // or collapses, which swaps the icon.
            mGroupHolder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            mGroupHolder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        EmployeeVisitChild mChild = childList.get(groupPosition).get(childPosition);

        ChildHolder mChildHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply the layout parameters
            // from the root of item_list_visit_visited.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_visit_visited, null);
            mChildHolder = new ChildHolder();
            mChildHolder.commentedText = convertView.findViewById(R.id.tv_commented);
            mChildHolder.noCommentText = convertView.findViewById(R.id.tv_no_comment);
            mChildHolder.numText = convertView.findViewById(R.id.tv_num);
            mChildHolder.projectNameText = convertView.findViewById(R.id.tv_project_name);
            mChildHolder.visitDateText = convertView.findViewById(R.id.tv_visit_date);
            mChildHolder.visitDurationText = convertView.findViewById(R.id.tv_visit_duration);
            mChildHolder.visitManText = convertView.findViewById(R.id.tv_visit_man);
            mChildHolder.hiddenLabel = convertView.findViewById(R.id.textView53);
            mChildHolder.planDateLabel = convertView.findViewById(R.id.textView52);

            convertView.setTag(mChildHolder);
        } else {
            mChildHolder = (ChildHolder) convertView.getTag();
        }

        mChildHolder.projectNameText.setText(mChild.getProjectName());
        mChildHolder.visitManText.setText(mChild.getUserName());

        // In the type 2 branch the date slot shows the visit start time, the duration is shown,
        // and exactly one of the commented and not-commented labels is visible, chosen by
        // isComment == 1.
        if (2 == mListType) {
            mChildHolder.visitDateText.setText(mChild.getVisitStartTime());
            mChildHolder.visitDurationText.setVisibility(View.VISIBLE);
            mChildHolder.visitDurationText.setText(mChild.getVisitDuration());

            if (1 == mChild.getIsComment()) {
                mChildHolder.commentedText.setVisibility(View.VISIBLE);
                mChildHolder.noCommentText.setVisibility(View.GONE);
            } else {
                mChildHolder.noCommentText.setVisibility(View.VISIBLE);
                mChildHolder.commentedText.setVisibility(View.GONE);
            }
        } else {
            // 0 为计划拜访列表
            if (mListType == 0) {
                // For the plan list the date caption is replaced with a fixed text, and the
                // planned date fills the slot.
                mChildHolder.planDateLabel.setText("计划拜访日期");
                mChildHolder.visitDateText.setText(mChild.getVisitPlanDate());
            } else {
                // Any other list type shows the start date under the caption the layout defines.
                mChildHolder.visitDateText.setText(mChild.getVisitStartDate());
            }
            // Outside type 2 the duration and the textView53 label are hidden.
            mChildHolder.hiddenLabel.setVisibility(View.GONE);
            mChildHolder.visitDurationText.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildHolder {
        TextView projectNameText;
        TextView visitManText;
        TextView visitDateText;
        TextView visitDurationText;
        TextView commentedText;
        TextView noCommentText;
        TextView numText;
        TextView hiddenLabel;
        TextView planDateLabel;
    }


    class GroupHolder {
        TextView avgDurationText;
        ImageView departmentIcon;
        TextView departmentNameText;
        TextView visitCountText;
        ImageView readIcon;
        TextView employeeNameText;
    }

}
