/*
 * Holds one episode's download address, its status and its tile's progress bar. Constructing a
 * task registers it in DownloadManager's task map under the episode id, which replaces any earlier
 * task for that id.
 */
package com.galrenix.common.download;

import android.widget.ProgressBar;

import com.galrenix.common.model.Episode;

/** Download of one episode's video, shown on its tile's progress bar. */
public class DownloadTask {

    final String url;
    final Episode episode;
    DownloadStatus status;
    private ProgressBar progressBar;

    public DownloadTask(String url, Episode episode) {
        this.url = url;
        this.episode = episode;
        DownloadManager.getInstance().tasks.put(episode.id, this);
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
