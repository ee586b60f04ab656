/*
 * Looks up the fragment's nine views by id inside its inflated layout, stores them in its fields,
 * and sets them back to null on unbind.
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

public class TeamOrderSummaryListFragment_ViewBinding implements Unbinder {
  private TeamOrderSummaryListFragment target;

  /**
   * source is the view inflated in onCreateView, and every lookup is limited to that view's tree.
   */
  @UiThread
  public TeamOrderSummaryListFragment_ViewBinding(TeamOrderSummaryListFragment target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, raises an error naming the quoted field, so the
    // layout must provide all nine ids with matching types.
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
    TeamOrderSummaryListFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment must not touch its views until a new view is
    // inflated and bound. This is why onDestroyView cancels the request before calling unbind.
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
