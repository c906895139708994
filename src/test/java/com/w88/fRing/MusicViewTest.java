/*
 * Opens the player on the Fashion list through Device.openPlayer and covers playing, pausing,
 * wrapping prev and next, moving on when a ring ends, and releasing on back or destroy. The set
 * tests click a button, answer its confirm dialog, and then read the saved file, the one media row
 * for it and the matching system setting. All of these reads go through the content resolver,
 * which DeviceProvider backs.
 */
package com.w88.fRing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicViewTest {
	/**
	 * the same path ContactRingTest checks, the first ring's file in the recommand folder.
	 */
	private static final File SAVED = new File("/sdcard/rings/recommand/Hip Hop Chicken.mp3");
	/**
	 * DeviceProvider keeps one table per authority whatever the path, so this URI reaches the
	 * media table.
	 */
	private static final Uri MEDIA = MediaStore.Audio.Media.getContentUriForPath(SAVED.getPath());
	private ActivityController<MusicView> screen;
	private MusicView player;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		screen = Device.openPlayer();
		player = screen.get();
	}

	private MediaPlayer playing() {
		// read by reflection; the field's name is part of what this test depends on.
		return ReflectionHelpers.getField(player, "currentMediaPlayer");
	}

	private String title() {
		return ((TextView) player.findViewById(R.id.music_title)).getText().toString();
	}

	private void click(int id) {
		player.findViewById(id).performClick();
		// runs the work the click posted to the main thread, so the views are current before any
		// assert.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playsTheFirstRingPausesResumesAndStopsOnBack() {
		// the title reads "(index/count)   file name"; the Fashion list holds 26 rings.
		assertEquals("(1/26)   Hip Hop Chicken.mp3", title());
		assertEquals("00:26", ((TextView) player.findViewById(R.id.music_time)).getText().toString());
		MediaPlayer first = playing();
		assertTrue(first.isPlaying());

		click(R.id.btn_pause_play);
		assertFalse(first.isPlaying());
		// while paused, the button shows the play drawable.
		assertEquals(R.drawable.s_play, shadowOf(player.findViewById(R.id.btn_pause_play).getBackground()).getCreatedFromResId());
		click(R.id.btn_pause_play);
		assertTrue(first.isPlaying());
		// paused again, so back is checked from the paused state.
		click(R.id.btn_pause_play);

		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// back releases the player (state END), clears flag and finishes the screen.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertFalse(player.flag);
		assertTrue(player.isFinishing());
	}

	@Test
	public void destroyingThePlayerReleasesItsRing() {
		MediaPlayer first = playing();
		// destroy without a back press must release the player too.
		screen.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertFalse(player.flag);
	}

	@Test
	public void prevAndNextWrapAroundAndAnEndedRingMovesOn() {
		click(R.id.to_right_ring);
		assertEquals("(2/26)   Hiphop Tone.mp3", title());
		click(R.id.to_lef_ring);
		// from ring 1, left twice goes 2 → 1 → 26, wrapping to the last.
		click(R.id.to_lef_ring);
		assertEquals("(26/26)   Romantic Love Beats.mp3", title());
		// right from 26 wraps to 1.
		click(R.id.to_right_ring);
		assertEquals("(1/26)   Hip Hop Chicken.mp3", title());

		// every ring lasts 1 s by Device's media info; idling 1.1 s lets ring 1 end and the player
		// start ring 2 on its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("(2/26)   Hiphop Tone.mp3", title());
		assertTrue(playing().isPlaying());
		// pause must act on the new player, not the one that ended.
		click(R.id.btn_pause_play);
		assertFalse(playing().isPlaying());
	}

	/* clicks the set button, checks the dialog's message and answers it. */
	private void set(int button, int message, int answer) {
		click(button);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// every set dialog shares the title cub; only the message differs.
		assertEquals(player.getString(R.string.cub), shadowOf(dialog).getTitle().toString());
		assertEquals(player.getString(message), shadowOf(dialog).getMessage().toString());
		// the answer is pressed in code, and idle lets the work it posts finish.
		dialog.getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/* the one media row of the saved ring: its uri and the given flag. */
	private Object[] row(String flag) {
		// exactly one row must match the path, so setting the same ring twice has to update that
		// row and not add another.
		try (Cursor cursor = player.getContentResolver().query(MEDIA, null, "_data=?", new String[] { SAVED.getPath() }, null)) {
			assertEquals(1, cursor.getCount());
			cursor.moveToFirst();
			// with a null projection, column 0 is _id, the first column DeviceProvider creates;
			// appending it to MEDIA gives the URI the setting should hold.
			return new Object[] { ContentUris.withAppendedId(MEDIA, cursor.getLong(0)).toString(),
					cursor.getInt(cursor.getColumnIndexOrThrow(flag)) };
		}
	}

	private String setting(String name) {
		return Settings.System.getString(player.getContentResolver(), name);
	}

	@Test
	public void okSavesTheRingAndMakesItTheRingtone() throws Exception {
		set(R.id.btn_setRing, R.string.isSetRing, DialogInterface.BUTTON_POSITIVE);

		assertArrayEquals(player.getResources().openRawResource(R.raw.a).readAllBytes(), Files.readAllBytes(SAVED.toPath()));
		// the ringtone setting must equal that row's URI, with is_ringtone set to 1.
		assertArrayEquals(new Object[] { setting(Settings.System.RINGTONE), 1 }, row(MediaStore.Audio.Media.IS_RINGTONE));
		assertEquals(player.getString(R.string.setRingtoneSucceed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRingSetAgainUpdatesItsRow() {
		set(R.id.btn_setSms, R.string.isSetNotification, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new Object[] { setting(Settings.System.NOTIFICATION_SOUND), 1 }, row(MediaStore.Audio.Media.IS_NOTIFICATION));

		set(R.id.btn_setAlarm, R.string.isSetAlarm, DialogInterface.BUTTON_POSITIVE);
		// the alarm goes to the same row, so its URI and is_alarm are checked there.
		assertArrayEquals(new Object[] { setting(Settings.System.ALARM_ALERT), 1 }, row(MediaStore.Audio.Media.IS_ALARM));
		// the earlier notification flag on that row is cleared back to 0.
		assertEquals(0, row(MediaStore.Audio.Media.IS_NOTIFICATION)[1]);
		assertEquals(player.getString(R.string.setAlarmSucceed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelChangesNothing() {
		set(R.id.btn_setAlarm, R.string.isSetAlarm, DialogInterface.BUTTON_NEGATIVE);

		// cancel leaves no file, no setting and no toast.
		assertFalse(SAVED.exists());
		assertNull(setting(Settings.System.ALARM_ALERT));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
