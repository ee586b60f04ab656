/*
 * Attaches a TextView title and an EditText content field to OrderDailyAdapter.ViewHolder and
 * nulls them again on unbind; the holder's ButterKnife.bind call constructs this object.
 */
package com.zaltevo.ylcapplication.office.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OrderDailyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDailyAdapter.ViewHolder target;

  @UiThread
  public OrderDailyAdapter$ViewHolder_ViewBinding(OrderDailyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // et_content must be an EditText in the row layout or this lookup throws.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDailyAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtContent = null;
  }
}
