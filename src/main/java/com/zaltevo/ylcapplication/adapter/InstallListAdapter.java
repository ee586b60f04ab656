/*
 * Binds each ProjectInstall to the shared title/create-date row layout, showing the install code
 * as the title, a fixed label from a string resource, and the install date-time text as returned
 * by the item. Child views are cached in a ViewHolder kept as the row's tag, so recycled rows skip
 * the lookups. When the item is null, a recycled row keeps its previous text.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectInstall;

import java.util.List;

public class InstallListAdapter extends ArrayAdapter<ProjectInstall> {
    private Context mContext;

    public InstallListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectInstall> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectInstall install = this.getItem(position);
        View view;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // View.inflate with a null root builds the row without attaching it to a parent, in
            // the same way as the other adapters.
            view = View.inflate(mContext,R.layout.item_list_title_create_date,null);
            viewHolder = new ViewHolder();
            viewHolder.titleText = view.findViewById(R.id.tv_title);
            viewHolder.createTimeText = view.findViewById(R.id.tv_create_time);
            viewHolder.contractMoneyText = view.findViewById(R.id.tv_contract_money);
            viewHolder.rightIcon = view.findViewById(R.id.iv_right);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if(install != null) {
            viewHolder.titleText.setText(install.getInstallCode());
            // Here the int argument is a string resource id, so this sets the label text. The date
            // string on the next line is shown unformatted.
            viewHolder.createTimeText.setText(R.string.project_install_time_colon);
            viewHolder.contractMoneyText.setText(install.getInstallDatetime());
        }
        return view;
    }

    public static class ViewHolder {
        TextView titleText;
        TextView createTimeText;
        TextView contractMoneyText;
        ImageView rightIcon;
    }
}
