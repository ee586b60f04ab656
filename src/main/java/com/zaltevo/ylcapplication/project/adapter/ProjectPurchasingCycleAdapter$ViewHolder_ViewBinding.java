/*
 * Fills the view fields of a ProjectPurchasingCycleAdapter.ViewHolder from a row view by resource
 * id, and clears them again on unbind.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectPurchasingCycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectPurchasingCycleAdapter.ViewHolder target;

  @UiThread
  public ProjectPurchasingCycleAdapter$ViewHolder_ViewBinding(
      ProjectPurchasingCycleAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup: ButterKnife throws if the id is absent from the row or the view is not of
    // the expected type.
    target.mIvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'mTvSmallTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPurchasingCycleAdapter.ViewHolder target = this.target;
    // Unbinding twice is rejected, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDot = null;
    target.mTvTitle = null;
    target.mTvSmallTitle = null;
  }
}
