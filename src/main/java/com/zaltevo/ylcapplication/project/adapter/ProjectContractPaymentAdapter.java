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
import com.zaltevo.ylcapplication.entity.ContractPayment;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

/**
 * Payment terms of a contract: batch, date, condition, proportion, amount and method.
 */
public class ProjectContractPaymentAdapter extends ArrayAdapter<ContractPayment> {

    private int mResource;

    public ProjectContractPaymentAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ContractPayment> objects) {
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
            holder.batch = convertView.findViewById(R.id.tv_batch);
            holder.date = convertView.findViewById(R.id.tv_payment_date);
            holder.condition = convertView.findViewById(R.id.tv_payment_condition);
            holder.proportion = convertView.findViewById(R.id.tv_payment_proportion);
            holder.money = convertView.findViewById(R.id.tv_money);
            holder.method = convertView.findViewById(R.id.tv_payment_method);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContractPayment item = getItem(position);
        if (item != null) {
            holder.batch.setText(item.getBatch());
            holder.date.setText(item.getPaymentDate());
            holder.condition.setText(item.getPaymentCondition());
            holder.proportion.setText(item.getPaymentProportion());
            holder.money.setText(CommonUtil.formatMoney(item.getMoney()));
            holder.method.setText(item.getPaymentMethod());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView batch;
        TextView date;
        TextView condition;
        TextView proportion;
        TextView money;
        TextView method;
    }
}
