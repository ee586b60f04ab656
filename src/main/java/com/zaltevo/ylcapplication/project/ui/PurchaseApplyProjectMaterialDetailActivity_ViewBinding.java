/*
 * Connects PurchaseApplyProjectMaterialDetailActivity to its layout. The constructor looks up each
 * annotated field's view by id and stores it on the activity. It also routes clicks on the minus,
 * plus, delivery-date and submit views to the activity's onViewClicked. Those four views are kept
 * in fields so that unbind can detach their listeners. unbind may run once per binding; it clears
 * the activity's view fields and drops the reference to the activity.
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

public class PurchaseApplyProjectMaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PurchaseApplyProjectMaterialDetailActivity target;

  /**
   * Delivery-date button, kept so unbind can remove its click listener.
   */
  private View view2131296375;

  /**
   * Plus stepper, kept for the same reason.
   */
  private View view2131296768;

  /**
   * Submit button, kept for the same reason.
   */
  private View view2131296470;

  /**
   * Minus stepper, kept for the same reason.
   */
  private View view2131296797;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public PurchaseApplyProjectMaterialDetailActivity_ViewBinding(
      PurchaseApplyProjectMaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseApplyProjectMaterialDetailActivity_ViewBinding(
      final PurchaseApplyProjectMaterialDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTvSubsystemName = Utils.findRequiredViewAsType(source, R.id.tv_subsystem_name, "field 'mTvSubsystemName'", TextView.class);
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measurement, "field 'mTvUnitOfMeasurement'", TextView.class);
    target.mTvPurchaseableQuantity = Utils.findRequiredViewAsType(source, R.id.tv_purchaseable_quantity, "field 'mTvPurchaseableQuantity'", TextView.class);
    target.mTvAppliedQuantity = Utils.findRequiredViewAsType(source, R.id.tv_applied_quantity, "field 'mTvAppliedQuantity'", TextView.class);
    target.mTvMayApplyQuantity = Utils.findRequiredViewAsType(source, R.id.tv_may_apply_quantity, "field 'mTvMayApplyQuantity'", TextView.class);
    // Each view with a click handler is found first, then cast, then stored for unbind, then given
    // a listener; the local view is reused for all four.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    view2131296797 = view;
    // The debouncing listener passes a click on to onViewClicked, which tells the four views apart
    // by id, and drops clicks that follow too closely on a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    // These two are bound as plain View with no cast, so a view of any type with those ids is
    // accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'mTvDeliveryDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delivery_date, "field 'mBtnDeliveryDate' and method 'onViewClicked'");
    target.mBtnDeliveryDate = Utils.castView(view, R.id.btn_delivery_date, "field 'mBtnDeliveryDate'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id anywhere above throws before this point, leaving the activity only partly
    // bound.
    target.mTvIsDebug = Utils.findRequiredViewAsType(source, R.id.tv_is_debug, "field 'mTvIsDebug'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be nulled first while the activity's fields are still cleared
    // below.
    PurchaseApplyProjectMaterialDetailActivity target = this.target;
    // A second call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubsystemName = null;
    target.mTvMaterialName = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvUnitOfMeasurement = null;
    target.mTvPurchaseableQuantity = null;
    target.mTvAppliedQuantity = null;
    target.mTvMayApplyQuantity = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mView = null;
    target.mView2 = null;
    target.mIvAdd = null;
    target.mTvDeliveryDate = null;
    target.mBtnDeliveryDate = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;
    target.mTvIsDebug = null;

    // Each listener is removed before its field is nulled, so the views stop holding the anonymous
    // listeners, and with them the activity.
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
