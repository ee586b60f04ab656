/*
 * Shows ProjectRegisterList entries as rows holding the project name, a labelled registration time
 * and the salesman name. getView reuses recycled rows through a ViewHolder stored in the view tag.
 * The listType given at construction picks which label string wraps the time.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.ProjectRegisterList;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class ProjectRegisterListAdapter extends ArrayAdapter<ProjectRegisterList> {
    private Context mContext;
    /**
     * Chooses the time label: 1 selects the win-bid time string, and any other value selects the
     * create-time string.
     */
    private int mListType;

    public ProjectRegisterListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectRegisterList> objects,
                                      int listType) {
        super(context, resource, objects);
        this.mContext = context;
        this.mListType = listType;
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectRegisterList item = getItem(position);
        ViewHolder holder;
        // A new row is inflated and bound only once. A recycled row carries its holder in the tag,
        // so the tag has to be set here before the row can be reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_title_content_hint, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // When getItem returns null, a recycled row keeps whatever the previous item wrote into
        // it.
        if (item != null) {
            holder.mTvTitle.setText(item.getProjectName());
            if (1 == mListType) {
                // The registration date is formatted to minute precision and passed as the format
                // argument of the chosen string resource.
                holder.mTvTime.setText(String.format(mContext.getString(R.string.order_win_bid_time_value),
                        TimeUtil.formatTimeMinute(item.getProjectRegisterDate())));
            } else {
                holder.mTvTime.setText(String.format(mContext.getString(R.string.create_time_value),
                        TimeUtil.formatTimeMinute(item.getProjectRegisterDate())));
            }
            holder.mTvHint.setText(item.getSalesmanName());
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvTime;
        @BindView(R.id.tv_hint)
        TextView mTvHint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
