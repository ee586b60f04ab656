/*
 * Shows the user's own affair items as rows with a title from the work remarks and a complete
 * button, reusing rows through a ViewHolder kept in the view tag. Each bind sets a fresh click
 * handler on the button that passes the row's item id to the OnCompleteListener. The host sets
 * that listener through setOnCompleteListener before any tap.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.AffairMyList;

import java.util.List;

public class AffairMyListAdapter extends ArrayAdapter<AffairMyList> {
    private int mResourceId;
    private Context mContext;
    /**
     * Read when the button is tapped, not when the row is bound, so it can be set after rows are
     * already on screen.
     */
    private OnCompleteListener mOnCompleteListener;

    public interface OnCompleteListener {
        void onComplete(String id);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public AffairMyListAdapter(@NonNull Context context, int resource, @NonNull List<AffairMyList> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final AffairMyList item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.completeButton = convertView.findViewById(R.id.btn_complete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            holder.title.setText(item.getWorkRemarks());
            // Replaced on each bind because the reused view may have shown another item; the final
            // item captured here decides which id is sent.
            holder.completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCompleteListener.onComplete(item.getId());
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        Button completeButton;
    }
}
