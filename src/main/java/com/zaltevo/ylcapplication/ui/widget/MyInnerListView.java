package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView，在ScrollView中显示全部项
 */
public class MyInnerListView extends ListView {

    public MyInnerListView(Context context) {
        super(context);
    }

    public MyInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInnerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
