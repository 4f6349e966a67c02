package com.galrenix.xiaolusong;

import android.view.View;

/**
* Click listener that toggles the control panels of the player.
*/
class ActionClickListener implements View.OnClickListener {
    final ZZMovieActivity activity;

    ActionClickListener(ZZMovieActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.toggleControlPanels();
    }
}
