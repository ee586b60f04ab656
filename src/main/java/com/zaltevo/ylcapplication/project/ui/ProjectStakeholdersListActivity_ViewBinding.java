package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectStakeholdersListActivity_ViewBinding implements Unbinder {
  private ProjectStakeholdersListActivity target;

  @UiThread
  public ProjectStakeholdersListActivity_ViewBinding(ProjectStakeholdersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectStakeholdersListActivity_ViewBinding(final ProjectStakeholdersListActivity target, View source) {
    this.target = target;

    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStakeholdersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbCheck = null;
    target.mListView = null;
  }
}
