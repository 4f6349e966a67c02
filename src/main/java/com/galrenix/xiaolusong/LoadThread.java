/*
 * Loads episodes on its own thread, then posts an empty message to the activity's UpdateHandler so
 * the view setup runs after the load.
 */
package com.galrenix.xiaolusong;

/**
 * Thread class to load episode information.
 */
class LoadThread extends Thread {
    final ZZLandingActivity activity;

    LoadThread(ZZLandingActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.loadEpisodes();
        activity.updateHandler.sendMessage(activity.updateHandler.obtainMessage());
    }
}
