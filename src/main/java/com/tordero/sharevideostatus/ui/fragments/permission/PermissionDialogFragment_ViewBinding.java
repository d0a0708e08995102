/*
 * ButterKnife binding that wires the grant and deny buttons to PermissionDialogFragment's
 * grantPermission and cancelPermission methods. The constructor keeps each button in a field so
 * that unbind can remove its click listener later. The buttons use DebouncingOnClickListener,
 * which ignores rapid repeat clicks, so a quick double tap runs the method once.
 */
package com.tordero.sharevideostatus.ui.fragments.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordero.sharevideostatus.R;

public class PermissionDialogFragment_ViewBinding implements Unbinder {
  private PermissionDialogFragment target;

  private View view2131689620;

  private View view2131689619;

  @UiThread
  public PermissionDialogFragment_ViewBinding(final PermissionDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnGrantPermission, "method 'grantPermission'");
    view2131689620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grantPermission(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeny, "method 'cancelPermission'");
    view2131689619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPermission(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws. Removing the listeners stops the buttons from keeping a
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689620.setOnClickListener(null);
    view2131689620 = null;
    view2131689619.setOnClickListener(null);
    view2131689619 = null;
  }
}
