/*
 * Turns TaskDecompose items into rows of the same performance layout that OrderPerfListAdapter
 * uses, and also shows the team work order title in the section that adapter hides. For each row,
 * getView inflates a new row or reuses one, binds a ButterKnife holder stored in the row's tag,
 * and fills the lead name, task order time, title, service name and formatted task price.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;

import java.util.List;

public class OrderPerfTeamListAdapter extends ArrayAdapter<TaskDecompose> {

    private Context mContext;


    public OrderPerfTeamListAdapter(@NonNull Context context, int resource, @NonNull List<TaskDecompose> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TaskDecompose task = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            //若convertView已为空则自己手动创建
            convertView = View.inflate(mContext, R.layout.order_list_item_perf, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            //获取之前绑定的ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (task != null) {
            // The section is made visible on each non-null bind so the title line shows, because
            // the layout is shared with an adapter that hides it.
            viewHolder.mLinearLayout3.setVisibility(View.VISIBLE);
            viewHolder.mTextView1.setText(task.getLeadName());
            viewHolder.mTextView2.setText(task.getTaskOrderTime());
            viewHolder.mTextView3.setText(task.getTeamWorkOrderTitle());
            viewHolder.mTextView4.setText(task.getSpServiceName());
            // The task price is the single argument to the same order money format pattern that
            // OrderPerfListAdapter uses.
            viewHolder.mTextView5.setText(String.format(mContext.getString(R.string.order_money), task.getTaskPrice()));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.textView1)
        TextView mTextView1;
        @BindView(R.id.textView2)
        TextView mTextView2;
        @BindView(R.id.textView3)
        TextView mTextView3;
        @BindView(R.id.linearLayout3)
        LinearLayout mLinearLayout3;
        @BindView(R.id.textView4)
        TextView mTextView4;
        @BindView(R.id.textView5)
        TextView mTextView5;

        /**
         * Binding through ButterKnife fills all six fields at once, so the row must contain every
         * bound id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
