/*
 * Binds the footer holder's add-supplier text, draft button and submit button from a footer view.
 * Clicks on the add-supplier text and the submit button go to the holder's onViewClicked through
 * debouncing listeners, while the draft button is only looked up and gets no listener. The two
 * clickable views are kept in fields so unbind can detach their listeners, and unbind may run only
 * once because a second call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class PurchaseReportCreateActivity$FootViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private PurchaseReportCreateActivity.FootViewHolder target;

  private View view2131297298;

  private View view2131296470;

  @UiThread
  public PurchaseReportCreateActivity$FootViewHolder_ViewBinding(
      final PurchaseReportCreateActivity.FootViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_supplier, "field 'mTvAddSupplier' and method 'onViewClicked'");
    target.mTvAddSupplier = Utils.castView(view, R.id.tv_add_supplier, "field 'mTvAddSupplier'", TextView.class);
    view2131297298 = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnDraft = Utils.findRequiredViewAsType(source, R.id.btn_draft, "field 'mBtnDraft'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296470 = view;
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
    PurchaseReportCreateActivity.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddSupplier = null;
    target.mBtnDraft = null;
    target.mBtnSubmit = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the holder.
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
