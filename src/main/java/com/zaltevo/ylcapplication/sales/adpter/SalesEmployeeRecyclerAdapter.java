package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.Sales;

import java.util.List;

/**
 * 员工筛选弹窗中的销售人员列表，选中的人员高亮显示
 */
public class SalesEmployeeRecyclerAdapter extends RecyclerView.Adapter<SalesEmployeeRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<Sales> mList;
    private OnItemClickListener mOnItemClickListener;

    public SalesEmployeeRecyclerAdapter(Context context, List<Sales> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Sales sales = mList.get(position);
        holder.name.setText(sales.getUserName());
        holder.itemView.setSelected(sales.isSelected());
        holder.name.setTextColor(ContextCompat.getColor(mContext, sales.isSelected() ? R.color.colorPrimary : R.color.black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
