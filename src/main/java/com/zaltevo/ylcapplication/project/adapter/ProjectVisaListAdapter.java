/*
 * Lists ProjectChange entries with the change code as the title, the change date formatted to
 * minutes, and an action button. The button is shown only while the item's visa date, cast to int,
 * is zero. When tapped, it passes the row position to the OnVisaListener set through setListener.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectChange;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class ProjectVisaListAdapter extends ArrayAdapter<ProjectChange> {
    private Context mContext;
    /**
     * Receives onVisa with the tapped row's position. It must be set before any action button is
     * tapped.
     */
    private OnVisaListener mListener;

    public ProjectVisaListAdapter(@NonNull Context context, @LayoutRes int resource,
                                  @NonNull List<ProjectChange> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    public OnVisaListener getListener() {
        return mListener;
    }

    public void setListener(OnVisaListener listener) {
        this.mListener = listener;
    }

    @Override
    public @NonNull View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectChange item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_title_create_date, null);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.createTimeText = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.contractMoneyText = (TextView) convertView.findViewById(R.id.tv_contract_money);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_right);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn_action);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (item != null) {
            holder.titleText.setText(item.getChangeCode());
            // The minute-formatted change date is written into the tv_contract_money view.
            holder.contractMoneyText.setText(TimeUtil.formatTimeMinute(item.getChangeDate()));

            // position is final, so the listener captures the index of the row being bound.
            // Rebinding a recycled row replaces the listener with one for the new position.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onVisa(position);
                }
            });
            // The visa date is compared after an int cast. A result of 0 shows the button, and
            // anything else hides it with GONE, which also removes its space. Setting visibility
            // in both branches resets recycled rows.
            if (0x00 != (int)item.getVisaDate()) {
                holder.actionButton.setVisibility(View.GONE);
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView titleText;
        TextView createTimeText;
        TextView contractMoneyText;
        ImageView rightIcon;
        Button actionButton;
    }

    /**
     * Called with the adapter position of the row whose action button was tapped.
     */
    public interface OnVisaListener {
        void onVisa(int visaPosition);
    }
}
