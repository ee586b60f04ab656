/*
 * Connects the fields of ProjectDeliveryMaterialDetailActivity to views found by id under a root
 * view, and sends clicks to its handlers. The constructor fills every annotated field and keeps
 * the four clickable views in its own fields. Each of those views gets a
 * DebouncingOnClickListener: minus, plus and submit call onViewClicked(View), and the date button
 * calls the no-argument onViewClicked(). unbind undoes all of this and may run only once.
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

public class ProjectDeliveryMaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to reject a second call.
   */
  private ProjectDeliveryMaterialDetailActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after clearing the
   * activity's fields.
   */
  private View viewMinus;

  private View viewAdd;

  private View viewSubmit;

  private View viewDate;

  @UiThread
  public ProjectDeliveryMaterialDetailActivity_ViewBinding(ProjectDeliveryMaterialDetailActivity target) {
    // Binds against the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDeliveryMaterialDetailActivity_ViewBinding(final ProjectDeliveryMaterialDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name goes into that error message.
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measurement, "field 'mTvUnitOfMeasurement'", TextView.class);
    target.mTvPurchaseQuantityApply = Utils.findRequiredViewAsType(source, R.id.tv_purchase_quantity_apply, "field 'mTvPurchaseQuantityApply'", TextView.class);
    target.mTvDeliveredQuantity = Utils.findRequiredViewAsType(source, R.id.tv_delivered_quantity, "field 'mTvDeliveredQuantity'", TextView.class);
    // The view is found once and kept in a local so the same instance is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    viewMinus = view;
    // The debouncing listener drops clicks that come while an earlier one is still being
    // debounced, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two views are only looked up, with no type cast and no listener.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'mTvDeliveryDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delivery_date, "field 'mBtnDeliveryDate' and method 'onViewClicked'");
    target.mBtnDeliveryDate = Utils.castView(view, R.id.btn_delivery_date, "field 'mBtnDeliveryDate'", Button.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The date button goes to the no-argument overload, not the shared id switch.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDeliveryMaterialDetailActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMaterialName = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvUnitOfMeasurement = null;
    target.mTvPurchaseQuantityApply = null;
    target.mTvDeliveredQuantity = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mIvAdd = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;
    target.mView = null;
    target.mView2 = null;
    target.mTvDeliveryDate = null;
    target.mBtnDeliveryDate = null;

    // Removing the listeners stops the views from keeping the now-unbound activity reachable
    // through their click callbacks.
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
  }
}
