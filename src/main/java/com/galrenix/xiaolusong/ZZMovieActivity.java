/*
 * Plays one episode at a time through a MediaPlayer on the layout's SurfaceView. The starting
 * episode's path, asset flag and id come from the launching intent's extras, and a Playlist built
 * at creation supplies the other episodes for stepping by id. playFrom resets the player, points
 * it at a bundled asset or a file path and prepares it asynchronously, and a PreparedListener
 * given the start position takes over from there. Clicks on the surface and buttons go to separate
 * listener classes that call back into this activity.
 */
package com.galrenix.xiaolusong;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baobaotu.zichangerispaigweqt.R;
import com.galrenix.common.model.Episode;

import java.io.IOException;

/** Full-screen player of downloaded and bundled episodes. */
public class ZZMovieActivity extends Activity implements SurfaceHolder.Callback {

    MediaPlayer player;
    ProgressBar progressBar;
    TextView loopModeText;
    Playlist playlist;
    String episodeId;
    String filePath;
    boolean useAsset;
    boolean playTwice;
    boolean replayed;
    volatile boolean trackingProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie);
        filePath = getIntent().getStringExtra("filepath");
        useAsset = getIntent().getBooleanExtra("useasset", false);
        episodeId = getIntent().getStringExtra("episodeId");
        playlist = new Playlist(this);

        SurfaceView surface = (SurfaceView) findViewById(R.id.movie_surface);
        surface.getHolder().addCallback(this);
        surface.setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this));
        loopModeText = (TextView) findViewById(R.id.loop_mode);
        loopModeText.setOnClickListener(new LoopToggleListener(this));
        findViewById(R.id.prev_episode).setOnClickListener(new PreviousEpisodeListener(this));
        findViewById(R.id.next_episode).setOnClickListener(new NextEpisodeListener(this));
        progressBar = (ProgressBar) findViewById(R.id.movie_progress);

        player = new MediaPlayer();
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
        player.setOnErrorListener(new PlaybackErrorListener(this));
        playFrom(0);
    }

    void playFrom(int position) {
        try {
            player.reset();
            if (useAsset) {
                // For a bundled video, filePath is an asset path such as videos/song1.mp4 rather
                // than a file on disk; the descriptor's offset and length select that video inside
                // the package.
                AssetFileDescriptor fd = getAssets().openFd(filePath);
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                player.setDataSource(filePath);
            }
            // A new listener is built on each call to carry the start position, because
            // prepareAsync returns before the player is ready.
            player.setOnPreparedListener(new PreparedListener(this, position));
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void playEpisode(String id) {
        // id must be in the playlist, because an indexOf result of -1 makes the list lookup throw.
        Episode episode = (Episode) playlist.episodes.get(playlist.indexOf(id));
        episodeId = id;
        filePath = episode.filePath;
        useAsset = episode.useAsset;
        replayed = false;
        playFrom(0);
    }

    void toggleControlPanels() {
        View top = findViewById(R.id.top_panel);
        // Both panels take the top panel's new visibility, so they stay in step.
        int visibility = top.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        top.setVisibility(visibility);
        findViewById(R.id.bottom_panel).setVisibility(visibility);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        // The flag is volatile, so other threads see this change; it is cleared before the player
        // is released.
        trackingProgress = false;
        player.release();
        super.onDestroy();
    }
}
