/*
 * Displays finished affair items as read-only rows holding the item's work remarks and its actual
 * finish date. getView inflates the given layout only when no reusable row is passed in. It caches
 * the two text views in a ViewHolder stored as the view's tag, so recycled rows skip the lookups.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.AffairMyList;

import java.util.List;

/**
 * 历史我的待办事项适配器
 */
public class AffairMyListHistoryAdapter extends ArrayAdapter<AffairMyList> {
    private int mResourceId;
    private Context mContext;

    public AffairMyListHistoryAdapter(@NonNull Context context, int resource, @NonNull List<AffairMyList> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        AffairMyList item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // The inflated layout must contain tv_title and tv_finish_date, the only two views
            // this adapter looks up.
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.finishDate = convertView.findViewById(R.id.tv_finish_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item skips binding, so a reused row keeps the text it last showed.
        if (item != null) {
            holder.title.setText(item.getWorkRemarks());
            holder.finishDate.setText(item.getActualFinishDate());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView finishDate;
    }
}
