/*
 * Attaches the four row views of a receipt list item to a ReceiptAdapter.ViewHolder and detaches
 * them again. The constructor fills each field by id from the source view, and unbind nulls the
 * same fields and the target reference, so it may run only once per binding.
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

public class ReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptAdapter.ViewHolder target;

  @UiThread
  public ReceiptAdapter$ViewHolder_ViewBinding(ReceiptAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptAdapter.ViewHolder target = this.target;
    // A null target marks a binding already released, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvHint = null;
    target.mBtnAction = null;
  }
}
