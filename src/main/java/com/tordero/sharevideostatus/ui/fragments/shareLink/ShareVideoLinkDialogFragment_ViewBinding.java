/*
 * Wires ShareVideoLinkDialogFragment to its layout: txtLink is both assigned to a field and given
 * a click handler, dotsLayout is only assigned, and btnShareLink only gets a click handler. Both
 * clicks pass through debouncing listeners. unbind clears the two fields and both listeners, and a
 * second call throws because the target is already null.
 */
package com.tordero.sharevideostatus.ui.fragments.shareLink;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordero.sharevideostatus.R;

public class ShareVideoLinkDialogFragment_ViewBinding implements Unbinder {
  private ShareVideoLinkDialogFragment target;

  /**
   * These two fields keep the clicked views so unbind can detach their listeners.
   */
  private View view2131689623;

  private View view2131689624;

  @UiThread
  public ShareVideoLinkDialogFragment_ViewBinding(final ShareVideoLinkDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click, so the view is fetched untyped first and
    // then cast; a wrong type still throws at the cast.
    view = Utils.findRequiredView(source, R.id.txtLink, "field 'txtLink' and method 'txtLinkClick'");
    target.txtLink = Utils.castView(view, R.id.txtLink, "field 'txtLink'", TextView.class);
    view2131689623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtLinkClick(p0);
      }
    });
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'dotsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShareLink, "method 'btnShareLink'");
    view2131689624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareLink(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareVideoLinkDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLink = null;
    target.dotsLayout = null;

    view2131689623.setOnClickListener(null);
    view2131689623 = null;
    view2131689624.setOnClickListener(null);
    view2131689624 = null;
  }
}
