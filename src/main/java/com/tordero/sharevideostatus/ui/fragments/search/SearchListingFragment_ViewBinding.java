/*
 * Binds the fragment's layout to its fields and clicks. The constructor finds each view by id in
 * the inflated source, checks its type and assigns it to the matching field. The fabSearch and
 * ic_menu views get debounced listeners that call onSearchClick and onMenuClicked. unbind nulls
 * those fields, detaches both listeners and may run only once.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordero.sharevideostatus.R;

public class SearchListingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null here to mark bindings as cleared.
   */
  private SearchListingFragment target;

  /**
   * The fabSearch view, kept so unbind can remove its listener.
   */
  private View view2131689654;

  /**
   * The ic_menu view, kept for the same reason.
   */
  private View view2131689680;

  @UiThread
  public SearchListingFragment_ViewBinding(final SearchListingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // changed layout fails here at bind time.
    target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.txtScreenTitle, "field 'txtScreenTitle'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.imgError, "field 'imgError'", ImageView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msgLayout, "field 'msgLayout'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvListing = Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", LinearLayout.class);
    target.cardVideos = Utils.findRequiredViewAsType(source, R.id.cardVideos, "field 'cardVideos'", CardView.class);
    view = Utils.findRequiredView(source, R.id.fabSearch, "method 'onSearchClick'");
    view2131689654 = view;
    // DebouncingOnClickListener folds quick repeated taps into one call, so a double tap does not
    // push two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_menu, "method 'onMenuClicked'");
    view2131689680 = view;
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
    SearchListingFragment target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtScreenTitle = null;
    target.appBar = null;
    target.imgError = null;
    target.txtError = null;
    target.msgLayout = null;
    target.swipeRefresh = null;
    target.rvListing = null;
    target.layoutParent = null;
    target.cardVideos = null;

    // Clearing the listeners frees the anonymous classes that hold target.
    view2131689654.setOnClickListener(null);
    view2131689654 = null;
    view2131689680.setOnClickListener(null);
    view2131689680 = null;
  }
}
