/*
 * Binds a two-level expandable list of visited groups, each holding a list of visited children, to
 * row views, and changes what each row shows by a list type fixed at construction. Group rows
 * always show the title and an expand/collapse icon. Type 2 adds a duration, a formatted visit
 * count and a colored unread dot to group rows, and comment badges to child rows. Other types hide
 * those views, and child rows then show a visiting label only for status 1. Both row kinds reuse
 * recycled views through holder objects kept in the view tag.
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
import com.zaltevo.ylcapplication.sales.entity.VisitedChild;
import com.zaltevo.ylcapplication.sales.entity.VisitedGroup;

import java.util.List;

public class ReportVisitedListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<VisitedGroup> groupList;
    /**
     * Runs parallel to groupList: the entry at index i holds the children of group i, so both
     * lists need the same length.
     */
    private List<List<VisitedChild>> childList;
    /**
     * Read on every bind to pick the layout variant. Only the values 2 and 0 are tested, and any
     * other value takes the same path as 0 except for the plan-date label.
     */
    private int mListType;

    /**
     * The lists are kept by reference with no copy, so changes made by the caller appear after the
     * list view next asks for data, for example after a notifyDataSetChanged call.
     */
    public ReportVisitedListAdapter(Context context, List<VisitedGroup> groupList, List<List<VisitedChild>> childList, int type) {
        mContext = context;
        this.groupList = groupList;
        this.childList = childList;
        mListType = type;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if childList has fewer entries than groupList has
        // groups.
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
        // Ids are plain positions, which is why hasStableIds reports false: an id no longer names
        // the same item once the lists change.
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
        GroupHolder groupHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once into a holder. Recycled rows get their holder back from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expendlist_group_visited, null);
            groupHolder = new GroupHolder();
            groupHolder.department = (TextView) convertView.findViewById(R.id.tv_department);
            groupHolder.visitDuration = (TextView) convertView.findViewById(R.id.tv_visit_duration);
            groupHolder.departmentIcon = (ImageView) convertView.findViewById(R.id.iv_department);
            groupHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            groupHolder.readIcon = (ImageView) convertView.findViewById(R.id.iv_read);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        VisitedGroup visitedGroup = groupList.get(groupPosition);
        groupHolder.department.setText(visitedGroup.getTitle());

        // Visibility is set in both branches, so a recycled row never keeps a state from an
        // earlier bind.
        if (2 == mListType) {
            groupHolder.visitDuration.setVisibility(View.VISIBLE);
            groupHolder.time.setVisibility(View.VISIBLE);
            groupHolder.visitDuration.setText(visitedGroup.getTime());

            // The count is inserted into the sales_visit_times format resource; the placeholder in
            // that resource must match the type that getTimes returns.
            groupHolder.time.setText(String.format(mContext.getString(R.string.sales_visit_times), visitedGroup.getTimes()));

            // Own groups get a green dot that disappears once the group is read. Other groups get
            // a red dot that disappears once the group is commented. The drawable is set before
            // visibility because a recycled row may carry the other color.
            if (visitedGroup.isMy()) {
                groupHolder.readIcon.setImageResource(R.drawable.oval_green);
                if (visitedGroup.isRead()) {
                    groupHolder.readIcon.setVisibility(View.GONE);
                } else {
                    groupHolder.readIcon.setVisibility(View.VISIBLE);
                }
            } else {
                groupHolder.readIcon.setImageResource(R.drawable.oval_red);
                if (visitedGroup.isComment()) {
                    groupHolder.readIcon.setVisibility(View.GONE);
                } else {
                    groupHolder.readIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            groupHolder.visitDuration.setVisibility(View.GONE);
            groupHolder.time.setVisibility(View.GONE);
            groupHolder.readIcon.setVisibility(View.GONE);
        }


        // The icon follows the expanded state the list view passes in on each bind, so it always
        // matches after a group is toggled.
        if (isExpanded) {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_show);

        } else {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Read before the holder lookup. An out-of-range position throws here before any view is
        // inflated.
        VisitedChild child = childList.get(groupPosition).get(childPosition);
        ChildHolder rvHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_visit_visited, null);
            rvHolder = new ChildHolder();
            rvHolder.commented = (TextView) convertView.findViewById(R.id.tv_commented);
            rvHolder.noComment = (TextView) convertView.findViewById(R.id.tv_no_comment);
            rvHolder.commentNumber = (TextView) convertView.findViewById(R.id.tv_num);
            rvHolder.projectName = (TextView) convertView.findViewById(R.id.tv_project_name);
            rvHolder.visitDate = (TextView) convertView.findViewById(R.id.tv_visit_date);
            rvHolder.visitDuration = (TextView) convertView.findViewById(R.id.tv_visit_duration);
            rvHolder.visitMan = (TextView) convertView.findViewById(R.id.tv_visit_man);
            rvHolder.extraLabel = (TextView) convertView.findViewById(R.id.textView53);
            rvHolder.planDateLabel = (TextView) convertView.findViewById(R.id.textView52);
            convertView.setTag(rvHolder);
        } else {
            rvHolder = (ChildHolder) convertView.getTag();
        }
        rvHolder.projectName.setText(child.getProjectName());
        rvHolder.visitMan.setText(child.getCreateBy());
        rvHolder.visitDate.setText(child.getVisitDate());

        // Only type 0 replaces the plan-date label with a fixed literal. Other types keep the text
        // from the layout.
        if (mListType == 0) {
            rvHolder.planDateLabel.setText("计划拜访日期");
        }

        if (2 == mListType) {
            rvHolder.visitDuration.setText(child.getVisitDuration());
            // Own children show only a numeric badge, and only when the count is above zero; a
            // count of 0 hides it. Other children show exactly one of the commented and
            // not-commented markers, chosen by isSubComment.
            if (child.isMy()) {
                rvHolder.commented.setVisibility(View.GONE);
                rvHolder.noComment.setVisibility(View.GONE);
                if (child.getCommentNumber() > 0) {
                    rvHolder.commentNumber.setVisibility(View.VISIBLE);
                    rvHolder.commentNumber.setText(String.valueOf(child.getCommentNumber()));
                } else {
                    rvHolder.commentNumber.setVisibility(View.GONE);
                }
            } else {
                rvHolder.commentNumber.setVisibility(View.GONE);
                if (child.isSubComment()) {
                    rvHolder.commented.setVisibility(View.VISIBLE);
                    rvHolder.noComment.setVisibility(View.GONE);
                } else {
                    rvHolder.noComment.setVisibility(View.VISIBLE);
                    rvHolder.commented.setVisibility(View.GONE);
                }
            }
        } else {
            // Outside type 2 the commented view is reused as a status label. Status 1 shows it
            // with the sales_visiting text, and every other status hides it.
            rvHolder.extraLabel.setVisibility(View.GONE);
            if (1 == child.getStatus()) {
                rvHolder.commented.setText(R.string.sales_visiting);
                rvHolder.commented.setVisibility(View.VISIBLE);
            } else {
                rvHolder.commented.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views so that findViewById runs only when a row is inflated.
     */
    class GroupHolder {
        TextView department;
        ImageView departmentIcon;
        TextView visitDuration;
        TextView time;
        ImageView readIcon;
    }

    /**
     * Caches the child row's views. extraLabel and planDateLabel map to layout ids that carry no
     * descriptive name.
     */
    class ChildHolder {
        TextView noComment;
        TextView commented;
        TextView visitMan;
        TextView visitDate;
        TextView visitDuration;
        TextView projectName;
        TextView commentNumber;
        TextView extraLabel;
        TextView planDateLabel;
    }
}
