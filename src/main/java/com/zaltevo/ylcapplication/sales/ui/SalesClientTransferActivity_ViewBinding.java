/*
 * Binds the transfer activity's views and click handlers by view id. Both buttons route to the
 * activity's single onViewClicked through debouncing listeners, and it switches on the view id.
 * unbind clears the fields and listeners and may run once per binding.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SalesClientTransferActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which makes a second unbind throw.
   */
  private SalesClientTransferActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View projectReceiverView;
  private View submitView;

  @UiThread
  public SalesClientTransferActivity_ViewBinding(SalesClientTransferActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesClientTransferActivity_ViewBinding(final SalesClientTransferActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_project_receiver, "field 'mBtnProjectReceiver' and method 'onViewClicked'");
    target.mBtnProjectReceiver = Utils.castView(view, R.id.btn_project_receiver, "field 'mBtnProjectReceiver'", Button.class);
    projectReceiverView = view;
    // ButterKnife's debouncing listener ignores a second click that comes in before the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text views only need field binding and get no listener.
    target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mTvClientName'", TextView.class);
    target.mTvTitleReceiver = Utils.findRequiredViewAsType(source, R.id.tv_title_receiver, "field 'mTvTitleReceiver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesClientTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnProjectReceiver = null;
    target.mBtnSubmit = null;
    target.mTvClientName = null;
    target.mTvTitleReceiver = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    projectReceiverView.setOnClickListener(null);
    projectReceiverView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
