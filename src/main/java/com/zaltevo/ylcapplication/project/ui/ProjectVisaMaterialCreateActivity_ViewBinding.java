/*
 * Looks up the views of the material-create screen by resource id, stores them in the activity's
 * fields, and sends clicks on four of them (subsystem button, minus, add, submit) to the
 * activity's single onViewClicked handler. The constructor needs the activity's content view to be
 * in place already, because each required lookup throws if its id is missing or the view has the
 * wrong type. The four clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears every bound field and can succeed only once.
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

public class ProjectVisaMaterialCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value here marks the bindings as
   * already cleared.
   */
  private ProjectVisaMaterialCreateActivity target;

  /**
   * Only the views that got click listeners are kept, so that unbind can remove those listeners
   * again.
   */
  private View subsystemButtonView;
  private View minusButtonView;
  private View addButtonView;
  private View submitButtonView;

  @UiThread
  public ProjectVisaMaterialCreateActivity_ViewBinding(ProjectVisaMaterialCreateActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectVisaMaterialCreateActivity_ViewBinding(final ProjectVisaMaterialCreateActivity target,
                                                       View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with the quoted description in the message, if the id is
    // absent or the view is not a TextView.
    target.mTvTitleSubsystem = Utils.findRequiredViewAsType(source, R.id.tv_title_subsystem, "field 'mTvTitleSubsystem'", TextView.class);
    // The view is fetched without a cast first, so the same reference can be stored, cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_subsystem, "field 'mBtnSubsystem' and method 'onViewClicked'");
    target.mBtnSubsystem = Utils.castView(view, R.id.btn_subsystem, "field 'mBtnSubsystem'", Button.class);
    subsystemButtonView = view;
    // A debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, and the handler tells the buttons apart by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitleMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_title_material_name, "field 'mTvTitleMaterialName'", TextView.class);
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", EditText.class);
    target.mTvTitleBrand = Utils.findRequiredViewAsType(source, R.id.tv_title_brand, "field 'mTvTitleBrand'", TextView.class);
    target.mEtBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'mEtBrand'", EditText.class);
    target.mTvTitleModel = Utils.findRequiredViewAsType(source, R.id.tv_title_model, "field 'mTvTitleModel'", TextView.class);
    target.mEtModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'mEtModel'", EditText.class);
    target.mEtUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.et_unit_of_measurement, "field 'mEtUnitOfMeasurement'", EditText.class);
    target.mTvTitleUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_title_unit_price, "field 'mTvTitleUnitPrice'", TextView.class);
    target.mEtUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_unit_price, "field 'mEtUnitPrice'", EditText.class);
    target.mTvTitleVisaNum = Utils.findRequiredViewAsType(source, R.id.tv_title_visa_num, "field 'mTvTitleVisaNum'", TextView.class);
    // Same pattern as the subsystem button: store the view, cast it into the field, attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    minusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The submit button is bound last, so its lookup runs after every other required view has been
    // found.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectVisaMaterialCreateActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity after this call.
    this.target = null;

    target.mTvTitleSubsystem = null;
    target.mBtnSubsystem = null;
    target.mTvTitleMaterialName = null;
    target.mEtMaterialName = null;
    target.mTvTitleBrand = null;
    target.mEtBrand = null;
    target.mTvTitleModel = null;
    target.mEtModel = null;
    target.mEtUnitOfMeasurement = null;
    target.mTvTitleUnitPrice = null;
    target.mEtUnitPrice = null;
    target.mTvTitleVisaNum = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mView = null;
    target.mView2 = null;
    target.mIvAdd = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;

    // Listeners are removed before the view references are dropped. The views then no longer hold
    // the anonymous listeners, which refer to the activity.
    subsystemButtonView.setOnClickListener(null);
    subsystemButtonView = null;
    minusButtonView.setOnClickListener(null);
    minusButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
