/*
 * Binds TrackProjectDetailActivity's list, bottom layout and two buttons from the inflated views,
 * and routes clicks. The transfer button goes to onViewClicked(View) and the change button to the
 * no-argument onViewClicked. unbind clears the four activity fields, then detaches both listeners
 * through the button views kept here.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * 跟踪项目
 */
public class TrackProjectDetailActivity_ViewBinding implements Unbinder {
  private TrackProjectDetailActivity target;

  private View view2131296435;

  private View view2131296428;

  @UiThread
  public TrackProjectDetailActivity_ViewBinding(TrackProjectDetailActivity target) {
    // Searches from the window's decor view, which needs the content view to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackProjectDetailActivity_ViewBinding(final TrackProjectDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The list and the bottom layout get no listener, so they are found and cast in one step and
    // no copy is kept here for unbind.
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'mExListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_project_transfer, "field 'mBtnProjectTransfer' and method 'onViewClicked'");
    target.mBtnProjectTransfer = Utils.castView(view, R.id.btn_project_transfer, "field 'mBtnProjectTransfer'", Button.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_project_change, "field 'mBtnProjectChange' and method 'onViewClicked'");
    target.mBtnProjectChange = Utils.castView(view, R.id.btn_project_change, "field 'mBtnProjectChange'", Button.class);
    view2131296428 = view;
    // This listener calls the no-argument overload, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackProjectDetailActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExListView = null;
    target.mBtnProjectTransfer = null;
    target.mLlBottom = null;
    target.mBtnProjectChange = null;

    // The listeners are detached through the kept views, because the activity's button fields were
    // nulled just above.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
