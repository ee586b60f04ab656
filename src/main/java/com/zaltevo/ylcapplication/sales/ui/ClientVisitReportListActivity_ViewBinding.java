/*
 * Links the activity's tab layout, view pager and add image to the matching views inside a root
 * view, and sends debounced clicks on the add image to onViewClicked. unbind reverses this once:
 * it clears the three fields and removes the click listener.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ClientVisitReportListActivity_ViewBinding implements Unbinder {
  private ClientVisitReportListActivity target;

  private View viewIvAdd;

  @UiThread
  public ClientVisitReportListActivity_ViewBinding(ClientVisitReportListActivity target) {
    // Uses the window's decor view as the root, so all three ids must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientVisitReportListActivity_ViewBinding(final ClientVisitReportListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // ButterKnife's findRequiredView throws if the id is absent rather than returning null.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    // Kept so unbind can detach the listener after the target has been released.
    viewIvAdd = view;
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
    ClientVisitReportListActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvAdd = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
