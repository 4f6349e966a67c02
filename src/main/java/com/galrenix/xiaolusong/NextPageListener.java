/*
 * Moves the landing grid one page forward in the current group. It enables the previous button and
 * disables the next button on reaching the last page.
 */
package com.galrenix.xiaolusong;

import android.view.View;

import com.galrenix.common.model.EpisodeGroup;

/**
 * OnClickListener for next page button.
 */
class NextPageListener implements View.OnClickListener {
	final ZZLandingActivity activity;
	
	NextPageListener(ZZLandingActivity a) {
		activity = a;
	}

	public void onClick(View v) {
        int groupIndex = activity.currentGroupIndex;
        int pageNumber = (Integer) activity.pageNumbers.get(groupIndex);
        int gridSize = 4;
        // The page count rounds up: 9 episodes give ceil(9 / 4.0) = 3 pages, numbered 0 to 2.
        final int pageCount = (int) Math.ceil(
                ((EpisodeGroup) activity.episodeGroups.get(groupIndex)).episodes.size() / (float) gridSize);
    	// On the last page this test fails and the click does nothing.
    	if (pageNumber + 1 <= pageCount - 1) {
    		pageNumber++;
    		if (pageNumber == pageCount - 1) {
                activity.nextPageButton.setEnabled(false);
    		}
            activity.prevPageButton.setEnabled(true);
            activity.viewPager.setCurrentItem(pageNumber, true);
            activity.updatePage(pageNumber);
    	}
	}
}
