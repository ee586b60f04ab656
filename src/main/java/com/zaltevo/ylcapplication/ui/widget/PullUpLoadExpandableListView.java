package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ExpandableListView that asks for the next page when scrolled to its end. The owner loads it and calls
 * onPullUpLoadFinished; true means there is nothing more to load.
 */
public class PullUpLoadExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private LinearLayout mFooterView;
    private boolean isLoading = false;
    private boolean isAtBottom = false;
    private OnPullUpLoadListener mListener;

    public PullUpLoadExpandableListView(Context context) {
        this(context, null);
    }

    public PullUpLoadExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public PullUpLoadExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setPadding(padding, 0, 0, 0);
        mFooterView.addView(textView);
        mFooterView.setVisibility(View.GONE);
        addFooterView(mFooterView, null, false);
        setOnScrollListener(this);
    }

    public void setOnPullUpLoadListener(OnPullUpLoadListener listener) {
        mListener = listener;
    }

    /**
     * 加载结束
     *
     * @param isEnd 没有更多数据时为true
     */
    public void onPullUpLoadFinished(boolean isEnd) {
        isLoading = false;
        mFooterView.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 用户滑到底部停下时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && isAtBottom && !isLoading && mListener != null) {
            isLoading = true;
            mFooterView.setVisibility(View.VISIBLE);
            mListener.onPullUpLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        isAtBottom = totalItemCount > getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    public interface OnPullUpLoadListener {
        void onPullUpLoading();
    }
}
