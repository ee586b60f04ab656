package com.zaltevo.ylcapplication.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old code's name for ui.widget.RoundProgressBar (the plan rounds' rows cast to it).
 */
public class RoundProgressBar extends com.zaltevo.ylcapplication.ui.widget.RoundProgressBar {

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
