/*
 * Binds and releases the two TextViews of ExecuteDailyAdapter.ViewHolder; ButterKnife.bind in that
 * holder's constructor creates this object.
 */
package com.zaltevo.ylcapplication.office.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ExecuteDailyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExecuteDailyAdapter.ViewHolder target;

  @UiThread
  public ExecuteDailyAdapter$ViewHolder_ViewBinding(ExecuteDailyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type, and the quoted field
    // name goes into the message.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecuteDailyAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvContent = null;
  }
}
