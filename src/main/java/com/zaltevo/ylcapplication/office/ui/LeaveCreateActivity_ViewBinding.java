/*
 * Binds the views of a leave-creation screen into fields of LeaveCreateActivity and sends clicks
 * on eight of them to the activity's single onViewClicked method. The constructor finds each view
 * by resource id under a root view, casts it to the field's type and assigns it. It also keeps its
 * own reference to every clickable view so unbind can detach their listeners later. unbind clears
 * all of this and may run once per binding; a second call throws.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class LeaveCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it doubles as the flag that tells unbind
   * whether the bindings were already cleared.
   */
  private LeaveCreateActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, because unbind nulls the activity
   * fields before it removes these listeners.
   */
  private View viewBtnChooseLeaveCategory;

  private View viewBtnTimeStart;

  private View viewBtnDeploy;

  private View viewIvMinus;

  private View viewIvAdd;

  private View viewBtnLeavePeriod;

  private View viewBtnPriority;

  private View viewBtnLeaveCreate;

  @UiThread
  public LeaveCreateActivity_ViewBinding(LeaveCreateActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set; otherwise required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveCreateActivity_ViewBinding(final LeaveCreateActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so it can be cast into the activity field, stored in this
    // class and given a listener.
    View view;
    target.mEtLeaveTitle = Utils.findRequiredViewAsType(source, R.id.et_leave_title, "field 'mEtLeaveTitle'", EditText.class);
    // The description string names both the field and the click method, and it is used only in the
    // exception thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_choose_leave_category, "field 'mBtnChooseLeaveCategory' and method 'onViewClicked'");
    target.mBtnChooseLeaveCategory = Utils.castView(view, R.id.btn_choose_leave_category, "field 'mBtnChooseLeaveCategory'", Button.class);
    viewBtnChooseLeaveCategory = view;
    // Every listener here forwards to the same onViewClicked, so the activity must tell the eight
    // sources apart by the clicked view, for example by its id. The debouncing base class drops a
    // click that arrives before the previous click has been posted back, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_time_start, "field 'mBtnTimeStart' and method 'onViewClicked'");
    target.mBtnTimeStart = Utils.castView(view, R.id.btn_time_start, "field 'mBtnTimeStart'", Button.class);
    viewBtnTimeStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leave_period, "field 'mBtnLeavePeriod' and method 'onViewClicked'");
    target.mBtnLeavePeriod = Utils.castView(view, R.id.btn_leave_period, "field 'mBtnLeavePeriod'", Button.class);
    viewBtnLeavePeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLeaveDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_day_title, "field 'mTvLeaveDayTitle'", TextView.class);
    // The minus and add image views use the same click routing as the buttons. They presumably
    // step the number in mEtNum, but that logic lives in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    viewIvMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    // mView and mView2 have no cast target and are stored as plain View.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    target.mLlDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'mLlDay'", LinearLayout.class);
    target.mEtLeaveReason = Utils.findRequiredViewAsType(source, R.id.et_leave_reason, "field 'mEtLeaveReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    viewBtnDeploy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    viewBtnPriority = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leave_create, "field 'mBtnLeaveCreate' and method 'onViewClicked'");
    target.mBtnLeaveCreate = Utils.castView(view, R.id.btn_leave_create, "field 'mBtnLeaveCreate'", Button.class);
    viewBtnLeaveCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These labels are bound after the clickable views, but their order doesn't matter because no
    // lookup here depends on an earlier one.
    target.mTvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'mTvLeaveType'", TextView.class);
    target.mTvLeavePeriod = Utils.findRequiredViewAsType(source, R.id.tv_leave_period, "field 'mTvLeavePeriod'", TextView.class);
    target.mTvLeaveReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'mTvLeaveReason'", TextView.class);
    target.mTvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'mTvPriority'", TextView.class);
    target.mTvTimeStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_start_title, "field 'mTvTimeStartTitle'", TextView.class);
    target.mTvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'mTvTitleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveCreateActivity target = this.target;
    // Calling unbind a second time reaches this check with target already null, so it throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field resets lets this binding release the activity once
    // unbind returns.
    this.target = null;

    // Nulling the fields stops the activity from holding views after the binding ends, so any
    // later use of these fields by the activity fails with a null reference.
    target.mEtLeaveTitle = null;
    target.mBtnChooseLeaveCategory = null;
    target.mBtnTimeStart = null;
    target.mBtnLeavePeriod = null;
    target.mTvLeaveDayTitle = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mView = null;
    target.mView2 = null;
    target.mIvAdd = null;
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mLlDay = null;
    target.mEtLeaveReason = null;
    target.mBtnDeploy = null;
    target.mLinearDeploy = null;
    target.mBtnPriority = null;
    target.mBtnLeaveCreate = null;
    target.mTvLeaveType = null;
    target.mTvLeavePeriod = null;
    target.mTvLeaveReason = null;
    target.mTvPriority = null;
    target.mTvTimeStartTitle = null;
    target.mTvTitleTitle = null;

    // Removing each listener drops the anonymous class that captured the activity, so a view that
    // outlives the screen no longer keeps the activity reachable.
    viewBtnChooseLeaveCategory.setOnClickListener(null);
    viewBtnChooseLeaveCategory = null;
    viewBtnTimeStart.setOnClickListener(null);
    viewBtnTimeStart = null;
    viewBtnLeavePeriod.setOnClickListener(null);
    viewBtnLeavePeriod = null;
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewBtnDeploy.setOnClickListener(null);
    viewBtnDeploy = null;
    viewBtnPriority.setOnClickListener(null);
    viewBtnPriority = null;
    viewBtnLeaveCreate.setOnClickListener(null);
    viewBtnLeaveCreate = null;
  }
}
