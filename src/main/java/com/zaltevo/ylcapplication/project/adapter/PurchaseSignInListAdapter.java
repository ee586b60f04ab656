/*
 * Lists ProjectSignIn entries as rows with a title and a creation time formatted to minutes.
 * getView reuses recycled rows through a ViewHolder kept in the view tag. It falls back to the
 * sign-in order code when an entry has no sign title.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectSignIn;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class PurchaseSignInListAdapter extends ArrayAdapter<ProjectSignIn> {
    private Context mContext;

    public PurchaseSignInListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectSignIn> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectSignIn item = getItem(position);
        ViewHolder holder;
        if (convertView == null){
            // Shares list_item_title_content_hint with ProjectRegisterListAdapter but binds only
            // the title and content views. tv_hint is left as the layout defines it.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_title_content_hint, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (item != null) {
            // CommonUtil.isNull decides the fallback: when it reports the sign title as null, for
            // example on an entry without a title, the order code is shown instead.
            if (CommonUtil.isNull(item.getSignTitle())){
                holder.mTvTitle.setText(item.getSignInOderCode());
            } else {
                holder.mTvTitle.setText(item.getSignTitle());
            }
            // creationDate goes through TimeUtil.formatTimeMinute, giving minute precision.
            holder.mTvTime.setText(TimeUtil.formatTimeMinute(item.getCreationDate()));
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
