/*
 * Shows image strings in a RecyclerView, loading each into a small ImageView with Glide. Holders
 * are created with a width cap and rebound by position from the list passed to the constructor.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class NinePhotoAdapter extends RecyclerView.Adapter<NinePhotoAdapter.NinePhotoViewHolder> {


    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Kept by reference, so the count and bindings follow changes to this list once the adapter is
     * notified.
     */
    private List<String> mImages;

    public NinePhotoAdapter(Context context, List<String> images) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImages = images;
    }

    @Override
    public NinePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recycler_nine_photo, parent, false);
        NinePhotoViewHolder holder = new NinePhotoViewHolder(view);
        holder.photoImage = (ImageView) view.findViewById(R.id.iv_image);
        // The cap is 30dp converted to pixels. ImageView applies a max width only when
        // adjustViewBounds is enabled.
        holder.photoImage.setMaxWidth(ViewUtil.dp2px(mContext, 30));
        return holder;
    }

    @Override
    public void onBindViewHolder(NinePhotoViewHolder holder, int position) {
        // Each bind starts a new load into the holder's view, which replaces the request of the
        // row it showed before.
        Glide.with(mContext).load(mImages.get(position)).into(holder.photoImage);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    public  static class NinePhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoImage;
        public NinePhotoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
