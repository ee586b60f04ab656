/*
 * Binds the activity's annotated view fields and routes clicks on the two buttons and the
 * tv_course text to onViewClicked, then undoes all of it in unbind. The constructor finds each id
 * in the source view, casts it to the field's type, and keeps each clickable view so unbind can
 * detach its listener. unbind may run only once.
 */
package com.zaltevo.ylcapplication.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class BackgroundPermissionsSettingActivity_ViewBinding implements Unbinder {
  private BackgroundPermissionsSettingActivity target;

  private View btnSet1View;

  private View btnSet2View;

  private View tvCourseView;

  @UiThread
  public BackgroundPermissionsSettingActivity_ViewBinding(BackgroundPermissionsSettingActivity target) {
    // With no explicit source, lookups start from the window's decor view, which contains the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackgroundPermissionsSettingActivity_ViewBinding(final BackgroundPermissionsSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvAlive1 = Utils.findRequiredViewAsType(source, R.id.tv_alive1, "field 'mTvAlive1'", TextView.class);
    // findRequiredView fails with this description if the id is absent, naming the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_set1, "field 'mBtnSet1' and method 'onViewClicked'");
    target.mBtnSet1 = Utils.castView(view, R.id.btn_set1, "field 'mBtnSet1'", Button.class);
    btnSet1View = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAlive2 = Utils.findRequiredViewAsType(source, R.id.tv_alive2, "field 'mTvAlive2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set2, "field 'mBtnSet2' and method 'onViewClicked'");
    target.mBtnSet2 = Utils.castView(view, R.id.btn_set2, "field 'mBtnSet2'", Button.class);
    btnSet2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'mTvCourse' and method 'onViewClicked'");
    target.mTvCourse = Utils.castView(view, R.id.tv_course, "field 'mTvCourse'", TextView.class);
    tvCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundPermissionsSettingActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAlive1 = null;
    target.mBtnSet1 = null;
    target.mTvAlive2 = null;
    target.mBtnSet2 = null;
    target.mTvCourse = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    btnSet1View.setOnClickListener(null);
    btnSet1View = null;
    btnSet2View.setOnClickListener(null);
    btnSet2View = null;
    tvCourseView.setOnClickListener(null);
    tvCourseView = null;
  }
}
