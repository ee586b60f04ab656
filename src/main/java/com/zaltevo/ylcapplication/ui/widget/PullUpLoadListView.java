package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that asks for the next page when scrolled to its end. The owner loads it and calls
 * onPullUpLoadFinished; true means there is nothing more to load.
 */
public class PullUpLoadListView extends ListView {

    private final PullUpFooter mPullUp;

    public PullUpLoadListView(Context context) {
        this(context, null);
    }

    public PullUpLoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullUpLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPullUp = new PullUpFooter(context);
        addFooterView(mPullUp.view, null, false);
        setOnScrollListener(mPullUp);
    }

    public void setOnPullUpLoadListener(final OnPullUpLoadListener listener) {
        mPullUp.onLoad = listener == null ? null : new Runnable() {
            @Override
            public void run() {
                listener.onPullUpLoading();
            }
        };
    }

    /**
     * 加载结束
     *
     * @param isEnd 没有更多数据时为true
     */
    public void onPullUpLoadFinished(boolean isEnd) {
        mPullUp.finished();
        setOnScrollListener(isEnd ? null : mPullUp);
    }

    public void setFooterViewResColor(int colorRes) {
        mPullUp.view.setBackgroundColor(getResources().getColor(colorRes));
    }

    public interface OnPullUpLoadListener {
        void onPullUpLoading();
    }
}
