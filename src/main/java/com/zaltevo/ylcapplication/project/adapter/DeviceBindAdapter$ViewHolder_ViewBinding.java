/*
 * Binds the five views of a DeviceBindAdapter row into the given ViewHolder by ID: the heading,
 * brand, model and fourth-line TextViews, and the bind Button. unbind clears them again. Each
 * lookup fails at bind time if its ID is missing or the view has the wrong type. After one unbind
 * the target reference is dropped, so a repeat call throws IllegalStateException.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class DeviceBindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceBindAdapter.ViewHolder target;

  @UiThread
  public DeviceBindAdapter$ViewHolder_ViewBinding(DeviceBindAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'mTvHeading'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
    // This view is cast to Button, so the layout must supply a Button or a subclass of it under
    // btn_bind.
    target.mBtnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'mBtnBind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBindAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeading = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvFour = null;
    target.mBtnBind = null;
  }
}
