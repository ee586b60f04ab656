/*
 * Connects OpportunityInfoChangeFragment's three annotated view fields to views in its layout and
 * clears them again. The constructor looks up each view by id in source and casts it to the
 * field's type, using the quoted field name in the error if the view is missing or of another
 * type. unbind sets the fields to null and can run only once.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OpportunityInfoChangeFragment_ViewBinding implements Unbinder {
  private OpportunityInfoChangeFragment target;

  @UiThread
  public OpportunityInfoChangeFragment_ViewBinding(OpportunityInfoChangeFragment target, View source) {
    this.target = target;

    target.mRListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRListView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpportunityInfoChangeFragment target = this.target;
    // A second call finds target null and throws, since the reference is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRListView = null;
    target.mSwipeContainer = null;
    target.mLayoutEmpty = null;
  }
}
