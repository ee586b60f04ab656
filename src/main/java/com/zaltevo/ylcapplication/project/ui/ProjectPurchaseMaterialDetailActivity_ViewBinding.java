/*
 * Binds ProjectPurchaseMaterialDetailActivity's annotated fields to their views by id and routes
 * clicks on the minus, plus, submit and delivery-date views to its onViewClicked handlers; unbind
 * undoes both. The one-argument constructor binds against the activity window's decor view. Each
 * clickable view is also kept in a field of its own so that unbind can remove its listener. Clicks
 * pass through Butter Knife's DebouncingOnClickListener, which filters rapid repeated clicks.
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

public class ProjectPurchaseMaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProjectPurchaseMaterialDetailActivity target;

  /**
   * Each clickable view is held here only so unbind can detach its listener.
   */
  private View view2131296797;

  private View view2131296768;

  private View view2131296470;

  private View view2131296375;

  @UiThread
  public ProjectPurchaseMaterialDetailActivity_ViewBinding(ProjectPurchaseMaterialDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity layout resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectPurchaseMaterialDetailActivity_ViewBinding(final ProjectPurchaseMaterialDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mTvSubsystemName = Utils.findRequiredViewAsType(source, R.id.tv_subsystem_name, "field 'mTvSubsystemName'", TextView.class);
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measurement, "field 'mTvUnitOfMeasurement'", TextView.class);
    target.mTvBudgetedQuantity = Utils.findRequiredViewAsType(source, R.id.tv_budgeted_quantity, "field 'mTvBudgetedQuantity'", TextView.class);
    target.mTvAppliedQuantity = Utils.findRequiredViewAsType(source, R.id.tv_applied_quantity, "field 'mTvAppliedQuantity'", TextView.class);
    target.mTvMayApplyQuantity = Utils.findRequiredViewAsType(source, R.id.tv_may_apply_quantity, "field 'mTvMayApplyQuantity'", TextView.class);
    target.mTvIsDebug = Utils.findRequiredViewAsType(source, R.id.tv_is_debug, "field 'mTvIsDebug'", TextView.class);
    // The view is looked up once and then cast, so the same instance serves as both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the activity's switch on the view id can pick the minus
        // branch.
        target.onViewClicked(v);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Routes to the same handler as minus; the view id selects the add branch.
        target.onViewClicked(v);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Submit shares the handler; its branch validates the date and returns the result.
        target.onViewClicked(v);
      }
    });
    target.mTvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'mTvDeliveryDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delivery_date, "field 'mBtnDeliveryDate' and method 'onViewClicked'");
    target.mBtnDeliveryDate = Utils.castView(view, R.id.btn_delivery_date, "field 'mBtnDeliveryDate'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The delivery-date button calls the no-argument overload instead of the switch-based
        // handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPurchaseMaterialDetailActivity target = this.target;
    // A second unbind, or an unbind after clearing, fails fast here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the view references held by the activity.
    target.mTvSubsystemName = null;
    target.mTvMaterialName = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvUnitOfMeasurement = null;
    target.mTvBudgetedQuantity = null;
    target.mTvAppliedQuantity = null;
    target.mTvMayApplyQuantity = null;
    target.mTvIsDebug = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mIvAdd = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;
    target.mTvDeliveryDate = null;
    target.mBtnDeliveryDate = null;

    // Detaching the listeners drops the anonymous handlers, which hold the target.
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
