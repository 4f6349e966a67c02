/*
 * Fetches the episode list JSON over HTTP on whatever thread runs it and stores it at the
 * activity's episodes file path. The body goes to a ".part" file first and is renamed onto the
 * real path only after the copy loop ends. If the transfer throws, the rename is skipped and the
 * file at the real path stays as it was.
 */
package com.galrenix.xiaolusong;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Runner class to download episode information file.
 */
class EpisodesDownloader implements Runnable {
    final ZZLandingActivity activity;

    EpisodesDownloader(ZZLandingActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        try {
            // The timestamp parameter makes each request URL unique, so caches along the way do
            // not serve an old copy.
            URL url = new URL("http://data.example/episodes.json?t=" + System.currentTimeMillis());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
            conn.connect();
            InputStream is = conn.getInputStream();  
            String filePath = activity.getEpisodesFilePath();
            File file = new File(filePath + ".part");
            FileOutputStream fos = new FileOutputStream(file);
            int len = 0;  
            byte[] buffer = new byte[1024];
            try {
                while ( (len = is.read(buffer)) > 0 ) {
                    fos.write(buffer, 0, len);
                }
            } finally {
                fos.close();
                is.close();
            }
            file.renameTo(new File(filePath));
        } catch (MalformedURLException e){
            e.printStackTrace();
        } catch (IOException ioex){
            ioex.printStackTrace();
        }
    }
}
