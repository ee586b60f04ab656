/*
 * Shows OrderDiscrete items as four-column rows. The columns are the name, the send work day, the
 * actual finish time split into days and hours, and the dispersed ratio with a percent sign. Row
 * views come from a ButterKnife holder stored as the row's tag, so only new rows are inflated and
 * bound.
 */
package com.zaltevo.ylcapplication.order.adapter;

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
import com.zaltevo.ylcapplication.order.entity.OrderDiscrete;

import java.util.List;

/**
 * 团队离散率视图适配器
 */

public class TeamOrderDiscreteAdapter extends ArrayAdapter<OrderDiscrete> {
    /**
     * Hours counted as one day when the actual finish value is split into days and hours.
     */
    public static final int DAY_HOURS = 8;
    private Context mContext;

    public TeamOrderDiscreteAdapter(@NonNull Context context, int resource, @NonNull List<OrderDiscrete> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }


    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        OrderDiscrete discrete = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.team_order_list_item_discrete, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (discrete != null) {
            viewHolder.mTextView1.setText(discrete.getTeamDecompositionName());
            viewHolder.mTextView2.setText(String.valueOf(discrete.getSendWorkDay()));

            StringBuilder builder = new StringBuilder();
            // Whole days come first. For example, 19 gives 19 / 8 = 2 and "2天", and the remainder
            // 3 then adds "3小时" for "2天3小时".
            builder.append(discrete.getActFinishWorkDay() / DAY_HOURS).append("天");
            // An exact multiple such as 16 has remainder 0 and shows only "2天".
            if (discrete.getActFinishWorkDay() % DAY_HOURS > 0) {
                builder.append(discrete.getActFinishWorkDay() % DAY_HOURS).append("小时");
            }
            viewHolder.mTextView3.setText(builder);
            // The ratio is printed as String.valueOf gives it, with no rounding here.
            viewHolder.mTextView4.setText(String.valueOf(discrete.getDispersedRatio()).concat("%"));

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
        @BindView(R.id.textView4)
        TextView mTextView4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
