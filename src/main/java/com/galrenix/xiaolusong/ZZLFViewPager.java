/*
 * Replaces ViewPager's private mScroller field with a PageScroller by reflection and refuses all
 * touch input, so pages change only through setCurrentItem. If the field cannot be set, the stack
 * trace is printed and the default scroller stays.
 */
package com.galrenix.xiaolusong;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/** ViewPager that scrolls with PageScroller and pages only through the page buttons. */
public class ZZLFViewPager extends ViewPager {

    public ZZLFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new PageScroller(this, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
