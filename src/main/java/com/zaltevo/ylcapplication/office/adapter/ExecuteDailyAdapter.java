/*
 * Shows ExecuteDaily entries as rows holding a date and a content text. For new rows, getView
 * inflates office_list_item_execute_daily and lets the ButterKnife-bound ViewHolder find its
 * views. It stores the holder in the view's tag for reuse and writes the item's fields into it.
 */
package com.zaltevo.ylcapplication.office.adapter;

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
import com.zaltevo.ylcapplication.office.entity.ExecuteDaily;

import java.util.List;

public class ExecuteDailyAdapter extends ArrayAdapter<ExecuteDaily> {

    private Context mContext;

    public ExecuteDailyAdapter(@NonNull Context context, int resource,
                               @NonNull List<ExecuteDaily> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        final ExecuteDaily currentExecuteDaily = getItem(position);
        if (convertView == null) {
            // The layout is fixed here; the resource id given to the constructor only reaches the
            // ArrayAdapter superclass.
            view = View.inflate(mContext, R.layout.office_list_item_execute_daily, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (currentExecuteDaily != null) {
            // getCreateDate is shown as returned, with no formatting, and a null item leaves a
            // recycled row's old text in place.
            viewHolder.mTvDate.setText(currentExecuteDaily.getCreateDate());
            viewHolder.mTvContent.setText(currentExecuteDaily.getContent());
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
