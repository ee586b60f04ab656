/*
 * Turns ChargePeople items into list rows that show an avatar, a name, a department and a call
 * button. For each row, getView reuses the offered row and the holder stored in its tag, or else
 * inflates the layout and binds a new holder through ButterKnife. It then loads the avatar through
 * Glide and wires the call button to open the dialer with the person's phone number.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.entity.ChargePeople;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

public class ChargePeopleAdapter extends ArrayAdapter<ChargePeople> {

    private Context mContext;

    /**
     * No list is handed to the superclass, so the adapter starts with no items.
     */
    public ChargePeopleAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ChargePeople person = getItem(position);
        ViewHolder holder;
        // The holder travels in the row's tag, so a recycled row must be one built by this method
        // for the cast below to succeed.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_people_simple, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (person != null) {
            // Disk cache ALL keeps both the fetched image and its cropped result, and a failed
            // load shows the default avatar.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.drawable.img_avatar);
            Glide.with(mContext).load(person.getLeaderImg()).apply(options).into(holder.mRoundImageView);
            holder.mTvName.setText(person.getLeaderName());
            holder.mTvDepartment.setText(person.getOrganName());
            // The listener is replaced on every bind, so a recycled row dials the person it now
            // shows rather than the earlier one. ACTION_DIAL only opens the dialer with the number
            // filled in.
            holder.mIvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + person.getLeaderPhone()));
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.textView)
        TextView mTextView;
        @BindView(R.id.roundImageView)
        RoundImageView mRoundImageView;
        @BindView(R.id.img_gray)
        RoundImageView mImgGray;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_call)
        ImageView mIvCall;
        @BindView(R.id.guideline3)
        Guideline mGuideline3;
        @BindView(R.id.tv_department)
        TextView mTvDepartment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
