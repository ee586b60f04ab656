/*
 * Lists months in a RecyclerView, each row showing the month's getMonthShow text. Taps are
 * reported with the row's position to an optional OnItemClickListener that is set through
 * setOnItemClickListener.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.Month;

import java.util.List;

public class MonthChooseAdapter extends RecyclerView.Adapter<MonthChooseAdapter.MonthViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<Month> mMonths;
  public   MonthChooseAdapter(Context context, List<Month> months) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mMonths = months;
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against it, but attachToRoot is
        // false because RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.recycler_item_month, parent, false);
        MonthViewHolder holder = new MonthViewHolder(view);
        // The lookup runs once per created holder and is reused on every bind.
        holder.monthText = (TextView) view.findViewById(R.id.tv_month);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MonthViewHolder holder, final int position) {
        holder.monthText.setText(mMonths.get(position).getMonthShow());
        // The listener is checked at bind time, so one set after rows are bound reaches only rows
        // bound later. The position captured is the one at bind time.
        if (mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mMonths.size();
    }

    /**
     * Stays null until set, and while it is null no click handlers are attached.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView monthText;

        public MonthViewHolder(View itemView) {
            super(itemView);
        }
    }
}
