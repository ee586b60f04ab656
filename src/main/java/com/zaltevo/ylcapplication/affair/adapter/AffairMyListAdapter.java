/*
 * Shows one task title and a complete button per row from AffairMyList items, reusing inflated
 * rows through a ViewHolder stored in the view tag. Pressing the button reports the row's adapter
 * position to the OnCompleteListener. The item itself is not passed, so the caller looks it up by
 * that position in its own list.
 */
package com.zaltevo.ylcapplication.affair.adapter;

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
import com.zaltevo.ylcapplication.affair.entity.AffairMyList;

import java.util.List;

public class AffairMyListAdapter extends ArrayAdapter<AffairMyList> {

    private int mResourceId;
    private Context mContext;
    private OnCompleteListener mOnCompleteListener;
    /**
     * Must be set before any button press, since the click handler calls it without checking for
     * null.
     */
    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }
    public interface OnCompleteListener{
        void onComplete(int position);
    }

    public AffairMyListAdapter(@NonNull Context context, int resource, @NonNull List<AffairMyList> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View contentView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        AffairMyList item = getItem(position);

        if(contentView == null){
            contentView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.title = contentView.findViewById(R.id.tv_title);
            holder.completeButton = contentView.findViewById(R.id.btn_complete);
            contentView.setTag(holder);
        }else {
            holder = (ViewHolder) contentView.getTag();
        }

        if(null != item){
            holder.title.setText(item.getWorkRemarks());
            // The listener is replaced on every bind. Otherwise a recycled row's button would keep
            // reporting the position it was first bound to.
            holder.completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCompleteListener.onComplete(position);
                }
            });
        }

        return contentView;
    }
    static class ViewHolder{
        TextView title;
        Button completeButton;
    }
}
