package com.galrenix.common.model;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.net.URI;

/** One video episode of the episodes file, and where its video is stored. */
public class Episode {

    public String id;
    public String fileUrl;
    public String thumbUrl;
    public String adInfo;
    public String filePath;
    public boolean useAsset;
    public boolean downloaded;
    public boolean downloading;

    Episode(JSONObject json) {
        id = json.optString("id");
        fileUrl = json.optString("fileUrl");
        thumbUrl = json.optString("thumbUrl");
        adInfo = json.optString("adInfo", null);
        useAsset = json.optBoolean("useAsset");
    }

    /** 0 for a video, 1 for an ad. */
    public int getAdType() {
        return adInfo == null ? 0 : 1;
    }

    public String getThumbFileName() {
        return thumbUrl.substring(thumbUrl.lastIndexOf('/') + 1);
    }

    /** Resolves an address against the episode's own one. */
    public String resolveUrl(String url) {
        return URI.create(fileUrl).resolve(url).toString();
    }

    /** Sets filePath to the bundled or downloaded video, and with checkFile whether it is there. */
    public void refreshState(Context context, boolean checkFile) {
        String path = "videos/" + id + ".mp4";
        filePath = useAsset ? path : new File(context.getFilesDir(), path).getPath();
        if (checkFile) {
            downloaded = useAsset || new File(filePath).exists();
        }
    }
}
