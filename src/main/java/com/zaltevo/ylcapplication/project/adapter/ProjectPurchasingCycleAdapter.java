/*
 * Shows one row per purchasing cycle, with the project name as the title and the project manager's
 * name as the subtitle. It also shows a dot whose visibility depends on the cycle state. Rows are
 * recycled through a ViewHolder that ButterKnife fills using its matching binding class.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.PurchasingCycle;

import java.util.List;

public class ProjectPurchasingCycleAdapter extends ArrayAdapter<PurchasingCycle> {
    private Context mContext;

    public ProjectPurchasingCycleAdapter(@NonNull Context context, int resource, @NonNull List<PurchasingCycle> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PurchasingCycle purchasingCycle = getItem(position);
        ViewHolder mViewHolder;
        if (convertView == null) {
            // New rows are inflated without a parent, and the holder is stored in the tag so that
            // recycled rows skip the view lookups.
            convertView = View.inflate(mContext, R.layout.project_list_item_purchasing_cycle, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (purchasingCycle != null) {
            mViewHolder.mTvTitle.setText(purchasingCycle.getProjectName());
            mViewHolder.mTvSmallTitle.setText(purchasingCycle.getProjectManagerName());
            // The dot is hidden only for state 1 and shown for any other value. Both branches set
            // visibility, so a recycled row never keeps its previous state.
            if (1 == purchasingCycle.getPurchaseCycleState()) {
                mViewHolder.mIvDot.setVisibility(View.INVISIBLE);
            } else {
                mViewHolder.mIvDot.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Holds the three row views; ButterKnife.bind assigns the annotated fields from the row passed
     * to the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_dot)
        ImageView mIvDot;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_small_title)
        TextView mTvSmallTitle;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
