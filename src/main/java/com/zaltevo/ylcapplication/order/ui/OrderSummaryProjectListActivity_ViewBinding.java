/*
 * Binds the order summary activity's views by id from a root view and stores them on the
 * activity's fields. Clicks on the left image, the month checkbox and the right image all go to
 * the activity's single onViewClicked handler through debouncing listeners. Those three clickable
 * views are also kept here so that unbind can detach their listeners. unbind then nulls every
 * field the constructor set, and it can run only once.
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

public class OrderSummaryProjectListActivity_ViewBinding implements Unbinder {
  private OrderSummaryProjectListActivity target;

  private View viewIvLeft;

  private View viewCbMonth;

  private View viewIvRight;

  @UiThread
  public OrderSummaryProjectListActivity_ViewBinding(OrderSummaryProjectListActivity target) {
    // The one-argument form searches from the window's decor view, so it must run after the
    // activity has set its content view. If it runs earlier, the required lookups below throw
    // because the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSummaryProjectListActivity_ViewBinding(final OrderSummaryProjectListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only labels that error
    // message and names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener ignores further clicks until the main thread has run its reset, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_month, "field 'mCbMonth' and method 'onViewClicked'");
    target.mCbMonth = Utils.castView(view, R.id.cb_month, "field 'mCbMonth'", CheckBox.class);
    viewCbMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The tab layout and pager get no listener here, so only fields are set and nothing is kept
    // for unbind.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSummaryProjectListActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mCbMonth = null;
    target.mIvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from holding the anonymous callbacks, which reference
    // the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewCbMonth.setOnClickListener(null);
    viewCbMonth = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
