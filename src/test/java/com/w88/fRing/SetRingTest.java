package com.w88.fRing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SetRingTest {
	private static final File SAVED = new File("/sdcard/rings/recommand/Hip Hop Chicken.mp3");
	private static final Uri MEDIA = MediaStore.Audio.Media.getContentUriForPath(SAVED.getPath());
	private MusicView player;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		RecommandActivity start = Robolectric.setupActivity(RecommandActivity.class);
		start.findViewById(R.id.groupone).performClick();
		player = Device.awaitPlayer(Device.follow(start, MusicView.class).get());
	}

	/* clicks the set button, checks the dialog's message and answers it. */
	private void set(int button, int message, int answer) {
		player.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(player.getString(R.string.cub), shadowOf(dialog).getTitle().toString());
		assertEquals(player.getString(message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/* the one media row of the saved ring: its uri and the given flag. */
	private Object[] row(String flag) {
		try (Cursor cursor = player.getContentResolver().query(MEDIA, null, "_data=?", new String[] { SAVED.getPath() }, null)) {
			assertEquals(1, cursor.getCount());
			cursor.moveToFirst();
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
		assertArrayEquals(new Object[] { setting(Settings.System.RINGTONE), 1 }, row(MediaStore.Audio.Media.IS_RINGTONE));
		assertEquals(player.getString(R.string.setRingtoneSucceed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRingSetAgainUpdatesItsRow() {
		set(R.id.btn_setSms, R.string.isSetNotification, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new Object[] { setting(Settings.System.NOTIFICATION_SOUND), 1 }, row(MediaStore.Audio.Media.IS_NOTIFICATION));

		set(R.id.btn_setAlarm, R.string.isSetAlarm, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new Object[] { setting(Settings.System.ALARM_ALERT), 1 }, row(MediaStore.Audio.Media.IS_ALARM));
		assertEquals(0, row(MediaStore.Audio.Media.IS_NOTIFICATION)[1]);
		assertEquals(player.getString(R.string.setAlarmSucceed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelChangesNothing() {
		set(R.id.btn_setAlarm, R.string.isSetAlarm, DialogInterface.BUTTON_NEGATIVE);

		assertFalse(SAVED.exists());
		assertNull(setting(Settings.System.ALARM_ALERT));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
