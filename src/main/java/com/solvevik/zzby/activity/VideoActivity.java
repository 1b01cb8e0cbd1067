/*
 * Plays the fixed live stream in full screen with the standard media controls. Playback starts in
 * initData, pauses in onPause and starts again in onResume.
 */
package com.solvevik.zzby.activity;

import android.net.Uri;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;

/**
 * Full-screen player: plays the analysts' live stream that AnalystActivitySecond shows inline.
 */
public class VideoActivity extends BaseActivity {
    /**
     * An HLS playlist, which VideoView plays through the platform player.
     */
    public static final String LIVE_URL = "http://video.stream.example/hls/livestream.m3u8";
    private VideoView videoView;

    @Override
    public void initView() {
        // The full-screen flag is set before setContentView so the first layout already fills the
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        videoView = (VideoView) findViewById(R.id.video_view);
    }

    @Override
    public void initListener() {
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    public void initData() {
        videoView.setVideoURI(Uri.parse(LIVE_URL));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the stream while the screen is hidden.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }
}
