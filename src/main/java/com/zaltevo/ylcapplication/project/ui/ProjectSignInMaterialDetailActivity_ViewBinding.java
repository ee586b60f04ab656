/*
 * Connects the views of the sign-in material detail screen to the activity's fields by resource id
 * and sends clicks on the minus, add and submit views to the activity's onViewClicked. The
 * constructor looks up each view under the given root and fails at once if a required one is
 * missing or has the wrong type. unbind undoes this by clearing the fields and detaching the three
 * click listeners, so it can run only once after construction.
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

public class ProjectSignInMaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, and null is how a second unbind
   * is detected.
   */
  private ProjectSignInMaterialDetailActivity target;

  /**
   * The clickable views are kept here as plain Views so unbind can remove their listeners after
   * the activity's typed fields have already been nulled.
   */
  private View ivMinusView;

  private View ivAddView;

  private View btnSubmitView;

  /**
   * Uses the window's decor view as the lookup root, so it only finds the views once the
   * activity's content view has been set.
   */
  @UiThread
  public ProjectSignInMaterialDetailActivity_ViewBinding(ProjectSignInMaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSignInMaterialDetailActivity_ViewBinding(
      final ProjectSignInMaterialDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView. The
    // quoted description is only used in that error message.
    target.mTvSingleSignCode = Utils.findRequiredViewAsType(source, R.id.tv_single_sign_code, "field 'mTvSingleSignCode'", TextView.class);
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measurement, "field 'mTvUnitOfMeasurement'", TextView.class);
    target.mTvPurchaseQuantityApply = Utils.findRequiredViewAsType(source, R.id.tv_purchase_quantity_apply, "field 'mTvPurchaseQuantityApply'", TextView.class);
    target.mTvPurchaseQuantity = Utils.findRequiredViewAsType(source, R.id.tv_purchase_quantity, "field 'mTvPurchaseQuantity'", TextView.class);
    target.mTvSignedQuantity = Utils.findRequiredViewAsType(source, R.id.tv_signed_quantity, "field 'mTvSignedQuantity'", TextView.class);
    target.mTvIsDebug = Utils.findRequiredViewAsType(source, R.id.tv_is_debug, "field 'mTvIsDebug'", TextView.class);
    // Clickable views are found once and then cast, so the same View instance gets both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    ivMinusView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSignInMaterialDetailActivity target = this.target;
    // Guards against a second unbind. The target is cleared before anything else, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSingleSignCode = null;
    target.mTvMaterialName = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvUnitOfMeasurement = null;
    target.mTvPurchaseQuantityApply = null;
    target.mTvPurchaseQuantity = null;
    target.mTvSignedQuantity = null;
    target.mTvIsDebug = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mView = null;
    target.mView2 = null;
    target.mIvAdd = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
