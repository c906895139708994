package com.w88.fRing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.TextView;

import device.DeviceProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;

/** The device's part under Robolectric, for the start and the tests. */
public class Device {
	static final File RINGS = new File(RecommandActivity.MUSIC_PATH);

	/*
	 * an empty card mounted at /sdcard, the stand-in providers with three contacts, and media that
	 * lasts 1 s, as the raw rings do.
	 */
	public static void setUp() throws IOException {
		if (RINGS.exists()) {
			// Reverse order deletes children before their folders; File.delete fails on a folder
			// that is not empty.
			Files.walk(RINGS.toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Makes the app's paths match the /sdcard/... paths the tests assert.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		// One provider class serves both authorities; each registration gets its own instance and
		// tables.
		Robolectric.setupContentProvider(DeviceProvider.class, MediaStore.AUTHORITY);
		ContentProvider contacts = Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
		// Inserted out of name order, so the tests see that the list sorts.
		for (String name : new String[] { "Dan", "Bob", "Anna" }) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
			contacts.insert(ContactsContract.Contacts.CONTENT_URI, values);
		}
		// Every source lasts 1000 ms, so an empty test file still plays; MusicViewTest idles 1100
		// ms to pass a ring's end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/* starts the activity that from asked for, as the device would. */
	public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
		// Consumes the started intent; if nothing was started, intent is null and the test fails
		// here.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/* the player, opened from the start screen, once its loading thread has handed over the first ring. */
	public static ActivityController<MusicView> openPlayer() throws InterruptedException {
		RecommandActivity start = Robolectric.setupActivity(RecommandActivity.class);
		start.findViewById(R.id.groupone).performClick();
		ActivityController<MusicView> player = follow(start, MusicView.class);
		TextView title = (TextView) player.get().findViewById(R.id.music_title);
		// At most 50 waits of 100 ms, about 5 s; it returns even if the title stays empty. idle
		// runs what the loading thread posted to the main looper.
		for (int i = 0; i < 50 && title.length() == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return player;
	}
}
