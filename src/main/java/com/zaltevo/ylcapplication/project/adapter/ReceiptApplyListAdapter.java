package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ReceiptApply;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class ReceiptApplyListAdapter extends ArrayAdapter<ReceiptApply> {
    private Context mContext;

    public ReceiptApplyListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ReceiptApply> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ReceiptApply item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_office, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_contract_money);
            holder.proposer = (TextView) convertView.findViewById(R.id.tv_proposer);
            holder.approvalStatus = (TextView) convertView.findViewById(R.id.tv_approval_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item == null) {
            return convertView;
        }

        String title;
        String time;
        String todoType;
        String proposer;
        int approvalStatus;
        if (item.getWorkflow() != null) {
            title = item.getWorkflow().getObjectCode();
            if (CommonUtil.isNull(item.getTodoType())) {
                todoType = item.getWorkflow().getStatus();
            } else {
                todoType = item.getTodoType();
            }
            time = TimeUtil.formatTimeMinute(item.getWorkflow().getCreationDate());
            proposer = item.getWorkflow().getCreationName();
        } else {
            title = item.getCode();
            time = TimeUtil.formatTimeMinute(item.getReceiveApplyDate());
            todoType = item.getTodoType();
            proposer = item.getReceiveApplyUserName();
        }

        holder.title.setText(String.format(mContext.getString(R.string.project_receipt_list_title), title));
        holder.time.setText(time);
        holder.proposer.setText(proposer);

        // a recycled view may have been hidden for an unknown status
        holder.approvalStatus.setVisibility(View.VISIBLE);
        // A switch on a null String throws NullPointerException, hence the empty-string
        // substitute, which falls to the default case.
        switch (todoType == null ? "" : todoType) {
            // Matching is exact and case-sensitive: "AGREE" selects R.string.agree, while "agree"
            // falls to the default.
            case "WAITSIGN":
                approvalStatus = R.string.todo;
                break;
            case "PENDING":
                approvalStatus = R.string.replying;
                break;
            case "COMPLETED":
                approvalStatus = R.string.replied;
                break;
            case "AGREE":
                approvalStatus = R.string.agree;
                break;
            case "DISAGREE":
                approvalStatus = R.string.disagree;
                break;
            case "BACK":
                approvalStatus = R.string.rebut;
                break;
            case "CLAIM":
                approvalStatus = R.string.claim;
                break;
            // Unmatched types still set a text, R.string.empty, so the hidden label holds no
            // leftover status from a recycled row.
            default:
                approvalStatus = R.string.empty;
                holder.approvalStatus.setVisibility(View.GONE);
                break;
        }
        // approvalStatus is a string resource id, so this uses the resource overload of setText.
        holder.approvalStatus.setText(approvalStatus);

        return convertView;
    }

    /**
     * Fields are filled by findViewById in getView rather than by ButterKnife binding.
     */
    class ViewHolder {
        TextView title;
        TextView time;
        TextView proposer;
        TextView approvalStatus;
    }
}
