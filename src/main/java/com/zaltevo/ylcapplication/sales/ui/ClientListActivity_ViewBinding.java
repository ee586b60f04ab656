/*
 * Binds a ClientListActivity's list view, empty-state views and add icon from a view tree, and
 * routes add-icon clicks to the activity's onViewClicked. unbind undoes all of it. The
 * one-argument constructor searches the activity's window decor view; the two-argument one takes
 * any root. unbind works once, and a second call throws.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ClientListActivity_ViewBinding implements Unbinder {
  private ClientListActivity target;

  /**
   * Holds the add icon after binding so that unbind can still remove its click listener once the
   * target's fields are nulled.
   */
  private View view2131296768;

  @UiThread
  public ClientListActivity_ViewBinding(ClientListActivity target) {
    // Searches the whole window, so the activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientListActivity_ViewBinding(final ClientListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131296768 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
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
    ClientListActivity target = this.target;
    // target is cleared before the fields are, so a second unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTvEmpty = null;
    target.mLlEmpty = null;
    target.mIvAdd = null;

    // Detaching the listener stops the anonymous listener, which holds the activity, from calling
    // onViewClicked after the bindings are cleared.
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}
