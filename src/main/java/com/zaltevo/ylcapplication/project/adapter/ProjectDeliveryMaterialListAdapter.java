package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectDeliveryDetailMaterial;

import java.util.List;

/**
 * Materials of one delivery: name, model, the purchase-apply count and the count sent.
 */
public class ProjectDeliveryMaterialListAdapter extends ArrayAdapter<ProjectDeliveryDetailMaterial> {

    private int mResource;

    public ProjectDeliveryMaterialListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectDeliveryDetailMaterial> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.materialNameText = convertView.findViewById(R.id.tv_material_name);
            holder.modelText = convertView.findViewById(R.id.tv_model);
            holder.applyText = convertView.findViewById(R.id.tv_purchaseable_quantity);
            holder.sendText = convertView.findViewById(R.id.tv_number_of_applications);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectDeliveryDetailMaterial item = getItem(position);
        if (item != null) {
            holder.materialNameText.setText(item.getMaterialName());
            holder.modelText.setText(item.getMaterialVersion());
            holder.applyText.setText(String.valueOf(item.getPurchaseApplyNumber()));
            holder.sendText.setText(String.valueOf(item.getSendNumber()));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView materialNameText;
        TextView modelText;
        TextView applyText;
        TextView sendText;
    }
}
