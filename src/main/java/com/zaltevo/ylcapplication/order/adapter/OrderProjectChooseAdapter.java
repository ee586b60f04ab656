/*
 * Shows each OrderProject in a list as a single row holding its project name. getView inflates
 * list_item_simple when no recycled row is given, stores a ViewHolder in the row's tag and reuses
 * that holder on later calls. The layout id passed to the constructor reaches ArrayAdapter, but
 * getView does not use it.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.entity.OrderProject;

import java.util.List;

public class OrderProjectChooseAdapter extends ArrayAdapter<OrderProject> {

    private Context mContext;

    public OrderProjectChooseAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<OrderProject> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        OrderProject item = getItem(position);
        ViewHolder vh;
        if (convertView == null) {
            // list_item_simple must contain a TextView with id android.R.id.text1, since the
            // holder binds that id.
            convertView = View.inflate(mContext, R.layout.list_item_simple, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A null item leaves the recycled row showing its previous project name.
        if (item != null) {
            vh.mText1.setText(item.getProjectName());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(android.R.id.text1)
        TextView mText1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
