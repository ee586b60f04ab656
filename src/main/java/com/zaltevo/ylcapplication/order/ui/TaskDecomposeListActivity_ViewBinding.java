/*
 * Binds TaskDecomposeListActivity's annotated fields to views looked up by id under a root view.
 * Clicks on the confirm, agree and rebut buttons go through ButterKnife's
 * DebouncingOnClickListener to the activity's onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. unbind nulls every bound field and detaches the three
 * click listeners, and a second call throws.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class TaskDecomposeListActivity_ViewBinding implements Unbinder {
  private TaskDecomposeListActivity target;

  /**
   * This field and the two below keep the confirm, agree and rebut buttons so unbind can remove
   * their click listeners after the target's fields are nulled.
   */
  private View view2131296367;

  private View view2131296340;

  private View view2131296438;

  @UiThread
  public TaskDecomposeListActivity_ViewBinding(TaskDecomposeListActivity target) {
    // Delegates with the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDecomposeListActivity_ViewBinding(final TaskDecomposeListActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the view is absent or of another type, naming the field in the
    // message.
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    target.mTvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'mTvTotalValue'", TextView.class);
    target.mTvOriginalTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_original_total_value, "field 'mTvOriginalTotalValue'", TextView.class);
    target.mTvManageValue = Utils.findRequiredViewAsType(source, R.id.tv_manage_value, "field 'mTvManageValue'", TextView.class);
    target.mTvOriginalManageValue = Utils.findRequiredViewAsType(source, R.id.tv_original_manage_value, "field 'mTvOriginalManageValue'", TextView.class);
    // The lookup and cast are separate steps because the same view is also kept and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296367 = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a double
    // tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree' and method 'onViewClicked'");
    target.mBtnAgree = Utils.castView(view, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rebut, "field 'mBtnRebut' and method 'onViewClicked'");
    target.mBtnRebut = Utils.castView(view, R.id.btn_rebut, "field 'mBtnRebut'", Button.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'mLlAction'", LinearLayout.class);
    target.mLlManageValue = Utils.findRequiredViewAsType(source, R.id.ll_manage_value, "field 'mLlManageValue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDecomposeListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a later call hits the guard above.
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mTvTotalValue = null;
    target.mTvOriginalTotalValue = null;
    target.mTvManageValue = null;
    target.mTvOriginalManageValue = null;
    target.mBtnConfirm = null;
    target.mLlMoney = null;
    target.mBtnAgree = null;
    target.mBtnRebut = null;
    target.mLlCheck = null;
    target.mLlAction = null;
    target.mLlManageValue = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // click callbacks.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
