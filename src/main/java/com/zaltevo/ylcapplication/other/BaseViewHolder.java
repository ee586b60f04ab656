package com.zaltevo.ylcapplication.other;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder for MyBaseAdapter: inflates the row once, keeps itself as the row's tag and caches
 * the views found by id.
 */
public class BaseViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder of a recycled row, or inflates a new row.
     */
    public static BaseViewHolder get(Context context, ViewGroup parent, int layoutId, int position, View convertView) {
        if (convertView == null) {
            return new BaseViewHolder(context, parent, layoutId);
        }
        return (BaseViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public void setTextView(int viewId, String text) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        ((TextView) view).setText(text);
    }
}
