/*
 * Shows visit applications in a flat list. Each row shows the customer name, the visit date and
 * the creator name. Views are looked up by hand with findViewById once per inflated row, and a
 * holder kept in the tag lets recycled rows be rebound without another lookup.
 */
package com.zaltevo.ylcapplication.sales.adpter;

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
import com.zaltevo.ylcapplication.entity.VisitApply;

import java.util.List;

public class VisitListAdapter extends ArrayAdapter<VisitApply> {
    private Context mContext;

    /**
     * As in the other array adapters, the resource id only reaches ArrayAdapter; getView always
     * inflates item_list_visit_list.
     */
    public VisitListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<VisitApply> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        VisitApply visitApply = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied to the row.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_visit_list, null);
            viewHolder = new ViewHolder();
            viewHolder.clientName = (TextView) convertView.findViewById(R.id.tv_client_name);
            viewHolder.planTime = (TextView) convertView.findViewById(R.id.tv_plan_time);
            viewHolder.approval = (TextView) convertView.findViewById(R.id.tv_approval);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Null items are skipped, so a recycled row shows its previous data.
        if (visitApply != null) {
            viewHolder.clientName.setText(visitApply.getCustomerName());
            viewHolder.planTime.setText(visitApply.getVisitDate());
            // The view named approval shows the creator name from getCreateName.
            viewHolder.approval.setText(visitApply.getCreateName());
        }
        return convertView;
    }

    class ViewHolder {
        TextView clientName;
        TextView planTime;
        TextView approval;
    }
}
