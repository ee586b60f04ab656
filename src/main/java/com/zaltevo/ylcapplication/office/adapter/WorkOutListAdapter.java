/*
 * Binds a list of WorkOut records to rows inflated from item_list_office. Each row's four
 * TextViews are kept in a ViewHolder stored as the row's tag, so recycled rows skip the
 * findViewById lookups. For each item, getView picks one of two sets of fields depending on
 * whether a workflow object is attached. It then fills the title, a formatted time, the proposer
 * and an approval status label.
 */
package com.zaltevo.ylcapplication.office.adapter;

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
import com.zaltevo.ylcapplication.office.entity.WorkOut;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class WorkOutListAdapter extends ArrayAdapter<WorkOut> {
    private Context mContext;


    /**
     * The list goes to ArrayAdapter, which supplies getItem and the item count that getView relies
     * on.
     */
    public WorkOutListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<WorkOut> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        WorkOut out = getItem(position);
        ViewHolder holder;
        // A null convertView means no row is being recycled, so a new one is inflated and its
        // holder is built once; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_office, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contractMoney = (TextView) convertView.findViewById(R.id.tv_contract_money);
            holder.proposer = (TextView) convertView.findViewById(R.id.tv_proposer);
            holder.approvalStatus = (TextView) convertView.findViewById(R.id.tv_approval_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item skips all binding, so the row is returned as inflated or as it was last
        // bound.
        if (out != null) {
            holder.proposer.setText(out.getCreationName());

            String todoType = CommonUtil.isNull(out.getTodoType()) ? out.getStatus() : out.getTodoType();
            // An attached workflow selects the out-apply title and apply time; without one, the
            // name and creation date are shown.
            if (out.getWorkflow() != null) {
                holder.title.setText(out.getOutApplyTitle());
                // The contractMoney view shows a time here, formatted by TimeUtil.formatTimeMinute
                // from the long applyTime.
                holder.contractMoney.setText(TimeUtil.formatTimeMinute(out.getApplyTime()));
            } else {
                holder.title.setText(out.getName());
                holder.contractMoney.setText(TimeUtil.formatTimeMinute(out.getCreationDate()));
            }
            holder.approvalStatus.setText(ViewUtil.getApproveStatus(todoType));
        }
        return convertView;
    }

    /**
     * Holds one row's views; a holder is created only alongside a newly inflated row.
     */
    class ViewHolder {
        TextView title;
        TextView contractMoney;
        TextView proposer;
        TextView approvalStatus;
    }

}
