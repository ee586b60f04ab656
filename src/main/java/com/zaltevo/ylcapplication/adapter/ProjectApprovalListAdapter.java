/*
 * Supplies rows for a list of ProjectApproval items from the layout passed to the constructor.
 * getView inflates a row when no recycled one is given, finds its five text views once and stores
 * them in a ViewHolder on the view tag; recycled rows fetch the holder back from that tag. The row
 * is returned with the texts its layout defines; the item fetched for the position is not written
 * into it.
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
import com.zaltevo.ylcapplication.entity.ProjectApproval;

import java.util.List;

public class ProjectApprovalListAdapter extends ArrayAdapter<ProjectApproval> {

    /**
     * Layout resource inflated for every new row; it must contain the five ids looked up in
     * getView.
     */
    private int mResourceId;
    private Context mContext;

    public ProjectApprovalListAdapter(@NonNull Context context, @LayoutRes int resource,
                                      @NonNull List<ProjectApproval> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // getItem needs position below the adapter count.
        ProjectApproval approval = getItem(position);
        View view;
        ProjectApprovalListAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            // With a null root the row is not attached to the parent and its root layout
            // parameters are not resolved against one.
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ProjectApprovalListAdapter.ViewHolder();
            viewHolder.title =  (TextView) view.findViewById(R.id.tv_title);
            viewHolder.affairContent = (TextView) view.findViewById(R.id.tv_affair_content);
            viewHolder.proposer = (TextView) view.findViewById(R.id.tv_proposer);
            viewHolder.finishTime = (TextView) view.findViewById(R.id.tv_finish_time);
            viewHolder.approvalStatus = (TextView) view.findViewById(R.id.tv_approval_status);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // The cast holds because rows built by this adapter carry this holder type as their
            // tag.
            viewHolder = (ProjectApprovalListAdapter.ViewHolder) view.getTag();
        }
        return view;
    }

    /**
     * Cached views of one row, stored in that row's tag.
     */
    public static class ViewHolder {
        TextView title;
        TextView affairContent;
        TextView proposer;
        TextView finishTime;
        TextView approvalStatus;
    }
}
