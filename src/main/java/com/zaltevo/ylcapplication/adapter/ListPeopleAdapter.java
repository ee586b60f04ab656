/*
 * Renders staff rows with a Glide-loaded avatar, name, offline overlay, work status, distance and
 * time, plus buttons to dial, view the track and view work orders. Visibility, text colour and
 * listeners are set on every bind, because rows are recycled through the ViewHolder tag. The dial
 * button uses the person's user name as the phone number. The track and order buttons start
 * TrackActivity and OrderListActivity with the person's id as an extra.
 */
package com.zaltevo.ylcapplication.adapter;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.zaltevo.ylcapplication.map.TrackActivity;
import com.zaltevo.ylcapplication.order.ui.OrderListActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ListPeopleAdapter extends ArrayAdapter<OnlinePeople> {
    private List<OnlinePeople> mPeoples = new ArrayList<OnlinePeople>();
    private int mResourceId;
    private Context mContext;

    public ListPeopleAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<OnlinePeople> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
        mPeoples = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Used without a null check, so every position must hold a person.
        final OnlinePeople people = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.mIvAvatar = (RoundImageView) convertView.findViewById(R.id.roundImageView);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mTvState = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.mTvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.mIvCall = (ImageView) convertView.findViewById(R.id.iv_call);
            viewHolder.mBtnShowOrder = (Button) convertView.findViewById(R.id.btn_show_order);
            viewHolder.mBtnLocus = (Button) convertView.findViewById(R.id.btn_locus);
            viewHolder.mTvFinal = (TextView) convertView.findViewById(R.id.tv_final);
            viewHolder.mIvGray = (RoundImageView) convertView.findViewById(R.id.img_gray);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Glide加载图片
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(R.drawable.img_avatar);
        // Caches on disk, crops to fill and falls back to img_avatar on failure; loading into the
        // holder's view replaces any request left from the row's previous person.
        Glide.with(mContext)
                .load(people.getHeadImg())
                .apply(requestOptions)
                .into(viewHolder.mIvAvatar);

        viewHolder.mTvName.setText(people.getRealName());
        //拨打电话
        viewHolder.mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with this number filled in; it does not place
                // the call.
                intent.setData(Uri.parse("tel:" + people.getUserName()));
                mContext.startActivity(intent);
            }
        });

        //是否在线
        if (1 != people.getOnlineStatus()) {
            // Any online status other than 1 shows the gray overlay; INVISIBLE keeps its layout
            // space reserved.
            viewHolder.mIvGray.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvGray.setVisibility(View.INVISIBLE);
        }

        //工作状态
        viewHolder.mTvState.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        // The colour is reset to gray before the switch, so a red left by a recycled working row
        // does not carry over. Only status 3 turns red, and codes outside 1 to 3 show
        // R.string.empty.
        int statusRes = R.string.empty;
        switch (people.getWorkStatus()) {
            case 1:
                statusRes = R.string.leisure;
                break;
            case 2:
                statusRes = R.string.work_prepare;
                break;
            case 3:
                statusRes = R.string.working;
                viewHolder.mTvState.setTextColor(Color.RED);
                break;
        }
        viewHolder.mTvState.setText(statusRes);

        //距离
        if (TextUtils.isEmpty(people.getDistance()) || TextUtils.equals("0米", people.getDistance())) {
            // Hidden when the distance is empty or equals the zero-meter literal, so a zero
            // distance is never displayed.
            viewHolder.mTvDistance.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mTvDistance.setText(people.getDistance());
            viewHolder.mTvDistance.setVisibility(View.VISIBLE);
        }

        //查看轨迹
        viewHolder.mBtnLocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create date travels as "time" and the user name as "mobile".
                Intent intent = new Intent(mContext, TrackActivity.class);
                intent.putExtra("id", people.getId());
                intent.putExtra("name", people.getRealName());
                intent.putExtra("time", people.getCreateDate());
                intent.putExtra("mobile", people.getUserName());
                mContext.startActivity(intent);
            }
        });
        //设置查看轨迹是否显示
        if (people.getHasTrack() == 0) {
            // A hasTrack of 0 hides the track button, and any other value shows it.
            viewHolder.mBtnLocus.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mBtnLocus.setVisibility(View.VISIBLE);
        }

        //时间
        String arrivalTime = people.getCreateDate();
        if (!TextUtils.isEmpty(arrivalTime)) {
            // The create date is shown as received; an empty value hides the view but keeps its
            // space.
            viewHolder.mTvFinal.setText(arrivalTime);
            viewHolder.mTvFinal.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvFinal.setVisibility(View.INVISIBLE);
        }

        //查看工单
        viewHolder.mBtnShowOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("id", people.getId());
                // getContext() returns the same context that was passed to the constructor.
                getContext().startActivity(intent);
            }
        });

        //是否显示查看工单
        if (people.getHasWorkOrder() == 0) {
            // A hasWorkOrder of 0 hides the order button, and any other value shows it.
            viewHolder.mBtnShowOrder.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mBtnShowOrder.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Child views of one row, looked up once on inflation and reused through the view tag.
     */
    class ViewHolder {
        RoundImageView mIvAvatar;//roundImageView
        TextView mTvName;//tv_name
        TextView mTvState;//tv_state
        TextView mTvDistance;//tv_distance
        ImageView mIvCall;//iv_call
        Button mBtnShowOrder;//btn_show_order
        Button mBtnLocus;//btn_locus
        TextView mTvFinal;//tv_final
        RoundImageView mIvGray;//img_gray
    }


}
