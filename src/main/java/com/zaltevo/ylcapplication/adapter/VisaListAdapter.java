/*
 * Fills rows for VisaList items, but the row texts are constants. Every non-null item gets the
 * same title and the same date string, and the status label depends only on the row's position.
 * Positions 0 to 3 each get their own status text, and any later position gets an empty one. The
 * item itself is read only to check for null.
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
import com.zaltevo.ylcapplication.sales.entity.VisaList;

import java.util.List;

public class VisaListAdapter extends ArrayAdapter<VisaList> {

    /**
     * Layout inflated for each new row.
     */
    private int mResourceId;

    private Context mContext;

    public VisaListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<VisaList> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        VisaList visaList = getItem(position);
        View view;
        ViewHolder viewHolder;
        // A new row has its five children looked up once and saved in the tag; a reused row reads
        // them back.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.createTime = (TextView) view.findViewById(R.id.tv_create_time);
            // The fixed date string is later written into this view.
            viewHolder.contractMoney = (TextView) view.findViewById(R.id.tv_contract_money);
            viewHolder.arrowImage = (ImageView) view.findViewById(R.id.iv_right);
            viewHolder.statusText = (TextView) view.findViewById(R.id.tv_status);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (visaList != null) {
            // Neither text comes from visaList, so every row shows the same title and date.
            viewHolder.title.setText("签证变更");
            viewHolder.contractMoney.setText("2017-7-20 17:26:26");
            // Starts empty so that positions past 3 fall through the default case; for example,
            // position 5 clears any status a reused row showed.
            String status = "";
            // status text is chosen by list position
            switch (position) {
                case 0:
                    status = "等待签字";
                    break;
                case 1:
                    status = "已签字";
                    break;
                case 2:
                    status = "等待归档";
                    break;
                case 3:
                    status = "已归档";
                    break;
                default:
                    break;
            }
            viewHolder.statusText.setText(status);
        }
        return view;
    }

    public static class ViewHolder {
        TextView title;
        TextView createTime;
        TextView contractMoney;
        ImageView arrowImage;
        TextView statusText;
    }
}
