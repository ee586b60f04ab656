package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading footer and the scroll rule of the pull-up lists: when the user stops at the end of the
 * list, the next page is asked for once, until the owner says it is loaded.
 */
class PullUpFooter implements AbsListView.OnScrollListener {

    final LinearLayout view;
    Runnable onLoad;
    private boolean isLoading = false;
    private boolean isAtBottom = false;

    PullUpFooter(Context context) {
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setPadding(padding, 0, 0, 0);
        view.addView(textView);
        view.setVisibility(View.GONE);
    }

    void finished() {
        isLoading = false;
        view.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int scrollState) {
        // 用户滑到底部停下时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && isAtBottom && !isLoading && onLoad != null) {
            isLoading = true;
            view.setVisibility(View.VISIBLE);
            onLoad.run();
        }
    }

    @Override
    public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        isAtBottom = totalItemCount > ((android.widget.ListView) list).getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount;
    }
}
