/*
 * Shows a loading dialog on creation and starts a LoadThread. loadEpisodes, initViews and
 * selectGroup must run in that order: the adapter takes the list that loadEpisodes assigns, and
 * selectGroup uses the pager and buttons that initViews finds. Each group gets a pager with one
 * ZZLFGridView per four episodes. updatePage records the current page per group in pageNumbers, so
 * selecting a group again reopens the page recorded for it.
 */
package com.galrenix.xiaolusong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baobaotu.zichangerispaigweqt.R;
import com.galrenix.common.model.EpisodeGroup;

import java.util.ArrayList;
import java.util.HashMap;

/** Landing screen: the list of episode groups and the selected group, four episodes to a page. */
public class ZZLandingActivity extends Activity {

    int currentGroupIndex;
    /**
     * Maps an Integer group index to the page number last recorded for that group.
     */
    HashMap pageNumbers = new HashMap();
    ArrayList episodeGroups = new ArrayList();
    View nextPageButton;
    View prevPageButton;
    ZZLFViewPager viewPager;
    UpdateHandler updateHandler;
    ProgressDialog loadingDialog;
    EpisodesDownloader episodesDownloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing);
        loadingDialog = ProgressDialog.show(this, null, "加载中…", true);
        updateHandler = new UpdateHandler(this);
        episodesDownloader = new EpisodesDownloader(this);
        new LoadThread(this).start();
    }

    void loadEpisodes() {
        try {
            // Replaces the list object rather than filling it, so initViews must come after this
            // call to hand the loaded groups to the list adapter; on failure the earlier list
            // stays.
            episodeGroups = EpisodeGroup.load(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String getEpisodesFilePath() {
        return EpisodeGroup.getFile(this).getPath();
    }

    void initViews() {
        ListView groupList = (ListView) findViewById(R.id.group_list);
        GroupListAdapter adapter = new GroupListAdapter(this, episodeGroups);
        groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(new LandingItemClickListener(this, adapter));
        viewPager = (ZZLFViewPager) findViewById(R.id.view_pager);
        nextPageButton = findViewById(R.id.next_page);
        nextPageButton.setOnClickListener(new NextPageListener(this));
        prevPageButton = findViewById(R.id.prev_page);
        prevPageButton.setOnClickListener(new PreviousPageListener(this));
    }

    void selectGroup(int groupIndex) {
        currentGroupIndex = groupIndex;
        if (!pageNumbers.containsKey(groupIndex)) {
            pageNumbers.put(groupIndex, 0);
        }
        EpisodeGroup group = (EpisodeGroup) episodeGroups.get(groupIndex);
        // Rounded up so a partial last page gets its own grid: 5 episodes give ceil(1.25) = 2
        // pages, and 0 episodes give 0.
        int pageCount = (int) Math.ceil(group.episodes.size() / 4f);
        ArrayList grids = new ArrayList();
        for (int i = 0; i < pageCount; i++) {
            ZZLFGridView grid = new ZZLFGridView(this);
            grid.setOnItemClickListener(new EpisodeItemClickListener(this));
            grids.add(grid);
        }
        viewPager.setAdapter(new GridPagerAdapter(this, grids, group.episodes));
        int pageNumber = (Integer) pageNumbers.get(groupIndex);
        viewPager.setCurrentItem(pageNumber, false);
        prevPageButton.setEnabled(pageNumber > 0);
        // With 2 pages and page 0 stored, previous is disabled and next is enabled; with one page
        // both are disabled, since 0 < 0 is false.
        nextPageButton.setEnabled(pageNumber < pageCount - 1);
    }

    void updatePage(int pageNumber) {
        pageNumbers.put(currentGroupIndex, pageNumber);
    }
}
