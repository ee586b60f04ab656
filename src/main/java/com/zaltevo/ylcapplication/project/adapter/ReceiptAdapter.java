/*
 * Fills list rows for receipt applications, reusing a recycled row through the ViewHolder kept in
 * its tag. Each bound row shows the code in a formatted title, the apply date to the minute and an
 * amount. mListType chooses the mode. With 0, the action button shows and forwards the row
 * position to the registered OnClickListener. With any other value, the button is hidden and the
 * received amount replaces the applied one.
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
import com.zaltevo.ylcapplication.project.entity.ReceiptApply;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class ReceiptAdapter extends ArrayAdapter<ReceiptApply> {
    private Context mContext;
    private int mListType;

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private OnClickListener mOnClickListener;
    /**
     * Receives the row position when a row's action button is tapped; it has to be set before such
     * a tap, as onClick calls it without a null check.
     */
    public interface OnClickListener {
        void onButtonClick(int pos);
    }

    public ReceiptAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ReceiptApply> objects, int listType) {
        super(context, resource, objects);
        this.mContext = context;
        this.mListType = listType;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ReceiptApply receiptApply = getItem(position);

        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item_title_content_hint_button, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item returns the row unchanged, so a recycled row keeps the texts of the item it
        // showed last.
        if (receiptApply == null) {
            return convertView;
        }

        double value;
        if (mListType == 0) {
            holder.mBtnAction.setVisibility(View.VISIBLE);
            holder.mBtnAction.setText(mContext.getResources().getString(R.string.finance_receipt));
            value = receiptApply.getReceiveApplyMoney();
            // A fresh listener is set on every bind, replacing the one a recycled row carried, so
            // the captured position always matches this row.
            holder.mBtnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onButtonClick(position);
                }
            });
        } else {
            holder.mBtnAction.setVisibility(View.GONE);
            value = receiptApply.getReceiveRealityMoney();
        }
        // Both branches above set value, so the hint always shows the amount chosen for the
        // current mode.
        holder.mTvHint.setText(String.format(mContext.getResources().getString(R.string.sales_money_value_2),
                value));

        holder.mTvTitle.setText(String.format(mContext.getString(R.string.project_receipt_list_title), receiptApply.getCode()));
        holder.mTvContent.setText(TimeUtil.formatTimeMinute(receiptApply.getReceiveApplyDate()));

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
}
