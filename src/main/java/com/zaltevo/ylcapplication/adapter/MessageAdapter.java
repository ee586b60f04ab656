/*
 * Renders Message items as list rows, reusing each row's views through a ViewHolder kept in the
 * view tag. A message with a title shows the title above the message text. Without a title the
 * message text takes the title slot and the second line is hidden. A status marker is visible only
 * for messages whose status is 0.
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
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.Message;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<Message> {
    private int mResourceId;
    private Context mContext;

    public MessageAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<Message> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        Message msg = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.finishTime = (TextView) convertView.findViewById(R.id.tv_finish_time);
            viewHolder.contractMoney = (TextView) convertView.findViewById(R.id.tv_contract_money);
            viewHolder.status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (msg != null) {
            // When CommonUtil.isNull reports no title, the message text goes into the title view
            // and the second line is hidden. Visibility is set in both branches because recycled
            // rows keep their last state.
            if (CommonUtil.isNull(msg.getTitle())){
                viewHolder.title.setText(msg.getMessage());
                viewHolder.finishTime.setVisibility(View.GONE);
            }else {
                viewHolder.title.setText(msg.getTitle());
                viewHolder.finishTime.setText(msg.getMessage());
                viewHolder.finishTime.setVisibility(View.VISIBLE);
            }

            // The view held as contractMoney shows the push time.
            viewHolder.contractMoney.setText(msg.getJpushTime());
            // Status 0 shows the marker. INVISIBLE rather than GONE keeps its space, so rows stay
            // aligned.
            if (msg.getMessageStatus() == 0) {
                viewHolder.status.setVisibility(View.VISIBLE);
            } else {
                viewHolder.status.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Applies the same color value to each view passed in; with no views it does nothing.
     */
    private void setTextColor(int colorId, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(colorId);
        }
    }

    class ViewHolder {
        TextView title;
        TextView finishTime;
        TextView contractMoney;
        TextView status;
    }
}
