/*
 * Feeds an expandable list whose groups are label strings and whose children are OrderTable rows
 * of per-person order counts and amounts. groupList and childList are parallel: childList.get(i)
 * holds the rows shown under group i, so both must have the same length and no null inner list.
 * Group views show the label, in red for the last group, plus an arrow matching the expansion
 * state. Child views fill five status columns, each with a count pair and a summed amount. Both
 * view methods reuse convertView through a holder stored in its tag.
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

public class OrderTablesAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> groupList;
    /**
     * Assigned, not copied, so later changes the caller makes to these lists are what the next
     * query sees.
     */
    private List<List<OrderTable>> childList;

    public OrderTablesAdapter(Context context, List<String> groupList, List<List<OrderTable>> childList) {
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
        // Throws if childList is shorter than groupList or holds null for this group.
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
        // Child ids are only unique within a group: the first child of every group gets 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so an id follows its position rather than its item when the lists
        // change.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_expendlist_group, null);
            holder = new GroupHolder();
            holder.departmentName = (TextView) convertView.findViewById(R.id.tv_department);
            holder.departmentIcon = (ImageView) convertView.findViewById(R.id.iv_department);
            // The holder is kept in the tag so a recycled view skips the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Only the final group is red; with three groups only index 2 is. Both branches set a
        // color because a recycled view may still carry the other one.
        if (groupPosition == groupList.size() - 1) {
            holder.departmentName.setTextColor(Color.RED);
        } else {
            holder.departmentName.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        holder.departmentName.setText(groupList.get(groupPosition));
        if (isExpanded) {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // The row is read before any view work, so a bad index throws here.
        OrderTable orderTable = childList.get(groupPosition).get(childPosition);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_list_item_monthly_table, null);
            // The ChildHolder constructor fills its fields through ButterKnife, the binding class
            // above.
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // A null row leaves a recycled view showing the previous row's text.
        if (orderTable != null) {
            holder.mTvName.setText(orderTable.getPersonName());
            // Each column reads count as orders, a slash, then tasks plus teams; with numeric
            // getters, 3 orders, 2 tasks and 1 team show as 3/3. The amount view gets a yuan sign
            // before the sum of order, task and team prices.
            holder.mTvNoConfirmed1.setText(String.valueOf(orderTable.getToBeConfirmOrderNum()).concat("/")
                    .concat(String.valueOf(orderTable.getToBeConfirmTaskNum() + orderTable.getToBeConfirmTeamNum())));
            holder.mTvNoConfirmed2.setText("￥".concat(String.valueOf(orderTable.getToBeConfirmOrderPrice()
                    + orderTable.getToBeConfirmTaskPrice() + orderTable.getToBeConfirmTeamPrice())));
            holder.mTvNoCompleted1.setText(String.valueOf(orderTable.getToBeDoneOrderNum()).concat("/")
                    .concat(String.valueOf(orderTable.getToBeDoneTaskNum() + orderTable.getToBeDoneTeamNum())));
            holder.mTvNoCompleted2.setText("￥".concat(String.valueOf(orderTable.getToBeDoneOrderPrice()
                    + orderTable.getToBeDoneTaskPrice() + orderTable.getToBeDoneTeamPrice())));
            holder.mTvNoDoing1.setText(String.valueOf(orderTable.getExecutingOrderNum()).concat("/")
                    .concat(String.valueOf(orderTable.getExecutingTaskNum() + orderTable.getExecutingTeamNum())));
            holder.mTvNoDoing2.setText("￥".concat(String.valueOf(orderTable.getExecutingOrderPrice()
                    + orderTable.getExecutingTaskPrice() + orderTable.getExecutingTeamPrice())));
            // Column mapping: NoConfirmed from ToBeConfirm, NoCompleted from ToBeDone, NoDoing
            // from Executing, Completed from Off, Rejected from Refuse.
            holder.mTvCompleted1.setText(String.valueOf(orderTable.getOffOrderNum()).concat("/")
                    .concat(String.valueOf(orderTable.getOffTaskNum() + orderTable.getOffTeamNum())));
            holder.mTvCompleted2.setText("￥".concat(String.valueOf(orderTable.getOffOrderPrice()
                    + orderTable.getOffTaskPrice() + orderTable.getOffTeamPrice())));
            holder.mTvRejected1.setText(String.valueOf(orderTable.getRefuseOrderNum()).concat("/")
                    .concat(String.valueOf(orderTable.getRefuseTaskNum() + orderTable.getRefuseTeamNum())));
            holder.mTvRejected2.setText("￥".concat(String.valueOf(orderTable.getRefuseOrderPrice()
                    + orderTable.getRefuseTaskPrice() + orderTable.getRefuseTeamPrice())));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupHolder {
        TextView departmentName;
        ImageView departmentIcon;
    }

    /**
     * Fields are package-private because the binding class in the same package assigns them
     * directly.
     */
    static class ChildHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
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
