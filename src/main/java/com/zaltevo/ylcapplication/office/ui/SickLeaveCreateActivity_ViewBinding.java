/*
 * Wires SickLeaveCreateActivity's annotated fields to views inside a root view, and sends clicks
 * on the period, date and submit buttons to its onViewClicked. The one-argument constructor uses
 * the activity window's decor view as that root. Each lookup throws when the id is missing or the
 * view has the wrong class, so a layout without one of these views fails at bind time. unbind
 * clears every field, detaches the three click listeners and may run only once.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SickLeaveCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, where null marks bindings already released.
   */
  private SickLeaveCreateActivity target;

  /**
   * Holds the period button so unbind can remove its click listener.
   */
  private View view2131296463;

  /**
   * Holds the date button so unbind can remove its click listener.
   */
  private View view2131296464;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131296470;

  @UiThread
  public SickLeaveCreateActivity_ViewBinding(SickLeaveCreateActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SickLeaveCreateActivity_ViewBinding(final SickLeaveCreateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleStartTime = Utils.findRequiredViewAsType(source, R.id.tv_title_start_time, "field 'mTvTitleStartTime'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvTitleSickLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_title_sick_leave_time, "field 'mTvTitleSickLeaveTime'", TextView.class);
    // Found once as a plain View, kept in a field for unbind, cast for the activity field, and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_sick_leave_time, "field 'mBtnSickLeaveTime' and method 'onViewClicked'");
    target.mBtnSickLeaveTime = Utils.castView(view, R.id.btn_sick_leave_time, "field 'mBtnSickLeaveTime'", Button.class);
    view2131296464 = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleSickLeavePeriod = Utils.findRequiredViewAsType(source, R.id.tv_title_sick_leave_period, "field 'mTvTitleSickLeavePeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sick_leave_period, "field 'mBtnSickLeavePeriod' and method 'onViewClicked'");
    target.mBtnSickLeavePeriod = Utils.castView(view, R.id.btn_sick_leave_period, "field 'mBtnSickLeavePeriod'", Button.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSickLeavePeriod = Utils.findRequiredViewAsType(source, R.id.ll_sick_leave_period, "field 'mLlSickLeavePeriod'", LinearLayout.class);
    target.mTvTitleEndTime = Utils.findRequiredViewAsType(source, R.id.tv_title_end_time, "field 'mTvTitleEndTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvTitleReason = Utils.findRequiredViewAsType(source, R.id.tv_title_reason, "field 'mTvTitleReason'", TextView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleResidue = Utils.findRequiredViewAsType(source, R.id.tv_title_residue, "field 'mTvTitleResidue'", TextView.class);
    target.mTvResidue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'mTvResidue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SickLeaveCreateActivity target = this.target;
    // A second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to these views.
    target.mTvTitleStartTime = null;
    target.mTvStartTime = null;
    target.mTvTitleSickLeaveTime = null;
    target.mBtnSickLeaveTime = null;
    target.mTvTitleSickLeavePeriod = null;
    target.mBtnSickLeavePeriod = null;
    target.mLlSickLeavePeriod = null;
    target.mTvTitleEndTime = null;
    target.mTvEndTime = null;
    target.mTvTitleReason = null;
    target.mEtReason = null;
    target.mBtnSubmit = null;
    target.mTvTitleResidue = null;
    target.mTvResidue = null;

    // Removing the listeners drops their references to the activity held by the buttons.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
