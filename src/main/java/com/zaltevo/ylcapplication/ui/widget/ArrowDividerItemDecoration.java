/*
 * Draws an arrow icon to the right of each visible child except the last. getItemOffsets reserves
 * room on every item's right side equal to the icon's intrinsic width, and onDraw paints the icon
 * into that room, vertically centred on the parent.
 */
package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltevo.ylcapplication.R;

public class ArrowDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public ArrowDividerItemDecoration(Context context) {
        // The same drawable's intrinsic size sets both the reserved gap and the drawn arrow.
        mDivider = context.getResources().getDrawable(R.drawable.ic_arrows);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        drawHorizontal(c, parent);
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // 垂直居中，高 28px
        int top = parent.getHeight() / 2 - 14;
        // With a parent 100px tall, the arrow spans 36 to 64 whatever the drawable's own height.
        int bottom = parent.getHeight() / 2 + 14;
        final int childCount = parent.getChildCount();

        // Stopping one short leaves no arrow after the last visible child.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            // 从子项右边界（含右外边距）开始绘制箭头
            final int left = child.getRight() + params.rightMargin;
            // This width equals the right offset from getItemOffsets.
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    // 右侧留出箭头图标宽度的间距，其余为0
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The last item gets this offset too, so it also has trailing space, though no arrow is
        // drawn there.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
    }
}
