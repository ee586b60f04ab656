/*
 * Lists opportunity items in a ListView with a checkbox per row and keeps the ids of checked
 * items, which callers read through getmSelectList and reset with clearSelectList. Each checkbox
 * click adds or removes the item's id and calls notifyDataSetChanged. Every row is then rebound,
 * checkbox states are read back from the id list, and the optional count TextView is rewritten
 * with the number of checked ids. Tapping a row outside the checkbox opens
 * OpportunityInfoDetailActivity with the item id as the "id" extra.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoItem;
import com.zaltevo.ylcapplication.sales.ui.OpportunityInfoDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OpportunityInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<OpportunityInfoItem> list;
    /**
     * Optional label that shows the checked count; when it is null the count update is skipped.
     */
    private TextView selectShow;
    /**
     * Ids of checked items, without duplicates; selection is kept by id rather than by position,
     * so a checked state stays with its id if the list is reordered.
     */
    private List<String> mSelectList = new ArrayList<>();

    public OpportunityInfoAdapter(Context context, List<OpportunityInfoItem> list, TextView show) {
        this.list = list;
        this.selectShow = show;
        mContext = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return null and 0 for every position; getView reads list directly
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        // This read is safe from a null list because getView runs only when getCount is above
        // zero, which needs a non-null list.
        final OpportunityInfoItem item=list.get(i);
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_opportunity_info_list, null);

            viewHolder = new ViewHolder();
            viewHolder.customerNameText = view.findViewById(R.id.tv_item_name);
            viewHolder.projectNameText = view.findViewById(R.id.tv_item_project);
            viewHolder.collectionDateText = view.findViewById(R.id.tv_item_time);
            viewHolder.moneyText = view.findViewById(R.id.tv_item_money);
            viewHolder.selectCheckBox = view.findViewById(R.id.cb_item_select);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (item != null) {
            viewHolder.customerNameText.setText(item.getCustomerName());
            viewHolder.projectNameText.setText(item.getProjectName());
            viewHolder.moneyText.setText(String.format(viewGroup.getContext().getString(R.string.sales_money_value_2), item.getForecastSignMoney()));
            viewHolder.collectionDateText.setText(item.getCollectionDate());

            // The checked state comes from the id list on every bind, so a recycled checkbox never
            // carries the previous row's state.
            viewHolder.selectCheckBox.setChecked(mSelectList.contains(item.getId()));
            final ViewHolder finalViewHolder = viewHolder;
            // The listener is replaced on each bind so it refers to the item now shown. By the
            // time onClick runs the CheckBox has already toggled itself, so isChecked gives the
            // new state.
            viewHolder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalViewHolder.selectCheckBox.isChecked()) {
                        if (!mSelectList.contains(item.getId())) {
                            mSelectList.add(item.getId());
                        }
                    } else {
                        if (mSelectList.contains(item.getId())) {
                            mSelectList.remove(item.getId());
                        }
                    }

                    // Redraws all rows so that the count label and the checkbox states match
                    // mSelectList.
                    notifyDataSetChanged();
                }
            });

            if (selectShow != null) {
                // Refreshed on each bind; for example, after two items are checked the pattern's
                // number placeholder receives 2.
                selectShow.setText(String.format(mContext.getString(R.string.opportunity_info_list_pick_up_number_text), mSelectList.size()));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewGroup.getContext().startActivity(
                            new Intent(viewGroup.getContext(), OpportunityInfoDetailActivity.class)
                            .putExtra("id", item.getId()));
                }
            });
        }

        return view;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter the adapter's
     * selection.
     */
    public List<String> getmSelectList() {
        return mSelectList;
    }

    /**
     * Does not notify the list; call notifyDataSetChanged afterwards to uncheck the rows and reset
     * the count label.
     */
    public void clearSelectList() {
        mSelectList.clear();
    }

    public static class ViewHolder {
        TextView customerNameText;
        TextView projectNameText;
        TextView collectionDateText;
        TextView moneyText;
        CheckBox selectCheckBox;
    }
}
