/*
 * Lists DeviceMaintenance records, with each row showing who did the work, when, and a
 * description, plus a button for the record's image. The adapter does not display the image
 * itself; the button hands the item's data image string to the OnShowPhotoListener set through
 * setListener. Rows are reused through a ViewHolder stored in the view's tag and bound by
 * ButterKnife when a row is first inflated.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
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
import com.zaltevo.ylcapplication.project.entity.DeviceMaintenance;

import java.util.List;

public class DeviceMaintenanceAdapter extends ArrayAdapter<DeviceMaintenance> {
    private Context mContext;
    /**
     * Read only when a row's button is clicked, so setListener must be called before the user can
     * tap one.
     */
    private OnShowPhotoListener mListener;

    public void setListener(OnShowPhotoListener listener) {
        mListener = listener;
    }

    public DeviceMaintenanceAdapter(@NonNull Context context, int resource, @NonNull List<DeviceMaintenance> list) {
        super(context, resource, list);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DeviceMaintenance maintenance = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.project_list_item_maintenance, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (maintenance != null) {
            holder.mTvMaintenanceMan.setText(maintenance.getDebuggerName());
            // The debug time is shown exactly as the item returns it, with no formatting here.
            holder.mTvMaintenanceTime.setText(maintenance.getDebugTime());
            holder.mTvMaintenanceDes.setText(maintenance.getDebugInfo());
            // The listener is replaced on each getView, so a recycled row's button reports the
            // image of the item now drawn in it.
            holder.mBtnShowPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onShow(maintenance.getDataImage());
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_maintenance_man)
        TextView mTvMaintenanceMan;
        @BindView(R.id.tv_maintenance_time)
        TextView mTvMaintenanceTime;
        @BindView(R.id.tv_maintenance_des)
        TextView mTvMaintenanceDes;
        @BindView(R.id.btn_show_photo)
        Button mBtnShowPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the show-photo button. url is whatever getDataImage returns for that row,
     * passed on unchanged.
     */
    public interface OnShowPhotoListener {
        void onShow(String url);
    }

}
