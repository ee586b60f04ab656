/*
 * Finds the maintainer, time and description TextViews and the show-photo Button of a
 * DeviceMaintenanceAdapter row by ID and stores them on the ViewHolder. unbind sets the four
 * fields back to null. The binding keeps its holder until the first unbind; after that it holds
 * null and any further unbind throws IllegalStateException. A missing ID or wrong view type makes
 * the constructor throw instead of leaving a field null.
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

public class DeviceMaintenanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceMaintenanceAdapter.ViewHolder target;

  @UiThread
  public DeviceMaintenanceAdapter$ViewHolder_ViewBinding(DeviceMaintenanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvMaintenanceMan = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_man, "field 'mTvMaintenanceMan'", TextView.class);
    target.mTvMaintenanceTime = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_time, "field 'mTvMaintenanceTime'", TextView.class);
    target.mTvMaintenanceDes = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_des, "field 'mTvMaintenanceDes'", TextView.class);
    // The photo control must be a Button, not just any view, under btn_show_photo.
    target.mBtnShowPhoto = Utils.findRequiredViewAsType(source, R.id.btn_show_photo, "field 'mBtnShowPhoto'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMaintenanceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMaintenanceMan = null;
    target.mTvMaintenanceTime = null;
    target.mTvMaintenanceDes = null;
    target.mBtnShowPhoto = null;
  }
}
