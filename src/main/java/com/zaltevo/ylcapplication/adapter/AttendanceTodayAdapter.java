/*
 * Lists today's attendance entries as rows with an avatar, user name and department name. getView
 * reuses rows through a ViewHolder and has Glide load the head image into the round image view,
 * centre-cropped, with img_avatar shown if the load fails. Glide is started from the adapter's
 * context, so loads follow that context's lifecycle.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.AttendanceToday;
import com.zaltevo.ylcapplication.widget.RoundImageView;

import java.util.List;

public class AttendanceTodayAdapter extends ArrayAdapter<AttendanceToday> {
    private static final String TAG = "AttendanceTodayAdapter";
    private Context mContext;
    private int mResourceId;

    public AttendanceTodayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<AttendanceToday> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Used below without a null check, so every element of the list must be non-null.
        final AttendanceToday item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.iv_avatar);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.department = convertView.findViewById(R.id.tv_department);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Built on each bind; the options ask for a centre crop and give the fallback drawable for
        // a failed load.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.img_avatar)
                .centerCrop();
        // A new Glide request into the same view replaces the earlier one, so a reused row does
        // not end up showing the previous item's picture.
        Glide.with(mContext)
                .load(item.getHeadImg())
                .apply(options)
                .into(holder.avatar);
        holder.name.setText(item.getUserName());
        holder.department.setText(item.getDepartName());
        return convertView;
    }

    public static class ViewHolder {
        RoundImageView avatar;
        TextView name;
        TextView department;
    }
}
