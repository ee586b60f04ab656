/*
 * Links the audit verification activity's six view fields to views found by id under a source
 * view, and nulls them on unbind. The one-argument constructor searches from the window's decor
 * view. Each lookup demands a view of the given type and names the field if the lookup fails.
 * unbind clears target first, so it can run only once; a second call throws.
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

public class ProjectAuditVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings were already cleared.
   */
  private ProjectAuditVerificationActivity target;

  @UiThread
  public ProjectAuditVerificationActivity_ViewBinding(ProjectAuditVerificationActivity target) {
    // Uses the decor view, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAuditVerificationActivity_ViewBinding(ProjectAuditVerificationActivity target,
      View source) {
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
    ProjectAuditVerificationActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mRecyclerTable = null;
    target.mLlBottom = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
  }
}
