package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

public class DeployDetailAdapter extends ArrayAdapter<DeployDetail> {

    private Context mContext;
    private int mResourceId;

    public DeployDetailAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<DeployDetail> objects) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DeployDetail deployDetail = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row layout is fixed to list_item_deploy_detail; the resource given to the
            // constructor is only passed on to ArrayAdapter.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_deploy_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.deployName = convertView.findViewById(R.id.tv_deploy_name);
            viewHolder.deployPerson = convertView.findViewById(R.id.tv_deploy_person);
            viewHolder.deployTime = convertView.findViewById(R.id.tv_contract_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips binding.
        if (deployDetail != null) {
            viewHolder.deployName.setText(deployDetail.getDeployName());
            viewHolder.deployPerson.setText(deployDetail.getDeployPerson());
            //未完成
            if (0l == deployDetail.getDeployTime()) {
                viewHolder.deployTime.setText(R.string.todo);
                viewHolder.deployTime.setTextColor(Color.GREEN);
            } else {//已完成
                viewHolder.deployTime.setText(CommonUtil.formatTime(deployDetail.getDeployTime()));
                viewHolder.deployTime.setTextColor(Color.BLACK);
            }
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView deployName;
        TextView deployPerson;
        TextView deployTime;
    }
}
