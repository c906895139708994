/*
 * Checks the start screen: the first group opens the player on the Fashion list, and the second
 * opens the history only when a ring lies outside the recommand folder, otherwise it toasts. Back
 * must be pressed twice to leave, and other keys go unhandled.
 */
package com.w88.fRing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.w88.until.Ring;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecommandActivityTest {
	private RecommandActivity start;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		start = Robolectric.setupActivity(RecommandActivity.class);
	}

	@Test
	public void grouponeOpensThePlayerOnTheFashionRings() {
		start.findViewById(R.id.groupone).performClick();
		// the type extra is the enum constant's name.
		assertEquals(Ring.Fashion.name(), Device.follow(start, MusicView.class).get().getIntent().getStringExtra("type"));
	}

	@Test
	public void grouponeTwoOpensTheHistoryOnlyWithRingsOutsideTheRecommandFolder() throws Exception {
		start.findViewById(R.id.groupone2).performClick();
		// the card is empty after Device.setUp, so only the toast appears.
		assertEquals(start.getString(R.string.noHistorydownload), ShadowToast.getTextOfLatestToast());

		new File(Device.RINGS, "recommand").mkdirs();
		// a ring inside recommand alone still counts as no history.
		assertTrue(new File(Device.RINGS, "recommand/a.mp3").createNewFile());
		// cleared so the next assert sees a new toast, not the earlier one.
		ShadowToast.reset();
		start.findViewById(R.id.groupone2).performClick();
		assertEquals(start.getString(R.string.noHistorydownload), ShadowToast.getTextOfLatestToast());

		new File(Device.RINGS, "new").mkdirs();
		// a ring in another subfolder, with an upper-case extension, is enough.
		assertTrue(new File(Device.RINGS, "new/b.MP3").createNewFile());
		start.findViewById(R.id.groupone2).performClick();
		// follow asserts that the history is the activity started.
		Device.follow(start, LocalMusicViewActivity.class);
	}

	@Test
	public void backWarnsOnceThenFinishesAndOtherKeysPassOn() {
		// false means the key is passed on.
		assertFalse(start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(start.getString(R.string.clickexit), ShadowToast.getTextOfLatestToast());
		// the first back only warns.
		assertFalse(start.isFinishing());
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(start.isFinishing());
	}
}
