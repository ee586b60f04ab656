package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 表格的RecyclerView
 */
public class TableRecyclerView extends RecyclerView {

    public TableRecyclerView(Context context) {
        super(context);
    }

    public TableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
