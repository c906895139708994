package com.w88.fRing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicViewTest {
	private MusicView player;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		RecommandActivity start = Robolectric.setupActivity(RecommandActivity.class);
		start.findViewById(R.id.groupone).performClick();
		player = Device.awaitPlayer(Device.follow(start, MusicView.class).get());
	}

	private MediaPlayer playing() {
		return ReflectionHelpers.getField(player, "currentMediaPlayer");
	}

	private String title() {
		return ((TextView) player.findViewById(R.id.music_title)).getText().toString();
	}

	private void click(int id) {
		player.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playsTheFirstRingPausesResumesAndStopsOnBack() {
		assertEquals("(1/26)   Hip Hop Chicken.mp3", title());
		assertEquals("00:26", ((TextView) player.findViewById(R.id.music_time)).getText().toString());
		MediaPlayer first = playing();
		assertTrue(first.isPlaying());

		click(R.id.btn_pause_play);
		assertFalse(first.isPlaying());
		assertEquals(R.drawable.s_play, shadowOf(player.findViewById(R.id.btn_pause_play).getBackground()).getCreatedFromResId());
		click(R.id.btn_pause_play);
		assertTrue(first.isPlaying());

		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(player.isFinishing());
	}

	@Test
	public void prevAndNextWrapAroundAndAnEndedRingMovesOn() {
		click(R.id.to_right_ring);
		assertEquals("(2/26)   Hiphop Tone.mp3", title());
		click(R.id.to_lef_ring);
		click(R.id.to_lef_ring);
		assertEquals("(26/26)   Romantic Love Beats.mp3", title());
		click(R.id.to_right_ring);
		assertEquals("(1/26)   Hip Hop Chicken.mp3", title());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("(2/26)   Hiphop Tone.mp3", title());
		assertTrue(playing().isPlaying());
	}
}
