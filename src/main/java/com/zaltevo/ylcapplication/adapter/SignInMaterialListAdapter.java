/*
 * Lists the materials of a project sign-in in the project_item_list_material row layout, with
 * name, model, sent quantity and signed-in quantity. getView reuses a row's cached ViewHolder and
 * writes the quantities as text.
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
import com.zaltevo.ylcapplication.project.entity.ProjectSignInMaterial;

import java.util.List;

public class SignInMaterialListAdapter extends ArrayAdapter<ProjectSignInMaterial> {


    public SignInMaterialListAdapter(@NonNull Context context, int resource, @NonNull List<ProjectSignInMaterial> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectSignInMaterial item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.project_item_list_material, null);
            holder = new ViewHolder();
            holder.materialName = convertView.findViewById(R.id.tv_material_name);
            holder.model = convertView.findViewById(R.id.tv_model);
            // The layout's purchaseable-quantity and application-count views are reused here for
            // the sent and signed-in quantities.
            holder.sendQuantity = convertView.findViewById(R.id.tv_purchaseable_quantity);
            holder.signInQuantity = convertView.findViewById(R.id.tv_number_of_applications);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The signed-in quantity is always red; setting the colour before the null check covers
        // rows with no item too.
        holder.signInQuantity.setTextColor(Color.RED);
        if (item != null) {
            holder.materialName.setText(item.getMaterialName());
            holder.model.setText(item.getMaterialVersion());
            // String.valueOf makes the counts text; an int passed straight to setText would be
            // taken as a resource id.
            holder.sendQuantity.setText(String.valueOf(item.getSendNumber()));
            holder.signInQuantity.setText(String.valueOf(item.getSignInNumber()));
        }
        return convertView;
    }

    /**
     * Caches the four text views, named for their sign-in meaning rather than their layout ids.
     */
    class ViewHolder {
        TextView materialName;
        TextView model;
        TextView sendQuantity;
        TextView signInQuantity;
    }

}
