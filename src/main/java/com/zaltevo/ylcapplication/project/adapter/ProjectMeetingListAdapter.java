/*
 * Fills rows of a meeting list from ProjectMeeting items. getView inflates a fixed layout or
 * reuses a recycled row, caches its child views in a holder stored in the view tag, and then
 * writes the meeting theme and the formatted creation date.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectMeeting;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

/**
 * Items come from the ArrayAdapter base class through getItem, which reads the list handed to the
 * constructor.
 */
public class ProjectMeetingListAdapter extends ArrayAdapter<ProjectMeeting> {
    private Context mContext;
    private int mResourceId;
    public ProjectMeetingListAdapter(@NonNull Context context, @LayoutRes int resource,
            @NonNull List<ProjectMeeting> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Null items leave a recycled row showing whatever it held before.
        ProjectMeeting customer = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Child views are looked up only when a row is first inflated; reused rows take them
            // from the tag.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_title_create_date, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.createTime = (TextView) view.findViewById(R.id.tv_create_time);
            viewHolder.contractMoney = (TextView) view.findViewById(R.id.tv_contract_money);
            viewHolder.rightIcon = (ImageView) view.findViewById(R.id.iv_right);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (customer != null) {
            viewHolder.title.setText(customer.getMeetingTheme());
            // The formatted creation date goes into the view held as contractMoney, not into
            // createTime.
            viewHolder.contractMoney.setText(CommonUtil.formatTime(customer.getCreationDate()));
        }
        return view;
    }

    /**
     * Caches the child views of one row so they are found by id only once.
     */
    public static class ViewHolder {
        TextView title;
        TextView createTime;
        TextView contractMoney;
        ImageView rightIcon;
    }
}
