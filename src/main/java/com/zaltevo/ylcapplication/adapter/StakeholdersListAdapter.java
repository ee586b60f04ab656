/*
 * Lists ProjectStakeholders as single lines of text, one per item, showing getStakeholderNameCn.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectStakeholders;

import java.util.List;

public class StakeholdersListAdapter extends ArrayAdapter<ProjectStakeholders> {
    /**
     * Used to inflate each new row.
     */
    private Context mContext;

    public StakeholdersListAdapter(@NonNull Context context, int resource, @NonNull List<ProjectStakeholders> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The constructor's resource id is not used here: each new row inflates item_list_text and
        // fills android.R.id.text1. A null item skips setText, so a recycled row keeps the text it
        // already had.
        ProjectStakeholders item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_text, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }else holder = (ViewHolder) convertView.getTag();
        if (item != null) {
            holder.label.setText(item.getStakeholderNameCn());
        }
        return convertView;
    }

    class ViewHolder {
        TextView label;
    }
}
