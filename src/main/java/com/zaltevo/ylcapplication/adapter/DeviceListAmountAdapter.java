/*
 * Shows an editable amount for each list entry beside a confirm checkbox, and writes typed amounts
 * straight back into the DeviceListAmount objects of the backing list. Each bind swaps the row's
 * TextWatcher for one tied to the current item, then loads that item's amount. The watcher keeps
 * the checkbox in step: a non-empty amount ticks it and labels it cancel, an empty one unticks it
 * and labels it confirm. The checkbox's own listener only updates its label.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.DeviceListAmount;

import java.util.List;

/**
 * Description
 * <p> 某一平台设备清单金额列表适配器 </p>
 */

public class DeviceListAmountAdapter extends ArrayAdapter<DeviceListAmount> {
    private Context mContext;
    private int mResourceId;

    public DeviceListAmountAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<DeviceListAmount> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final DeviceListAmount item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.heading = convertView.findViewById(R.id.tv_purchase_heading);
            holder.brand = convertView.findViewById(R.id.tv_purchase_brand);
            holder.model = convertView.findViewById(R.id.tv_purchase_model);
            holder.amount = convertView.findViewById(R.id.et_purchase_amount);
            holder.confirmBox = convertView.findViewById(R.id.cb_confirm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row shows the same heading, brand and model text. Of the item only the amount is
        // read when binding.
        holder.heading.setText("交换机");
        holder.brand.setText("华为");
        holder.model.setText("kdbg2");
        final ViewHolder viewHolder = holder;
        // The old watcher must come off first: it still holds the previous item, and leaving it
        // attached would write this row's edits into that item as well.
        if (holder.amountWatcher != null) {
            holder.amount.removeTextChangedListener(holder.amountWatcher);
        }
        holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so an amount of only spaces counts as empty. Example:
                // typing " 12 " stores "12" and ticks the box; clearing the field stores "" and
                // unticks it.
                String amount = viewHolder.amount.getText().toString().trim();
                item.setAmount(amount);
                if (TextUtils.isEmpty(amount)) {
                    viewHolder.confirmBox.setChecked(false);
                    viewHolder.confirmBox.setText(R.string.confirm_ok);
                } else {
                    viewHolder.confirmBox.setChecked(true);
                    viewHolder.confirmBox.setText(R.string.cancel);
                }
            }
        };
        // Attached before the setText below, so loading the amount itself runs afterTextChanged:
        // the checkbox then matches the loaded value, and a null amount, shown as empty text, is
        // stored back as the empty string.
        holder.amount.addTextChangedListener(holder.amountWatcher);
        // The row's own amount, set after its own watcher, so a reused view neither shows nor stores
        // another row's amount.
        holder.amount.setText(item.getAmount());

        // A fresh listener per bind, tied to this row's holder. Ticking or unticking by hand
        // changes only the label and never the item's amount, so the box can disagree with the
        // amount until the field next changes. Calling setChecked with the current state does
        // nothing, so calling it inside its own listener does not recurse.
        viewHolder.confirmBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                viewHolder.confirmBox.setChecked(true);
                                viewHolder.confirmBox.setText(R.string.cancel);
                            } else {
                                viewHolder.confirmBox.setChecked(false);
                                viewHolder.confirmBox.setText(R.string.confirm_ok);
                            }
                        }
                    });

        return convertView;
    }

    /**
     * amountWatcher records which watcher is attached to the amount field, so the next bind of
     * this row can detach it.
     */
    public static class ViewHolder {
        TextView heading;
        TextView brand;
        TextView model;
        TextView amount;
        CheckBox confirmBox;
        TextWatcher amountWatcher;
    }
}
