/*
 * Builds the rows of an invoice application list; each row shows a titled code, a time, the
 * applicant name and an optional status label. Values come from the item's workflow when one is
 * attached, and from the application's own fields otherwise. A switch maps the status string to a
 * string resource, and unknown or missing statuses hide the label. Rows are recycled with a
 * ViewHolder filled by findViewById on first inflation and kept in the row's tag.
 */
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
import com.zaltevo.ylcapplication.project.entity.InvoiceApply;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class InvoiceApplyListAdapter extends ArrayAdapter<InvoiceApply> {
    private Context mContext;

    public InvoiceApplyListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<InvoiceApply> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        InvoiceApply apply = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_office, null);
            holder = new ViewHolder();
            // Views are looked up once per inflated row and reused through the tag afterwards.
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            // This view receives the formatted time set below, not a money amount.
            holder.contractMoney = (TextView) convertView.findViewById(R.id.tv_contract_money);
            holder.proposer = (TextView) convertView.findViewById(R.id.tv_proposer);
            holder.approvalStatus = (TextView) convertView.findViewById(R.id.tv_approval_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (apply != null) {
            String code, time, status, proposerName;
            if (apply.getWorkflow() != null) {
                code = apply.getWorkflow().getObjectCode();
                if (CommonUtil.isNull(apply.getTodoType())) {
                    status = apply.getWorkflow().getStatus();
                } else {
                    status = apply.getTodoType();
                }
                time = TimeUtil.formatTimeMinute(apply.getWorkflow().getCreationDate());
                proposerName = apply.getWorkflow().getCreationName();
            } else {
                code = apply.getCode();
                time = TimeUtil.formatTimeMinute(apply.getInvoiceApplyDate());
                status = apply.getTodoType();
                proposerName = apply.getInvoiceApplyUserName();
            }
            holder.title.setText(String.format(mContext.getString(R.string.project_invoice_list_title), code));
            holder.contractMoney.setText(time);
            holder.proposer.setText(proposerName);
            // Visibility is reset first because a recycled row may still be hidden from an earlier
            // item whose status was not matched.
            holder.approvalStatus.setVisibility(View.VISIBLE);
            int s = R.string.empty;
            // A null status is switched as an empty string, because switching on a null String
            // throws NullPointerException. It then falls to the default case.
            switch (status == null ? "" : status) {
                case "WAITSIGN":
                    s = R.string.todo;
                    break;
                case "PENDING":
                    s = R.string.replying;
                    break;
                case "COMPLETED":
                    s = R.string.replied;
                    break;
                case "AGREE":
                    s = R.string.agree;
                    break;
                case "DISAGREE":
                    s = R.string.disagree;
                    break;
                case "BACK":
                    s = R.string.rebut;
                    break;
                case "CLAIM":
                    s = R.string.claim;
                    break;
                // An unmatched status hides the label, and s keeps R.string.empty, so the hidden
                // label still gets that text set below.
                default:
                    holder.approvalStatus.setVisibility(View.GONE);
                    break;
            }
            holder.approvalStatus.setText(s);
        }

        return convertView;
    }

    /**
     * Plain holder filled by hand. The contractMoney field holds the time line.
     */
    class ViewHolder {
        TextView title;
        TextView contractMoney;
        TextView proposer;
        TextView approvalStatus;
    }
}
