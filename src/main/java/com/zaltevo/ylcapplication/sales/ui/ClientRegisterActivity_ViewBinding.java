package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Binding for ClientRegisterActivity: fills its view fields from the layout.
 */
public class ClientRegisterActivity_ViewBinding implements Unbinder {
  private ClientRegisterActivity target;

  @UiThread
  public ClientRegisterActivity_ViewBinding(ClientRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientRegisterActivity_ViewBinding(final ClientRegisterActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
