/*
 * Turns a list of ProjectList items into rows of the given layout, each showing a title from a
 * string resource and a fixed time text, and recycles rows through a ViewHolder in the view tag.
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
import com.zaltevo.ylcapplication.entity.ProjectList;

import java.util.List;

public class ProjectListAdapter extends ArrayAdapter<ProjectList> {

    private Context mContext;
    private int mResourceId;
    private List<ProjectList> mProjectLists;

    public ProjectListAdapter(@NonNull Context context, @LayoutRes int resource,
                              @NonNull List<ProjectList> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
        // Keeps the constructor's list reference alongside the one passed to ArrayAdapter.
        mProjectLists = objects;
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectList list = getItem(position);
        View view;
        ViewHolder viewHolder;
        // Without a recycled row the layout is inflated and its two views found once; recycled
        // rows reuse the tag.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.affairContent = (TextView) view.findViewById(R.id.tv_affair_content);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // setText with an int is read as a string resource id, so R.string.title supplies the
        // text; every row gets the same title and time whatever its item.
        viewHolder.title.setText(R.string.title);
        viewHolder.affairContent.setText("2017年7月3日20:57:51");
        return view;
    }

    /**
     * Cached views of one row, stored in that row's tag.
     */
    public static class ViewHolder {
        TextView title;
        TextView affairContent;
    }
}
