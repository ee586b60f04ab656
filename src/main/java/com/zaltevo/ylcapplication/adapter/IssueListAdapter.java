/*
 * Binds IssueList items to rows inflated from the layout id given to the constructor, and caches
 * each row's views in a ViewHolder kept as the view tag. The title and the tv_contract_money text
 * are fixed strings, not read from the item. The status label depends only on the row position.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.IssueList;

import java.util.List;

public class IssueListAdapter extends ArrayAdapter<IssueList> {

    private Context mContext;
    private int mResourceId;

    public IssueListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<IssueList> objects) {
        super(context, resource, objects);
        mContext = context;
        // Layout resource that each new row is inflated from.
        mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        IssueList issueList = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.mTvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            viewHolder.mTvContractMoney = (TextView) convertView.findViewById(R.id.tv_contract_money);
            viewHolder.mIvRight = (ImageView) convertView.findViewById(R.id.iv_right);
            viewHolder.mTvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Texts are written only when getItem returns an item; a null item leaves a recycled row
        // showing what it last held.
        if (issueList != null) {
            viewHolder.mTvTitle.setText("第二批次采购什么时候到位");
            viewHolder.mTvContractMoney.setText("2017-8-5 17:02:46");
            // Position 1 shows the no_revert string, and every other position shows
            // already_revert.
            int statusRes = R.string.already_revert;
            switch (position) {
                case 1:
                    statusRes = R.string.no_revert;
                    break;
            }
            viewHolder.mTvStatus.setText(statusRes);
        }

        return convertView;
    }

    /**
     * Child views of one row, looked up once on inflation and reused through the view tag.
     */
    public static class ViewHolder {
        TextView mTvTitle; //tv_title
        TextView mTvCreateTime; //tv_create_time
        TextView mTvContractMoney; //tv_contract_money
        ImageView mIvRight; //iv_right
        TextView mTvStatus; //tv_status
    }
}
