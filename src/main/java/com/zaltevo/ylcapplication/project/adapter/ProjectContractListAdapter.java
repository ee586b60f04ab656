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
import com.zaltevo.ylcapplication.entity.ContractMaterialBill;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

/**
 * Material bill of a contract, one table row per material.
 */
public class ProjectContractListAdapter extends ArrayAdapter<ContractMaterialBill> {

    private int mResource;

    public ProjectContractListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ContractMaterialBill> objects) {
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
            holder.name = convertView.findViewById(R.id.tv_material_name);
            holder.brand = convertView.findViewById(R.id.tv_brand);
            holder.model = convertView.findViewById(R.id.tv_model);
            holder.unit = convertView.findViewById(R.id.tv_unit_of_measurement);
            holder.num = convertView.findViewById(R.id.tv_num);
            holder.price = convertView.findViewById(R.id.tv_unit_price);
            holder.total = convertView.findViewById(R.id.tv_total_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContractMaterialBill item = getItem(position);
        if (item != null) {
            holder.name.setText(item.getMaterialName());
            holder.brand.setText(item.getMaterialBrand());
            holder.model.setText(item.getMaterialVersion());
            holder.unit.setText(item.getMeterageUnit());
            holder.num.setText(String.valueOf(item.getMaterialNumber()));
            holder.price.setText(CommonUtil.formatMoney(item.getUnitPrice()));
            holder.total.setText(CommonUtil.formatMoney(item.getTotalValue()));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView brand;
        TextView model;
        TextView unit;
        TextView num;
        TextView price;
        TextView total;
    }
}
