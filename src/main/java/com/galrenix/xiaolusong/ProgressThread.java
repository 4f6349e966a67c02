/*
 * Reads the player position every 500 milliseconds and copies it into the activity's progress bar.
 * It stops when trackingProgress is cleared, which the completion and error listeners do.
 */
package com.galrenix.xiaolusong;

/**
 * Thread class to track media playing progress.
 */
class ProgressThread extends Thread {

    final PreparedListener listener;

    ProgressThread(PreparedListener l) {
        listener = l;
    }

    @Override
    public void run() {
        try {
            listener.activity.trackingProgress = true;
            while (listener.activity.trackingProgress) {
                int current = listener.activity.player.getCurrentPosition();
                listener.activity.progressBar.setProgress(current);
                sleep(500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
