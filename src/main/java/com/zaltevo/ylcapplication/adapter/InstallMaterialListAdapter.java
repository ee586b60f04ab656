/*
 * Shows each ProjectInstallDeviceBillsBean as a read-only row with its name, model, signed-in
 * count, and before-install count in red. It reuses the material row layout and its view ids. The
 * holder maps the signed-in count to tv_purchaseable_quantity and the before-install count to
 * tv_number_of_applications. Child views are cached in the row's tag and handed back when the row
 * is recycled.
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
import com.zaltevo.ylcapplication.project.entity.ProjectInstall;

import java.util.List;

public class InstallMaterialListAdapter extends ArrayAdapter<ProjectInstall.ProjectInstallDeviceBillsBean> {

    public InstallMaterialListAdapter(@NonNull Context context, int resource, @NonNull List<ProjectInstall.ProjectInstallDeviceBillsBean> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectInstall.ProjectInstallDeviceBillsBean install = this.getItem(position);
        View view;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // This is the same layout as the inspection material list, so the view ids carry that
            // list's names.
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.project_item_list_material,null);
            viewHolder = new ViewHolder();
            viewHolder.materialNameText = view.findViewById(R.id.tv_material_name);
            viewHolder.modelText = view.findViewById(R.id.tv_model);
            viewHolder.signInQuantityText = view.findViewById(R.id.tv_purchaseable_quantity);
            viewHolder.beforeInstallQuantityText = view.findViewById(R.id.tv_number_of_applications);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Applied on every bind, before the null check, so every row shows this column in red.
        viewHolder.beforeInstallQuantityText.setTextColor(Color.RED);
        if(install != null) {
            viewHolder.materialNameText.setText(install.getMaterialName());
            viewHolder.modelText.setText(install.getMaterialVersion());
            // String.valueOf is needed because setText given an int would look the value up as a
            // string resource id.
            viewHolder.signInQuantityText.setText(String.valueOf(install.getSignInNumber()));
            viewHolder.beforeInstallQuantityText.setText(String.valueOf(install.getBeforeInstallNumber()));
        }
        return view;
    }

    class ViewHolder {
        TextView materialNameText;
        TextView modelText;
        TextView signInQuantityText;
        TextView beforeInstallQuantityText;
    }
}
