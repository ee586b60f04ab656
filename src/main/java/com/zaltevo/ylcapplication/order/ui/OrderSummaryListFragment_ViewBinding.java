/*
 * Binds the fragment's order-list views into its fields and clears them again. The constructor
 * searches the given source view, so that view must already be inflated. ButterKnife's required
 * lookup throws if an id is missing or the view has the wrong type. unbind() nulls every field so
 * the fragment holds no views once its layout is gone.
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

public class OrderSummaryListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a second unbind call is detected.
   */
  private OrderSummaryListFragment target;

  @UiThread
  public OrderSummaryListFragment_ViewBinding(OrderSummaryListFragment target, View source) {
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
    OrderSummaryListFragment target = this.target;
    // Unbinding twice counts as a usage error and fails at once instead of quietly nulling the
    // fields again.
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
