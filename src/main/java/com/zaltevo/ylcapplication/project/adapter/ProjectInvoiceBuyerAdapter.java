/*
 * Shows each invoice buyer as a single line of text, its purchaser invoice name, in the platform's
 * simple list row layout. A ButterKnife-bound holder is attached to each new row as its tag and
 * reused when the row is recycled.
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
import com.zaltevo.ylcapplication.project.entity.ProjectInvoiceBuyer;

import java.util.List;

public class ProjectInvoiceBuyerAdapter extends ArrayAdapter<ProjectInvoiceBuyer> {
    private Context mContext;

    public ProjectInvoiceBuyerAdapter(@NonNull Context context, int resource, @NonNull List<ProjectInvoiceBuyer> items) {
        super(context, resource, items);
        mContext=context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A null item leaves a recycled row showing whatever text it had before.
        final ProjectInvoiceBuyer item=getItem(position);
        ViewHolder holder;
        if (convertView==null){
            convertView= View.inflate(mContext, R.layout.list_item_simple, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(item!=null){
            holder.mText1.setText(item.getPurchaserInvoiceName());
        }
        return convertView;
    }

    static class ViewHolder{
        @BindView(android.R.id.text1)
        TextView mText1;

        /**
         * Binding goes through the ButterKnife binding class for this holder, which locates text1
         * in the row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
