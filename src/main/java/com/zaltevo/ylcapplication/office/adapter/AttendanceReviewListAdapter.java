/*
 * Renders AttendanceReviewList items as list rows using the layout id passed to the constructor.
 * getView inflates a row only when no recycled view is offered, caches its four TextViews in a
 * ViewHolder kept in the view's tag, and then fills them from the item at that position.
 */
package com.zaltevo.ylcapplication.office.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.office.entity.AttendanceReviewList;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class AttendanceReviewListAdapter extends ArrayAdapter<AttendanceReviewList> {

    private int mResourceId;
    private Context mContext;

    public AttendanceReviewListAdapter(@NonNull Context context,
                                             @LayoutRes int resource,
                                             @NonNull List<AttendanceReviewList> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        AttendanceReviewList attendanceReviewList = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // A fresh row has its TextViews looked up once, and setTag stores the holder so a
            // later reuse of this view can skip findViewById.
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.contractMoney = (TextView) view.findViewById(R.id.tv_contract_money);
            viewHolder.proposer = (TextView) view.findViewById(R.id.tv_proposer);
            viewHolder.approvalStatus = (TextView) view.findViewById(R.id.tv_approval_status);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // When getItem returns null the row is returned unfilled, so a recycled view keeps the
        // text of whichever row it last showed.
        if (attendanceReviewList != null) {
            viewHolder.title.setText(attendanceReviewList.getDepiction());
            // The tv_contract_money view shows the apply date, formatted by
            // TimeUtil.formatTimeMinute.
            viewHolder.contractMoney.setText(TimeUtil.formatTimeMinute(attendanceReviewList.getApplyDate()));
            viewHolder.proposer.setText(attendanceReviewList.getCreationName());
            if (null != attendanceReviewList.getStatus()) {
                // Visibility is set in both branches because a recycled row may arrive hidden from
                // an earlier item with a null status; the label text comes from
                // ViewUtil.getApproveStatus.
                viewHolder.approvalStatus.setVisibility(View.VISIBLE);
                viewHolder.approvalStatus.setText(ViewUtil.getApproveStatus(attendanceReviewList.getStatus()));
            } else {
                viewHolder.approvalStatus.setVisibility(View.GONE);
            }
        }
        return view;
    }

    class ViewHolder {
        TextView title;
        TextView contractMoney;
        TextView proposer;
        TextView approvalStatus;
    }
}
