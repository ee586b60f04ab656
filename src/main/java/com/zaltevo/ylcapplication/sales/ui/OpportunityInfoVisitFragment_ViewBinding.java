/*
 * Assigns the fragment's list, two refresh layouts and empty-text view from the view passed in,
 * and sets them back to null on unbind. Each lookup fails with the named field if the id is absent
 * or the view has another type. The fragment keeps the returned Unbinder and calls it in
 * onDestroyView.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class OpportunityInfoVisitFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null means the bindings are already gone.
   */
  private OpportunityInfoVisitFragment target;

  @UiThread
  public OpportunityInfoVisitFragment_ViewBinding(OpportunityInfoVisitFragment target,
      View source) {
    this.target = target;

    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpportunityInfoVisitFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the fragment holds none after its view is destroyed.
    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
  }
}
