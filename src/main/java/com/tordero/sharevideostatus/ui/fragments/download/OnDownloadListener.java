/*
 * Reports a download's outcome: a YtFile on success, or a status string on failure.
 */
package com.tordero.sharevideostatus.ui.fragments.download;

import at.huber.youtubeExtractor.YtFile;

public interface OnDownloadListener {
    void onDownloadSuccessfully(YtFile ytFile);

    void onError(String status);
}
