/*
 * Binds the activity's three annotated view fields by looking them up by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails if an id is missing or has the wrong type, and the field name goes
 * into its message. unbind clears the target reference first, so a second call throws
 * IllegalStateException.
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

public class ClientVisitReportActivity_ViewBinding implements Unbinder {
  private ClientVisitReportActivity target;

  @UiThread
  public ClientVisitReportActivity_ViewBinding(ClientVisitReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientVisitReportActivity_ViewBinding(ClientVisitReportActivity target, View source) {
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientVisitReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
    target.mLvContainer = null;
    target.mSwipeContainer = null;
  }
}
