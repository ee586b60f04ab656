/*
 * Renders attendance approval requests as rows of description, formatted apply time, applicant
 * name and an approval status label. getView reuses rows through a ViewHolder and maps the item's
 * status string onto a string resource. A null status hides the label; an unrecognised string
 * still shows it, with the empty resource.
 */
package com.zaltevo.ylcapplication.adapter;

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
import com.zaltevo.ylcapplication.entity.AttendanceReviewList;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

/**
 * Description
 * <p> 考勤审批列表适配器 </p>
 */

public class AttendanceReviewListAdapter extends ArrayAdapter<AttendanceReviewList> {
    private Context mContext;
    private int mResourceId;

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
        AttendanceReviewList item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.affairContent = convertView.findViewById(R.id.tv_affair_content);
            holder.proposer = convertView.findViewById(R.id.tv_proposer);
            holder.approvalStatus = convertView.findViewById(R.id.tv_approval_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            holder.title.setText(item.getDepiction());
            // The affairContent view receives the apply time here, formatted by
            // CommonUtil.formatTimeMinute.
            holder.affairContent.setText(CommonUtil.formatTimeMinute(item.getApplyDate()));
            holder.proposer.setText(item.getCreationName());
            // A switch on a null String throws NullPointerException, so the null case is handled
            // first and hides the label instead.
            if (item.getStatus() != null) {
                int statusResId;
                switch (item.getStatus()) {
                    case "WAITSIGN":
                        statusResId = R.string.todo;
                        break;
                    case "PENDING":
                        statusResId = R.string.replying;
                        break;
                    case "COMPLETED":
                        statusResId = R.string.replied;
                        break;
                    case "BACK":
                        statusResId = R.string.rebut;
                        break;
                    default:
                        statusResId = R.string.empty;
                }
                holder.approvalStatus.setText(statusResId);
                // Visibility is set both ways because a reused row may have hidden the label for
                // an earlier item with a null status.
                holder.approvalStatus.setVisibility(View.VISIBLE);
            } else {
                holder.approvalStatus.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    class ViewHolder {
        TextView title;
        TextView affairContent;
        TextView proposer;
        TextView approvalStatus;
    }
}
