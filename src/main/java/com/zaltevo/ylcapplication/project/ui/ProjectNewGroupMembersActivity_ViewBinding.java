/*
 * Connects the six views of ProjectNewGroupMembersActivity to their fields by layout id, and
 * releases them on unbind. A second unbind throws, because the target reference has already been
 * cleared.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class ProjectNewGroupMembersActivity_ViewBinding implements Unbinder {
  private ProjectNewGroupMembersActivity target;

  @UiThread
  public ProjectNewGroupMembersActivity_ViewBinding(ProjectNewGroupMembersActivity target) {
    // With no explicit root, the lookup starts at the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectNewGroupMembersActivity_ViewBinding(ProjectNewGroupMembersActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has another class; the quoted text is
    // used only in the error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mListview'", PullUpLoadListView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLayoutContent'", RelativeLayout.class);
    target.mTvBottomText = Utils.findRequiredViewAsType(source, R.id.tv_project_num, "field 'mTvBottomText'", TextView.class);
    target.btnBottomConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnBottomConfirm'", Button.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectNewGroupMembersActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListview = null;
    target.mLayoutContent = null;
    target.mTvBottomText = null;
    target.btnBottomConfirm = null;
    target.mLayoutEmpty = null;
  }
}
