/*
 * Shows read-only history rows from AffairMyList items, each with the task text and its actual
 * finish date, reusing inflated rows through a ViewHolder kept in the view tag. Unlike the other
 * list adapters here, it has no buttons or listeners.
 */
package com.zaltevo.ylcapplication.affair.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.entity.AffairMyList;

import java.util.List;

public class AffairMyListHistoryAdapter extends ArrayAdapter<AffairMyList> {

    private int mResourceId;
    private Context mContext;

    public AffairMyListHistoryAdapter(@NonNull Context context, int resource, @NonNull List<AffairMyList> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mResourceId = resource;
    }

    /**
     * Looks up the two text views only when inflating a new row. A null item leaves a recycled row
     * showing its previous texts.
     */
    @NonNull
    @Override
    public View getView(final int position, @Nullable View contentView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        AffairMyList item = getItem(position);

        if(contentView == null){
            contentView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.title = contentView.findViewById(R.id.tv_title);
            holder.finishDate = contentView.findViewById(R.id.tv_finish_date);
            // The tag carries the holder, so recycled rows skip the findViewById lookups.
            contentView.setTag(holder);
        }else {
            holder = (ViewHolder) contentView.getTag();
        }

        if(null != item){
            holder.title.setText(item.getWorkRemarks());
            holder.finishDate.setText(item.getActualFinishDate());
        }

        return contentView;
    }
    static class ViewHolder{
        TextView title;
        TextView finishDate;
    }
}
