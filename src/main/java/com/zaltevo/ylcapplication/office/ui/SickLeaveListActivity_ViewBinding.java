/*
 * Wires SickLeaveListActivity's annotated fields to views in a root view and sends history-button
 * clicks to the activity's no-argument onViewClicked. The one-argument constructor uses the
 * window's decor view as root. Lookups throw when an id is missing or has the wrong class. unbind
 * nulls every field, detaches the listener and throws if run twice.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class SickLeaveListActivity_ViewBinding implements Unbinder {
  private SickLeaveListActivity target;

  /**
   * Holds the history button so unbind can remove its click listener.
   */
  private View view2131296393;

  @UiThread
  public SickLeaveListActivity_ViewBinding(SickLeaveListActivity target) {
    // Searches the whole activity window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SickLeaveListActivity_ViewBinding(final SickLeaveListActivity target, View source) {
    this.target = target;

    View view;
    // The history button is found once, kept for unbind, cast for the field, then given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'mBtnHistory' and method 'onViewClicked'");
    target.mBtnHistory = Utils.castView(view, R.id.btn_history, "field 'mBtnHistory'", Button.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Bound as a plain View, so no class check is made.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SickLeaveListActivity target = this.target;
    // A cleared target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnHistory = null;
    target.mLine = null;
    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;

    // Detaching the listener drops the button's reference to the activity.
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
