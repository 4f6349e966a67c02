package com.galrenix.common.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/** A named group of episodes, as the episodes file lists them. */
public class EpisodeGroup {

    public String name;
    public ArrayList episodes = new ArrayList();

    /** Where the downloaded episodes file is saved. */
    public static File getFile(Context context) {
        return new File(context.getFilesDir(), "episodes.json");
    }

    /** Reads the saved episodes file, or the bundled one when none is saved. */
    public static ArrayList load(Context context) throws IOException, JSONException {
        File file = getFile(context);
        InputStream is = file.exists() ? new FileInputStream(file) : context.getAssets().open("episodes.json");
        JSONArray array = new JSONArray(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
        is.close();
        ArrayList groups = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            EpisodeGroup group = new EpisodeGroup();
            group.name = array.getJSONObject(i).getString("name");
            JSONArray episodes = array.getJSONObject(i).getJSONArray("episodes");
            for (int j = 0; j < episodes.length(); j++) {
                group.episodes.add(new Episode(episodes.getJSONObject(j)));
            }
            groups.add(group);
        }
        return groups;
    }
}
