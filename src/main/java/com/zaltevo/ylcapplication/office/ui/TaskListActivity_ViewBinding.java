/*
 * Binds TaskListActivity's three annotated views from a root view and wires the bottom button to
 * onViewClicked; unbind undoes both. The one-argument constructor uses the activity's decor view
 * as that root.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  private View view2131296418;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    // The description string goes into the exception thrown when the id is missing, naming both
    // the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.btn_no_choose, "field 'mBtnNoChoose' and method 'onViewClicked'");
    target.mBtnNoChoose = Utils.castView(view, R.id.btn_no_choose, "field 'mBtnNoChoose'", Button.class);
    // Kept only so unbind can detach the listener.
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    // A second unbind fails fast instead of clearing a released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContent = null;
    target.mBtnNoChoose = null;
    target.mLlBottom = null;

    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
