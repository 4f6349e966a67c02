package com.galrenix.xiaolusong;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrenix.common.download.DownloadTask;

/**
* Container class to hold views for grid.
*/
class ViewHolder {
    DownloadTask task;
    TextView state;
    ProgressBar progress;
    ImageButton thumb;
}
