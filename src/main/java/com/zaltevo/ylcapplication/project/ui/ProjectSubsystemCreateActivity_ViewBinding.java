/*
 * Binds the create screen's label, subsystem button, remark field and submit button into
 * ProjectSubsystemCreateActivity's fields. Both buttons get debouncing listeners that pass the
 * clicked view to the same onViewClicked(View), which tells them apart by id. unbind nulls the
 * four fields, detaches both listeners and rejects a second call.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectSubsystemCreateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a repeat unbind throw.
   */
  private ProjectSubsystemCreateActivity target;

  /**
   * Kept only so unbind can remove the subsystem button's listener.
   */
  private View btnSubsystemView;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  private View btnSubmitView;

  @UiThread
  public ProjectSubsystemCreateActivity_ViewBinding(ProjectSubsystemCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSubsystemCreateActivity_ViewBinding(final ProjectSubsystemCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes this required lookup throw.
    target.mTvSubsystem = Utils.findRequiredViewAsType(source, R.id.tv_subsystem, "field 'mTvSubsystem'", TextView.class);
    // The button is read as a plain View so that one reference serves the field, the stored copy
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_subsystem, "field 'mBtnSubsystem' and method 'onViewClicked'");
    target.mBtnSubsystem = Utils.castView(view, R.id.btn_subsystem, "field 'mBtnSubsystem'", Button.class);
    btnSubsystemView = view;
    // The clicked view is passed through because onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // Same pattern as the subsystem button, and it ends in the same handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSubsystemCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubsystem = null;
    target.mBtnSubsystem = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;

    // Both listeners are removed, so neither button keeps the activity alive through its anonymous
    // class.
    btnSubsystemView.setOnClickListener(null);
    btnSubsystemView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
