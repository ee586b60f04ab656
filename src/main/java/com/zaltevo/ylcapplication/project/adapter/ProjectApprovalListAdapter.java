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
import com.zaltevo.ylcapplication.project.entity.ProjectApproval;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class ProjectApprovalListAdapter extends ArrayAdapter<ProjectApproval> {

    private int mResourceId;

    private Context mContext;

    public ProjectApprovalListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectApproval> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectApproval item = getItem(position);
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The layout is then inflated with no
        // parent, and its TextViews are looked up once and kept in a ViewHolder set as the view's
        // tag. A recycled view hands back that holder from getTag instead.
        if (convertView == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_office, null);
            holder = new ViewHolder();
            holder.titleText = view.findViewById(R.id.tv_title);
            holder.contractMoneyText = view.findViewById(R.id.tv_contract_money);
            holder.proposerText = view.findViewById(R.id.tv_proposer);
            holder.statusText = view.findViewById(R.id.tv_approval_status);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only items that have a workflow fill the row. Otherwise the row is cleared.
        if (item != null && item.getWorkflow() != null) {
            holder.titleText.setText(item.getWorkflow().getName());
            holder.contractMoneyText.setText(TimeUtil.formatTimeMinute(item.getCreateDate()));
            holder.proposerText.setText(item.getCreationName());
            String status = CommonUtil.isNull(item.getTodoType()) ? item.getWorkflow().getStatus() : item.getTodoType();
            int strRes;
            // A recycled row may have been hidden for an unknown status
            holder.statusText.setVisibility(View.VISIBLE);
            // Switching on a null String throws NullPointerException, so null becomes "", which
            // falls to the default branch and hides the label.
            switch (status == null ? "" : status) {
                case "WAITSIGN":
                    strRes = R.string.todo;
                    break;
                case "PENDING":
                    strRes = R.string.replying;
                    break;
                case "COMPLETED":
                    strRes = R.string.replied;
                    break;
                case "AGREE":
                    strRes = R.string.agree;
                    break;
                case "DISAGREE":
                    strRes = R.string.disagree;
                    break;
                case "BACK":
                    strRes = R.string.rebut;
                    break;
                case "CLAIM":
                    strRes = R.string.claim;
                    break;
                default:
                    strRes = R.string.empty;
                    holder.statusText.setVisibility(View.GONE);
                    break;
            }
            // Runs after every branch, so the default case sets R.string.empty on a label it has
            // just hidden.
            holder.statusText.setText(strRes);
        } else {
            // Every field is blanked because a recycled row may still hold text from an earlier
            // item.
            holder.titleText.setText("");
            holder.contractMoneyText.setText("");
            holder.proposerText.setText("");
            holder.statusText.setText("");
            holder.statusText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views so a recycled row skips repeated findViewById calls; it lives in the
     * row view's tag.
     */
    class ViewHolder {

        TextView titleText;

        TextView contractMoneyText;

        TextView proposerText;

        TextView statusText;
    }
}
