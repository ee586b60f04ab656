/*
 * Binds the report activity's view fields to views found by id under a root view, and wires the
 * confirm button to onViewClicked; unbind reverses both. The one-argument constructor uses the
 * window's decor view as that root. Each lookup is a required one that throws if the id is missing
 * or the view has the wrong type, so these ids must stay in the layout. unbind clears the target
 * before anything else, so a second call throws.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectTrackingReportActivity_ViewBinding implements Unbinder {
  private ProjectTrackingReportActivity target;

  /**
   * Holds the confirm button so unbind can detach its click listener.
   */
  private View view2131296367;

  @UiThread
  public ProjectTrackingReportActivity_ViewBinding(ProjectTrackingReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTrackingReportActivity_ViewBinding(final ProjectTrackingReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'mExListView'", ExpandableListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    // The view is fetched untyped once so the same instance can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296367 = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvProjectNum = Utils.findRequiredViewAsType(source, R.id.tv_project_num, "field 'mTvProjectNum'", TextView.class);
    target.mTvExpectMoney = Utils.findRequiredViewAsType(source, R.id.tv_expect_money, "field 'mTvExpectMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTrackingReportActivity target = this.target;
    // Guards against a second unbind: the target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mExListView = null;
    target.mSwipeContainer = null;
    target.mBtnConfirm = null;
    target.mLlBottom = null;
    target.mTvProjectNum = null;
    target.mTvExpectMoney = null;

    // Detaching the listener drops its reference to the activity, so the button no longer holds
    // the activity.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
