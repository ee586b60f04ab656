/*
 * Connects SupplierDetailActivity to its layout. The constructor finds the contact container, five
 * text views and the license button by id and assigns them to the activity's fields. unbind sets
 * those fields back to null. No listeners are attached here; the activity sets the button's click
 * handler itself in initUI after each load.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SupplierDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees the null and throws IllegalStateException.
   */
  private SupplierDetailActivity target;

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type. The activity's fields are therefore non-null once this constructor returns.
    target.mLayoutContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'mLayoutContact'", LinearLayout.class);
    target.mTvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'mTvCreateMan'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mTvSupplierName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mBtnShowPhoto = Utils.findRequiredViewAsType(source, R.id.btn_show_photo, "field 'mBtnShowPhoto'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContact = null;
    target.mTvCreateMan = null;
    target.mTvCreateTime = null;
    target.mTvSupplierName = null;
    target.mTvAddress = null;
    target.mTvContent = null;
    target.mBtnShowPhoto = null;
  }
}
