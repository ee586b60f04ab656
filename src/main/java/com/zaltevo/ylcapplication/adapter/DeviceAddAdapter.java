/*
 * Shows DeviceAdd rows, each with heading, brand and model text and a check box that confirms the
 * device. It remembers each row's checked state by list position in a SparseBooleanArray. That map
 * outlives the row views, so a recycled view is set from the map for its new position instead of
 * keeping the old state. The check box label switches between confirm_ok and cancel to match its
 * state.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.DeviceAdd;

import java.util.List;

public class DeviceAddAdapter extends ArrayAdapter<DeviceAdd> {

    private int mResourceId;
    private Context mContext;
    /**
     * Maps a row position to its checked state, and a position never set reads as false; because
     * the keys are positions, a state stays at its index if items move or are removed.
     */
    private SparseBooleanArray mCheckedStates = new SparseBooleanArray();

    public DeviceAddAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<DeviceAdd> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DeviceAdd deviceAdd = getItem(position);
        final int itemPosition = position;
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.heading = convertView.findViewById(R.id.tv_purchase_heading);
            viewHolder.brand = convertView.findViewById(R.id.tv_purchase_brand);
            viewHolder.model = convertView.findViewById(R.id.tv_purchase_model);
            viewHolder.confirmBox = convertView.findViewById(R.id.cb_confirm);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The three text views get the same fixed strings for every row.
        viewHolder.heading.setText("交换机");
        viewHolder.brand.setText("华为");
        viewHolder.model.setText("kdbg2");

        // The listener is replaced before setChecked below, so the state restored for this row is
        // recorded under itemPosition and not under the position the recycled view showed before.
        viewHolder.confirmBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckedStates.put(itemPosition, isChecked);
                if (isChecked) {
                    viewHolder.confirmBox.setChecked(true);
                    viewHolder.confirmBox.setText(R.string.cancel);
                } else {
                    viewHolder.confirmBox.setChecked(false);
                    viewHolder.confirmBox.setText(R.string.confirm_ok);
                }
            }
        });
        // setChecked fires the new listener only when the state actually changes, which also
        // updates the label; e.g. a box checked for position 2 and reused for unchecked position 5
        // is unchecked and relabelled confirm_ok.
        viewHolder.confirmBox.setChecked(mCheckedStates.get(itemPosition));


        return convertView;
    }

    public static class ViewHolder {

        TextView heading;
        TextView brand;
        TextView model;
        CheckBox confirmBox;
    }
}
