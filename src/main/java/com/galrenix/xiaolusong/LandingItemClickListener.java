/*
 * On a group tap, switches the activity to that group, stores the tap as the selected position and
 * redraws the list so the highlight follows.
 */
package com.galrenix.xiaolusong;

import android.view.View;
import android.widget.AdapterView;

/**
* Listener class for landing page for all episodes.
*/
class LandingItemClickListener implements AdapterView.OnItemClickListener {
	final ZZLandingActivity activity;
	final GroupListAdapter adapter;

	LandingItemClickListener(ZZLandingActivity a, GroupListAdapter ad) {
		activity = a;
        adapter = ad;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectGroup(position);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }
}
