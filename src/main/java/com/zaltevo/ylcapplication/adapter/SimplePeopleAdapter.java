/*
 * Shows DailyTodayPeople entries as rows with a round avatar loaded by Glide, a name and a
 * department. getView inflates the layout id given to the constructor, so that layout must contain
 * iv_avatar, tv_name and tv_department; these views are cached in a ViewHolder tag for reuse.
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
import com.zaltevo.ylcapplication.entity.DailyTodayPeople;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import java.util.List;

public class SimplePeopleAdapter extends ArrayAdapter<DailyTodayPeople> {
    private Context mContext;
    /**
     * Kept so getView inflates the caller's layout rather than a fixed one.
     */
    private int mResourceId;

    public SimplePeopleAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<DailyTodayPeople> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final DailyTodayPeople people = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.avatarImage = (RoundImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
            convertView.setTag(holder);
        }else holder = (ViewHolder) convertView.getTag();
        // The same avatar drawable serves as the placeholder while loading and as the fallback on
        // error, so a recycled row shows it instead of the previous person's photo until the new
        // image arrives. Glide's into() on a reused view replaces the earlier request for that
        // view. centerCrop fills the round view without stretching.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.img_avatar)
                .error(R.drawable.img_avatar)
                .centerCrop();
        Glide.with(mContext).load(people.getHeadImg()).apply(requestOptions).into(holder.avatarImage);
        holder.nameText.setText(people.getUserName());
        holder.departmentText.setText(people.getDepartName());
        return convertView;
    }

    static class ViewHolder {
        RoundImageView avatarImage;
        TextView nameText;
        TextView departmentText;
    }
}
