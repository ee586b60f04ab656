/*
 * Attaches a PurchaseSignInListAdapter.ViewHolder to the title and content TextViews of its row,
 * and unbind detaches them. The content view, R.id.tv_content, is stored in mTvTime. After unbind
 * the holder's fields are null, and a second unbind throws.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class PurchaseSignInListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseSignInListAdapter.ViewHolder target;

  @UiThread
  public PurchaseSignInListAdapter$ViewHolder_ViewBinding(PurchaseSignInListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseSignInListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the views makes any later unbind hit the exception above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
