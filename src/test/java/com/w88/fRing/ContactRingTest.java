/*
 * Drives the contacts screen the way a user reaches it: Device.setUp fills three contacts, the
 * player opens, and its set-contact button starts ContactRing. The tests read the list row by row
 * through the adapter's cursors, search by name, and tap one contact to check the copied ring,
 * every contact's ringtone column, the toast and that the screen closes.
 */
package com.w88.fRing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactRingTest {
	private ContactRing contacts;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		MusicView player = Device.openPlayer().get();
		player.findViewById(R.id.btn_setContact).performClick();
		// follow asserts that the player asked for ContactRing and starts it with the player's own
		// intent, so the mp3 and raw_id extras come from the player.
		contacts = Device.follow(player, ContactRing.class).get();
	}

	private List<String> listed() {
		ListAdapter adapter = ((ListView) contacts.findViewById(R.id.lv_person)).getAdapter();
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// each adapter item is the cursor moved to that row, so the name is read by column.
			Cursor row = (Cursor) adapter.getItem(i);
			values.add(row.getString(row.getColumnIndexOrThrow(Contacts.DISPLAY_NAME)));
		}
		return values;
	}

	private void search(String text) {
		((EditText) contacts.findViewById(R.id.txt_search)).setText(text);
		contacts.findViewById(R.id.btn_search).performClick();
	}

	@Test
	public void listsTheContactsAndSearchesTheirNames() {
		// Device inserts Dan, Bob, Anna in that order; the query sorts by display name, which
		// gives Anna, Bob, Dan.
		assertEquals(List.of("Anna", "Bob", "Dan"), listed());
		search("an");
		// SQLite's LIKE ignores ASCII case, so "%an%" matches the "An" of Anna and the "an" of
		// Dan, but not Bob.
		assertEquals(List.of("Anna", "Dan"), listed());
		// an empty search becomes "%%", which matches every name again.
		search("");
		assertEquals(List.of("Anna", "Bob", "Dan"), listed());
	}

	@Test
	public void aTappedContactGetsTheRing() throws Exception {
		ListView list = (ListView) contacts.findViewById(R.id.lv_person);
		// position 1 of the sorted list is Bob; the id passed is that row's _id, as a real tap
		// would give.
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));

		// the player's first ring, saved under the card Device mounts at /sdcard.
		File saved = new File("/sdcard/rings/recommand/Hip Hop Chicken.mp3");
		assertArrayEquals(contacts.getResources().openRawResource(R.raw.a).readAllBytes(), Files.readAllBytes(saved.toPath()));
		List<String> rings = new ArrayList<String>();
		try (Cursor row = contacts.getContentResolver().query(Contacts.CONTENT_URI, new String[] { Contacts.CUSTOM_RINGTONE }, null, null, Contacts.DISPLAY_NAME)) {
			while (row.moveToNext()) {
				rings.add(row.getString(0));
			}
		}
		// rows come back sorted by name, so only the middle one, Bob, holds the file's URI.
		assertEquals(Arrays.asList(null, Uri.fromFile(saved).toString(), null), rings);
		assertEquals(contacts.getString(R.string.setRingtoneSucceed), ShadowToast.getTextOfLatestToast());
		assertTrue(contacts.isFinishing());
	}
}
