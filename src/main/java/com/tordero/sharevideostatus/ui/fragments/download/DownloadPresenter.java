/*
 * Actions a download screen requests: start a video download, or cancel it.
 */
package com.tordero.sharevideostatus.ui.fragments.download;

import at.huber.youtubeExtractor.YtFile;

public interface DownloadPresenter {
    void downloadVideo(YtFile ytFile, String title);
    void cancelRequest();
}
