/*
 * Lists device entries with a radio button per row and lets exactly one row be chosen. The chosen
 * position lives in mIndex, and -1 means nothing is chosen. Checking a row's button stores its
 * position and redraws the list, so every other visible row's button is rebound as unchecked.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectDeviceInfo;

import java.util.List;

public class ProjectDeviceInfoAdapter extends ArrayAdapter<ProjectDeviceInfo> {
    private Context mContext;
    private int mIndex = -1;

    public ProjectDeviceInfoAdapter(@NonNull Context context, int resource, @NonNull List<ProjectDeviceInfo> items) {
        super(context, resource, items);
        mContext = context;
    }

    /**
     * Returns the chosen row position, or -1 if none has been picked.
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * Only stores the index; the list redraws only once notifyDataSetChanged is called.
     */
    public void setIndex(int index) {
        this.mIndex = index;
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ProjectDeviceInfo item = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.project_list_item_device_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set before setChecked below, so a recycled button that flips to checked here re-stores
        // the same index and asks for one more redraw.
        holder.mRbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
                if (bl) {
                    // Only a check is acted on; the unchecks caused by the redraw do not clear the
                    // selection.
                    mIndex = position;
                    notifyDataSetChanged();
                }
            }
        });
        // Button state is derived from mIndex on every bind, not kept in the view, so recycled
        // rows never carry a stale choice.
        holder.mRbChoose.setChecked(mIndex == position);
        if (item != null) {
            holder.mTvHeading.setText(item.getMaterialName());
            holder.mTvBrand.setText(item.getMaterialBrand());
            holder.mTvModel.setText(item.getMaterialVersion());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.rb_choose)
        RadioButton mRbChoose;
        @BindView(R.id.tv_heading)
        TextView mTvHeading;
        @BindView(R.id.tv_brand)
        TextView mTvBrand;
        @BindView(R.id.tv_model)
        TextView mTvModel;

        /**
         * ButterKnife fills the annotated fields from the row view through the matching binding
         * class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
