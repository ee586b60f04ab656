/*
 * Shows editable OrderDaily rows: a task title, plus an EditText whose edits a TextWatcher writes
 * back into the row's OrderDaily. Each EditText carries one MyTextWatcher in its own tag, separate
 * from the row's tag that holds the ViewHolder. On every bind, getView points that watcher at the
 * current item.
 */
package com.zaltevo.ylcapplication.office.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.office.entity.OrderDaily;

import java.util.List;

public class OrderDailyAdapter extends ArrayAdapter<OrderDaily> {

    private Context mContext;

    public OrderDailyAdapter(@NonNull Context context, int resource, @NonNull List<OrderDaily> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        OrderDaily currentOrderDaily = getItem(position);
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.office_list_item_order_daily, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Reading the watcher from the EditText's tag lets a recycled row reuse its listener
        // instead of stacking a new one on each bind.
        MyTextWatcher myTextWatcher = (MyTextWatcher) viewHolder.mEtContent.getTag();
        if (myTextWatcher == null) {
            myTextWatcher = new MyTextWatcher();
            viewHolder.mEtContent.addTextChangedListener(myTextWatcher);
            viewHolder.mEtContent.setTag(myTextWatcher);
        }
        if (currentOrderDaily != null) {
            // Must run before setText, because setText fires afterTextChanged, which writes into
            // whichever item the watcher holds. When a row is recycled from item A to item B,
            // calling update(B) first means B's content is written back into B; the reverse order
            // would copy B's text into A.
            myTextWatcher.update(currentOrderDaily);
            viewHolder.mTvTitle.setText(currentOrderDaily.getTaskTitle());
            viewHolder.mEtContent.setText(currentOrderDaily.getContent());
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.et_content)
        EditText mEtContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class MyTextWatcher implements TextWatcher {
        private OrderDaily mOrderDaily;

        private void update(OrderDaily orderDaily) {
            mOrderDaily = orderDaily;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the full current text in the bound item after every change, whether typed by
            // the user or set by getView.
            mOrderDaily.setContent(s.toString());
        }
    }
}
