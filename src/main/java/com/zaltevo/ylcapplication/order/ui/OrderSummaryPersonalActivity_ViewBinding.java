/*
 * Binds the activity's arrow, month-checkbox, tab and pager views to its fields and routes clicks
 * on the three header views to onViewClicked. Each clickable view is also kept in its own field so
 * unbind() can detach the listener set on it. The tab layout and pager are only assigned. unbind()
 * may run once; afterwards the activity's view fields are null.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.NoScrollViewPager;

public class OrderSummaryPersonalActivity_ViewBinding implements Unbinder {
  private OrderSummaryPersonalActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View view2131296794;

  private View view2131296502;

  private View view2131296807;

  @UiThread
  public OrderSummaryPersonalActivity_ViewBinding(OrderSummaryPersonalActivity target) {
    // With no explicit source, the activity's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSummaryPersonalActivity_ViewBinding(final OrderSummaryPersonalActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    view2131296794 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap on an arrow steps the month only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_month, "field 'mCbMonth' and method 'onViewClicked'");
    target.mCbMonth = Utils.castView(view, R.id.cb_month, "field 'mCbMonth'", CheckBox.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSummaryPersonalActivity target = this.target;
    // A second unbind fails at once rather than nulling fields of an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mCbMonth = null;
    target.mIvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners releases the anonymous listeners' hold on the activity.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
