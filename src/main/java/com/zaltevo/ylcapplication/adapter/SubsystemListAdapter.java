/*
 * Lists Subsystem items as single lines of text, one per item, showing getSubsystemNameCn.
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
import com.zaltevo.ylcapplication.entity.Subsystem;

import java.util.List;

public class SubsystemListAdapter extends ArrayAdapter<Subsystem> {
    /**
     * Used to inflate each new row.
     */
    private Context mContext;

    public SubsystemListAdapter(@NonNull Context context, int resource, @NonNull List<Subsystem> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Rows always inflate item_list_text and write to android.R.id.text1, whatever resource id
        // was passed in. A null item skips setText, so a recycled row keeps its previous label.
        Subsystem subsystem = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_text, null);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }else holder = (ViewHolder) convertView.getTag();
        if (subsystem != null) {
            holder.label.setText(subsystem.getSubsystemNameCn());
        }
        return convertView;
    }

    class ViewHolder {
        TextView label;
    }
}
