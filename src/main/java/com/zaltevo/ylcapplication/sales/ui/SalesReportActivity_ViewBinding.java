/*
 * Connects SalesReportActivity to its inflated views. The constructor finds each of the three
 * entries by id, stores it both in the activity's field and in a private field here, and gives it
 * a debouncing click listener that forwards to the activity's onViewClicked. unbind clears the
 * activity's fields and then detaches the listeners through the views kept here, since the
 * activity's own references are already nulled by then.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * 汇报
 */
public class SalesReportActivity_ViewBinding implements Unbinder {
  private SalesReportActivity target;

  private View view2131297687;

  private View view2131297379;

  private View view2131297675;

  @UiThread
  public SalesReportActivity_ViewBinding(SalesReportActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesReportActivity_ViewBinding(final SalesReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method text when the id is not in the
    // layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_project_tracking, "field 'mTvProjectTracking' and method 'onViewClicked'");
    target.mTvProjectTracking = Utils.castView(view, R.id.tv_project_tracking, "field 'mTvProjectTracking'", TextView.class);
    view2131297687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client_visit, "field 'mTvClientVisit' and method 'onViewClicked'");
    target.mTvClientVisit = Utils.castView(view, R.id.tv_client_visit, "field 'mTvClientVisit'", TextView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_order, "field 'mTvProjectOrder' and method 'onViewClicked'");
    target.mTvProjectOrder = Utils.castView(view, R.id.tv_project_order, "field 'mTvProjectOrder'", TextView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReportActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectTracking = null;
    target.mTvClientVisit = null;
    target.mTvProjectOrder = null;

    // The listeners are removed through the views stored here, because the target's fields were
    // set to null just above.
    view2131297687.setOnClickListener(null);
    view2131297687 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
  }
}
