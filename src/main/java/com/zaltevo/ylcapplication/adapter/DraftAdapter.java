/*
 * Lists saved drafts, filling each row of the layout passed to the constructor with the draft's
 * work title and order time. Rows are recycled through a ViewHolder kept in the view's tag, so the
 * child view lookups run once per inflated row.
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
import android.widget.Button;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.Draft;

import java.util.List;

public class DraftAdapter extends ArrayAdapter<Draft> {

    private int mResourceId;
    private Context mContext;

    public DraftAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<Draft> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Draft draft = getItem(position);
        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its views cached; a reused row hands back its
        // holder through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.tv_title);
            viewHolder.orderTime = convertView.findViewById(R.id.tv_contract_money);
            viewHolder.clickButton = convertView.findViewById(R.id.btn_click);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The draft is read without a null check, so every item must be non-null.
        viewHolder.title.setText(draft.getWorkTitle());
        // The order time goes into the view found under tv_contract_money.
        viewHolder.orderTime.setText(draft.getOrderTime());

        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView orderTime;
        Button clickButton;
    }
}
