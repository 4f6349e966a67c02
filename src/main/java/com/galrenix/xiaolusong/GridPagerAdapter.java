/*
 * Feeds a ViewPager with prebuilt ZZLFGridView pages, one page for each entry in grids. Each grid
 * gets its own EpisodeGridAdapter the first time it is instantiated. The grid object itself serves
 * as the page key, and isViewFromObject compares it by identity.
 */
package com.galrenix.xiaolusong;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Adapter to display grids of episodes within a view pager.
 */
public class GridPagerAdapter extends PagerAdapter {

	private ArrayList grids;
	private ArrayList episodes;
	private Context context;
	
	public GridPagerAdapter(Context context, ArrayList grids, ArrayList episodes) {
		super();
		this.grids = grids;
		this.episodes = episodes;
		this.context = context;
	}

	@Override
	public int getCount() {
		return grids.size();
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		ZZLFGridView grid = (ZZLFGridView) grids.get(position);
		// The adapter is made once per grid and kept, so returning to a page reuses its cached
		// cells. Position also serves as the page number that selects its four episodes.
		if (grid.getAdapter() == null) {
			EpisodeGridAdapter adapter = new EpisodeGridAdapter(context, episodes, position);
			grid.setAdapter(adapter);
		}
		((ViewPager) collection).addView(grid);
		
		return grids.get(position);
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
