package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的ListView，在ScrollView中显示全部项
 */
public class InnerListview extends MyInnerListView {

    public InnerListview(Context context) {
        super(context);
    }

    public InnerListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
