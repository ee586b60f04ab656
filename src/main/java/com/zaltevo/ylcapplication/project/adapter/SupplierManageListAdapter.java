/*
 * Shows suppliers in a RecyclerView list with name and creation date, and opens
 * SupplierDetailActivity for the tapped supplier, passing its id under the extra key "id". The
 * list is held by reference, not copied, and read on each bind and count.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.SupplierInfo;
import com.zaltevo.ylcapplication.project.ui.SupplierDetailActivity;

import java.util.List;

public class SupplierManageListAdapter extends RecyclerView.Adapter<SupplierManageListAdapter.VHolder> {
    private List<SupplierInfo> list;
    private Context mContext;

    public SupplierManageListAdapter(Context context, List<SupplierInfo> list) {
        this.list = list;
        mContext = context;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the layout_width and layout_height
        // attributes of the item's root are applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supplier_manage, viewGroup, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder vHolder, int i) {
        vHolder.title.setText(list.get(i).getSupplierName());
        vHolder.content.setText(list.get(i).getCreateDate());
        // A new listener is set on every bind and captures i, so a tap opens the supplier at the
        // position this holder was bound to.
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, SupplierDetailActivity.class).putExtra("id", list.get(i).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not called while list is null.
        return list == null ? 0 : list.size();
    }

    class VHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once per holder and reused on every later bind.
            title = (TextView) itemView.findViewById(R.id.tv_item_title);
            content = (TextView) itemView.findViewById(R.id.tv_item_content);
        }
    }
}
