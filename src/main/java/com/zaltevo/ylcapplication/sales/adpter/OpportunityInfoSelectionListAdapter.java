/*
 * Shows a single-choice list of project types in a RecyclerView. The row whose id equals checkedId
 * gets a visible check icon and the primary color. A row tap only reports that row's id and text
 * to OnItemListener. The mark moves when the caller passes the new id to setCheckedId, which
 * rebinds every row.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoProjectType;

import java.util.List;

public class OpportunityInfoSelectionListAdapter
        extends RecyclerView.Adapter<OpportunityInfoSelectionListAdapter.VHolder> {

    private OnItemListener onItemListener;
    /**
     * Starts as the text "-1", so until setCheckedId is called no row is marked unless an item's
     * id is that text.
     */
    private String checkedId=String.valueOf(-1);
    private List<OpportunityInfoProjectType> list;

    public OpportunityInfoSelectionListAdapter(List<OpportunityInfoProjectType> list, OnItemListener onItemListener) {
        this.list = list;
        this.onItemListener = onItemListener;
    }

    /**
     * Must not be null, since onBindViewHolder calls equals on it.
     */
    public void setCheckedId(String checkedId) {
        this.checkedId = checkedId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_layout_opportunity_info_selection, null);
        return new VHolder(viewGroup.getContext(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, final int i) {
        // Ids are compared as strings with equals; for example, checkedId "5" marks only an item
        // whose getId returns "5".
        if(checkedId.equals(list.get(i).getId())){
            vHolder.checkIcon.setVisibility(View.VISIBLE);
            vHolder.nameText.setTextColor(vHolder.context.getResources().getColor(R.color.colorPrimary));
        }else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout for unchecked rows.
            vHolder.checkIcon.setVisibility(View.INVISIBLE);
            vHolder.nameText.setTextColor(vHolder.context.getResources().getColor(R.color.black));
        }
        vHolder.nameText.setText(list.get(i).getText());

        vHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemListener != null) {
                    // Uses the position captured when the row was bound; notifyDataSetChanged
                    // rebinds the rows and refreshes it.
                    onItemListener.onClick(list.get(i).getId(),list.get(i).getText());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        /**
         * Context of the parent RecyclerView, used to look up the text colors.
         */
        Context context;
        TextView nameText;
        ImageView checkIcon;
        View rootView;

        public VHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            nameText = itemView.findViewById(R.id.tv_selection_name);
            checkIcon = itemView.findViewById(R.id.iv_selection_check);
            rootView = itemView;
        }
    }

    public interface OnItemListener {
        void onClick(String id,String name);
    }
}
