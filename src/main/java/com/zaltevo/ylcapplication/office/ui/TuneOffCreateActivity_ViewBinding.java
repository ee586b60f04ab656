/*
 * Binds TuneOffCreateActivity's views for ButterKnife. Each annotated field is looked up by id in
 * a root view and type-checked. Eight buttons get click listeners that all call the activity's
 * single onViewClicked(View) with the clicked view. unbind reverses this, clearing every field and
 * listener, and may run only once. The one-argument constructor uses the activity's decor view as
 * the root.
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

public class TuneOffCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private TuneOffCreateActivity target;

  /**
   * This field and the seven view fields after it each hold one button that received a listener,
   * kept only for unbind.
   */
  private View view2131296481;

  private View view2131296480;

  private View view2131296478;

  private View view2131296488;

  private View view2131296489;

  private View view2131296378;

  private View view2131296425;

  private View view2131296487;

  @UiThread
  public TuneOffCreateActivity_ViewBinding(TuneOffCreateActivity target) {
    // Searches the whole window, so every id must be inside the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuneOffCreateActivity_ViewBinding(final TuneOffCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted string names the field in that message.
    target.mTvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'mTvTitleTitle'", TextView.class);
    target.mEtTuneOffTitle = Utils.findRequiredViewAsType(source, R.id.et_tune_off_title, "field 'mEtTuneOffTitle'", EditText.class);
    target.mTvAvailableHour = Utils.findRequiredViewAsType(source, R.id.tv_available_hour, "field 'mTvAvailableHour'", TextView.class);
    target.mTvTitleTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_title_time_unit, "field 'mTvTitleTimeUnit'", TextView.class);
    // Clickable buttons are first found as plain Views so the same object gets the listener, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_time_unit, "field 'mBtnTimeUnit' and method 'onViewClicked'");
    target.mBtnTimeUnit = Utils.castView(view, R.id.btn_time_unit, "field 'mBtnTimeUnit'", Button.class);
    view2131296481 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the eight buttons apart.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleStartDate = Utils.findRequiredViewAsType(source, R.id.tv_title_start_date, "field 'mTvTitleStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_time_start, "field 'mBtnTimeStart' and method 'onViewClicked'");
    target.mBtnTimeStart = Utils.castView(view, R.id.btn_time_start, "field 'mBtnTimeStart'", Button.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleEndDate = Utils.findRequiredViewAsType(source, R.id.tv_title_end_date, "field 'mTvTitleEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_time_end, "field 'mBtnTimeEnd' and method 'onViewClicked'");
    target.mBtnTimeEnd = Utils.castView(view, R.id.btn_time_end, "field 'mBtnTimeEnd'", Button.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlDay and later mLlHour are bound as plain fields with no listener.
    target.mLlDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'mLlDay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_tune_off_date, "field 'mBtnTuneOffDate' and method 'onViewClicked'");
    target.mBtnTuneOffDate = Utils.castView(view, R.id.btn_tune_off_date, "field 'mBtnTuneOffDate'", Button.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tune_off_period, "field 'mBtnTuneOffPeriod' and method 'onViewClicked'");
    target.mBtnTuneOffPeriod = Utils.castView(view, R.id.btn_tune_off_period, "field 'mBtnTuneOffPeriod'", Button.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHour = Utils.findRequiredViewAsType(source, R.id.ll_hour, "field 'mLlHour'", LinearLayout.class);
    target.mTvTitleTuneOffDays = Utils.findRequiredViewAsType(source, R.id.tv_title_tune_off_days, "field 'mTvTitleTuneOffDays'", TextView.class);
    target.mEtTuneOffDays = Utils.findRequiredViewAsType(source, R.id.et_tune_off_days, "field 'mEtTuneOffDays'", EditText.class);
    target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    target.mTvTitleReason = Utils.findRequiredViewAsType(source, R.id.tv_title_reason, "field 'mTvTitleReason'", TextView.class);
    target.mEtTuneOffReason = Utils.findRequiredViewAsType(source, R.id.et_tune_off_reason, "field 'mEtTuneOffReason'", EditText.class);
    // The remaining three clickable buttons follow the same find, cast, store and attach steps.
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    target.mTvTitlePriority = Utils.findRequiredViewAsType(source, R.id.tv_title_priority, "field 'mTvTitlePriority'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tune_off_create, "field 'mBtnTuneOffCreate' and method 'onViewClicked'");
    target.mBtnTuneOffCreate = Utils.castView(view, R.id.btn_tune_off_create, "field 'mBtnTuneOffCreate'", Button.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id throws at its own lookup, so fields bound after it, like these last two, stay
    // unset.
    target.mTvTitleTuneOffDate = Utils.findRequiredViewAsType(source, R.id.tv_title_tune_off_date, "field 'mTvTitleTuneOffDate'", TextView.class);
    target.mTvTitleTuneOffPeriod = Utils.findRequiredViewAsType(source, R.id.tv_title_tune_off_period, "field 'mTvTitleTuneOffPeriod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields still be cleared after this.target is set to null.
    TuneOffCreateActivity target = this.target;
    // A second call throws rather than touching an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds these views through its fields.
    target.mTvTitleTitle = null;
    target.mEtTuneOffTitle = null;
    target.mTvAvailableHour = null;
    target.mTvTitleTimeUnit = null;
    target.mBtnTimeUnit = null;
    target.mTvTitleStartDate = null;
    target.mBtnTimeStart = null;
    target.mTvTitleEndDate = null;
    target.mBtnTimeEnd = null;
    target.mLlDay = null;
    target.mBtnTuneOffDate = null;
    target.mBtnTuneOffPeriod = null;
    target.mLlHour = null;
    target.mTvTitleTuneOffDays = null;
    target.mEtTuneOffDays = null;
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mTvTitleReason = null;
    target.mEtTuneOffReason = null;
    target.mBtnDeploy = null;
    target.mLinearDeploy = null;
    target.mTvTitlePriority = null;
    target.mBtnPriority = null;
    target.mBtnTuneOffCreate = null;
    target.mTvTitleTuneOffDate = null;
    target.mTvTitleTuneOffPeriod = null;

    // Listeners are removed in the order they were attached; left in place, they would keep
    // calling the released activity through the captured target.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
