/*
 * Turns a list of TeamOrder entries into rows showing assignee, creation date, title and a
 * formatted management price. getView reuses the recycled row when the list passes one in, keeping
 * its ViewHolder in the view's tag, so the id lookups run once per inflated row. The layout id
 * given to the constructor goes only to ArrayAdapter; getView always inflates
 * order_list_item_perf.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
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
import com.zaltevo.ylcapplication.order.entity.TeamOrder;

import java.util.List;

public class OrderPerfTeamManageListAdapter extends ArrayAdapter<TeamOrder> {

    /**
     * Used in getView both to inflate rows and to read the order_money string resource.
     */
    private Context mContext;

    public OrderPerfTeamManageListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<TeamOrder> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TeamOrder order = getItem(position);
        ViewHolder vh;
        if (convertView == null) {
            // With a null parent, the layout parameters on the root of order_list_item_perf are
            // not applied to the new row.
            convertView = View.inflate(mContext, R.layout.order_list_item_perf, null);
            vh = new ViewHolder(convertView);
            // The tag is the only way the else branch gets the holder back, so any convertView
            // passed in must have been made here or the cast fails.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // For a null item nothing is set, so a recycled row keeps the text it showed before.
        if (order != null) {
            vh.mLinearLayout3.setVisibility(View.VISIBLE);
            vh.mTextView1.setText(order.getAssignName());
            vh.mTextView2.setText(order.getCreateDate());
            vh.mTextView3.setText(order.getTitle());
            vh.mTitle5.setText("管理价值");
            vh.mTextView4.setText("管理服务");
            // order_money is the format pattern and getManagePrice() its single argument; a
            // placeholder that does not fit that value's type makes String.format throw.
            vh.mTextView5.setText(String.format(mContext.getString(R.string.order_money), order.getManagePrice()));
        }
        return convertView;
    }

    /**
     * Constructing the holder binds its annotated fields from the row, which fails if any of the
     * seven ids is missing.
     */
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
        @BindView(R.id.title5)
        TextView mTitle5;
        @BindView(R.id.textView5)
        TextView mTextView5;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
