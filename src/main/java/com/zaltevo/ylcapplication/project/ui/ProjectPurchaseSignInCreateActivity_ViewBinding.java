package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectPurchaseSignInCreateActivity_ViewBinding implements Unbinder {
  private ProjectPurchaseSignInCreateActivity target;

  @UiThread
  public ProjectPurchaseSignInCreateActivity_ViewBinding(ProjectPurchaseSignInCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectPurchaseSignInCreateActivity_ViewBinding(final ProjectPurchaseSignInCreateActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPurchaseSignInCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
