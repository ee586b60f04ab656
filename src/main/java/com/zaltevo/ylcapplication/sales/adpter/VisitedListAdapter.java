/*
 * Binds employee visit data to a two-level expandable list. Group rows come from groupList and
 * show a customer name. The children of group i are the EmployeeVisitChild records in
 * childList.get(i). A list type fixed at construction picks what is shown: type 2 adds average
 * duration, visit count and comment or read markers, type 1 shows a visiting label and a start
 * date, and any other type shows the plan date. The isMy flag switches type 2 between read and
 * comment-count markers and commented or uncommented labels. Both row builders keep their found
 * views in holder objects stored as view tags, so recycled rows skip the lookups.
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

public class VisitedListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * groupList and childList are parallel lists. Position i of childList holds the children of
     * group i. If childList is shorter than groupList, getChildrenCount, getChild and getChildView
     * throw IndexOutOfBoundsException for the unmatched groups.
     */
    private List<EmployeeVisitGroup> groupList;
    private List<List<EmployeeVisitChild>> childList;
    /**
     * Only the values 0, 1 and 2 are tested. A value of 2 selects the visited layout, and 1
     * selects the visiting layout. Every other value takes the plan-date path, but only 0 also
     * changes the date label text.
     */
    private int     mListType;
    private boolean mIsMy;
    /**
     * Both lists are stored by reference, not copied, so later changes to them show up on the next
     * redraw.
     */
    public VisitedListAdapter(Context context, List<EmployeeVisitGroup> groupList, List<List<EmployeeVisitChild>> childList, int listType, boolean isMy) {
        mContext = context;
        this.groupList = groupList;
        this.childList = childList;
        mListType = listType;
        mIsMy = isMy;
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

    /**
     * Ids are plain positions, and a child id is unique only within its group. That is why
     * hasStableIds returns false.
     */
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
        // Views are looked up only when a row is first inflated. A recycled convertView gets its
        // GroupHolder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expendlist_group_visited, null);
            holder = new GroupHolder();
            holder.department = (TextView) convertView.findViewById(R.id.tv_department);
            holder.visitDuration = (TextView) convertView.findViewById(R.id.tv_visit_duration);
            holder.departmentIcon = (ImageView) convertView.findViewById(R.id.iv_department);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.readIcon = (ImageView) convertView.findViewById(R.id.iv_read);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        EmployeeVisitGroup group = groupList.get(groupPosition);
        holder.department.setText(group.getCustomerName());
        // 只有已拜访展示 平均拜访时长 和 拜访次数
        if (2 == mListType) {
            // Each branch sets visibility explicitly. A recycled row may come from a group whose
            // read or comment flag differed, and without this it would keep that state.
            holder.visitDuration.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            // Fills a format string resource with the group's average duration. The visit count
            // below is filled the same way with getVisitTotal.
            holder.visitDuration.setText(String.format(mContext.getString(R.string.sales_average_time_colon), group.getAvgDuration()));
            holder.time.setText(String.format(mContext.getString(R.string.sales_visit_times_int), group.getVisitTotal()));
            // For the user's own list, a green dot is hidden once isRead is 1. Otherwise a red dot
            // is hidden once isComment is 1. Any other flag value, such as 0, shows the dot.
            if (mIsMy) {
                holder.readIcon.setImageResource(R.drawable.oval_green);
                if (1 == group.getIsRead()) {
                    holder.readIcon.setVisibility(View.GONE);
                } else {
                    holder.readIcon.setVisibility(View.VISIBLE);
                }
            } else {
                holder.readIcon.setImageResource(R.drawable.oval_red);
                if (1 == group.getIsComment()) {
                    holder.readIcon.setVisibility(View.GONE);
                } else {
                    holder.readIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.visitDuration.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.readIcon.setVisibility(View.GONE);
        }

        // The arrow icon follows the isExpanded state that the list passes in on every redraw.
        if (isExpanded) {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder ;
        // The child is fetched before the view is set up. A mismatch between the group and child
        // lists therefore fails here, before anything is inflated.
        EmployeeVisitChild child = childList.get(groupPosition).get(childPosition);
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_visit_visited, null);
            holder = new ChildHolder();
            holder.commented = (TextView) convertView.findViewById(R.id.tv_commented);
            holder.noComment = (TextView) convertView.findViewById(R.id.tv_no_comment);
            holder.commentCount = (TextView) convertView.findViewById(R.id.tv_num);
            holder.projectName = (TextView) convertView.findViewById(R.id.tv_project_name);
            holder.visitDate = (TextView) convertView.findViewById(R.id.tv_visit_date);
            holder.visitDuration = (TextView) convertView.findViewById(R.id.tv_visit_duration);
            holder.visitMan = (TextView) convertView.findViewById(R.id.tv_visit_man);
            holder.hiddenLabel = (TextView) convertView.findViewById(R.id.textView53);
            holder.planDateLabel = (TextView) convertView.findViewById(R.id.textView52);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.projectName.setText(child.getProjectName());
        holder.visitMan.setText(child.getUserName());
        holder.visitDate.setText(child.getVisitDate());

        // This label text is never reset. That works only because the list type stays the same for
        // the whole life of the adapter.
        if(mListType==0) {

            holder.planDateLabel.setText("计划拜访日期");
        }
        // For the user's own list, the count badge appears only for a positive number: 3 shows "3"
        // and 0 hides it. Otherwise one of the commented and not-commented labels is shown and the
        // other hidden, depending on whether isComment is 1.
        if (2 == mListType) {
            holder.visitDuration.setText(child.getVisitDuration());
            if (mIsMy) {
                if (child.getCommentNumber() > 0) {
                    holder.commentCount.setVisibility(View.VISIBLE);
                    holder.commentCount.setText(String.valueOf(child.getCommentNumber()));
                } else {
                    holder.commentCount.setVisibility(View.GONE);
                }
            } else {
                if (1 == child.getIsComment()) {
                    holder.commented.setVisibility(View.VISIBLE);
                    holder.noComment.setVisibility(View.GONE);
                } else {
                    holder.noComment.setVisibility(View.VISIBLE);
                    holder.commented.setVisibility(View.GONE);
                }
            }
        }else{
            // For types 0 and 1, the visitDate text set above is replaced. Type 1 uses the visit
            // start date, and any other type uses the plan date.
            holder.hiddenLabel.setVisibility(View.GONE);
            if(1 == mListType) {
                holder.commented.setText(R.string.sales_visiting);
                holder.commented.setVisibility(View.VISIBLE);
                holder.visitDate.setText(child.getVisitStartDate());
            }else{

                holder.visitDate.setText(child.getVisitPlanDate());
                holder.commented.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Every child returns true here, so child click callbacks fire for all rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's child views. This avoids repeated findViewById calls when the row is
     * recycled.
     */
    class GroupHolder {
        TextView department;
        TextView visitDuration;
        ImageView departmentIcon;
        TextView time;
        ImageView readIcon;
    }

    class ChildHolder {
        TextView commented;
        TextView noComment;
        TextView commentCount;
        TextView projectName;
        TextView visitDate;
        TextView visitDuration;
        TextView visitMan;
        TextView hiddenLabel;
        TextView planDateLabel;
    }
}
