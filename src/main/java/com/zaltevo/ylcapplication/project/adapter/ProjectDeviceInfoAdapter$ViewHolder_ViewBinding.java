/*
 * Finds the four row views of ProjectDeviceInfoAdapter's holder by id within the given row view
 * and assigns them to the holder's fields; unbind clears them again.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectDeviceInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectDeviceInfoAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception if the id is missing or the view has another type, and the
   * quoted field name is used in that error.
   */
  @UiThread
  public ProjectDeviceInfoAdapter$ViewHolder_ViewBinding(ProjectDeviceInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRbChoose = Utils.findRequiredViewAsType(source, R.id.rb_choose, "field 'mRbChoose'", RadioButton.class);
    target.mTvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'mTvHeading'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDeviceInfoAdapter.ViewHolder target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbChoose = null;
    target.mTvHeading = null;
    target.mTvBrand = null;
    target.mTvModel = null;
  }
}
