/*
 * Loads one thumbnail on a new thread per call. The image is fetched into the app's files under
 * thumbs/, named after the address's last path segment, and read back through ImageCache. It is
 * then set on the view through view.post, so the view is touched only on its UI thread.
 */
package com.galrenix.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.galrenix.common.download.DownloadTaskRunner;

import java.io.File;
import java.io.IOException;

/** Fetches images off the main thread and stores them where ImageCache finds them. */
public class ImageLoader {

    final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void displayImage(final String url, final ImageView view) {
        new Thread() {
            @Override
            public void run() {
                String path = "thumbs/" + url.substring(url.lastIndexOf('/') + 1);
                try {
                    DownloadTaskRunner.fetch(url, new File(context.getFilesDir(), path), null);
                } catch (IOException e) {
                    Log.w("ImageLoader", url + ": " + e);
                    // On a failed fetch the view keeps whatever image it already had.
                    return;
                }
                final Bitmap bitmap = ImageCache.loadBitmap(context, path);
                view.post(new Runnable() {
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        }.start();
    }
}
