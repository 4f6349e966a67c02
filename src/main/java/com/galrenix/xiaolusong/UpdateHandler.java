/*
 * Runs after LoadThread finishes loading. It hides the loading dialog if there is one, builds the
 * views and selects the first group, then starts a fresh episode list download on a new thread.
 */
package com.galrenix.xiaolusong;

import android.os.Handler;
import android.os.Message;

/**
 * Handler class wait for updating episode information.
 */
class UpdateHandler extends Handler {
    final ZZLandingActivity activity;

    UpdateHandler(ZZLandingActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.initViews();
        activity.selectGroup(0);
        new Thread(activity.episodesDownloader).start();
    }
}
