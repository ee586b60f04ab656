// Part of the BGAPhotoPicker stand-in (cn.bingoogolapple.photopicker, not served): lays its children out
// as square cells, three to a row, and makes the photo cells.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

abstract class NinePhotoGrid extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int gap;

    NinePhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    ImageView photoView(String path) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFEEEEEE);
        Glide.with(this).load(path).into(image);
        return image;
    }

    private int cellSize(int width) {
        return Math.max(0, (width - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int exact = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(exact, exact);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int x = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int y = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            View child = getChildAt(i);
            child.layout(x, y, x + cell, y + cell);
        }
    }
}
