/*
 * Feeds an expandable list where each group is a name string and each child is an OrderTable
 * summarising counts and amounts for five states. groupList and childList are parallel: entry g of
 * childList holds the children of group g, so childList needs an entry for every group or the
 * child lookups throw. Group rows get a text colour and an expand/collapse icon. Each state in a
 * child row shows order count over task-plus-team count, and a price total. Both lists are held as
 * passed in, not copied.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.entity.OrderTable;

import java.util.List;

public class OrderProjectTablesAdapter extends BaseExpandableListAdapter {

    /**
     * One label per group, in display order; the entry at the last index is drawn red.
     */
    private List<String> groupList;
    /**
     * The inner list at index g is the child rows of group g; an empty inner list gives that group
     * no children.
     */
    private List<List<OrderTable>> childList;
    private Context mContext;

    public OrderProjectTablesAdapter(Context context, List<String> groupList, List<List<OrderTable>> childList) {
        this.mContext = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return this.groupList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return this.childList.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return this.groupList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return this.childList.get(i).get(i1);
    }

    /**
     * Group ids are group positions, and child ids are positions within their group, so child ids
     * repeat across groups.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            // With a null parent, the root layout parameters of order_expendlist_group are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_expendlist_group, null);
            holder = new GroupHolder();
            holder.departmentName = convertView.findViewById(R.id.tv_department);
            holder.departmentIcon = convertView.findViewById(R.id.iv_department);
            // The tag lets the else branch reuse the holder without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // the last group is highlighted in red
        if (groupPosition == groupList.size()-1) {
            holder.departmentName.setTextColor(Color.RED);
        } else {
            // Setting the colour in both branches matters because rows are recycled. With three
            // groups, position 2 is red and positions 0 and 1 get text_black even if their view
            // was last used for position 2.
            holder.departmentName.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        holder.departmentName.setText(groupList.get(groupPosition));
        // isExpanded comes from the list, so the icon follows the group's current state on every
        // redraw.
        if (isExpanded) {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {
        // Reads childList directly rather than through getChild, with the same IndexOutOfBounds
        // risk when positions exceed the lists.
        OrderTable model = childList.get(groupPosition).get(childPosition);
        ChildHolder vh;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_list_item_project_monthly_table, null);
            vh = new ChildHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ChildHolder) convertView.getTag();
        }
        // For a null model, every label keeps whatever a recycled row showed before.
        if (model != null) {
            // The count label is the order count, a slash, then task count plus team count added
            // before conversion to text. If these getters are numeric, 3 orders, 2 tasks and 4
            // team items show as "3/6".
            vh.mTvNoConfirmed1.setText(String.valueOf(model.getToBeConfirmOrderNum())
                    .concat("/")
                    .concat(String.valueOf(model.getToBeConfirmTaskNum() + model.getToBeConfirmTeamNum())));
            // The price label is the yuan sign followed by the three prices added together; for
            // double values 10.5, 20.0 and 0.0 it reads "￥30.5".
            vh.mTvNoConfirmed2.setText("￥".concat(String.valueOf(model.getToBeConfirmOrderPrice() + model.getToBeConfirmTaskPrice() + model.getToBeConfirmTeamPrice())));
            // The same pattern repeats for the other states: the no-completed pair uses the
            // to-be-done figures, the no-doing pair the executing figures, the completed pair the
            // off figures and the rejected pair the refuse figures.
            vh.mTvNoCompleted1.setText(String.valueOf(model.getToBeDoneOrderNum())
                    .concat("/")
                    .concat(String.valueOf(model.getToBeDoneTaskNum() + model.getToBeDoneTeamNum())));
            vh.mTvNoCompleted2.setText("￥".concat(String.valueOf(model.getToBeDoneOrderPrice() + model.getToBeDoneTaskPrice() + model.getToBeDoneTeamPrice())));
            vh.mTvNoDoing1.setText(String.valueOf(model.getExecutingOrderNum())
                    .concat("/")
                    .concat(String.valueOf(model.getExecutingTaskNum() + model.getExecutingTeamNum())));
            vh.mTvNoDoing2.setText("￥".concat(String.valueOf(model.getExecutingOrderPrice() + model.getExecutingTaskPrice() + model.getExecutingTeamPrice())));
            vh.mTvCompleted1.setText(String.valueOf(model.getOffOrderNum())
                    .concat("/")
                    .concat(String.valueOf(model.getOffTaskNum() + model.getOffTeamNum())));
            vh.mTvCompleted2.setText("￥".concat(String.valueOf(model.getOffOrderPrice() + model.getOffTaskPrice() + model.getOffTeamPrice())));
            vh.mTvRejected1.setText(String.valueOf(model.getRefuseOrderNum())
                    .concat("/")
                    .concat(String.valueOf(model.getRefuseTaskNum() + model.getRefuseTeamNum())));
            vh.mTvRejected2.setText("￥".concat(String.valueOf(model.getRefuseOrderPrice() + model.getRefuseTaskPrice() + model.getRefuseTeamPrice())));
        }
        return convertView;
    }

    /**
     * Returning true lets child rows be selected and receive child click events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Filled by hand with findViewById in getGroupView, unlike ChildHolder.
     */
    private static class GroupHolder {
        TextView departmentName;
        ImageView departmentIcon;
    }

    /**
     * Binding runs through ButterKnife, so each of the ten ids must exist in
     * order_list_item_project_monthly_table with a matching view type.
     */
    static class ChildHolder {
        @BindView(R.id.tv_no_confirmed1)
        TextView mTvNoConfirmed1;
        @BindView(R.id.tv_no_confirmed2)
        AppCompatTextView mTvNoConfirmed2;
        @BindView(R.id.tv_no_completed1)
        TextView mTvNoCompleted1;
        @BindView(R.id.tv_no_completed2)
        AppCompatTextView mTvNoCompleted2;
        @BindView(R.id.tv_no_doing1)
        TextView mTvNoDoing1;
        @BindView(R.id.tv_no_doing2)
        AppCompatTextView mTvNoDoing2;
        @BindView(R.id.tv_completed1)
        TextView mTvCompleted1;
        @BindView(R.id.tv_completed2)
        AppCompatTextView mTvCompleted2;
        @BindView(R.id.tv_rejected1)
        TextView mTvRejected1;
        @BindView(R.id.tv_rejected2)
        AppCompatTextView mTvRejected2;
        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
