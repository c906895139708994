/*
 * Plants three empty files on the card, opens the history from the start screen's second group,
 * and checks what is listed and played. Only the rings outside the recommand folder are listed. A
 * tap plays that file, and the previous player is released on the next tap and when the activity
 * is destroyed.
 */
package com.w88.fRing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicViewActivityTest {
	private ActivityController<LocalMusicViewActivity> history;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		// one in a subfolder, one with an upper-case extension, and one in recommand, which the
		// search skips.
		for (String ring : new String[] { "new/x.mp3", "y.MP3", "recommand/z.mp3" }) {
			File file = new File(Device.RINGS, ring);
			file.getParentFile().mkdirs();
			// the files are empty, but Device's media info gives every source 1 s, so the player
			// still treats them as playable.
			file.createNewFile();
		}
		RecommandActivity start = Robolectric.setupActivity(RecommandActivity.class);
		start.findViewById(R.id.groupone2).performClick();
		history = Device.follow(start, LocalMusicViewActivity.class);
	}

	@Test
	public void listsTheRingsOnTheCardAndPlaysTheOneTapped() {
		ListView list = (ListView) history.get().findViewById(R.id.lv_menu);
		ListAdapter adapter = list.getAdapter();
		Set<Object> names = new HashSet<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(adapter.getItem(i));
		}
		// compared as a set, since listFiles gives no fixed order.
		assertEquals(Set.of("x.mp3", "y.MP3"), names);

		// finds the position of x.mp3 for the same reason.
		int x = adapter.getItem(0).equals("x.mp3") ? 0 : 1;
		list.performItemClick(null, x, x);
		// read by reflection, so renaming the field breaks this test.
		MediaPlayer first = ReflectionHelpers.getField(history.get(), "mediaPlayer");
		assertTrue(first.isPlaying());
		assertEquals(DataSource.toDataSource(Uri.fromFile(new File(Device.RINGS, "new/x.mp3")).toString()), shadowOf(first).getDataSource());
		// y.MP3 is no sound the player can read: it stops the ring before and plays nothing.
		ShadowMediaPlayer.addException(DataSource.toDataSource(Uri.fromFile(new File(Device.RINGS, "y.MP3")).toString()), new IOException());
		// the old player is released before create; create then fails on the planted exception and
		// returns null, so the field is left null.
		list.performItemClick(null, 1 - x, 1 - x);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// with the field null, nothing is released and a new player for x.mp3 is made.
		list.performItemClick(null, x, x);

		history.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		history.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// back down and up only finishes the activity; onDestroy runs at history.destroy, which
		// must then release the last player.
		assertTrue(history.get().isFinishing());
		MediaPlayer second = ReflectionHelpers.getField(history.get(), "mediaPlayer");
		history.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}
}
