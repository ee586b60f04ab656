/*
 * Renders ProjectMeetingList items as rows of the layout given to the constructor, recycling rows
 * through a ViewHolder kept in the view tag. For each non-null item it writes a fixed title and a
 * fixed time text; no field of the item is read.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.ProjectMeetingList;

import java.util.List;

public class ProjectMeetingListAdapter extends ArrayAdapter<ProjectMeetingList> {

    private Context mContext;
    /**
     * Layout inflated for each new row; it must contain the four ids looked up in getView.
     */
    private int mResourceId;

    public ProjectMeetingListAdapter(@NonNull Context context, @LayoutRes int resource,
                                     @NonNull List<ProjectMeetingList> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectMeetingList list = getItem(position);
        View view;
        ViewHolder viewHolder;
        // Without a recycled row the layout is inflated and its views found once; recycled rows
        // take the holder from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.title =  (TextView) view.findViewById(R.id.tv_title);
            viewHolder.createTime = (TextView) view.findViewById(R.id.tv_create_time);
            viewHolder.affairContent = (TextView) view.findViewById(R.id.tv_affair_content);
            viewHolder.rightIcon = (ImageView) view.findViewById(R.id.iv_right);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null item skips binding, so a recycled row keeps whatever text it showed before.
        if (list != null) {
            // Both texts are literals, identical for every row.
            viewHolder.title.setText("第一批次例会");
            viewHolder.affairContent.setText("2017-7-26 20:52:24");
        }
        return view;
    }

    /**
     * Holds the row's views once found, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView title;
        TextView createTime;
        TextView affairContent;
        ImageView rightIcon;
    }
}
