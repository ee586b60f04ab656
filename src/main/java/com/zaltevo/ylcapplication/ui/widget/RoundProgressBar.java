package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaltevo.ylcapplication.R;

/**
 * 圆环进度，中间显示百分比
 */
public class RoundProgressBar extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();
    private int mProgress;
    private int mMax;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param progress 完成数
     * @param max      总数，为0时进度为0
     */
    public void setProgress(int progress, int max) {
        mProgress = progress;
        mMax = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float strokeWidth = 6 * density;
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);

        int percent = mMax <= 0 ? 0 : Math.min(100, Math.round(mProgress * 100f / mMax));
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawArc(mOval, -90, 360 * percent / 100f, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(14 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(percent + "%", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
