/*
 * Links the authorize-operation activity's list, empty view and refresh layout to views found by
 * id under a source view, and nulls them on unbind. The one-argument constructor searches from the
 * window's decor view. unbind nulls target first, so it can run only once.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectAuthorizeOperationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null.
   */
  private ProjectAuthorizeOperationActivity target;

  @UiThread
  public ProjectAuthorizeOperationActivity_ViewBinding(ProjectAuthorizeOperationActivity target) {
    // Uses the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAuthorizeOperationActivity_ViewBinding(ProjectAuthorizeOperationActivity target,
      View source) {
    this.target = target;

    target.mRListView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRListView'", RecyclerView.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    // Every lookup must find a view of the stated type; the failure message names the field.
    target.mRefreshContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_refresh, "field 'mRefreshContentLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAuthorizeOperationActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRListView = null;
    target.mLayoutEmpty = null;
    target.mRefreshContentLayout = null;
  }
}
