/*
 * Shows a list of visit records as the only child rows of a single expandable group that has a
 * fixed title. Group rows show that title and an expand/collapse icon. Child rows are inflated
 * from the visit-record layout, and their views are bound through ButterKnife into a holder kept
 * in the view tag. Each child row shows the date, a formatted duration and the result of one
 * record.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.TrackVisitRecord;

import java.util.List;

public class SalesProjectVisitRecordAdapter extends BaseExpandableListAdapter {

    /**
     * Kept by reference; every child count and lookup reads it directly.
     */
    private List<TrackVisitRecord> mList;
    private Context mContext;

    public SalesProjectVisitRecordAdapter(List<TrackVisitRecord> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group, so every group position passed in is 0 and child
        // lookups ignore it.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty list gives a group with no children, and the header still shows.
        return mList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is a fixed literal that matches the title set in getGroupView.
        return "拜访记录";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(childPosition);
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
        GroupHolder groupHolder;
        if (convertView == null) {
            // Uses the plain group layout, which has only the title and the icon looked up below.
            convertView = View.inflate(mContext, R.layout.expendlist_group, null);
            groupHolder = new GroupHolder();
            groupHolder.department = (TextView) convertView.findViewById(R.id.tv_department);
            groupHolder.departmentIcon = (ImageView) convertView.findViewById(R.id.iv_department);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.department.setText("拜访记录");
        if (isExpanded) {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Fetched before the holder lookup. A null record leaves the recycled row showing what it
        // last bound.
        TrackVisitRecord visitRecord = mList.get(childPosition);
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.sales_list_item_visit_record, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        if (visitRecord != null) {
            childHolder.mTvDate.setText(visitRecord.getVisitDate());
            // The duration is inserted into the sales_visit_duration_value format resource, so the
            // placeholder there must fit the type that getVisitDuration returns.
            childHolder.mTvVisitDuration.setText(String.format(mContext.getString(R.string.sales_visit_duration_value), visitRecord.getVisitDuration()));
            childHolder.mTvResult.setText(visitRecord.getVisitingResult());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder {
        TextView department;
        ImageView departmentIcon;
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * SalesProjectVisitRecordAdapter$ChildHolder_ViewBinding. mImageView2 is bound but never
     * written by this adapter.
     */
    static class ChildHolder {

        @BindView(R.id.imageView2)
        ImageView mImageView2;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_visit_duration)
        TextView mTvVisitDuration;
        @BindView(R.id.tv_result)
        TextView mTvResult;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
