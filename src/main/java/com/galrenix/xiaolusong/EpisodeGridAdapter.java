/*
 * Backs one page of the episode grid. The constructor takes up to four episodes from a group's
 * list and pairs each one with a DownloadTask. getView builds one cell per episode id and caches
 * it, then on each draw reloads the thumbnail, refreshes the episode and picks an ad, play or
 * download click. The tasks list lines up with the episodes list index for index, and
 * DownloadClickListener relies on this.
 */
package com.galrenix.xiaolusong;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.agent.ConfigHelper;
import com.baobaotu.zichangerispaigweqt.R;
import com.galrenix.common.download.DownloadTask;
import com.galrenix.common.model.Episode;
import com.galrenix.common.image.ImageCache;
import com.galrenix.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter to display a page with 4 episodes.
 */
public class EpisodeGridAdapter extends BaseAdapter {

	private ArrayList episodes;
	ArrayList tasks;
	/**
	 * Cell views keyed by episode id. getView reuses these instead of convertView, so each episode
	 * keeps one view and one progress bar for the adapter's lifetime.
	 */
	private HashMap views;
	Context context;
    public ImageLoader imageLoader;

    public EpisodeGridAdapter(Context context, ArrayList groupEpisodes, int pageNumber) {
    	super();
    	this.context = context;
    	episodes = new ArrayList();
    	tasks = new ArrayList();
    	views = new HashMap();
        imageLoader=new ImageLoader(context);
    	
    	// For pageNumber 2 the range is indices 8 to 11, cut off at the end of the group. The last
    	// page may hold fewer than four episodes, and a page past the end gives an empty adapter.
    	int gridSize = 4;
    	int startIndex = gridSize * pageNumber;
    	int endIndex = startIndex + gridSize;
    	for (int index = startIndex; index < groupEpisodes.size() && index < endIndex; index++) {
    		Episode episode = (Episode) groupEpisodes.get(index);

            String remoteUrl = episode.fileUrl;
            int useBcs = 0;
            // 默认使用CDN地址
            String useBcsStr = ConfigHelper.getConfigParam(context, "UseBCSOnline");
            try {
                // Any parse failure, including a null or non-numeric config value, leaves useBcs
                // at 0. That selects the id-based address below; only a nonzero number keeps
                // episode.fileUrl.
                useBcs = Integer.valueOf(useBcsStr);
            } catch (Exception ex) {}
            if (useBcs == 0) {
                remoteUrl = episode.resolveUrl("http://videos.example/" + episode.id + ".mp4");
            }

    		DownloadTask task = new DownloadTask(remoteUrl, episode);
    		tasks.add(task);
    		episodes.add(episode);
    	}
    }
	
	@Override
	public int getCount() {
		return episodes.size();
	}

	@Override
	public Object getItem(int position) {
		return episodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        Episode episode = (Episode) episodes.get(position);
        DownloadTask task = (DownloadTask) tasks.get(position);

        View grid = null;
        ViewHolder viewHolder = null;

        // The first call for an episode inflates episode_item, sizes it from dimension resources
        // and binds the task's progress bar to it. Later calls reuse that view and its holder.
        if (views.containsKey(episode.id)) {
        	grid = (View) views.get(episode.id);
            viewHolder = (ViewHolder) grid.getTag();
        } else {
        	viewHolder = new ViewHolder();
        	
        	LayoutInflater inflater = LayoutInflater.from(context);
        	grid = inflater.inflate(R.layout.episode_item, null);

            int width = (int) context.getResources().getDimension(R.dimen.itembg_width);
            int height = (int) context.getResources().getDimension(R.dimen.item_height);
            grid.setLayoutParams(new AbsListView.LayoutParams(width, height));
 
            ImageButton thumb = (ImageButton) grid.findViewById(R.id.episode_thumb);
            thumb.setFocusable(false);
            viewHolder.thumb = thumb;
            
            viewHolder.state = (TextView) grid.findViewById(R.id.episode_state);
            
            ProgressBar progressView = (ProgressBar) grid.findViewById(R.id.episode_progress);
            // This gives DownloadClickListener the bar it shows through task.getProgressBar().
            task.setProgressBar(progressView);
            viewHolder.task = task;
            viewHolder.progress = progressView;
            
            grid.setTag(viewHolder);
            views.put(episode.id, grid);
        }
        
        String thumbPath = "thumbs/" + episode.getThumbFileName();
        // A bundled thumbnail under thumbs/ is tried first. When ImageCache returns null,
        // ImageLoader fetches the image from thumbUrl.
        Bitmap thumbBitmap = ImageCache.loadBitmap(context, thumbPath);
        if (thumbBitmap != null) {
            viewHolder.thumb.setImageBitmap(thumbBitmap);
        } else {
            imageLoader.displayImage(episode.thumbUrl, viewHolder.thumb);
        }
        
        // Refreshed before the checks below, which read the ad type and the download flags.
        episode.refreshState(context, true);
        
        ImageButton thumb = viewHolder.thumb;
        
        // A nonzero ad type wins over any download state: the cell shows the free label and opens
        // the ad.
        if (episode.getAdType() != 0) {
        	viewHolder.state.setText(R.string.movie_free);
			viewHolder.state.setBackgroundResource(R.drawable.corners_free_text);
			viewHolder.progress.setVisibility(View.INVISIBLE);
			thumb.setOnClickListener(new AdClickListener(this, episode));
		} else if (episode.downloaded == true) {
            viewHolder.state.setVisibility(View.VISIBLE);
			viewHolder.state.setText(R.string.movie_downloaded);
			viewHolder.state.setBackgroundResource(R.drawable.corners_text);
			viewHolder.progress.setVisibility(View.INVISIBLE);
            thumb.setEnabled(true);
			thumb.setOnClickListener(new PlayClickListener(this, episode));
		} else {
            // While downloading, no new listener is set, so the thumb keeps the one it had; the
            // cell only shows progress.
            if (episode.downloading) {
                viewHolder.progress.setVisibility(View.VISIBLE);
                viewHolder.state.setText(R.string.movie_downloading);
                viewHolder.state.setVisibility(View.VISIBLE);
                viewHolder.state.setBackgroundResource(R.color.transColor);
            } else {
                viewHolder.state.setText(R.string.movie_free);
                viewHolder.state.setBackgroundResource(R.drawable.corners_free_text);
                viewHolder.progress.setVisibility(View.INVISIBLE);
                thumb.setEnabled(true);
                thumb.setOnClickListener(new DownloadClickListener(this, position, viewHolder.state, thumb, episode));
            }
		}
        
        return grid;
	}
}
