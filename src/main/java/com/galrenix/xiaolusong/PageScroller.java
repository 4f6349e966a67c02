package com.galrenix.xiaolusong;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Scroller class to control scrolling duration of ViewPager.
 */
public class PageScroller extends Scroller {

	final ZZLFViewPager pager;
	
	public PageScroller(ZZLFViewPager viewPager, Context context) {
		super(context, new DecelerateInterpolator());
		pager = viewPager;
	}
	
    /**
     * Always scrolls with a fixed duration of 500 milliseconds.
     * @param startX Horizontal position at which the scrolling starts
     * @param startY Vertical position at which the scrolling starts
     * @param dx Horizontal distance to travel
     * @param dy Vertical distance to travel
     * @param duration Requested duration, ignored
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, 500);
    }

}
