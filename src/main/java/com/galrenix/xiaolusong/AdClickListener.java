/*
 * Records a "click_adinfo" analytics event, then hands the episode's ad info to AdLauncher, using
 * the owning grid adapter's context for both calls.
 */
package com.galrenix.xiaolusong;

import android.view.View;

import com.analytics.agent.ConfigHelper;
import com.galrenix.common.ads.launcher.AdLauncher;
import com.galrenix.common.model.Episode;

/**
* Click listener to jump to AdLauncher for episode launch.
*/
class AdClickListener implements View.OnClickListener {

	final EpisodeGridAdapter adapter;
	final Episode episode;

	AdClickListener(EpisodeGridAdapter a, Episode e) {
		adapter = a;
        episode = e;
	}

	public void onClick(View v) {
        ConfigHelper.onEvent(adapter.context, "click_adinfo");
        AdLauncher.launch(episode.adInfo, adapter.context);
	}
}
