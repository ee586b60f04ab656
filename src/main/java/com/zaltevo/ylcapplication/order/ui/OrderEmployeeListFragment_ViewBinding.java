/*
 * Looks up the seven views of OrderEmployeeListFragment in its inflated layout, stores them in the
 * fragment's fields, and nulls them in unbind. The fragment creates this through ButterKnife.bind
 * in onCreateView and calls unbind from onDestroyView, so each view lifetime gets one bind and one
 * unbind.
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

public class OrderEmployeeListFragment_ViewBinding implements Unbinder {
    private OrderEmployeeListFragment target;

    /**
     * Only a source-view constructor exists; the fragment passes its own inflated root. A view
     * missing from that layout makes the lookup throw.
     */
    @UiThread
    public OrderEmployeeListFragment_ViewBinding(OrderEmployeeListFragment target, View source) {
        this.target = target;

        target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
        target.mTvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'mTvOrderValue'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderEmployeeListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws instead of running again.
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
