/*
 * Shows each DeviceBind as a row with its material name, brand and model, plus a fourth line whose
 * content depends on the mode chosen at construction. In unbind mode the row shows how many are
 * still to bind (signed-in count minus already-bound count) and makes the bind button visible. In
 * the other mode it shows the item's QR plain code. Clicking the button opens
 * ProjectDeviceBindCaptureActivity, passing the row's material and record details in a Bundle
 * under the "bundle" extra. Rows are recycled through a ButterKnife-bound ViewHolder kept in each
 * row's tag.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.DeviceBind;
import com.zaltevo.ylcapplication.project.ui.ProjectDeviceBindCaptureActivity;

import java.util.List;

public class DeviceBindAdapter extends ArrayAdapter<DeviceBind> {
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime. It selects which fourth-line text is shown and whether
     * getView makes the button visible.
     */
    private boolean isUnbind;

    public DeviceBindAdapter(@NonNull Context context, int resource, @NonNull List<DeviceBind> list, boolean unbind) {
        super(context, resource, list);
        mContext = context;
        isUnbind = unbind;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DeviceBind bind = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.project_list_item_device_bind, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (bind != null) {
            holder.mTvHeading.setText(bind.getMaterialName());
            holder.mTvBrand.setText(bind.getMaterialBrand());
            holder.mTvModel.setText(bind.getMaterialVersion());
            // Example: a row with 10 signed in and 4 already bound shows 6 through the
            // project_unbind_num_value format. Button visibility is set only in this branch.
            if (isUnbind) {
                holder.mBtnBind.setVisibility(View.VISIBLE);
                holder.mTvFour.setText(String.format(mContext.getString(R.string.project_unbind_num_value), bind.getSignInNumber() - bind.getBindingOverNumber()));
            } else {
                // The project_clear_code_value format receives the QR plain code as its single
                // argument.
                holder.mTvFour.setText(String.format(mContext.getString(R.string.project_clear_code_value), bind.getQrPlainCode()));
            }

            // A new listener is attached on each getView call for a non-null item, replacing the
            // one a recycled row held. A click therefore acts on the item most recently drawn into
            // this row.
            holder.mBtnBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", bind.getMaterialName());
                    bundle.putString("brand", bind.getMaterialBrand());
                    bundle.putString("model", bind.getMaterialVersion());
                    // num repeats the remaining count shown in unbind mode, computed again at
                    // click time from the item's fields.
                    bundle.putInt("num", bind.getSignInNumber() - bind.getBindingOverNumber());
                    bundle.putString("materialId", bind.getMaterialId());
                    bundle.putString("id", bind.getId());
                    bundle.putString("budgetSubsysId", bind.getBudgetSubsysId());
                    // All values travel inside one Bundle under the "bundle" key rather than as
                    // separate extras, so a reader must fetch that Bundle first.
                    Intent intent = new Intent(mContext, ProjectDeviceBindCaptureActivity.class);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. It keeps the five row views found by
     * ButterKnife so recycled rows skip the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tv_heading)
        TextView mTvHeading;
        @BindView(R.id.tv_brand)
        TextView mTvBrand;
        @BindView(R.id.tv_model)
        TextView mTvModel;
        @BindView(R.id.tv_four)
        TextView mTvFour;
        @BindView(R.id.btn_bind)
        Button mBtnBind;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
