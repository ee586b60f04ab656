/*
 * Base for ArrayAdapters that render rows through a BaseViewHolder. It keeps its own items
 * reference, which getItem, getCount and both removals use. getView obtains a holder for the row,
 * then hands it and the item to the subclass's setConvert to fill the views.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaltevo.ylcapplication.other.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends ArrayAdapter<T> {
    /**
     * Static, so it is shared by every subclass and holds the name of whichever instance was
     * constructed last.
     */
    protected static String simpleClassName;
    /**
     * The initial list is replaced by the constructor argument.
     */
    protected List<T> items = new ArrayList<T>();
    private int resourceId;

    public MyBaseAdapter(Context context, int resouceid, List<T> list) {
        super(context, resouceid, list);
        this.items = list;
        this.resourceId = resouceid;
        simpleClassName = getClass().getSimpleName();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the list without notifying, so the change appears on the next refresh.
     * updateListView replaces and notifies. ArrayAdapter's own list stays the one given to the
     * constructor.
     */
    public void setList(List<T> items) {
        this.items = items;
    }

    /**
     * Removes by index and refreshes the view, whereas remove(T) removes the first equal element.
     */
    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void remove(T object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    public void updateListView(List<T> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setList(null) shows no rows.
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row view passed in lets BaseViewHolder reuse it, and the view returned is the
        // holder's.
        BaseViewHolder holder = BaseViewHolder.get(getContext(), parent,
                resourceId, position, convertView);
        T item = getItem(position);
        setConvert(holder, item);
        return holder.getConvertView();
    }

    public abstract void setConvert(BaseViewHolder helper, T item);

}
