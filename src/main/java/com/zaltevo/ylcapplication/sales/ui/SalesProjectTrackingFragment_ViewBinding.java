/*
 * Looks up SalesProjectTrackingFragment's six views in the inflated layout and assigns them to its
 * fields; unbind sets them back to null. Unlike the activity's binding, it registers no click
 * listeners, because the fragment attaches its own listeners in initView.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SalesProjectTrackingFragment_ViewBinding implements Unbinder {
  private SalesProjectTrackingFragment target;

  @UiThread
  public SalesProjectTrackingFragment_ViewBinding(SalesProjectTrackingFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has the
    // wrong type.
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'mExListView'", ExpandableListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesProjectTrackingFragment target = this.target;
    // unbind may run only once, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExListView = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mTvMoney = null;
    target.mTvCount = null;
  }
}
