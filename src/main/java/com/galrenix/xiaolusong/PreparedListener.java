/*
 * When the player is prepared, starts playback and seeks to the position given at construction. It
 * then sets the progress bar's maximum to the track duration and launches a ProgressThread to
 * follow playback.
 */
package com.galrenix.xiaolusong;

import android.media.MediaPlayer;

/**
 * Media player prepared listener.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final ZZMovieActivity activity;
    final int startPosition;

    PreparedListener(ZZMovieActivity a, int p) {
        activity = a;
        startPosition = p;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.player.start();
        activity.player.seekTo(startPosition);
        activity.progressBar.setMax(activity.player.getDuration());
        new ProgressThread(this).start();
    }

}
