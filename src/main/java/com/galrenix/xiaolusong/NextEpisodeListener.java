/*
 * Asks the playlist for the id after the current episode and plays it. An empty string from
 * getNextId is taken as no next episode, and the click is ignored.
 */
package com.galrenix.xiaolusong;

import android.view.View;

/**
 * Click listener to go to next episode.
 */
class NextEpisodeListener implements View.OnClickListener {

    final ZZMovieActivity activity;

    NextEpisodeListener(ZZMovieActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        String newId = activity.playlist.getNextId(activity.episodeId);
        if (!newId.equals("")) {
            activity.playEpisode(newId);
        }
    }

}
