/*
 * Displays invoice applications as list rows showing the buyer's invoice name, the application
 * date and time formatted by TimeUtil, the applicant's name, and an approval status label. The
 * status code comes from the item's to-do type, or from its workflow status when that is absent,
 * and is mapped to a string resource. Unrecognised or missing codes hide the label. Views are
 * looked up once per new row and kept in a ViewHolder tag for recycled rows.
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

public class ProjectInvoiceListAdapter extends ArrayAdapter<InvoiceApply> {
    private Context mContext;

    public ProjectInvoiceListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<InvoiceApply> items) {
        super(context, resource, items);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        final InvoiceApply item = getItem(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_office, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contractMoney = (TextView) convertView.findViewById(R.id.tv_contract_money);
            holder.proposer = (TextView) convertView.findViewById(R.id.tv_proposer);
            holder.approvalStatus = (TextView) convertView.findViewById(R.id.tv_approval_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.title.setText(item.getPurchaserInvoiceName());
            // The contractMoney view holds the application date, formatted to the minute.
            holder.contractMoney.setText(TimeUtil.formatTimeMinute(item.getInvoiceApplyDate()));
            holder.proposer.setText(item.getInvoiceApplyUserName());

            String todoType;
            if (CommonUtil.isNull(item.getTodoType())) {
                // Falls back to the workflow's status when CommonUtil.isNull reports the to-do
                // type absent.
                todoType = item.getWorkflow().getStatus();
            } else {
                todoType = item.getTodoType();
            }
            int id = R.string.empty;
            // A recycled row may have been hidden by an unknown status
            holder.approvalStatus.setVisibility(View.VISIBLE);
            // Switching on a null String would throw, so null is turned into an empty string and
            // lands in default.
            switch (todoType == null ? "" : todoType) {
                case "WAITSIGN":
                    id = R.string.todo;
                    break;
                case "PENDING":
                    id = R.string.replying;
                    break;
                case "COMPLETED":
                    id = R.string.replied;
                    break;
                case "AGREE":
                    id = R.string.agree;
                    break;
                case "DISAGREE":
                    id = R.string.disagree;
                    break;
                case "BACK":
                    id = R.string.rebut;
                    break;
                case "CLAIM":
                    id = R.string.claim;
                    break;
                // Unknown codes hide the label, while id stays R.string.empty, so the setText
                // below still runs on every path.
                default:
                    holder.approvalStatus.setVisibility(View.GONE);
                    break;
            }
            holder.approvalStatus.setText(id);
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView contractMoney;
        TextView proposer;
        TextView approvalStatus;
    }
}
