/*
 * Binds each InspectionDetail to a row of a shared title/create-date layout for a list view.
 * getView either inflates a new row and caches its child views in a ViewHolder stored as the row's
 * tag, or takes a recycled row and reads that holder back. It then fills the title from a
 * format-string resource with the batch number, and writes the creation date, formatted by
 * CommonUtil, into a text view. When the item is null, a recycled row keeps whatever text it
 * already shows.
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
import com.zaltevo.ylcapplication.entity.InspectionDetail;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

public class InspectionListAdapter extends ArrayAdapter<InspectionDetail> {
    /**
     * Used only to reach resources for the title format string.
     */
    private Context mContext;
    private int mResourceId;

    public InspectionListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<InspectionDetail> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        InspectionDetail detail = this.getItem(position);
        View view;
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row to reuse, so the findViewById lookups
        // run once per inflated row and are read from the tag afterwards.
        if (convertView == null) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_list_title_create_date,null);
            viewHolder = new ViewHolder();
            viewHolder.titleText = view.findViewById(R.id.tv_title);
            viewHolder.createTimeText = view.findViewById(R.id.tv_create_time);
            viewHolder.contractMoneyText = view.findViewById(R.id.tv_contract_money);
            viewHolder.rightIcon = view.findViewById(R.id.iv_right);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (detail != null) {
            viewHolder.titleText.setText(String.format(mContext.getResources().getString(R.string.project_inspection_batch_num), detail.getInspectionBatch()));
            viewHolder.contractMoneyText.setText(CommonUtil.formatTime(detail.getCreationDate()));
        }
        return view;
    }

    /**
     * Caches one row's child views so recycled rows skip the lookups; only titleText and
     * contractMoneyText are written during binding.
     */
    public static class ViewHolder {
        TextView titleText;
        TextView createTimeText;
        TextView contractMoneyText;
        ImageView rightIcon;
    }
}
