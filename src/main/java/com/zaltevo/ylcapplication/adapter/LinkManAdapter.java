package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.LinkmanInfo;

import java.util.List;

/**
 * 客户联系人列表：姓名、职务和电话（工作电话，没有时取手机）
 */
public class LinkManAdapter extends ArrayAdapter<LinkmanInfo> {
    private int mResource;

    public LinkManAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<LinkmanInfo> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LinkmanInfo item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.post = (TextView) convertView.findViewById(R.id.tv_post);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.name.setText(item.getLinkmanName());
            holder.post.setText(item.getLinkmanPost());
            holder.phone.setText(TextUtils.isEmpty(item.getLinkmanWorkTell()) ? item.getLinkmanPhone1() : item.getLinkmanWorkTell());
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView post;
        TextView phone;
    }
}
