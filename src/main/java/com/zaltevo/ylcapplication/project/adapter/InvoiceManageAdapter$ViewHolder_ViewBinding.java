/*
 * Binds the title, content and hint TextViews and the action Button of an InvoiceManageAdapter row
 * into its ViewHolder by ID, and unbind clears all four. Each lookup throws if the ID is absent or
 * the view type differs. The target is dropped on the first unbind, so calling unbind twice throws
 * IllegalStateException.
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

public class InvoiceManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceManageAdapter.ViewHolder target;

  @UiThread
  public InvoiceManageAdapter$ViewHolder_ViewBinding(InvoiceManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvHint = null;
    target.mBtnAction = null;
  }
}
