package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectSharePersonActivity_ViewBinding implements Unbinder {
  private ProjectSharePersonActivity target;

  @UiThread
  public ProjectSharePersonActivity_ViewBinding(ProjectSharePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSharePersonActivity_ViewBinding(final ProjectSharePersonActivity target, View source) {
    this.target = target;

    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btnChoose'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSharePersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChoose = null;
    target.btnSave = null;
  }
}
