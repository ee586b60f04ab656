package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.OfficeProcess;

import java.util.List;

/**
 * One row of the approval process per OfficeProcess. OfficeProcess carries no data yet, so every
 * row shows the plain process row layout.
 */
public class OfficeProcessAdapter extends RecyclerView.Adapter<OfficeProcessAdapter.ViewHolder> {
    private Context mContext;
    private List<OfficeProcess> mList;

    public OfficeProcessAdapter(Context context, List<OfficeProcess> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_deploy_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
