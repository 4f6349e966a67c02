package com.galrenix.xiaolusong;

import android.view.View;

/**
* Click listener to finish the activity and go back.
*/
class CloseClickListener implements View.OnClickListener {
    final ZZMovieActivity activity;

    CloseClickListener(ZZMovieActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
