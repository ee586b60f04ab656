package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.Avatar;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import java.util.ArrayList;

/**
 * A horizontal row of avatars (approvers or copy-to people).
 */
public class AddAvatarAdapter extends RecyclerView.Adapter<AddAvatarAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Avatar> mList;

    public AddAvatarAdapter(Context context, ArrayList<Avatar> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_avatar)
                .error(R.drawable.img_avatar)
                .centerCrop();
        Glide.with(mContext)
                .load(mList.get(position).getImgUrl())
                .apply(options)
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatar;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
        }
    }
}
