package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaltevo.ylcapplication.entity.AssetKcData;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每项按其值占总数的比例画一块，旁边列出颜色、名称和数值
 */
public class AssetKcPie extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();
    private List<AssetKcData> mDatas = new ArrayList<>();
    private double mTotal;

    public AssetKcPie(Context context) {
        super(context);
    }

    public AssetKcPie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssetKcPie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<AssetKcData> datas, double total) {
        mDatas = new ArrayList<>(datas);
        mTotal = total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float padding = 8 * density;
        float diameter = Math.min(getWidth() / 2f, getHeight()) - 2 * padding;
        mOval.set(padding, (getHeight() - diameter) / 2, padding + diameter, (getHeight() + diameter) / 2);

        mPaint.setStyle(Paint.Style.FILL);
        if (mTotal <= 0 || mDatas.isEmpty()) {
            mPaint.setColor(Color.LTGRAY);
            canvas.drawArc(mOval, 0, 360, true, mPaint);
            return;
        }
        float startAngle = -90;
        for (AssetKcData data : mDatas) {
            float sweep = (float) (data.getValue() * 360 / mTotal);
            mPaint.setColor(data.getColor());
            canvas.drawArc(mOval, startAngle, sweep, true, mPaint);
            startAngle += sweep;
        }

        // 图例
        float textSize = 12 * density;
        mPaint.setTextSize(textSize);
        float x = mOval.right + 2 * padding;
        float y = padding + textSize;
        for (AssetKcData data : mDatas) {
            mPaint.setColor(data.getColor());
            canvas.drawRect(x, y - textSize * 0.8f, x + textSize * 0.8f, y, mPaint);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(data.getName() + "  " + formatValue(data.getValue()), x + textSize * 1.3f, y, mPaint);
            y += textSize * 1.6f;
        }
    }

    private String formatValue(double value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
