package com.zaltevo.ylcapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zaltevo.ylcapplication.R;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  private View viewSubmit;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.snpl_photo, "field 'mPhotoGrid'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoGrid = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
