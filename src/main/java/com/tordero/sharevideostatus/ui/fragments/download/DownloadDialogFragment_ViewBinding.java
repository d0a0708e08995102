/*
 * ButterKnife binding that fills DownloadDialogFragment's view fields from the inflated layout and
 * clears them on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. A missing id or a wrong type makes that lookup throw, so a field is never left
 * null.
 */
package com.tordero.sharevideostatus.ui.fragments.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordero.sharevideostatus.R;

public class DownloadDialogFragment_ViewBinding implements Unbinder {
  private DownloadDialogFragment target;

  @UiThread
  public DownloadDialogFragment_ViewBinding(DownloadDialogFragment target, View source) {
    this.target = target;

    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
    target.txtKeepCalm = Utils.findRequiredViewAsType(source, R.id.txtKeepCalm, "field 'txtKeepCalm'", TextView.class);
    target.scene = Utils.findRequiredViewAsType(source, R.id.scene, "field 'scene'", ImageView.class);
    target.cardDownload = Utils.findRequiredViewAsType(source, R.id.cardDownload, "field 'cardDownload'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDialogFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
    target.layoutProgress = null;
    target.txtSize = null;
    target.txtKeepCalm = null;
    target.scene = null;
    target.cardDownload = null;
  }
}
