/*
 * Shows a grid or list of images given as strings, loading each into the row's single ImageView
 * with Glide and a center crop. Row views are reused through a ViewHolder kept in the view tag.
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
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;

import java.util.List;

public class NineGridPhotoAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private int mResourceId;

    public NineGridPhotoAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final String image = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.mIvGridWork = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips loading and clears the ImageView, so a recycled row shows no image.
        if (image != null) {
            // centerCrop scales the image to fill the view and crops whatever overflows.
            RequestOptions options = new RequestOptions()
                    .centerCrop();
            // into() on a recycled view replaces any request still loading into it, so a late
            // result from an earlier row does not show here.
            Glide.with(mContext).load(image).apply(options).into(viewHolder.mIvGridWork);
        } else {
            // clear() cancels any request still pending for this view before the drawable is
            // removed.
            Glide.with(mContext).clear(viewHolder.mIvGridWork);
            viewHolder.mIvGridWork.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Public and static so code outside the adapter can reach the image view through a row's tag.
     */
    public static class ViewHolder {
        public ImageView mIvGridWork;
    }
}
