/*
 * Feeds an ExpandableListView with departments as groups and their people as children. The data
 * comes from two parallel lists: groupList holds the department names, and childList holds that
 * department's people at the same index. Group rows show the name with a head count and an
 * expanded or collapsed icon. Child rows load the person's avatar with Glide and show either an
 * order value or the department name, depending on the type given to the constructor. Both kinds
 * of row are recycled through holders kept in the view tag.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.OrganPeople;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import java.util.List;

public class DepartmentPeopleAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> groupList;
    private List<List<OrganPeople>> childList;
    /**
     * Chooses the child row's second line: 1 shows the person's order and team values combined,
     * and any other value shows the department name.
     */
    private int mType;

    public DepartmentPeopleAdapter(Context context, List<String> groups, List<List<OrganPeople>> children, int type) {
        mContext = context;
        groupList = groups;
        childList = children;
        mType = type;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childList needs an entry at every group index; a department with no people must hold an
        // empty list there, since a null entry would throw here.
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
        // Ids are the positions themselves: the group position for groups and, for children, the
        // position within their group.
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
        GroupHolder holder = null;
        // A fresh group row is inflated and its views cached; a recycled one returns its
        // GroupHolder from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expendlist_group, null);
            holder = new GroupHolder();
            holder.departmentName = convertView.findViewById(R.id.tv_department);
            holder.expandIcon = convertView.findViewById(R.id.iv_department);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        //部门名称
        String oneGroupItem = groupList.get(groupPosition);
        int number = childList.get(groupPosition).size();
        // Builds the label as the name followed by the child count in parentheses and 人; e.g.
        // "Sales" with 3 people gives "Sales(3人)".
        holder.departmentName.setText(oneGroupItem.concat("(").concat(String.valueOf(number)).concat("人)"));
        // isExpanded comes from the list view, so the icon follows the group's current state on
        // every redraw.
        if (isExpanded) {
            holder.expandIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;// 此时已经有了view和holder的对应关系
    }

    private static class GroupHolder {
        TextView departmentName;
        ImageView expandIcon;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OrganPeople organPeople = childList.get(groupPosition).get(childPosition);
        View view = convertView;
        ChildHolder childHolder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_summary_people, null);
            childHolder = new ChildHolder();
            childHolder.avatar = view.findViewById(R.id.iv_avatar);
            childHolder.name = view.findViewById(R.id.tv_name);
            childHolder.department = view.findViewById(R.id.tv_department);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }

        // The placeholder shows while the image loads and the error image shows if the load fails;
        // both use the default avatar, and centerCrop fills the view's bounds.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_avatar)
                .error(R.drawable.img_avatar)
                .centerCrop();
        Glide.with(mContext)
                .load(organPeople.getHeadImg())
                .apply(options)
                .into(childHolder.avatar);

        childHolder.name.setText(organPeople.getRealName());
        if (mType == 1) {
            // Order value and team value are combined with + and passed as the single argument to
            // the order_value_colon format string.
            childHolder.department.setText(String.format(mContext.getString(R.string.order_value_colon), organPeople.getOrderValue() + organPeople.getTeamValue()));
        } else {
            childHolder.department.setText(organPeople.getDepartmentName());
        }

        return view;
    }

    private static class ChildHolder {
        RoundImageView avatar;
        TextView name;
        TextView department;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and deliver child click events.
        return true;
    }
}
