/*
 * Runs one DownloadTask as an AsyncTask. doInBackground sets the episode's file path and streams
 * the task's address into that file through fetch. onProgressUpdate moves the tile's bar by bytes
 * read against the content length. onPostExecute clears the episode's downloading flag and redraws
 * the grid through its adapter, whether the download succeeded or failed. fetch is static, so
 * ImageLoader reuses it without a runner.
 */
package com.galrenix.common.download;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a task's video into the episode's file off the main thread, then refreshes the grid. */
public class DownloadTaskRunner extends AsyncTask<Void, Integer, Boolean> {

    final DownloadTask task;
    final BaseAdapter adapter;
    final Context context;

    public DownloadTaskRunner(DownloadTask task, BaseAdapter adapter, Context context) {
        this.task = task;
        this.adapter = adapter;
        this.context = context;
    }

    /** Fetches url into file, whole or not at all; runner, if any, shows the progress. */
    public static void fetch(String url, File file, DownloadTaskRunner runner) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream is = conn.getInputStream();
        file.getParentFile().mkdirs();
        // Bytes go to a temporary .part file beside the target, and the target name appears only
        // through the rename after the loop; an existence check on the target, as refreshState
        // makes, never meets a half-written file.
        File part = File.createTempFile(file.getName(), ".part", file.getParentFile());
        FileOutputStream fos = new FileOutputStream(part);
        int total = 0;
        int len;
        byte[] buffer = new byte[8192];
        try {
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                total += len;
                if (runner != null) {
                    // Values reach onProgressUpdate as bytes so far and then content length; e.g.
                    // after two 8192-byte reads of a 20000-byte body the bar shows 16384 of 20000.
                    runner.publishProgress(total, conn.getContentLength());
                }
            }
        } finally {
            fos.close();
            is.close();
        }
        part.renameTo(file);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // With checkFile false this only sets filePath and leaves downloaded as it was.
        task.episode.refreshState(context, false);
        try {
            fetch(task.url, new File(task.episode.filePath), this);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        task.getProgressBar().setMax(values[1]);
        task.getProgressBar().setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean done) {
        task.episode.downloading = false;
        adapter.notifyDataSetChanged();
    }
}
