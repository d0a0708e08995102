/*
 * Notified when the user taps a video, given either as an Item or as a Hit.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

import com.tordero.sharevideostatus.data.network.models.videoResponse.Item;
import com.tordero.sharevideostatus.data.network.nodeModels.Hit;

public interface OnVideoClickListener {
    void onVideoClick(Item item);

    void onVideoListClick(Hit datum);
}
