/*
 * Looks up the activity's six views by id, stores them in its fields, and sets them back to null
 * on unbind.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class TeamOrderPerfListActivity_ViewBinding implements Unbinder {
  private TeamOrderPerfListActivity target;

  @UiThread
  public TeamOrderPerfListActivity_ViewBinding(TeamOrderPerfListActivity target) {
    // With no view given, the lookup starts at the window's decor view, so the activity's content
    // layout has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderPerfListActivity_ViewBinding(TeamOrderPerfListActivity target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is absent or the view found
    // has another type. The layout and these fields must therefore agree.
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    target.mTvOrderDays = Utils.findRequiredViewAsType(source, R.id.tv_order_days, "field 'mTvOrderDays'", TextView.class);
    target.mLlDays = Utils.findRequiredViewAsType(source, R.id.ll_days, "field 'mLlDays'", LinearLayout.class);
    target.mTvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'mTvOrderValue'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderPerfListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again. Nulling the fields afterwards leaves the activity holding no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContent = null;
    target.mTvOrderAmount = null;
    target.mTvOrderDays = null;
    target.mLlDays = null;
    target.mTvOrderValue = null;
    target.mLlBottom = null;
  }
}
