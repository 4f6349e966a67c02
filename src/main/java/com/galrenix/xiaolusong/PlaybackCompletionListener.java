/*
 * Decides what follows a finished track. In single-loop mode the track restarts from 0. In
 * play-twice mode it restarts once and sets replayed, and on the second completion it plays the
 * playlist's next episode if there is one.
 */
package com.galrenix.xiaolusong;

import android.media.MediaPlayer;

/**
 * Listener class when media playing is complete.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final ZZMovieActivity activity;

    PlaybackCompletionListener(ZZMovieActivity a) { activity = a; }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.trackingProgress = false;
        if (activity.playTwice) {
            if (!activity.replayed) {
                activity.playFrom(0);
                activity.replayed = true;
            } else {
                String newId = activity.playlist.getNextId(activity.episodeId);
                if (!newId.equals("")) {
                    activity.playEpisode(newId);
                }
            }
        } else {
            activity.playFrom(0);
        }
    }
}
