/*
 * Callbacks the view receives when a video download succeeds or fails.
 */
package com.tordero.sharevideostatus.ui.fragments.download;

import at.huber.youtubeExtractor.YtFile;

public interface DownloadMVP {
    void onDownloadSuccessfully(YtFile ytFile);

    void onError(String msg);
}
