/*
 * Binds PerfActivity's views to its fields and routes taps on the left and right icons to
 * onViewClicked; unbind clears the fields and detaches both listeners.
 */
package com.zaltevo.ylcapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class PerfActivity_ViewBinding implements Unbinder {
  private PerfActivity target;

  private View leftIconView;

  private View rightIconView;

  @UiThread
  public PerfActivity_ViewBinding(PerfActivity target) {
    // Uses the window's decor view as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfActivity_ViewBinding(final PerfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_left is missing, naming the quoted field and method; the view
    // is kept so unbind can remove its listener.
    target.mIvLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'"), R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    leftIconView = view;
    // The debouncing listener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mIvRight = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'"), R.id.iv_right, "field 'mIvRight'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvMonth = null;
    target.mIvRight = null;
    target.mLvContent = null;

    // Removing the listeners drops the references they hold to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
