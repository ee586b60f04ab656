/*
 * Connects SupplierContactEditActivity to its layout. The constructor finds the three text fields
 * and the submit button by id and stores them in the activity. unbind clears those fields again.
 * No clicks are wired here; the activity attaches its own submit listener in initData.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SupplierContactEditActivity_ViewBinding implements Unbinder {
  private SupplierContactEditActivity target;

  @UiThread
  public SupplierContactEditActivity_ViewBinding(SupplierContactEditActivity target) {
    // Searches ids from the window's decor view, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierContactEditActivity_ViewBinding(SupplierContactEditActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdtPhone'", EditText.class);
    target.mEtWeiXin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'mEtWeiXin'", EditText.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierContactEditActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEdtPhone = null;
    target.mEtWeiXin = null;
    target.mBtnCommit = null;
  }
}
