/*
 * Looks up the activity's tab layout, view pager and add icon in the given root view and stores
 * them in its fields. The add icon's clicks are routed through a debouncing listener to
 * onViewClicked. unbind clears those fields and the listener, and may run only once.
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

public class ClientVisitListActivity_ViewBinding implements Unbinder {
  private ClientVisitListActivity target;

  private View view2131296768;

  @UiThread
  public ClientVisitListActivity_ViewBinding(ClientVisitListActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientVisitListActivity_ViewBinding(final ClientVisitListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    // Kept so unbind can detach the click listener it set.
    view2131296768 = view;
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
    ClientVisitListActivity target = this.target;
    // A second unbind call fails here, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvAdd = null;

    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}
