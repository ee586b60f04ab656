/*
 * Binds the fragment's seven view fields to views found by id under a root view, and clears them
 * again on unbind. The fragment creates this through ButterKnife.bind in onCreateView, keeps the
 * returned Unbinder, and calls it in onDestroyView. After unbind the fields are null, and the
 * fragment's callbacks check for that through mLvContainer.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class OrderOverheadListFragment_ViewBinding implements Unbinder {
    private OrderOverheadListFragment target;

    @UiThread
    public OrderOverheadListFragment_ViewBinding(OrderOverheadListFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted
        // field name is used in the error message.
        target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
        target.mTvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'mTvOrderValue'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderOverheadListFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail the check above.
        this.target = null;

        target.mLvContainer = null;
        target.mSwipeContainer = null;
        target.mTvEmpty = null;
        target.mSwipeEmpty = null;
        target.mTvOrderAmount = null;
        target.mTvOrderValue = null;
        target.mLlBottom = null;
    }
}
