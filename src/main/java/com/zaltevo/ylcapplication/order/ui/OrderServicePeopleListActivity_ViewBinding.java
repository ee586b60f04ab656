/*
 * Looks up the four views of an OrderServicePeopleListActivity layout and assigns them to its
 * fields. Setup throws if any id is missing or the view has the wrong type. The one-argument
 * constructor searches under the window's decor view. No listeners are attached, so unbind only
 * nulls the fields; a second unbind throws.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class OrderServicePeopleListActivity_ViewBinding implements Unbinder {
  private OrderServicePeopleListActivity target;

  @UiThread
  public OrderServicePeopleListActivity_ViewBinding(OrderServicePeopleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServicePeopleListActivity_ViewBinding(OrderServicePeopleListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both checks that the view exists and casts it. The description string
    // names the field in its error.
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderServicePeopleListActivity target = this.target;
    // Clearing the target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
  }
}
