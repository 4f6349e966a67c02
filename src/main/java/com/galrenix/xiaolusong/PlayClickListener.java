/*
 * Opens ZZMovieActivity through the grid adapter's context. It passes the episode's file path,
 * useAsset flag and id as the "filepath", "useasset" and "episodeId" extras.
 */
package com.galrenix.xiaolusong;

import android.content.Intent;
import android.view.View;

import com.galrenix.common.model.Episode;

/**
* Click listener to launch play for media file.
*/
class PlayClickListener implements View.OnClickListener {

	final EpisodeGridAdapter  adapter;
	final Episode episode;

	PlayClickListener(EpisodeGridAdapter a, Episode e) {
		adapter = a;
        episode = e;
	}

	public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ZZMovieActivity.class);
        intent.putExtra("filepath", episode.filePath);
        intent.putExtra("useasset", episode.useAsset);
        intent.putExtra("episodeId", episode.id);
        adapter.context.startActivity(intent);
	}
}
