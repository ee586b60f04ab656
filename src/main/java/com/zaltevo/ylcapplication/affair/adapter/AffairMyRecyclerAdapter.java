/*
 * Binds AffairMyList items to RecyclerView rows holding a title and a complete button, inflated
 * from the item_list_affair_my layout. The adapter keeps the caller's list by reference, so
 * removeData changes that same list and getItemCount follows its size. Button clicks, row clicks
 * and long presses all go to one OnItemClickListener. It must be set before rows are bound,
 * because onBindViewHolder attaches the handlers only when it is non-null.
 */
package com.zaltevo.ylcapplication.affair.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.entity.AffairMyList;

import java.util.List;

public class AffairMyRecyclerAdapter extends RecyclerView.Adapter<AffairMyRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<AffairMyList> mLists;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public AffairMyRecyclerAdapter(Context context, List<AffairMyList> lists) {
        this.mContext = context;
        this.mLists = lists;
    }

    /**
     * onCompleteClick receives only the position, while the other two methods also receive the row
     * view.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
        void onCompleteClick(int position);
        void onItemLongClick(View view, int pos);
    }

    /**
     * Removes the item at position from the shared list, which throws IndexOutOfBoundsException
     * when the position is out of range. The full refresh that follows rebinds the rows, so each
     * tag's stored position matches the shortened list.
     */
    public void removeData(int position) {
        mLists.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_affair_my, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Tags the row with the position it was bound at. The handlers below read
        // getLayoutPosition at click time instead, so a click after a removal reports where the
        // row is now.
        holder.itemView.setTag(position);
        holder.title.setText(mLists.get(position).getWorkRemarks());
        if (mOnItemClickListener != null) {

            holder.completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onCompleteClick(pos);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so the item click does not also
                    // fire on release.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        Button completeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            completeButton = itemView.findViewById(R.id.btn_complete);
        }
    }

}
