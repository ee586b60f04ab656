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
import com.zaltevo.ylcapplication.entity.ListApprove;

import java.util.List;

/**
 * 审批列表：标题、申请时间、申请人和审批状态。
 * item_list_visit_list（客户拜访）行里标题、时间、申请人分别在 tv_client_name、tv_plan_time、tv_approval，
 * 其他行（item_list_office）在 tv_title、tv_contract_money、tv_proposer，状态在 tv_approval_status。
 */
public class ApproveListAdapter<T extends ListApprove> extends ArrayAdapter<T> {
    private int mResource;

    public ApproveListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<T> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        T approve = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
            holder = new ViewHolder();
            if (mResource == R.layout.item_list_visit_list) {
                holder.title = (TextView) convertView.findViewById(R.id.tv_client_name);
                holder.time = (TextView) convertView.findViewById(R.id.tv_plan_time);
                holder.proposer = (TextView) convertView.findViewById(R.id.tv_approval);
            } else {
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.time = (TextView) convertView.findViewById(R.id.tv_contract_money);
                holder.proposer = (TextView) convertView.findViewById(R.id.tv_proposer);
                holder.status = (TextView) convertView.findViewById(R.id.tv_approval_status);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (approve != null) {
            holder.title.setText(approve.getTitle());
            holder.time.setText(approve.getApplyTime());
            holder.proposer.setText(approve.getCreationName());
            if (holder.status != null) {
                holder.status.setText(statusText(approve.getStatus()));
            }
        }
        return convertView;
    }

    private int statusText(String status) {
        if (status == null) {
            return R.string.empty;
        }
        switch (status) {
            case "WAITSIGN":
                return R.string.todo;
            case "PENDING":
                return R.string.replying;
            case "COMPLETED":
                return R.string.replied;
            case "AGREE":
                return R.string.agree;
            case "DISAGREE":
                return R.string.disagree;
            case "BACK":
                return R.string.rebut;
            case "CLAIM":
                return R.string.claim;
            default:
                return R.string.empty;
        }
    }

    class ViewHolder {
        TextView title;
        TextView time;
        TextView proposer;
        TextView status;
    }
}
