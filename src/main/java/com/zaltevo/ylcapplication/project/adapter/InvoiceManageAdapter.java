/*
 * Lists invoice applications, showing a titled code, the formatted application date and the open
 * invoice amount. It works in one of two modes, picked by the list type passed at construction.
 * Type 0 shows an action button labelled with the project_invoice string; clicking it reports the
 * row position to the OnClickListener set through setOnClickListener. Any other type hides the
 * button. Rows are recycled through a ButterKnife-bound ViewHolder kept in the row's tag.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.InvoiceApply;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class InvoiceManageAdapter extends ArrayAdapter<InvoiceApply> {
    private Context mContext;
    /**
     * 0 selects the mode with the action button; any other value hides it.
     */
    private int mListType;
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public InvoiceManageAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<InvoiceApply> list, int list_type) {
        super(context, resource, list);
        mContext = context;
        mListType = list_type;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        InvoiceApply apply = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item_title_content_hint_button, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (apply != null) {
            // Both modes read the same open invoice amount; only the button differs between them.
            double money;
            if (mListType == 0) {
                holder.mBtnAction.setVisibility(View.VISIBLE);
                holder.mBtnAction.setText(mContext.getResources().getString(R.string.project_invoice));
                holder.mBtnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read at click time, so setOnClickListener must be
                        // called before the first click.
                        mOnClickListener.onButtonClick(position);
                    }
                });
                money = apply.getOpenInvoiceMoney();
            } else {
                holder.mBtnAction.setVisibility(View.GONE);
                money = apply.getOpenInvoiceMoney();
            }

            // CommonUtil.formatMoney turns the amount into the hint text.
            holder.mTvHint.setText(CommonUtil.formatMoney(money));

            holder.mTvTitle.setText(String.format(mContext.getString(R.string.project_invoice_list_title), apply.getCode()));
            holder.mTvContent.setText(TimeUtil.formatTimeMinute(apply.getInvoiceApplyDate()));
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_hint)
        TextView mTvHint;
        @BindView(R.id.btn_action)
        Button mBtnAction;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the action button. position is the adapter index of the clicked row, usable
     * with getItem while the list is unchanged.
     */
    public interface OnClickListener {
        void onButtonClick(int position);
    }
}
