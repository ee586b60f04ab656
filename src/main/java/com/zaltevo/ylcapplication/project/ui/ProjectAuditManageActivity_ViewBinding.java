/*
 * Connects the two audit text views of ProjectAuditManageActivity to its fields, sends their
 * clicks to onViewClicked, and detaches both on unbind. Each view is found by id in the source
 * view and cast to TextView, which fails if the view is missing or of another type. Each is also
 * kept in a private field so its listener can be removed later. unbind must follow construction
 * and may run only once.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectAuditManageActivity_ViewBinding implements Unbinder {
  private ProjectAuditManageActivity target;

  private View tvAuditReportView;
  private View tvAuditVerificationView;

  @UiThread
  public ProjectAuditManageActivity_ViewBinding(ProjectAuditManageActivity target) {
    // Uses the window's decor view, so both ids are searched for across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAuditManageActivity_ViewBinding(final ProjectAuditManageActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_audit_report, "field 'mTvAuditReport' and method 'onViewClicked'");
    target.mTvAuditReport = Utils.castView(view, R.id.tv_audit_report, "field 'mTvAuditReport'", TextView.class);
    tvAuditReportView = view;
    // The debouncing listener collapses a quick double tap into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audit_verification, "field 'mTvAuditVerification' and method 'onViewClicked'");
    target.mTvAuditVerification = Utils.castView(view, R.id.tv_audit_verification, "field 'mTvAuditVerification'", TextView.class);
    tvAuditVerificationView = view;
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
    ProjectAuditManageActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAuditReport = null;
    target.mTvAuditVerification = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    tvAuditReportView.setOnClickListener(null);
    tvAuditReportView = null;
    tvAuditVerificationView.setOnClickListener(null);
    tvAuditVerificationView = null;
  }
}
