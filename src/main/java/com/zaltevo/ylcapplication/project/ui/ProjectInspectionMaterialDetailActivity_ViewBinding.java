/*
 * Connects ProjectInspectionMaterialDetailActivity's fields to views by id and sends clicks on
 * minus, plus and submit to its onViewClicked. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any given root. Every lookup is
 * required: a missing id or a view of the wrong type fails with an exception naming the field.
 * unbind reverses this once, clearing the fields and the three listeners.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectInspectionMaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a binding that has already been
   * released.
   */
  private ProjectInspectionMaterialDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View ivMinusView;
  private View ivAddView;
  private View btnSubmitView;

  @UiThread
  public ProjectInspectionMaterialDetailActivity_ViewBinding(
      ProjectInspectionMaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectInspectionMaterialDetailActivity_ViewBinding(
      final ProjectInspectionMaterialDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a failed lookup reports which one was missing.
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measurement, "field 'mTvUnitOfMeasurement'", TextView.class);
    target.mTvSignInNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_num, "field 'mTvSignInNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    ivMinusView = view;
    // DebouncingOnClickListener filters taps that come in quick succession before passing the view
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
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
    ProjectInspectionMaterialDetailActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mTvMaterialName = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvUnitOfMeasurement = null;
    target.mTvSignInNum = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mIvAdd = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops these views from calling back into the activity.
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
