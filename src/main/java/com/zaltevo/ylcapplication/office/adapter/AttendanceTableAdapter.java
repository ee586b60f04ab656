/*
 * Backs an expandable list of attendance statistics: each group row shows a label from groupList,
 * and its children are the AttendanceTable entries at the same index in childList. The two lists
 * are parallel, so childList needs an entry for every group position or getChildrenCount, getChild
 * and getChildView fail with an index error. Group and child views are recycled through holder
 * objects stored in each view's tag, and getGroupView sets both text and icon on every call.
 */
package com.zaltevo.ylcapplication.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.office.entity.AttendanceTable;

import java.util.List;

public class AttendanceTableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Group labels indexed by group position; getGroupView puts each one into the tv_department
     * view.
     */
    private List<String> groupList;
    /**
     * One list of entries per group, index-aligned with groupList.
     */
    private List<List<AttendanceTable>> childList;

    public AttendanceTableAdapter(Context context, List<String> groupList, List<List<AttendanceTable>> childList) {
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
        // Ids are the positions themselves: group 2 has id 2, and a child's id is only its
        // position inside its group, so child 0 of every group has id 0.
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
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.expendlist_group, null);
            holder = new GroupHolder();
            holder.department = (TextView) view.findViewById(R.id.tv_department);
            holder.expandIcon = (ImageView) view.findViewById(R.id.iv_department);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        holder.department.setText(groupList.get(groupPosition));
        // Both branches set the icon, so a recycled group view shows the right expanded or
        // collapsed image instead of keeping its previous one.
        if (isExpanded) {
            holder.expandIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        ChildHolder holder;
        AttendanceTable attendanceTable = childList.get(groupPosition).get(childPosition);
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_attendance_table, null);
            holder = new ChildHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.normal = (TextView) view.findViewById(R.id.tv_normal);
            holder.late = (TextView) view.findViewById(R.id.tv_late);
            holder.leaveEarly = (TextView) view.findViewById(R.id.tv_leave_early);
            holder.neglectWork = (TextView) view.findViewById(R.id.tv_neglect_work);
            holder.offPost = (TextView) view.findViewById(R.id.tv_off_post);
            holder.missingCard = (TextView) view.findViewById(R.id.tv_missing_card);
            holder.leave = (TextView) view.findViewById(R.id.tv_leave);
            holder.tuneOff = (TextView) view.findViewById(R.id.tv_tune_off);
            holder.travel = (TextView) view.findViewById(R.id.tv_travel);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        // A null entry leaves a recycled child view showing the numbers of the row it last
        // displayed.
        if (null != attendanceTable) {
            holder.name.setText(attendanceTable.getUserName());
            // String.valueOf turns each value into text, so setText shows it as characters rather
            // than reading a number as a string resource id.
            holder.normal.setText(String.valueOf(attendanceTable.getNormalNum()));
            holder.late.setText(String.valueOf(attendanceTable.getLateNum()));
            holder.leaveEarly.setText(String.valueOf(attendanceTable.getEarlyNum()));
            holder.neglectWork.setText(String.valueOf(attendanceTable.getAbsentNum()));
            // Column and getter names differ here: tv_off_post shows getOverTimeNum, tv_leave
            // shows getLevenNum and tv_tune_off shows getUsedOverAllNum.
            holder.offPost.setText(String.valueOf(attendanceTable.getOverTimeNum()));
            holder.leave.setText(String.valueOf(attendanceTable.getLevenNum()));
            holder.tuneOff.setText(String.valueOf(attendanceTable.getUsedOverAllNum()));
            holder.travel.setText(String.valueOf(attendanceTable.getTravelNum()));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report clicks on child rows.
        return true;
    }

    static class GroupHolder {
        TextView department;
        ImageView expandIcon;
    }


    static class ChildHolder {
        TextView name;
        TextView normal;
        TextView late;
        TextView leaveEarly;
        TextView neglectWork;
        TextView offPost;
        TextView missingCard;
        TextView leave;
        TextView tuneOff;
        TextView travel;
    }
}
