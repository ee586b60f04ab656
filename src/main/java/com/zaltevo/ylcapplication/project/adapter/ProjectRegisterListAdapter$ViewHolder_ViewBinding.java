/*
 * Wires a ProjectRegisterListAdapter.ViewHolder to its row views and later releases them. The
 * constructor looks up three TextViews in the inflated row and stores them in the holder, and
 * unbind clears them again. Each binding can be unbound once; a second call throws.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectRegisterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectRegisterListAdapter.ViewHolder target;

  @UiThread
  public ProjectRegisterListAdapter$ViewHolder_ViewBinding(ProjectRegisterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view with id R.id.tv_content is stored in mTvTime. findRequiredViewAsType fails, naming
    // the quoted field, when the id is missing or is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvTime'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectRegisterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvHint = null;
  }
}
