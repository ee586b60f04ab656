/*
 * Fills the ten view fields of a ProjectPurchasingCycleListAdapter.ChildHolder from a child row
 * view by resource id, and clears them on unbind. Each lookup is required, so a row layout missing
 * any of these ids fails when the holder is created.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectPurchasingCycleListAdapter$ChildHolder_ViewBinding implements Unbinder {
  private ProjectPurchasingCycleListAdapter.ChildHolder target;

  @UiThread
  public ProjectPurchasingCycleListAdapter$ChildHolder_ViewBinding(
      ProjectPurchasingCycleListAdapter.ChildHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvBudgetQuantity = Utils.findRequiredViewAsType(source, R.id.tv_budget_quantity, "field 'mTvBudgetQuantity'", TextView.class);
    target.mTvPurchasingCycle = Utils.findRequiredViewAsType(source, R.id.tv_purchasing_cycle, "field 'mTvPurchasingCycle'", TextView.class);
    target.mIvMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    // The count editor container is looked up as a plain View, with no type cast, since the
    // adapter only toggles its visibility.
    target.mNumChange = Utils.findRequiredView(source, R.id.num_change, "field 'mNumChange'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPurchasingCycleListAdapter.ChildHolder target = this.target;
    // A second unbind throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvUnit = null;
    target.mTvBudgetQuantity = null;
    target.mTvPurchasingCycle = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mIvAdd = null;
    target.mNumChange = null;
  }
}
