/*
 * Binds the views of a ClientManageActivity layout to that activity's fields and sends taps on the
 * choose-employee button to its onViewClicked method. Each lookup is a required one and fails if
 * its id is absent from the searched view tree. unbind undoes the work: it clears the fields and
 * detaches the click listener. unbind may run only once per binding.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class ClientManageActivity_ViewBinding implements Unbinder {
  private ClientManageActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after it has nulled
   * mBtnChooseEmployee.
   */
  private View btnChooseEmployeeView;

  @UiThread
  public ClientManageActivity_ViewBinding(ClientManageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientManageActivity_ViewBinding(final ClientManageActivity target, View source) {
    this.target = target;

    View view;
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    // Looked up once as a plain View and then cast, so one reference serves the typed field, the
    // listener and the saved copy below.
    view = Utils.findRequiredView(source, R.id.btn_choose_employee, "field 'mBtnChooseEmployee' and method 'onViewClicked'");
    target.mBtnChooseEmployee = Utils.castView(view, R.id.btn_choose_employee, "field 'mBtnChooseEmployee'", Button.class);
    btnChooseEmployeeView = view;
    // The debouncing listener filters rapid repeated taps, so onViewClicked is not fired twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientManageActivity target = this.target;
    // A second unbind call fails here, because the first call has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mIvAdd = null;
    target.mBtnChooseEmployee = null;
    target.mViewBg = null;
    target.mLine = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    btnChooseEmployeeView.setOnClickListener(null);
    btnChooseEmployeeView = null;
  }
}
