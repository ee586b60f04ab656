/*
 * Connects the footer row's three views to a FootViewHolder. The constructor looks up the
 * add-supplier text view and the draft and submit buttons in the given root view. It stores each
 * one in the holder's fields and routes each one's click to the holder's onViewClicked. unbind
 * reverses this and may run only once per instance.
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

public class ProjectReportCreateActivity$FootViewHolder_ViewBinding implements Unbinder {
  private ProjectReportCreateActivity.FootViewHolder target;

  /**
   * These views are kept here so unbind can remove their click listeners after the holder's own
   * fields are cleared.
   */
  private View viewTvAddSupplier;

  private View viewBtnDraft;

  private View viewBtnSubmit;

  @UiThread
  public ProjectReportCreateActivity$FootViewHolder_ViewBinding(final ProjectReportCreateActivity.FootViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field if the id is absent from source, so a
    // footer layout missing any of these ids fails at construction rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_add_supplier, "field 'mTvAddSupplier' and method 'onViewClicked'");
    target.mTvAddSupplier = Utils.castView(view, R.id.tv_add_supplier, "field 'mTvAddSupplier'", TextView.class);
    viewTvAddSupplier = view;
    // All three listeners call the same holder method, and the holder tells the clicks apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_draft, "field 'mBtnDraft' and method 'onViewClicked'");
    target.mBtnDraft = Utils.castView(view, R.id.btn_draft, "field 'mBtnDraft'", Button.class);
    viewBtnDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectReportCreateActivity.FootViewHolder target = this.target;
    // A second call finds target already null and throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddSupplier = null;
    target.mBtnDraft = null;
    target.mBtnSubmit = null;

    viewTvAddSupplier.setOnClickListener(null);
    viewTvAddSupplier = null;
    viewBtnDraft.setOnClickListener(null);
    viewBtnDraft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
