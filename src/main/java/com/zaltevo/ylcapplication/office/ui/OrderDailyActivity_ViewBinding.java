package com.zaltevo.ylcapplication.office.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Connects the annotated fields to views in the layout, and releases them again in unbind().
 */
public class OrderDailyActivity_ViewBinding implements Unbinder {
  private OrderDailyActivity target;

  @UiThread
  public OrderDailyActivity_ViewBinding(OrderDailyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDailyActivity_ViewBinding(OrderDailyActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDailyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
