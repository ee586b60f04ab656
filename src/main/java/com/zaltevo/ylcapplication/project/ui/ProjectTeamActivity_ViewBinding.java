package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectTeamActivity_ViewBinding implements Unbinder {
  private ProjectTeamActivity target;

  @UiThread
  public ProjectTeamActivity_ViewBinding(ProjectTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTeamActivity_ViewBinding(final ProjectTeamActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLlEmpty = null;
  }
}
