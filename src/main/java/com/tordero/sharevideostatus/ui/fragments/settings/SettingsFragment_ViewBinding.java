/*
 * Connects SettingsFragment to its inflated layout: the constructor finds seven views by ID,
 * checks each against its field type and assigns it, then routes clicks on the menu icon to
 * onMenuClicked. unbind reverses this by clearing the target's fields and the click listener, and
 * it can run only once, since the cleared target makes a second call throw.
 */
package com.tordero.sharevideostatus.ui.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordero.sharevideostatus.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Keeps the menu icon view so unbind can remove the listener set on it.
   */
  private View view2131689680;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.switchNotif = Utils.findRequiredViewAsType(source, R.id.switchNotif, "field 'switchNotif'", SwitchCompat.class);
    target.switchTheme = Utils.findRequiredViewAsType(source, R.id.switchTheme, "field 'switchTheme'", SwitchCompat.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", LinearLayout.class);
    target.cardSettings = Utils.findRequiredViewAsType(source, R.id.cardSettings, "field 'cardSettings'", CardView.class);
    target.txtNoti = Utils.findRequiredViewAsType(source, R.id.txtNoti, "field 'txtNoti'", TextView.class);
    target.txtTheme = Utils.findRequiredViewAsType(source, R.id.txtTheme, "field 'txtTheme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_menu, "method 'onMenuClicked'");
    view2131689680 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a burst of
    // taps calls onMenuClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail at the check above
    // instead of repeating the work.
    this.target = null;

    target.switchNotif = null;
    target.switchTheme = null;
    target.appBar = null;
    target.layoutParent = null;
    target.cardSettings = null;
    target.txtNoti = null;
    target.txtTheme = null;

    view2131689680.setOnClickListener(null);
    view2131689680 = null;
  }
}
