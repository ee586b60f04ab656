/*
 * Binds the layout of an OrderProjectMonthlyActivity to its fields and sends clicks on the left
 * and right image views to the activity's onViewClicked. unbind undoes this. The two-argument
 * constructor looks up every view under the given root. The one-argument form uses the window's
 * decor view as that root. Only one unbind call is allowed: it clears the target first, so a
 * second call throws IllegalStateException.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OrderProjectMonthlyActivity_ViewBinding implements Unbinder {
  private OrderProjectMonthlyActivity target;

  /**
   * Holds the clickable views so unbind can still remove their listeners after the activity's
   * fields have been nulled.
   */
  private View ivLeftView;
  private View ivRightView;

  @UiThread
  public OrderProjectMonthlyActivity_ViewBinding(OrderProjectMonthlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderProjectMonthlyActivity_ViewBinding(final OrderProjectMonthlyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // Both image views share one handler, so onViewClicked has to tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'mExListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProjectMonthlyActivity target = this.target;
    // The target is read into a local and cleared before anything else, so a repeated call fails
    // here instead of dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvMonth = null;
    target.mIvRight = null;
    target.mExListView = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through the
    // final target parameter.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
