package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zaltevo.ylcapplication.R;

/**
 * 时间轴节点：上半段线、圆点、下半段线。首项去掉上半段，末项去掉下半段
 */
public class TimeLineMarker extends View {

    private Drawable mBeginLine;
    private Drawable mEndLine;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeLineMarker(Context context) {
        this(context, null);
    }

    public TimeLineMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBeginLine = new ColorDrawable(0xFFCCCCCC);
        mEndLine = new ColorDrawable(0xFFCCCCCC);
        mPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void setBeginLine(Drawable beginLine) {
        mBeginLine = beginLine;
        invalidate();
    }

    public void setEndLine(Drawable endLine) {
        mEndLine = endLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        int radius = (int) (5 * density);
        int lineHalf = Math.max(1, (int) density);
        if (mBeginLine != null) {
            mBeginLine.setBounds(cx - lineHalf, 0, cx + lineHalf, cy - radius);
            mBeginLine.draw(canvas);
        }
        if (mEndLine != null) {
            mEndLine.setBounds(cx - lineHalf, cy + radius, cx + lineHalf, getHeight());
            mEndLine.draw(canvas);
        }
        canvas.drawCircle(cx, cy, radius, mPaint);
    }
}
