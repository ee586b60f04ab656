/*
 * Lists TitleTime items with the row layout item_list_title_create_date. Each item's title goes
 * into tv_title, and its getTime value goes into the view found by tv_contract_money. The
 * create-time text and the arrow image are looked up and cached in the ViewHolder, but getView
 * does not change them.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.TitleTime;

import java.util.List;

public class TitleTimeListAdapter extends ArrayAdapter<TitleTime> {
    private Context mContext;

    /**
     * The resource id only reaches ArrayAdapter; rows always inflate item_list_title_create_date.
     */
    public TitleTimeListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<TitleTime> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TitleTime item = getItem(position);
        TitleTimeListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_title_create_date, null);
            holder = new TitleTimeListAdapter.ViewHolder();
            holder.titleText = convertView.findViewById(R.id.tv_title);
            holder.createTimeText = convertView.findViewById(R.id.tv_create_time);
            holder.contractMoneyText = convertView.findViewById(R.id.tv_contract_money);
            holder.arrowImage = convertView.findViewById(R.id.iv_right);
            convertView.setTag(holder);
        }else holder = (ViewHolder) convertView.getTag();
        // A null item leaves a recycled row's earlier text in place.
        if (item != null) {
            holder.titleText.setText(item.getTitle());
            holder.contractMoneyText.setText(item.getTime());
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView titleText;
        TextView createTimeText;
        TextView contractMoneyText;
        ImageView arrowImage;
    }}
