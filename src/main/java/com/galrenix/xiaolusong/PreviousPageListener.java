/*
 * Moves the landing grid back one page in the current group. It disables the previous button on
 * reaching page 0 and enables the next button again.
 */
package com.galrenix.xiaolusong;

import android.view.View;

/**
 * OnClickListener for previous page button, switch to previous page.
 */
class PreviousPageListener implements View.OnClickListener {

	final ZZLandingActivity activity;
	
	PreviousPageListener(ZZLandingActivity a) {
		activity = a;
	}

	public void onClick(View v) {
        int groupIndex = activity.currentGroupIndex;
    	// From page 0 this gives -1, so the click does nothing.
    	int pageNumber = ((Integer) activity.pageNumbers.get(groupIndex)) - 1;
    	if (pageNumber >= 0) {
    		if (pageNumber == 0) {
    			activity.prevPageButton.setEnabled(false);
    		}
    		activity.nextPageButton.setEnabled(true);
            activity.viewPager.setCurrentItem(pageNumber, true);
            activity.updatePage(pageNumber);
    	}
	}
}
