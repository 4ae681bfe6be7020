/*
 * Checks that PlayerUtil.playVideo starts EduPlayerActivity with the package id, a key id and the
 * chosen index, and that the player then steps through the list. The play helper returns the
 * recorded intent without launching it; the tests build the player from it and read the VideoView
 * through its shadow.
 */
package com.lorvirel.edu.lexue.frontend.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lorvirel.edu.lexue.frontend.bean.ClassInfo;
import com.lorvirel.edu.lexue.frontend.bean.Details;
import com.lorvirel.edu.lexue.frontend.bean.PackageInfo;
import com.lorvirel.edu.tvplayer.EduPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerUtilTest {
	/**
	 * Two videos: starting at index 1 plays the last one, while starting at index 0 needs two
	 * completions to finish.
	 */
	private static final String DETAILS = "{packageInfo:{pid:'p1',pname:'英语'},info:["
			+ "{mid:1,name:'一',playURL:'http://media/1.mp4'},{mid:2,name:'二',playURL:'http://media/2.mp4'}]}";

	private static Intent play(String details, ClassInfo classInfo, PackageInfo packageInfo, int playIndex) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PlayerUtil.playVideo(activity, JSON.parseObject(details, Details.class), classInfo, packageInfo, playIndex);
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private static ShadowVideoView video(EduPlayerActivity player) {
		return shadowOf((android.widget.VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void playVideoStartsThePlayerOnTheChosenItem() {
		// The classkeyid here is empty and keyid is k7; the assert below expects the classKeyId
		// extra to be k7.
		Intent intent = play(DETAILS, JSON.parseObject("{id:'c1',classkeyid:'',keyid:'k7'}", ClassInfo.class), null, 1);
		assertEquals(EduPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("p1", intent.getStringExtra("pid"));
		assertEquals("k7", intent.getStringExtra("classKeyId"));
		EduPlayerActivity player = Robolectric.buildActivity(EduPlayerActivity.class, intent).setup().get();
		assertEquals("http://media/2.mp4", video(player).getVideoURIString());
	}

	@Test
	public void playerGoesOnToTheNextItemAndFinishesAfterTheLast() {
		// With no ClassInfo, the classKeyId extra is expected to come from the PackageInfo's
		// class_key_id.
		Intent intent = play(DETAILS, null, JSON.parseObject("{class_key_id:'p9'}", PackageInfo.class), 0);
		assertEquals("p9", intent.getStringExtra("classKeyId"));
		EduPlayerActivity player = Robolectric.buildActivity(EduPlayerActivity.class, intent).setup().get();
		ShadowVideoView video = video(player);
		// Calling the captured listener acts as the end of playback; the player ignores the
		// MediaPlayer argument, so null works.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals("http://media/2.mp4", video.getVideoURIString());
		assertFalse(player.isFinishing());
		video.getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}

	@Test
	public void playVideoWithoutPackageInfoStillStartsThePlayer() {
		// With no packageInfo and an empty list, an intent is still started, just without a pid
		// extra.
		assertFalse(play("{info:[]}", null, null, 0).hasExtra("pid"));
	}
}
