/*
 * Lists OnlinePeople rows with an avatar, name, work status, distance, a dial button and an
 * optional date. The adapter's context must be a ChoosePeopleActivity: every getView casts it and
 * copies the activity's chosen-person value into mChoosePeople. Rows are reused through a
 * ViewHolder in the view tag, and the avatar, status text and color, name, distance, dial handler
 * and date are set again on each call so recycled rows carry no stale values.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.zaltevo.ylcapplication.order.ui.ChoosePeopleActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import java.util.List;

public class ServicePeopleAdapter extends ArrayAdapter<OnlinePeople> {

    private int mResourceId;
    private Context mContext;
    /**
     * Overwritten from the activity on every getView call.
     */
    private String mChoosePeople;

    public ServicePeopleAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<OnlinePeople> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final OnlinePeople people = getItem(position);
        // The cast throws ClassCastException if the adapter was built with any other kind of
        // context.
        mChoosePeople = ((ChoosePeopleActivity) mContext).getChoosePeople();
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.avatar = (RoundImageView) view.findViewById(R.id.roundImageView);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.state = (TextView) view.findViewById(R.id.tv_state);
            holder.distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.callButton = (ImageView) view.findViewById(R.id.iv_call);
            holder.selectButton = (RadioButton) view.findViewById(R.id.tv_right);
            holder.createDate = (TextView) view.findViewById(R.id.tv_final);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        RequestOptions options = new RequestOptions()
                .centerCrop();
        // Glide loads the head image center-cropped into the holder's avatar; loading into the
        // same view replaces any request a recycled row still had pending.
        Glide.with(mContext).load(people.getHeadImg()).apply(options).into(holder.avatar);
        // Defaults are the empty string and gray. Status 1 gives leisure, 2 work_prepare, and 3
        // working in red; any other value keeps the defaults. Gray is set before the switch so a
        // recycled working row does not stay red.
        int state = R.string.empty;
        holder.state.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        switch (people.getWorkStatus()) {
            case 1:
                state = R.string.leisure;
                break;
            case 2:
                state = R.string.work_prepare;
                break;
            case 3:
                state = R.string.working;
                holder.state.setTextColor(Color.RED);
                break;
        }
        holder.state.setText(state);
        holder.name.setText(people.getRealName());
        holder.distance.setText(people.getDistance());
        // Replaced on each bind so the button dials this row's person.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in from getUserName; it does
                // not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + people.getUserName()));
                mContext.startActivity(intent);
            }
        });

        String createDate = people.getCreateDate();
        // TextUtils.isEmpty is true for both null and empty strings; INVISIBLE hides the date but
        // keeps its space in the row.
        if (!TextUtils.isEmpty(createDate)) {
            holder.createDate.setText(createDate);
            holder.createDate.setVisibility(View.VISIBLE);
        } else {
            holder.createDate.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class ViewHolder {
        RoundImageView avatar;
        TextView name;
        TextView state;
        TextView distance;
        ImageView callButton;
        RadioButton selectButton;
        TextView createDate;
    }
}
