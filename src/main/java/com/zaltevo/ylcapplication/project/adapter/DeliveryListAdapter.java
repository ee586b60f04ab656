/*
 * Shows each Delivery as a row with a title and a formatted creation time. getView reuses the row
 * passed in, along with the ViewHolder in its tag, or inflates list_item_title_content_hint
 * through the adapter's own context and binds a new holder. The title is the project name when the
 * delivery carries a project ID, and the purchase title otherwise.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.Delivery;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class DeliveryListAdapter extends ArrayAdapter<Delivery> {
    private Context mContext;

    public DeliveryListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<Delivery> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Delivery entity = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row's root does not get layout params
            // generated from the list.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_title_content_hint, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (entity != null) {
            // When CommonUtil.isNull says the project ID is present, the title comes from the
            // nested project info. For example, a delivery with a project ID shows that project's
            // name, and one without shows its purchase title.
            if(!CommonUtil.isNull(entity.getProjectId())){
                holder.mTvTitle.setText(entity.getProjectInfo().getProjectName());
            }else{
                holder.mTvTitle.setText(entity.getPurchaseTitle());
            }

            // The creation date goes through TimeUtil.formatTimeMinute. A null item leaves the
            // recycled row's old texts in place.
            holder.mTvTime.setText(TimeUtil.formatTimeMinute(entity.getCreateDate()));
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
