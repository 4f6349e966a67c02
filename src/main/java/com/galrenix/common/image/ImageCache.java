package com.galrenix.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Images stored in the app's own files. */
public class ImageCache {

    /** The bitmap stored at path in the app's files, or null. */
    public static Bitmap loadBitmap(Context context, String path) {
        File file = new File(context.getFilesDir(), path);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
