/*
 * Generated ButterKnife binding for ProjectProjectInventoryAdapter.ChildHolder. The constructor
 * finds the eight TextViews of an inventory child row by id in the inflated view and stores them
 * in the holder. unbind nulls them again and may run only once.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Keeps the holder until unbind, which uses the null field to detect a repeated call.
 */
public class ProjectProjectInventoryAdapter$ChildHolder_ViewBinding implements Unbinder {
  private ProjectProjectInventoryAdapter.ChildHolder target;

  @UiThread
  public ProjectProjectInventoryAdapter$ChildHolder_ViewBinding(
      ProjectProjectInventoryAdapter.ChildHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or is not a TextView; the quoted
    // field name appears in the error.
    target.mHeading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeading'", TextView.class);
    target.mProjectModel = Utils.findRequiredViewAsType(source, R.id.project_model, "field 'mProjectModel'", TextView.class);
    target.mProjectBudgetedQuantity = Utils.findRequiredViewAsType(source, R.id.project_budgeted_quantity, "field 'mProjectBudgetedQuantity'", TextView.class);
    target.mProjectApplied = Utils.findRequiredViewAsType(source, R.id.project_applied, "field 'mProjectApplied'", TextView.class);
    target.mProjectDelivered = Utils.findRequiredViewAsType(source, R.id.project_delivered, "field 'mProjectDelivered'", TextView.class);
    target.mPeerConfirmed = Utils.findRequiredViewAsType(source, R.id.peer_confirmed, "field 'mPeerConfirmed'", TextView.class);
    target.mProjectInstalled = Utils.findRequiredViewAsType(source, R.id.project_installed, "field 'mProjectInstalled'", TextView.class);
    target.mProjectHasInspection = Utils.findRequiredViewAsType(source, R.id.project_has_inspection, "field 'mProjectHasInspection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectProjectInventoryAdapter.ChildHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row's views from the holder.
    target.mHeading = null;
    target.mProjectModel = null;
    target.mProjectBudgetedQuantity = null;
    target.mProjectApplied = null;
    target.mProjectDelivered = null;
    target.mPeerConfirmed = null;
    target.mProjectInstalled = null;
    target.mProjectHasInspection = null;
  }
}
