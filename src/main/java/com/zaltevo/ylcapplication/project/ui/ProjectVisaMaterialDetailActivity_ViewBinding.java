/*
 * Looks up the views of the material-detail screen by resource id and stores them in the
 * activity's fields, including the two panels the activity switches between read and edit mode.
 * Clicks on minus, add and submit go to the activity's single onViewClicked handler through
 * debouncing listeners. Each lookup is required and throws if its id is missing or the view has
 * the wrong type, so the activity's layout must already be set. unbind clears every field and
 * listener and fails if called a second time.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectVisaMaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private ProjectVisaMaterialDetailActivity target;

  /**
   * Only the three views given listeners are kept, so unbind can remove those listeners.
   */
  private View minusButtonView;
  private View addButtonView;
  private View submitButtonView;

  @UiThread
  public ProjectVisaMaterialDetailActivity_ViewBinding(ProjectVisaMaterialDetailActivity target) {
    // Binds against the window's decor view, so the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectVisaMaterialDetailActivity_ViewBinding(final ProjectVisaMaterialDetailActivity target,
                                                       View source) {
    this.target = target;

    View view;
    target.mTvProjectSubsystemName = Utils.findRequiredViewAsType(source, R.id.tv_project_subsystem_name, "field 'mTvProjectSubsystemName'", TextView.class);
    target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measurement, "field 'mTvUnitOfMeasurement'", TextView.class);
    target.mTvProjectChange = Utils.findRequiredViewAsType(source, R.id.tv_project_change, "field 'mTvProjectChange'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvVisaNum = Utils.findRequiredViewAsType(source, R.id.tv_visa_num, "field 'mTvVisaNum'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlDetailMore = Utils.findRequiredViewAsType(source, R.id.ll_detail_more, "field 'mLlDetailMore'", LinearLayout.class);
    target.mEtUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_unit_price, "field 'mEtUnitPrice'", EditText.class);
    // The view is fetched uncast so the same reference can be cast into the field, kept here and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    minusButtonView = view;
    // Debounced, so a quick double tap on minus lowers the count once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    // These two are bound as plain Views, so no type check is made on them.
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
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup is independent, so binding the action panel after the submit button changes
    // nothing.
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'mLlAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectVisaMaterialDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding keeps no reference to the activity once unbinding starts.
    this.target = null;

    target.mTvProjectSubsystemName = null;
    target.mTvMaterialName = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvUnitOfMeasurement = null;
    target.mTvProjectChange = null;
    target.mTvUnitPrice = null;
    target.mTvVisaNum = null;
    target.mTvRemark = null;
    target.mLlDetailMore = null;
    target.mEtUnitPrice = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mView = null;
    target.mView2 = null;
    target.mIvAdd = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;
    target.mLlAction = null;

    // Removing the listeners lets the views stop holding anonymous listeners that refer to the
    // activity.
    minusButtonView.setOnClickListener(null);
    minusButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
