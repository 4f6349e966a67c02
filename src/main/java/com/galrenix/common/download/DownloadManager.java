package com.galrenix.common.download;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.galrenix.common.model.Episode;

import java.util.HashMap;

/** Starts the download of an episode through the task of its tile on screen. */
public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    /** The newest task of each episode id: its tile's. */
    final HashMap tasks = new HashMap();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void startDownload(Context context, Episode episode) {
        DownloadTask task = (DownloadTask) tasks.get(episode.id);
        View view = task.getProgressBar();
        while (!(view instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        BaseAdapter adapter = (BaseAdapter) ((AdapterView) view).getAdapter();
        task.setStatus(DownloadStatus.QUEUED);
        episode.downloading = true;
        new DownloadTaskRunner(task, adapter, context).execute();
        adapter.notifyDataSetChanged();
    }
}
