/*
 * Connects the fragment's view fields to the views with matching ids under the given root, and
 * sends clicks on the back image to onBackPressed. unbind reverses this: it clears the fields and
 * removes that listener, and a second call throws.
 */
package com.tordero.sharevideostatus.ui.fragments.searchQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordero.sharevideostatus.R;

public class SearchQueryListingFragment_ViewBinding implements Unbinder {
  private SearchQueryListingFragment target;

  /**
   * Holds the back image so unbind can remove its click listener.
   */
  private View view2131689656;

  @UiThread
  public SearchQueryListingFragment_ViewBinding(final SearchQueryListingFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when a required id is missing or its view is not of the expected type, naming the
    // field in the message.
    target.imgError = Utils.findRequiredViewAsType(source, R.id.imgError, "field 'imgError'", ImageView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msgLayout, "field 'msgLayout'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvListing = Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.cardSearch = Utils.findRequiredViewAsType(source, R.id.cardSearch, "field 'cardSearch'", CardView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackPressed'");
    view2131689656 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not pop the back stack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQueryListingFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgError = null;
    target.txtError = null;
    target.msgLayout = null;
    target.edtSearch = null;
    target.swipeRefresh = null;
    target.rvListing = null;
    target.cardSearch = null;
    target.appBar = null;
    target.layoutParent = null;

    // Removes the listener so the view no longer holds on to the fragment.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
  }
}
