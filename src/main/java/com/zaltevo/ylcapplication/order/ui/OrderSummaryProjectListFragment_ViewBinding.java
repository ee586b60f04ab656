/*
 * Binds the seven views of the order list fragment's layout onto the fragment's fields, with no
 * click listeners. The root view is passed in explicitly, because the fragment binds to the view
 * it inflated itself. unbind nulls every field and can run only once.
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

public class OrderSummaryProjectListFragment_ViewBinding implements Unbinder {
  private OrderSummaryProjectListFragment target;

  @UiThread
  public OrderSummaryProjectListFragment_ViewBinding(OrderSummaryProjectListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all seven views.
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
    OrderSummaryProjectListFragment target = this.target;
    // target is cleared on the first call, so calling unbind again throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
