/*
 * Finds a DeliveryListAdapter row's title TextView and its tv_content TextView, which the holder
 * calls mTvTime, and stores both in the ViewHolder. unbind nulls them again. Only the first unbind
 * succeeds; later calls throw IllegalStateException.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class DeliveryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryListAdapter.ViewHolder target;

  @UiThread
  public DeliveryListAdapter$ViewHolder_ViewBinding(DeliveryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The time field is read from the tv_content ID, not from a separate time ID.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
