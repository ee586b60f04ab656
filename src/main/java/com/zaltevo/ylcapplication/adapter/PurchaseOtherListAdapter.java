/*
 * Lists the material bills of a purchase creation in the project_item_list_material row layout,
 * one ProjectApplyMaterialBillsBean per row. getView reuses the ViewHolder from a recycled row's
 * tag. It writes the material name, model, purchase apply number and demand arrival date.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.PurchaseCreate;

import java.util.List;

public class PurchaseOtherListAdapter extends ArrayAdapter<PurchaseCreate.ProjectApplyMaterialBillsBean> {


    public PurchaseOtherListAdapter(@NonNull Context context, int resource, @NonNull List<PurchaseCreate.ProjectApplyMaterialBillsBean> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PurchaseCreate.ProjectApplyMaterialBillsBean item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.project_item_list_material, null);
            holder = new ViewHolder();
            holder.materialName = convertView.findViewById(R.id.tv_material_name);
            holder.model = convertView.findViewById(R.id.tv_model);
            holder.purchaseableQuantity = convertView.findViewById(R.id.tv_purchaseable_quantity);
            holder.applicationCount = convertView.findViewById(R.id.tv_number_of_applications);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The red text colour is set before the null check, so a row with no item gets it as well.
        holder.applicationCount.setTextColor(Color.RED);
        if (item != null) {
            holder.materialName.setText(item.getMaterialName());
            holder.model.setText(item.getMaterialVersion());
            holder.applicationCount.setTextColor(Color.RED);
            // String.valueOf makes the value text; an int passed straight to setText would be
            // taken as a resource id.
            holder.purchaseableQuantity.setText(String.valueOf(item.getPurchaseApplyNumber()));
            // The view with the application-count id shows the demand arrival date.
            holder.applicationCount.setText(String.valueOf(item.getDemandArrivalDate()));
        }
        return convertView;
    }

    /**
     * Caches the four text views of a row.
     */
    class ViewHolder {
        TextView materialName;
        TextView model;
        TextView purchaseableQuantity;
        TextView applicationCount;
    }
}
