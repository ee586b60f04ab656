/*
 * Binds ProjectInstallMaterialDetailActivity's annotated view fields by id from a source view and
 * routes clicks on the minus, add and submit views to its onViewClicked. Those three views are
 * also kept here so unbind can detach their listeners. unbind clears the target's fields and
 * listeners and may run only once per binding.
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

public class ProjectInstallMaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a second call.
   */
  private ProjectInstallMaterialDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewIvMinus;

  private View viewIvAdd;

  private View viewBtnSubmit;

  @UiThread
  public ProjectInstallMaterialDetailActivity_ViewBinding(
      ProjectInstallMaterialDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectInstallMaterialDetailActivity_ViewBinding(
      final ProjectInstallMaterialDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measurement, "field 'mTvUnitOfMeasurement'", TextView.class);
    target.mTvPurchaseQuantityApply = Utils.findRequiredViewAsType(source, R.id.tv_purchase_quantity_apply, "field 'mTvPurchaseQuantityApply'", TextView.class);
    target.mTvDeliveredQuantity = Utils.findRequiredViewAsType(source, R.id.tv_delivered_quantity, "field 'mTvDeliveredQuantity'", TextView.class);
    target.mTvSignedNum = Utils.findRequiredViewAsType(source, R.id.tv_signed_num, "field 'mTvSignedNum'", TextView.class);
    target.mTvInstalledNum = Utils.findRequiredViewAsType(source, R.id.tv_installed_num, "field 'mTvInstalledNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    viewIvMinus = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProjectInstalled = Utils.findRequiredViewAsType(source, R.id.tv_project_installed, "field 'mTvProjectInstalled'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectInstallMaterialDetailActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mTvMaterialName = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvUnitOfMeasurement = null;
    target.mTvPurchaseQuantityApply = null;
    target.mTvDeliveredQuantity = null;
    target.mTvSignedNum = null;
    target.mTvInstalledNum = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mIvAdd = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;
    target.mTvProjectInstalled = null;

    // Removing the listeners keeps clicks from reaching the activity after unbinding.
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
