/*
 * Starts a download for one grid cell. It marks the cell's task as queued, switches the cell to
 * its downloading look and disables the button, then runs the task on a DownloadTaskRunner that
 * reports back to the adapter.
 */
package com.galrenix.xiaolusong;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baobaotu.zichangerispaigweqt.R;
import com.galrenix.common.download.DownloadStatus;
import com.galrenix.common.download.DownloadTask;
import com.galrenix.common.download.DownloadTaskRunner;
import com.galrenix.common.model.Episode;

/**
* Click listener to download file.
*/
class DownloadClickListener implements View.OnClickListener {

    final EpisodeGridAdapter adapter;
    final int position;
	final TextView statusText;
	final ImageButton downloadButton;
    final Episode episode;

	DownloadClickListener(EpisodeGridAdapter a, int p,
			TextView t, ImageButton b, Episode e) {
        adapter = a;
        position = p;
		statusText = t;
		downloadButton = b;
        episode = e;
	}

	public void onClick(View v) {
        // The task is looked up by position, so position must index the same entry that the
        // adapter built for this cell in its tasks list.
        DownloadTask task = (DownloadTask)adapter.tasks.get(position);
		task.setStatus(DownloadStatus.QUEUED);
		task.getProgressBar().setVisibility(View.VISIBLE);
		statusText.setText(R.string.movie_downloading);
		statusText.setBackgroundResource(R.color.transColor);
        downloadButton.setEnabled(false);
        new DownloadTaskRunner(task, adapter, adapter.context).execute();
        // Setting this flag makes getView keep the progress look when the cell is drawn again,
        // instead of offering the download click.
        episode.downloading = true;
	}
}
