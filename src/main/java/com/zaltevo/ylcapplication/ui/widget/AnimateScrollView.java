package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 平滑滚动的ScrollView
 */
public class AnimateScrollView extends ScrollView {

    public AnimateScrollView(Context context) {
        this(context, null);
    }

    public AnimateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
    }
}
