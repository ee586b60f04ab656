/*
 * Links the audit report activity's six view fields to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source. Each lookup requires a view of the stated type and puts the field name in the failure
 * message. unbind works once: it nulls target first, so a second call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.TableRecyclerView;

public class ProjectAuditReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. The null value marks that the bindings
   * are cleared.
   */
  private ProjectAuditReportActivity target;

  @UiThread
  public ProjectAuditReportActivity_ViewBinding(ProjectAuditReportActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAuditReportActivity_ViewBinding(ProjectAuditReportActivity target, View source) {
    this.target = target;

    target.mRecyclerTable = Utils.findRequiredViewAsType(source, R.id.recycler_table, "field 'mRecyclerTable'", TableRecyclerView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAuditReportActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released together with the activity.
    target.mRecyclerTable = null;
    target.mLlBottom = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
  }
}
