/*
 * Binds the material-detail activity's views to its fields and routes clicks on the minus, plus
 * and submit views to the single onViewClicked method. Views are looked up by id under a root
 * view, and a missing view or one of the wrong type makes ButterKnife's helpers throw. unbind
 * clears the fields, detaches the three listeners and may be called only once.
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

public class ProjectPurchaseSignInMaterialDetailActivity_ViewBinding implements Unbinder {
  private ProjectPurchaseSignInMaterialDetailActivity target;

  /**
   * Holds the minus view separately so unbind can detach its listener after the activity's field
   * has been cleared; the plus and submit references below serve the same purpose.
   */
  private View viewIvMinus;

  private View viewIvAdd;

  private View viewBtnSubmit;

  @UiThread
  public ProjectPurchaseSignInMaterialDetailActivity_ViewBinding(
      ProjectPurchaseSignInMaterialDetailActivity target) {
    // With no explicit root, the window's decor view is used, so lookups cover the whole content
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectPurchaseSignInMaterialDetailActivity_ViewBinding(
      final ProjectPurchaseSignInMaterialDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measurement, "field 'mTvUnitOfMeasurement'", TextView.class);
    target.mTvPurchaseQuantityApply = Utils.findRequiredViewAsType(source, R.id.tv_purchase_quantity_apply, "field 'mTvPurchaseQuantityApply'", TextView.class);
    target.mTvDeliveredQuantity = Utils.findRequiredViewAsType(source, R.id.tv_delivered_quantity, "field 'mTvDeliveredQuantity'", TextView.class);
    target.mTvSignedNum = Utils.findRequiredViewAsType(source, R.id.tv_signed_num, "field 'mTvSignedNum'", TextView.class);
    target.mTvInstalledNum = Utils.findRequiredViewAsType(source, R.id.tv_installed_num, "field 'mTvInstalledNum'", TextView.class);
    // The minus view's field is bound and its click is wired in the same step. The description
    // string appears only in the error message for a missing view.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    viewIvMinus = view;
    // All three clickable views share onViewClicked, which distinguishes them by view id. The
    // debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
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
    // The last field is looked up like the others, but it has no click handling.
    target.mTvProjectInstalled = Utils.findRequiredViewAsType(source, R.id.tv_project_installed, "field 'mTvProjectInstalled'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPurchaseSignInMaterialDetailActivity target = this.target;
    // A null target means the bindings were already cleared; throwing here stops the listener
    // teardown below from hitting the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching each listener drops the anonymous classes' references to the activity before the
    // view references are released.
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
