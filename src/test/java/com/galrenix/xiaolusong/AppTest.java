/*
 * Robolectric tests that drive the app through Start's launch, show and page helpers, against a
 * Server that receives all plain HTTP as the proxy. Landing tests tap tiles and buttons and poll
 * with await until background work settles. Player tests create empty song2 and song3 files and
 * give every media source a 1000 ms length. They then open the movie activity from the intent the
 * tapped tile started and move the main looper's clock with idle. After each test the server
 * stops, ConfigHelper's params are cleared and any built player activity is destroyed.
 */
package com.galrenix.xiaolusong;

import static android.os.Looper.getMainLooper;
import static com.galrenix.xiaolusong.Start.await;
import static com.galrenix.xiaolusong.Start.launch;
import static com.galrenix.xiaolusong.Start.page;
import static com.galrenix.xiaolusong.Start.show;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.analytics.agent.ConfigHelper;
import com.baobaotu.zichangerispaigweqt.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The landing screen as show prints it: group names, then the current page's episode ids with
     * their state text; only song1 starts with the 已下载 text.
     */
    static final String FIRST_PAGE = "儿歌\n故事\n  song1 已下载\n  song2 免费\n  song3 免费\n  song4 免费\n";
    final Server server = new Server();
    ActivityController<ZZMovieActivity> player;
    ZZMovieActivity movie;

    public AppTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
        ConfigHelper.params.clear();
        if (player != null) {
            player.destroy();
        }
    }

    /**
     * Reads a tile's state text, the same TextView that show prints.
     */
    static String state(View tile) {
        return ((TextView) tile.findViewById(R.id.episode_state)).getText().toString();
    }

    static View tap(View tile) {
        tile.findViewById(R.id.episode_thumb).performClick();
        return tile;
    }

    /**
     * The drawable of a thumbnail on the current page; it becomes a BitmapDrawable once
     * ImageLoader sets its bitmap.
     */
    static Object thumb(ZZLandingActivity activity, int tile) {
        return ((ImageView) page(activity).getChildAt(tile).findViewById(R.id.episode_thumb)).getDrawable();
    }

    /** The saved list and n1's stored thumbnail outlast a broken connection. */
    @Test
    public void startShowsTheBundledListAndThumbnailsThenTheRefreshedList() throws Exception {
        // org.json accepts single-quoted strings, so this body is both what the app saves and what
        // it parses on the next launch.
        String list = "[{'name':'新歌','episodes':[{'id':'n1','thumbUrl':'http://data.example/song2.png'}]}]";
        server.files.put("http://data.example/episodes.json", list.getBytes());
        server.files.put("http://data.example/song2.png", new byte[] {1});
        ZZLandingActivity activity = launch();
        assertEquals(FIRST_PAGE, show(activity));
        // Waits for two background results: tile 1's thumbnail, from the one image the server
        // holds, and the refreshed list saved with exactly the served byte count.
        await(() -> thumb(activity, 1) instanceof BitmapDrawable
                && new File(activity.getEpisodesFilePath()).length() == list.getBytes().length);
        // With drop set, every answer breaks after its headers, so this refresh fails and the
        // saved list must survive it.
        server.drop = true;
        activity.episodesDownloader.run();
        // A second launch reads the saved list, which has one group with one episode, and that
        // episode's thumbnail comes from the stored file while the connection is still broken.
        ZZLandingActivity next = launch();
        assertEquals("新歌\n  n1 免费\n", show(next));
        assertTrue(thumb(next, 0) instanceof BitmapDrawable);
    }

    @Test
    public void pagesAndGroupsShowAndAnAdTileOpensItsLink() throws Exception {
        ZZLandingActivity activity = launch();
        assertFalse(activity.prevPageButton.isEnabled());
        // Two clicks from page 0 reach the first group's last page, which holds only ad1, after
        // which next is disabled.
        activity.nextPageButton.performClick();
        activity.nextPageButton.performClick();
        Field scroller = ViewPager.class.getDeclaredField("mScroller");
        scroller.setAccessible(true);
        // 500 is PageScroller's duration, read through the same private field that ZZLFViewPager
        // replaces.
        assertEquals(500, ((Scroller) scroller.get(activity.viewPager)).getDuration());
        await(() -> show(activity).endsWith("故事\n  ad1 免费\n"));
        assertFalse(activity.nextPageButton.isEnabled());
        // Tapping ad1's tile starts a view intent for its ad address on the data host and logs
        // click_adinfo under the ConfigHelper tag.
        tap(page(activity).getChildAt(0));
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://data.example/ads/ad1.html", ad.getAction() + " " + ad.getData());
        assertEquals("click_adinfo", ShadowLog.getLogsForTag("ConfigHelper").get(0).msg);

        ListView groups = (ListView) activity.findViewById(R.id.group_list);
        // The second group has a single page, so both page buttons end up disabled, and its row is
        // painted differently from the first group's.
        shadowOf(groups).performItemClick(1);
        await(() -> show(activity).endsWith("故事\n  story1 免费\n"));
        assertNotEquals(((ColorDrawable) groups.getChildAt(0).getBackground()).getColor(),
                ((ColorDrawable) groups.getChildAt(1).getBackground()).getColor());
        assertFalse(activity.prevPageButton.isEnabled() || activity.nextPageButton.isEnabled());
        // Going back to the first group reopens a recorded page past the first, so previous is
        // enabled again.
        shadowOf(groups).performItemClick(0);
        assertTrue(activity.prevPageButton.isEnabled());
        activity.prevPageButton.performClick();
        await(() -> show(activity).equals(FIRST_PAGE));
        // One previous click brings back the first page and records 0 for group 0.
        assertEquals(0, activity.pageNumbers.get(0));
        assertTrue(activity.nextPageButton.isEnabled() && !activity.prevPageButton.isEnabled());
    }

    @Test
    public void aTapOnAFreeTileDownloadsItAndTheTileThenPlaysIt() throws Exception {
        // Only the server holds song2's video, so the tap has to download it, and its two bytes
        // later appear as the length of the played file.
        server.files.put("http://videos.example/song2.mp4", new byte[] {1, 2});
        ZZLandingActivity activity = launch();
        View tile = tap(page(activity).getChildAt(1));
        // The tile shows 下载中 at once, before the download finishes, and 已下载 afterwards.
        assertEquals("下载中", state(tile));
        await(() -> state(tile).equals("已下载"));
        // A second tap on a downloaded tile starts ZZMovieActivity with the file path and episode
        // id as extras.
        tap(tile);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZZMovieActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, new File(play.getStringExtra("filepath")).length());
        assertEquals("song2", play.getStringExtra("episodeId"));
    }

    /** UseBCSOnline takes the episode's own address, which is not served: the download fails. */
    @Test
    public void aFailedDownloadLeavesTheTileFree() throws Exception {
        ConfigHelper.params.put("UseBCSOnline", "1");
        server.files.put("http://videos.example/song2.mp4", new byte[] {1});
        View tile = tap(page(launch()).getChildAt(1));
        // After the failure the tile goes back to 免费 and its thumbnail is clickable again.
        await(() -> state(tile).equals("免费") && tile.findViewById(R.id.episode_thumb).isEnabled());
        assertTrue(server.requested.contains("http://data.example/videos/song2.mp4"));
    }

    @Test
    public void aTapBesideTheThumbnailDownloadsThroughTheManager() throws Exception {
        server.files.put("http://videos.example/song3.mp4", new byte[] {1});
        ZZLandingActivity activity = launch();
        // Clicks the grid item rather than the thumbnail, so the download starts through the
        // grid's item click listener.
        shadowOf(page(activity)).performItemClick(2);
        await(() -> state(page(activity).getChildAt(2)).equals("已下载"));
    }

    void play(int tile) throws Exception {
        // Every media source reports a 1000 ms duration and no preparation delay, so only idle
        // moves playback forward.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        File videos = new File(RuntimeEnvironment.getApplication().getFilesDir(), "videos");
        videos.mkdirs();
        // Empty files are enough, because the Playlist only checks that they exist and the shadow
        // player takes its length from the provider above.
        new File(videos, "song2.mp4").createNewFile();
        new File(videos, "song3.mp4").createNewFile();
        ZZLandingActivity landing = launch();
        tap(page(landing).getChildAt(tile));
        // Robolectric only records started activities, so the captured intent is built into a
        // controller, which is kept in player for teardown.
        player = Robolectric.buildActivity(ZZMovieActivity.class, shadowOf(landing).getNextStartedActivity());
        movie = player.setup().get();
        // Runs main-thread work that is already due, such as the prepared callback, without moving
        // the clock.
        idle(0);
    }

    static void idle(int millis) {
        // Moves the paused main looper's clock forward by millis and runs everything due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void click(int id) {
        movie.findViewById(id).performClick();
        idle(0);
    }

    void assertPlaying(String id) {
        assertEquals(id, movie.episodeId);
        // STARTED is the shadow player's state after start, so this checks both that the id
        // switched and that playback began.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(movie.player).getState());
    }

    @Test
    public void theBundledEpisodePlaysAndMovesTheProgressBar() throws Exception {
        play(0);
        assertPlaying("song1");
        // The bar's maximum comes from the 1000 ms duration that the media info provider reports.
        assertEquals(1000, movie.progressBar.getMax());
        await(() -> movie.progressBar.getProgress() > 0);
    }

    @Test
    public void aTapTogglesTheControlsAndCloseGoesBack() throws Exception {
        play(1);
        click(R.id.movie_surface);
        assertEquals(View.GONE, movie.findViewById(R.id.top_panel).getVisibility());
        click(R.id.movie_surface);
        assertEquals(View.VISIBLE, movie.findViewById(R.id.bottom_panel).getVisibility());
        click(R.id.close_button);
        assertTrue(movie.isFinishing());
    }

    @Test
    public void oneEpisodeLoopReplaysWhilePlayTwiceThenPlaysTheNext() throws Exception {
        play(1);
        // After 2000 ms, song2, which is 1000 ms long, has completed at least once and is still
        // current, so the default mode replays the same episode.
        idle(2000);
        assertPlaying("song2");
        click(R.id.loop_mode);
        // After the click, the next 1000 ms end with song2 playing again and the 1000 ms after
        // that with song3.
        assertEquals("播放两次", movie.loopModeText.getText().toString());
        idle(1000);
        assertPlaying("song2");
        idle(1000);
        assertPlaying("song3");
    }

    @Test
    public void nextAndPreviousStopAtThePlaylistsEnds() throws Exception {
        play(0);
        // Previous on the first episode stays on song1. Next stops at song3 because song4 has no
        // file, so only song1, song2 and song3 are playable.
        click(R.id.prev_episode);
        assertPlaying("song1");
        for (String id : new String[] {"song2", "song3", "song3"}) {
            click(R.id.next_episode);
            assertPlaying(id);
        }
        click(R.id.prev_episode);
        assertPlaying("song2");
    }

    @Test
    public void aPlaybackErrorRestartsTheEpisode() throws Exception {
        play(1);
        idle(500);
        // An error 500 ms into song2 must restart it near its start, at a position under 100 ms.
        shadowOf(movie.player).invokeErrorListener(1, 0);
        idle(0);
        assertPlaying("song2");
        assertTrue(movie.player.getCurrentPosition() < 100);
    }
}
