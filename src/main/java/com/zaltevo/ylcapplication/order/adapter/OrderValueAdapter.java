/*
 * Backs an expandable list of ServiceVal rows under string group labels, with childList.get(i)
 * holding the rows of group i. Group views show the label and an expansion arrow. Child views show
 * a service name, a star bar, a count and a price, and the first child of each group also reveals
 * a title layout. Tapping a child's content area forwards its service id and type to the listener
 * given to setListener, which must be set before any row is tapped.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.ServiceVal;

import java.util.List;

public class OrderValueAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> groupList;
    private List<List<ServiceVal>> childList;
    /**
     * Not set by the constructor; stays null until setListener is called.
     */
    private OnClickListener mListener;

    public OrderValueAdapter(Context context, List<String> groupList, List<List<ServiceVal>> childList) {
        this.mContext = context;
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
        // Ids are positions, so the first child of every group has id 0.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expendlist_group, null);
            holder = new GroupHolder();
            holder.departmentName = (TextView) convertView.findViewById(R.id.tv_department);
            holder.departmentIcon = (ImageView) convertView.findViewById(R.id.iv_department);
            // The holder in the tag lets recycled group views skip the lookups.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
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
        // Final because the click listener below captures it.
        final ServiceVal serviceVal = childList.get(groupPosition).get(childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_order_value_table, null);
            holder = new ChildHolder();
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.orderName = (TextView) convertView.findViewById(R.id.tv_order_name);
            holder.rank = (AppCompatRatingBar) convertView.findViewById(R.id.iv_rank);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.value = (TextView) convertView.findViewById(R.id.tv_value);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Only the first child of a group shows the title; the else hides it again on a recycled
        // view that was once a first child.
        if (childPosition == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        if (serviceVal != null) {
            holder.orderName.setText(serviceVal.getSpServiceName());
            // Level 0 hides the bar with INVISIBLE, which keeps its layout space. Otherwise stars,
            // max and rating all equal the level, so a level of 3 draws three full stars and no
            // empty ones.
            if (serviceVal.getStarLevel() == 0) {
                holder.rank.setVisibility(View.INVISIBLE);
            } else {
                holder.rank.setVisibility(View.VISIBLE);
                holder.rank.setNumStars(serviceVal.getStarLevel());
                holder.rank.setMax(serviceVal.getStarLevel());
                holder.rank.setRating(serviceVal.getStarLevel());
            }
            // Count and price are shown through String.valueOf with no unit or currency sign.
            holder.amount.setText(String.valueOf(serviceVal.getCount()));
            holder.value.setText(String.valueOf(serviceVal.getPrice()));
            // A new listener is set on every bind, replacing the one a recycled view carried, and
            // captures this row's serviceVal. It calls mListener directly, so setListener must
            // have been called before any tap.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's type is passed as the listener's second argument.
                    mListener.onItemClick(serviceVal.getSpServiceId(), serviceVal.getType());
                }
            });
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

    private static class ChildHolder {
        LinearLayout titleLayout;
        TextView orderName;
        AppCompatRatingBar rank;
        TextView amount;
        TextView value;
        LinearLayout contentLayout;
    }

    public interface OnClickListener {
        /**
         * The second argument receives ServiceVal.getType().
         */
        void onItemClick(int spServiceId, int status);
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public OnClickListener getListener() {
        return mListener;
    }
}
