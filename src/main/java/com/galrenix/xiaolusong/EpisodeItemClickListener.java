/*
 * Starts a download when a grid item is tapped. It maps the tapped position on the visible page to
 * an index in the current group's episode list and skips episodes that are already downloaded or
 * downloading.
 */
package com.galrenix.xiaolusong;

import android.view.View;
import android.widget.AdapterView;

import com.galrenix.common.download.DownloadManager;
import com.galrenix.common.model.Episode;
import com.galrenix.common.model.EpisodeGroup;

/**
* Listener class for all episodes.
*/
class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
	final ZZLandingActivity activity;
    float itemsPerRow = 4f;
    /**
     * Kept between clicks, so when the current group has no stored page, the page from an earlier
     * click is used.
     */
    int pageIndex = 0;

	EpisodeItemClickListener(ZZLandingActivity a) {
		activity = a;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		int groupIndex = activity.currentGroupIndex;
		
	    if (activity.pageNumbers.containsKey(activity.currentGroupIndex)) {
	    	pageIndex = (Integer) activity.pageNumbers.get(activity.currentGroupIndex);
	    }
		
		// With pageIndex 2 and position 1 this gives 2 * 4 + 1 = 9.
		int dataIndex = (int) (pageIndex * itemsPerRow + position);
		
		if (groupIndex < activity.episodeGroups.size()) {
			EpisodeGroup group = (EpisodeGroup) activity.episodeGroups.get(groupIndex);
			if (dataIndex < group.episodes.size()) {
				Episode episode = (Episode) group.episodes.get(dataIndex);
				if (!episode.downloaded && !episode.downloading) {
					DownloadManager.getInstance().startDownload(activity, episode);
				}
			}
		}
	}
}
