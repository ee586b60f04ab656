/*
 * Shows purchase requests from a list of PurchaseDetail in the item_list_office row layout.
 * getView reuses a cached ViewHolder from the row tag. It then fills in a title, the formatted
 * creation date, the creator's name and an approval status chosen from the workflow status.
 */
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
import com.zaltevo.ylcapplication.entity.PurchaseDetail;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

public class PurchaseListAdapter extends ArrayAdapter<PurchaseDetail> {

    private Context mContext;

    public PurchaseListAdapter(@NonNull Context context, @LayoutRes int resource,
                               @NonNull List<PurchaseDetail> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PurchaseDetail item = getItem(position);
        ViewHolder holder;
        // Child views are looked up only when a new row is inflated; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_office, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.contractMoney = convertView.findViewById(R.id.tv_contract_money);
            holder.proposer = convertView.findViewById(R.id.tv_proposer);
            holder.approvalStatus = convertView.findViewById(R.id.tv_approval_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            // The project name comes first, and the workflow name is the fallback. If both are
            // missing, the title is cleared.
            if (!CommonUtil.isNull(item.getProjectName())) {
                holder.title.setText(item.getProjectName());
            } else {
                if (item.getWorkflow() != null) {
                    holder.title.setText(item.getWorkflow().getName());
                } else {
                    holder.title.setText(R.string.empty);
                }
            }
            // The view with the contract money id shows the creation date, formatted by
            // CommonUtil.formatTime.
            holder.contractMoney.setText(CommonUtil.formatTime(item.getCreationDate()));
            holder.proposer.setText(item.getCreationName());
            // Starts at the empty string, so a status code outside the switch leaves the status
            // text blank while the view stays visible.
            int code = R.string.empty;
            if (item.getWorkflow() != null) {
                // Maps each workflow status code to a display string; for example "BACK" shows the
                // rebut string and "CLAIM" shows the claim string.
                switch (item.getWorkflow().getStatus()) {
                    case "WAITSIGN":
                        code = R.string.todo;
                        break;
                    case "PENDING":
                        code = R.string.replying;
                        break;
                    case "COMPLETED":
                        code = R.string.replied;
                        break;
                    case "AGREE":
                        code = R.string.agree;
                        break;
                    case "DISAGREE":
                        code = R.string.disagree;
                        break;
                    case "BACK":
                        code = R.string.rebut;
                        break;
                    case "CLAIM":
                        code = R.string.claim;
                        break;
                    default:
                        break;
                }
                // a recycled view may have been hidden before
                holder.approvalStatus.setVisibility(View.VISIBLE);
                holder.approvalStatus.setText(code);
            } else {
                // Without a workflow there is no status to show, so the view is hidden; the
                // visible branch above undoes this when the row is recycled.
                holder.approvalStatus.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Holds the four child views found once per inflated row.
     */
    class ViewHolder {
        TextView title;
        TextView contractMoney;
        TextView proposer;
        TextView approvalStatus;
    }
}
