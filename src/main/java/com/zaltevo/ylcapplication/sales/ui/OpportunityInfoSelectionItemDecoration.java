/*
 * Adds a top gap of space pixels to every list row and the same gap below the last row, so rows
 * are evenly separated and the list ends with padding.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距ItemDecoration，最后一项额外加底部间距
 */

public class OpportunityInfoSelectionItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = space;
        // Compares the adapter position to the item count minus one; for example, with 5 items
        // only position 4 gets the bottom gap.
        if (parent.getChildAdapterPosition(view) == ((LinearLayoutManager) parent.getLayoutManager()).getItemCount() - 1) {
            outRect.bottom = space;
        }
    }

    public OpportunityInfoSelectionItemDecoration(int space) {
        this.space = space;
    }
}
