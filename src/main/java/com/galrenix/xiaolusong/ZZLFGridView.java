package com.galrenix.xiaolusong;

import android.content.Context;
import android.widget.GridView;

/** Grid of one page of episodes: a row of four. */
public class ZZLFGridView extends GridView {

    public ZZLFGridView(Context context) {
        super(context);
        setNumColumns(4);
    }
}
