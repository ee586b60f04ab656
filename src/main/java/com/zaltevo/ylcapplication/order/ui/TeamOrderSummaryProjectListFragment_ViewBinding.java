/*
 * Links the list fragment's nine view fields to views found by id in its inflated layout, and sets
 * them back to null on unbind. ButterKnife.bind in onCreateView creates this binding, and the
 * Unbinder it returns is what onDestroyView calls.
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

public class TeamOrderSummaryProjectListFragment_ViewBinding implements Unbinder {
    private TeamOrderSummaryProjectListFragment target;

    @UiThread
    public TeamOrderSummaryProjectListFragment_ViewBinding(TeamOrderSummaryProjectListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // puts the quoted field name in the error.
        target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
        target.mTvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'mTvOrderValue'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mTvOrderDays = Utils.findRequiredViewAsType(source, R.id.tv_order_days, "field 'mTvOrderDays'", TextView.class);
        target.mLlDays = Utils.findRequiredViewAsType(source, R.id.ll_days, "field 'mLlDays'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamOrderSummaryProjectListFragment target = this.target;
        // A second unbind throws. Clearing target first means the binding stops holding the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null lets the fragment outlive its view hierarchy without keeping
        // those views in memory.
        target.mLvContainer = null;
        target.mSwipeContainer = null;
        target.mTvEmpty = null;
        target.mSwipeEmpty = null;
        target.mTvOrderAmount = null;
        target.mTvOrderValue = null;
        target.mLlBottom = null;
        target.mTvOrderDays = null;
        target.mLlDays = null;
    }
}
