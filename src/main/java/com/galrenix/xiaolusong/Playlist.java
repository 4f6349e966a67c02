/*
 * Builds, once per construction, the ordered list of episodes whose video is bundled or present in
 * the app's files, and lets the player step through it by id. A failure while loading leaves the
 * list with whatever was added before it.
 */
package com.galrenix.xiaolusong;

import android.content.Context;

import com.galrenix.common.model.Episode;
import com.galrenix.common.model.EpisodeGroup;

import java.util.ArrayList;

/** The playable episodes, downloaded or bundled, in the order of the episodes file. */
class Playlist {

    final ArrayList episodes = new ArrayList();

    Playlist(Context context) {
        try {
            for (Object group : EpisodeGroup.load(context)) {
                for (Object item : ((EpisodeGroup) group).episodes) {
                    Episode episode = (Episode) item;
                    episode.refreshState(context, true);
                    if (episode.downloaded) {
                        episodes.add(episode);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int indexOf(String id) {
        for (int i = 0; i < episodes.size(); i++) {
            if (((Episode) episodes.get(i)).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    String getNextId(String id) {
        int index = indexOf(id);
        // Gives an empty string, not null, at the last episode or for an unknown id; e.g. with
        // song1, song2, song3 the next of song3 is empty.
        return index >= 0 && index + 1 < episodes.size() ? ((Episode) episodes.get(index + 1)).id : "";
    }

    String getPreviousId(String id) {
        int index = indexOf(id);
        return index > 0 ? ((Episode) episodes.get(index - 1)).id : "";
    }
}
