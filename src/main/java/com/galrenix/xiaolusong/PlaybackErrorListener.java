/*
 * On a player error, restarts playback from the start and stops the progress loop. Returning false
 * leaves the error unhandled, so MediaPlayer also calls the completion listener.
 */
package com.galrenix.xiaolusong;

import android.media.MediaPlayer;

/**
 * Playback error listener class.
 */
class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

    final ZZMovieActivity activity;

    PlaybackErrorListener(ZZMovieActivity a) { activity = a; }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        activity.playFrom(0);
        activity.trackingProgress = false;
        return false;
    }
}
