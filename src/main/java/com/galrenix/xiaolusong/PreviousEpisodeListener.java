/*
 * Plays the playlist entry before the current episode. An empty id from getPreviousId is taken as
 * no previous entry, and the click is ignored.
 */
package com.galrenix.xiaolusong;

import android.view.View;

/**
 * Listener class to go to previous episode.
 */
class PreviousEpisodeListener implements View.OnClickListener {

    final ZZMovieActivity activity;

    PreviousEpisodeListener(ZZMovieActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        String newId = activity.playlist.getPreviousId(activity.episodeId);
        if (!newId.equals("")) {
            activity.playEpisode(newId);
        }
    }

}
