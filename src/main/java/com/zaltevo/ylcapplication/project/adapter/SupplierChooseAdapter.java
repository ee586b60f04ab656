/*
 * Fills a simple list of suppliers, showing each supplier's name in a single text view and reusing
 * recycled rows through the ViewHolder kept in the view tag.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.SupplierInfo;

import java.util.List;

public class SupplierChooseAdapter extends ArrayAdapter<SupplierInfo> {
    private Context mContext;

    public SupplierChooseAdapter(@NonNull Context context, int resource, @NonNull List<SupplierInfo> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        SupplierInfo supplierInfo = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item_simple, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For a null item the row is returned unchanged, so a recycled row still shows the name it
        // had before.
        if (supplierInfo != null) {
            holder.mText1.setText(supplierInfo.getSupplierName());
        }

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; ButterKnife fills mText1 from
     * android.R.id.text1 in the inflated row.
     */
    static class ViewHolder {
        @BindView(android.R.id.text1)
        TextView mText1;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
