/*
 * Fills one list row per ReceiptBank, with the bank name as the title and the account as the
 * content. getView reuses a recycled row when the list passes one in, taking the ViewHolder stored
 * in its tag. Otherwise it inflates list_item_title_content and has ButterKnife bind the holder's
 * two TextViews before tagging the row with it.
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
import com.zaltevo.ylcapplication.project.entity.ReceiptBank;

import java.util.List;

public class BankAdapter extends ArrayAdapter<ReceiptBank> {
    /**
     * Context given at construction, used to inflate new rows.
     */
    private Context mContext;

    public BankAdapter(@NonNull Context context, int resource, @NonNull List<ReceiptBank> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ReceiptBank bank = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item_title_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item leaves the row's texts untouched, so a recycled row keeps the previous
        // item's values.
        if (bank != null) {
            holder.mTvTitle.setText(bank.getBankName());
            holder.mTvContent.setText(bank.getBankAccount());
        }

        return convertView;
    }

    /**
     * Keeps the row's title and content views so recycled rows skip the view lookup.
     * ButterKnife.bind fills its fields.
     */
    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
