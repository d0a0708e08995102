/*
 * Callback fired with the tapped Item when a search result row is clicked.
 */
package com.tordero.sharevideostatus.ui.fragments.searchQuery;

import com.tordero.sharevideostatus.data.network.models.videoResponse.Item;

public interface OnSearchVideoClickListener {
    void onVideoClick(Item video);
}
