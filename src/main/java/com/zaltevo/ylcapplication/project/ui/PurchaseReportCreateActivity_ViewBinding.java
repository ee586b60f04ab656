/*
 * Binds the activity's list view and its empty-state text and layout, either from the window's
 * decor view or from a given root view. unbind sets those fields to null, and calling it a second
 * time throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class PurchaseReportCreateActivity_ViewBinding implements Unbinder {
  private PurchaseReportCreateActivity target;

  @UiThread
  public PurchaseReportCreateActivity_ViewBinding(PurchaseReportCreateActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseReportCreateActivity_ViewBinding(PurchaseReportCreateActivity target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseReportCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTvEmpty = null;
    target.mLlEmpty = null;
  }
}
