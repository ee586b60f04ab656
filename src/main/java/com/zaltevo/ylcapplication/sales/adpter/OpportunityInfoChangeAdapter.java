/*
 * Displays OpportunityInfoChange records in a RecyclerView, one row per record, showing operator,
 * receiver, change time and remark. onCreateViewHolder builds each row and VHolder looks up its
 * TextViews once. onBindViewHolder fills them from the record at the bound position.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoChange;

import java.util.List;

/**
 * 项目变更适配器
 */
public class OpportunityInfoChangeAdapter
        extends RecyclerView.Adapter<OpportunityInfoChangeAdapter.VHolder> {

    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private List<OpportunityInfoChange> list;


    public OpportunityInfoChangeAdapter(List<OpportunityInfoChange> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the inflater does not apply the row root's layout
        // parameters.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_opportunity_info_change, null);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder vHolder, int i) {
        // Each getter result is set as text directly, with no formatting.
        vHolder.operatorNameText.setText(list.get(i).getOptionPersionName());
        vHolder.receiverNameText.setText(list.get(i).getReceivePersionName());
        vHolder.changeTimeText.setText(list.get(i).getTransferDatetime());
        vHolder.remarkText.setText(list.get(i).getRemark());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VHolder extends RecyclerView.ViewHolder {
        TextView operatorNameText;
        TextView receiverNameText;
        TextView changeTimeText;
        TextView remarkText;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            operatorNameText = itemView.findViewById(R.id.tv_item_operator_name);
            receiverNameText = itemView.findViewById(R.id.tv_item_receive_name);
            changeTimeText = itemView.findViewById(R.id.tv_item_change_time);
            // The remark is written into the view with id tv_item_change_type.
            remarkText = itemView.findViewById(R.id.tv_item_change_type);
        }
    }
}
