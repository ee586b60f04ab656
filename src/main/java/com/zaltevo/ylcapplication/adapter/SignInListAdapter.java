/*
 * Lists project sign-ins in the item_list_title_create_date row layout, one ProjectSignIn per row.
 * Each row shows the sign-in order code as its title, a fixed time label, and the receiver date
 * and time formatted by CommonUtil.formatTime.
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
import com.zaltevo.ylcapplication.project.entity.ProjectSignIn;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

public class SignInListAdapter extends ArrayAdapter<ProjectSignIn> {

    private Context mContext;

    public SignInListAdapter(@NonNull Context context, @LayoutRes int resource,
                             @NonNull List<ProjectSignIn> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProjectSignIn item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated once; its four child views are cached in a ViewHolder on the tag
            // and reused when the row is recycled.
            convertView = View.inflate(mContext, R.layout.item_list_title_create_date, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.createTime = convertView.findViewById(R.id.tv_create_time);
            holder.contractMoney = convertView.findViewById(R.id.tv_contract_money);
            holder.rightIcon = convertView.findViewById(R.id.iv_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            // The create-time view holds a fixed label from resources, while the actual time goes
            // into the view with the contract money id.
            holder.createTime.setText(R.string.project_sign_in_time_colon);
            holder.title.setText(item.getSignInOderCode());
            holder.contractMoney.setText(CommonUtil.formatTime(item.getReceiverDatetime()));
        }
        return convertView;
    }

    /**
     * Holds the row's views, including the right icon, which getView leaves as the layout sets it.
     */
    public static class ViewHolder {
        TextView title;
        TextView createTime;
        TextView contractMoney;
        ImageView rightIcon;
    }

}
