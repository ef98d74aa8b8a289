/*
 * Shows a full-page video player for a file path handed in by the caller, with the platform's
 * playback controls and a back button that closes the page; playback is stopped when the page is
 * destroyed.
 */
package com.melnetec.superclean.activity;

import android.widget.MediaController;
import android.widget.VideoView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseActivity;

/**
 * 视频播放: plays the local file given in the "path" extra; back closes the page.
 */
public class PlayVideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_play_video;
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // VideoView accepts start before the file is prepared and begins playing once it is ready.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
