/*
 * Binds SalesProjectDetailActivity's list, bottom bar and two buttons from a view tree, and routes
 * clicks on both buttons to onViewClicked; unbind reverses all of this. The two button views are
 * kept in fields so that unbind can detach their listeners after the activity's fields are
 * cleared.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SalesProjectDetailActivity_ViewBinding implements Unbinder {
  private SalesProjectDetailActivity target;

  private View btnProjectTransferView;
  private View btnProjectChangeView;

  @UiThread
  public SalesProjectDetailActivity_ViewBinding(SalesProjectDetailActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesProjectDetailActivity_ViewBinding(final SalesProjectDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is missing from the
    // tree or the view has the wrong type.
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'mExListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_project_transfer, "field 'mBtnProjectTransfer' and method 'onViewClicked'");
    target.mBtnProjectTransfer = Utils.castView(view, R.id.btn_project_transfer, "field 'mBtnProjectTransfer'", Button.class);
    btnProjectTransferView = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_project_change, "field 'mBtnProjectChange' and method 'onViewClicked'");
    target.mBtnProjectChange = Utils.castView(view, R.id.btn_project_change, "field 'mBtnProjectChange'", Button.class);
    btnProjectChangeView = view;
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
    SalesProjectDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExListView = null;
    target.mBtnProjectTransfer = null;
    target.mLlBottom = null;
    target.mBtnProjectChange = null;

    // Removes the listeners so the buttons no longer reference the activity through the anonymous
    // classes.
    btnProjectTransferView.setOnClickListener(null);
    btnProjectTransferView = null;
    btnProjectChangeView.setOnClickListener(null);
    btnProjectChangeView = null;
  }
}
