/*
 * Flips the activity's playTwice flag on each tap and sets the loop mode label to match.
 * PlaybackCompletionListener reads this flag when a track ends.
 */
package com.galrenix.xiaolusong;

import android.view.View;

/**
 * Click listener to toggle loop media playing mode.
 */
class LoopToggleListener implements View.OnClickListener {

    final ZZMovieActivity activity;

    LoopToggleListener(ZZMovieActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.playTwice = !activity.playTwice;
        if (activity.playTwice) {
            activity.loopModeText.setText("播放两次");
        } else {
            activity.loopModeText.setText("单曲循环");
        }
    }

}
