/*
 * Builds its only view, a VideoView, in code and takes the list and start index from the launching
 * intent. The completion listener and play share playIndex, so each completion moves playback one
 * item forward.
 */
package com.lorvirel.edu.tvplayer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.lorvirel.edu.tvplayer.bean.MediaBean;

import java.util.ArrayList;

/**
 * 播放器：播放 playList 中第 playIndex 个视频，播完接着播下一个，最后一个播完后关闭
 */
public class EduPlayerActivity extends Activity {
	private ArrayList<MediaBean> playList;
	private int playIndex;
	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playList = getIntent().getParcelableArrayListExtra("playList");
		playIndex = getIntent().getIntExtra("playIndex", 0);
		videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Pre-increment: with two items and a start index of 0, the first completion plays
				// index 1, and the second raises the index to 2 and finishes.
				if (++playIndex < playList.size()) {
					play();
				} else {
					finish();
				}
			}
		});
		play();
	}

	private void play() {
		videoView.setVideoURI(Uri.parse(playList.get(playIndex).playUrl));
		videoView.start();
	}
}
