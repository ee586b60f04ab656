package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectPurchaseSignInDetailActivity_ViewBinding implements Unbinder {
  private ProjectPurchaseSignInDetailActivity target;

  @UiThread
  public ProjectPurchaseSignInDetailActivity_ViewBinding(ProjectPurchaseSignInDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectPurchaseSignInDetailActivity_ViewBinding(final ProjectPurchaseSignInDetailActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPurchaseSignInDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
