/*
 * Renders AttendanceToday entries as rows with an avatar, a user name and a department name. A new
 * row is inflated once from the constructor's layout id, and a recycled row reuses the ViewHolder
 * from its tag. The avatar is loaded with Glide on every bind, so the image arrives asynchronously
 * while the two text fields are set at once.
 */
package com.zaltevo.ylcapplication.office.adapter;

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
import com.zaltevo.ylcapplication.office.entity.AttendanceToday;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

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
        AttendanceToday attendanceToday = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (RoundImageView) view.findViewById(R.id.iv_avatar);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.department = (TextView) view.findViewById(R.id.tv_department);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Center-crops the image into the view and shows img_avatar if the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.img_avatar)
                .centerCrop();
        // A recycled row hands Glide the same ImageView, and Glide cancels the earlier request for
        // that view, so a slow image from a previous row does not land on this one.
        Glide.with(mContext)
                .load(attendanceToday.getHeadImg())
                .apply(options)
                .into(viewHolder.avatar);
        viewHolder.name.setText(attendanceToday.getUserName());
        viewHolder.department.setText(attendanceToday.getDepartName());
        return view;
    }

    public static class ViewHolder {
        RoundImageView avatar;
        TextView name;
        TextView department;
    }
}
