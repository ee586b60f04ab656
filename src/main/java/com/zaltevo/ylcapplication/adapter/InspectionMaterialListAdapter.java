/*
 * Shows each InspectionMaterial as a read-only row with its name, model, signed quantity and
 * inspection quantity. getView uses the ViewHolder pattern. A newly inflated row has its four text
 * views cached as the row's tag, and a recycled row hands back its cached holder. The last column
 * is coloured red on every bind, before the null check, so recycled rows keep that colour whatever
 * item they show.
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
import com.zaltevo.ylcapplication.entity.InspectionMaterial;

import java.util.List;

public class InspectionMaterialListAdapter extends ArrayAdapter<InspectionMaterial> {

    public InspectionMaterialListAdapter(@NonNull Context context, int resource, @NonNull List<InspectionMaterial> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // getItem returns the element at this position in the list given to the constructor.
        InspectionMaterial material = this.getItem(position);
        View view;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent view, so each row is built on its own and then cached.
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.project_item_list_material,null);
            viewHolder = new ViewHolder();
            viewHolder.materialNameText = view.findViewById(R.id.tv_material_name);
            viewHolder.modelText = view.findViewById(R.id.tv_model);
            viewHolder.purchaseableQuantityText = view.findViewById(R.id.tv_purchaseable_quantity);
            viewHolder.applicationCountText = view.findViewById(R.id.tv_number_of_applications);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The colour is set on every bind, whether or not the item is null.
        viewHolder.applicationCountText.setTextColor(Color.RED);
        if(material != null) {
            viewHolder.materialNameText.setText(material.getMaterialName());
            viewHolder.modelText.setText(material.getMaterialVersion());
            // The counts pass through String.valueOf because setText given an int treats it as a
            // string resource id.
            viewHolder.purchaseableQuantityText.setText(String.valueOf(material.getSignNumber()));
            viewHolder.applicationCountText.setText(String.valueOf(material.getInspectionNumber()));
        }
        return view;
    }

    class ViewHolder {
        TextView materialNameText;
        TextView modelText;
        TextView purchaseableQuantityText;
        TextView applicationCountText;
    }
}
