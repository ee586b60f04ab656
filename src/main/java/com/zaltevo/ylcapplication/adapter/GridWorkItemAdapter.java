/*
 * Fills one grid cell per GridWorkItem with an icon, a name and a count badge. The badge shows
 * only for a positive count and is capped at "999+". Null items, which GridWorkAdapter adds as
 * padding, skip all binding. Cells are reused through a ViewHolder stored in the view tag.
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
import com.zaltevo.ylcapplication.entity.GridWork;

import java.util.List;

public class GridWorkItemAdapter extends ArrayAdapter<GridWork.GridWorkItem> {

    private Context mContext;
    private int mResourceId;

    public GridWorkItemAdapter(@NonNull Context context, @LayoutRes int resource,
                               @NonNull List<GridWork.GridWorkItem> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder;
        final GridWork.GridWorkItem gridWorkItem = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.countText = convertView.findViewById(R.id.tv_grid_count);
            viewHolder.itemImage = convertView.findViewById(R.id.iv_grid_work);
            viewHolder.itemName = convertView.findViewById(R.id.tv_grid_work);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null padding cell skips binding, so its views keep whatever they were inflated or last
        // bound with.
        if (gridWorkItem != null) {
            int count = gridWorkItem.getCount();
            // A count of 0 or less hides the badge with INVISIBLE, which keeps its space in the
            // layout.
            if (count > 0) {
                viewHolder.countText.setVisibility(View.VISIBLE);
                String countStr = String.valueOf(count);
                // e.g. a count of 1000 shows as "999+", while 999 shows as "999".
                if (count > 999) {
                    countStr = "999+";
                }
                viewHolder.countText.setText(countStr);
            } else {
                viewHolder.countText.setVisibility(View.INVISIBLE);
            }
            // getImg is used as a drawable resource id.
            viewHolder.itemImage.setImageResource(gridWorkItem.getImg());
            viewHolder.itemName.setText(gridWorkItem.getItemName());
        }

        return convertView;
    }


    public static class ViewHolder {
        TextView countText;
        ImageView itemImage;
        TextView itemName;
    }
}
