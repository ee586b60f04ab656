package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectPurchaseSignInOtherCreateActivity_ViewBinding implements Unbinder {
  private ProjectPurchaseSignInOtherCreateActivity target;

  @UiThread
  public ProjectPurchaseSignInOtherCreateActivity_ViewBinding(ProjectPurchaseSignInOtherCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectPurchaseSignInOtherCreateActivity_ViewBinding(final ProjectPurchaseSignInOtherCreateActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPurchaseSignInOtherCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
