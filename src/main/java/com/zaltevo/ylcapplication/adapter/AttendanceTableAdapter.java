/*
 * Feeds an expandable list of attendance summaries: each group is a label from groupList and its
 * children are the AttendanceTable entries at the same index of childList. The two lists run in
 * parallel, so childList needs an entry for every group or getChildrenCount throws. Group rows
 * show the label and a show or hide icon that tracks expansion. Child rows show a person's name
 * and a set of counts, each turned into text. Both row kinds reuse views through holders stored in
 * the view tag.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.AttendanceTable;

import java.util.List;

public class AttendanceTableAdapter extends BaseExpandableListAdapter {

    /**
     * Group labels; a group's index in this list is also its id.
     */
    private List<String> groupList;
    /**
     * Children per group, indexed like groupList; an empty inner list gives a group with no child
     * rows.
     */
    private List<List<AttendanceTable>> childList;
    private Context mContext;

    public AttendanceTableAdapter(Context context,
                                  List<String> groupList,
                                  List<List<AttendanceTable>> childList) {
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
        // Throws IndexOutOfBoundsException if childList has fewer entries than groupList.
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
        // Ids are plain positions; the child id ignores groupPosition, so the same child id
        // appears in every group.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expendlist_group_deparment, null);
            holder = new GroupHolder();
            holder.department = convertView.findViewById(R.id.tv_department);
            holder.departmentIcon = convertView.findViewById(R.id.iv_department);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.department.setText(groupList.get(groupPosition));
        // isExpanded is passed in on each bind, so a reused group row always gets the icon for its
        // own state rather than the last group's.
        if (isExpanded) {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Read straight from childList instead of through getChild, which would need a cast from
        // Object.
        final AttendanceTable table = childList.get(groupPosition).get(childPosition);
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_attendance_table, null);
            holder = new ChildHolder();
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.normalCount = convertView.findViewById(R.id.tv_normal);
            holder.lateCount = convertView.findViewById(R.id.tv_late);
            holder.leaveEarlyCount = convertView.findViewById(R.id.tv_leave_early);
            holder.neglectWorkCount = convertView.findViewById(R.id.tv_neglect_work);
            holder.offPostCount = convertView.findViewById(R.id.tv_off_post);
            holder.missingCardCount = convertView.findViewById(R.id.tv_missing_card);
            holder.leaveCount = convertView.findViewById(R.id.tv_leave);
            holder.tuneOffCount = convertView.findViewById(R.id.tv_tune_off);
            holder.travelCount = convertView.findViewById(R.id.tv_travel);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // A null entry skips binding, so a reused row keeps the values it last showed.
        if (table != null) {
            holder.name.setText(table.getUserName());
            // String.valueOf turns each count into text; a bare int passed to setText would be
            // taken as a string resource id.
            holder.normalCount.setText(String.valueOf(table.getNormalNum()));
            holder.lateCount.setText(String.valueOf(table.getLateNum()));
            holder.leaveEarlyCount.setText(String.valueOf(table.getEarlyNum()));
            holder.neglectWorkCount.setText(String.valueOf(table.getAbsentNum()));
            holder.offPostCount.setText(String.valueOf(table.getOverTimeNum()));
            holder.leaveCount.setText(String.valueOf(table.getLevenNum()));
            holder.tuneOffCount.setText(String.valueOf(table.getUsedOverAllNum()));
            holder.travelCount.setText(String.valueOf(table.getTravelNum()));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row's label and expand icon for reuse.
     */
    static class GroupHolder {
        private TextView department;
        private ImageView departmentIcon;
    }

    /**
     * Holds the child row's name and count views for reuse.
     */
    static class ChildHolder {
        private TextView name;
        private TextView normalCount;
        private TextView lateCount;
        private TextView leaveEarlyCount;
        private TextView neglectWorkCount;
        private TextView offPostCount;
        private TextView missingCardCount;
        private TextView leaveCount;
        private TextView tuneOffCount;
        private TextView travelCount;
    }
}
