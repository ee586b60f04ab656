/*
 * Turns a list of DailyList entries into list rows, one per entry, by inflating the layout passed
 * to the constructor and filling in a title and a time text view. Rows are recycled through a
 * ViewHolder kept in each view's tag, so the child view lookups run only once per inflated row.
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
import com.zaltevo.ylcapplication.entity.DailyList;

import java.util.List;

public class DailyAdapter extends ArrayAdapter<DailyList> {

    private Context mContext;
    private int mResourceId;

    /**
     * Keeps the layout resource so getView can inflate it; the list itself goes to ArrayAdapter,
     * which backs getCount and getItem.
     */
    public DailyAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<DailyList> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DailyList dailyList = getItem(position);
        ViewHolder viewHolder;
        // A null convertView means no row can be reused, so one is inflated and its views cached
        // in a new holder; otherwise the holder saved in the tag is taken back.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvTitle = convertView.findViewById(R.id.tv_title);
            viewHolder.mTvCreateTime = convertView.findViewById(R.id.tv_create_time);
            viewHolder.mTvTime = convertView.findViewById(R.id.tv_contract_money);
            viewHolder.mIvRight = convertView.findViewById(R.id.iv_right);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips binding.
        if (dailyList != null) {
            viewHolder.mTvTitle.setText(dailyList.getDailyTitle());
            // The creation date goes into the view held as mTvTime, which was found under
            // tv_contract_money.
            viewHolder.mTvTime.setText(dailyList.getCreateDate());
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView mTvTime;
        public TextView mTvCreateTime;
        public ImageView mIvRight;
    }
}
