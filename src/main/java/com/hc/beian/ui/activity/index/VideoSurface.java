/*
 * Plays one video, with system playback controls, as soon as the screen opens. Playback is paused
 * whenever the screen goes to the background.
 */
package com.hc.beian.ui.activity.index;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.hc.beian.R;
import com.hc.beian.ui.activity.basic.BasicActivity;

/**
 * Plays the video at the "path" extra under the "title" extra.
 */
public class VideoSurface extends BasicActivity implements View.OnClickListener {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        videoView = findViewById(R.id.video_view);
        // The MediaController gives the user play, pause and seek controls.
        videoView.setMediaController(new MediaController(this));
        // The "path" extra is parsed as a URI, so it can be a file or a network address.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("path")));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback when the user leaves the screen. Playback does not start
        // again by itself when the screen returns.
        videoView.pause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
