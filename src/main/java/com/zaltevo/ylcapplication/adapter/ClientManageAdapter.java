package com.zaltevo.ylcapplication.adapter;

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
import com.zaltevo.ylcapplication.sales.entity.ClientList;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

/**
 * 客户列表：客户名称、创建时间，员工模式下提示所属销售，否则提示客户地址
 */
public class ClientManageAdapter extends ArrayAdapter<ClientList> {
    private int mResource;
    private boolean isEmployee;

    public ClientManageAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ClientList> objects, boolean isEmployee) {
        super(context, resource, objects);
        mResource = resource;
        this.isEmployee = isEmployee;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ClientList item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.create = (TextView) convertView.findViewById(R.id.tv_create);
            holder.hint = (TextView) convertView.findViewById(R.id.tv_hint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.title.setText(item.getCustomerNameCn());
            holder.create.setText(TimeUtil.formatDay(item.getCreateDate()));
            holder.hint.setText(isEmployee ? item.getUserName() : item.getCustomerAddress());
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView create;
        TextView hint;
    }
}
