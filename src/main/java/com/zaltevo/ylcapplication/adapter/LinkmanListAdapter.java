/*
 * Shows a list of names, each with a checkbox whose state is read from a static map from row
 * position to Boolean. The constructor replaces that map and fills it with false for every index,
 * so building a new adapter clears the selections kept for any earlier instance. Other code reads
 * or swaps the map through the static getter and setter.
 */
package com.zaltevo.ylcapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkmanListAdapter extends BaseAdapter {
    private ArrayList<String> list;
    private Context context;
    /**
     * Static, so all instances share it; keys are row positions, not names.
     */
    private static HashMap<Integer, Boolean> isSelected;

    @SuppressLint("UseSparseArrays")
    public LinkmanListAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
        isSelected = new HashMap<>();
        initDate();
    }

    /**
     * A list of three names gives {0=false, 1=false, 2=false}.
     */
    private void initDate() {
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_linkman, null);
            holder.mCheckbox = (AppCompatCheckBox) convertView.findViewById(R.id.checkbox);
            holder.mTvLinkmanName = (TextView) convertView.findViewById(R.id.tv_linkman_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvLinkmanName.setText(list.get(position));
        // Unboxing needs an entry for every position. Items added to the list after construction,
        // or a map passed to setIsSelected without those keys, make this line throw a
        // NullPointerException.
        holder.mCheckbox.setChecked(getIsSelected().get(position));
        return convertView;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the map for all instances; getView reads it on the next bind.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        LinkmanListAdapter.isSelected = isSelected;
    }

    /**
     * Public holder, so code outside the adapter can reach a row's checkbox and name through the
     * view tag.
     */
    public class ViewHolder {
        public AppCompatCheckBox mCheckbox;
        public TextView mTvLinkmanName;

    }
}
