/*
 * Plays a fixed list of bundled raw audio tracks one after another, and lets the user make the
 * current track the ringtone, alarm or notification sound, or pass it to ContactRing. onCreate
 * shows a loading dialog and starts a background thread that calls initRings once; initRings
 * builds the track list, selects it by the Intent's "type" extra and creates the first
 * MediaPlayer, and the thread then posts message 0 to myHandler. Later track changes set the
 * static currentIndex and post message 1, which replaces the player. goOn starts threads that copy
 * the playback position into the seek bar while flag is true. Setting a sound copies the raw
 * resource to external storage with saveRawRingTocard and writefile, then setRinged registers the
 * file in MediaStore and makes it the default through RingtoneManager.
 */
package com.w88.fRing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.w88.until.FileUtil;
import com.w88.until.Ring;
import com.w88.until.RingVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MusicView extends Activity {

	/**
	 * Number of tracks in the selected list, set in initRings; the wrap-around in the buttons and
	 * completion listeners treats size - 1 as the last index. Being static, it is shared by every
	 * instance of this Activity.
	 */
	private static int size = 0;

	private static int index = 0;
	/**
	 * True from the moment a track completes until message 1 has started the next one; the
	 * pause/play button checks it.
	 */
	public static boolean isFinished = false;
	/**
	 * Position in items of the current track. Every navigation path changes it first and then
	 * posts message 1, which reads it.
	 */
	private static int currentIndex = 0;

	private AdView adView;
	private TextView tv_title, tv_time;
	private SeekBar proBar;
	private Button btn_Ringtone, btn_Alarm, btn_Notification, btn_contact;
	private Button prevButton, nextButton;
	private ImageButton btn_pause_play;
	
	/**
	 * Maps a category name to its track list; initRings stores one entry, under
	 * Ring.Fashion.name().
	 */
	private HashMap<String, List<RingVo>> rings = null;
	private List<RingVo> items;
	/**
	 * The "type" extra from the starting Intent, used as the key into rings by the handler and the
	 * buttons.
	 */
	private String currentType = null;
	/**
	 * The polling loops started by goOn run while this is true; onDestroy and Back clear it, and
	 * initRings sets it.
	 */
	public boolean flag = false;

	/**
	 * The single live player. Message 1 releases it before replacing it, and the loading thread in
	 * onCreate waits until it is non-null.
	 */
	private MediaPlayer currentMediaPlayer = null;
	private ProgressDialog progressDialog = null;

	/**
	 * Every MediaPlayer start and every view update goes through this handler, so they run on the
	 * main thread. Message 0 begins playback once the background thread has built the first
	 * player, and ends the loading dialog. Message 1 swaps to the track at currentIndex.
	 */
	public Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (isDestroyed()) {
				// A player built or advanced after onDestroy is released, not started.
				if (currentMediaPlayer != null) {
					currentMediaPlayer.release();
				}
			} else if (msg.what == 0) {
				Log.v("msg", "currentMediaPlayoer");
				// Dismissing the dialog on the main thread ends the loading state begun in
				// onCreate; goOn then sizes the seek bar to the track that has just started.
				progressDialog.dismiss();
				currentMediaPlayer.start();
				goOn();

				// tv_title and tv_time are looked up only here, so message 1 needs a message 0 to
				// have run first, or its setText calls meet null views.
				tv_title = (TextView) findViewById(R.id.music_title);
				tv_title.setText("(" + (currentIndex + 1) + "/" + items.size()
						+ ")   " + rings.get(currentType).get(currentIndex).get_remark());
				tv_time = (TextView) findViewById(R.id.music_time);
				tv_time.setText(rings.get(currentType).get(index).get_len());

			} else if (msg.what == 1) {

				// Releasing before creating keeps two players from ever sounding together; it also
				// covers a paused player, which prev/next do not stop.
				if (currentMediaPlayer != null) {
					currentMediaPlayer.release();
				}

				// MediaPlayer.create prepares the raw resource synchronously, so start can follow
				// directly.
				currentMediaPlayer = MediaPlayer.create(MusicView.this, items
						.get(currentIndex).get_id());

				currentMediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							public void onCompletion(MediaPlayer mp) {
								isFinished = true;
								// With 26 tracks size is 26; at currentIndex 25 the test 25 < 25
								// fails, so playback goes back to index 0. isFinished stays true
								// until the posted message 1 starts the next player.
								if (currentIndex < size - 1) {
									currentIndex = currentIndex + 1;
									myHandler.sendEmptyMessage(1);
								} else {
									currentIndex = 0;
									myHandler.sendEmptyMessage(1);
								}
							}
						});
				currentMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

					public boolean onError(MediaPlayer mp, int what, int extra) {
						// Returning false makes MediaPlayer call the completion listener after an
						// error, so a failing track moves on to the next one.
						return false;
					}
				});

				currentMediaPlayer.start();
				// Cleared only after start, which enables pause/play again for the new track.
				isFinished = false;

				tv_title.setText("(" + (currentIndex + 1) + "/" + items.size()
						+ ")   " + rings.get(currentType).get(currentIndex).get_remark());
				tv_time.setText(rings.get(
						currentType).get(currentIndex).get_len());

				// Each call starts another polling thread; earlier ones keep running as long as
				// flag is true.
				goOn();

			}

		}
	};

	/**
	 * Runs on the loading thread from onCreate. It adds 26 entries, resources a to z in list
	 * order, and stores them in rings; items is then replaced by the list chosen through
	 * currentType. The length and size strings are only display text, since the seek bar takes its
	 * maximum from the player.
	 */
	public void initRings() {
		rings = new HashMap<String, List<RingVo>>();
		items = new ArrayList<RingVo>();

		items.add(this.setRingVo(R.raw.a, "00:26", "181KB", "a.MP3",
				"Hip Hop Chicken.mp3"));
		items.add(this.setRingVo(R.raw.b, "00:15", "110KB", "b.MP3",
				"Hiphop Tone.mp3"));
		items.add(this.setRingVo(R.raw.c, "00:28", "197KB", "c.MP3",
				"Hiphop Music.mp3"));

		items.add(this.setRingVo(R.raw.d, "00:18", "125KB", "d.MP3",
				"Funny ring.mp3"));
		items.add(this.setRingVo(R.raw.e, "00:17", "121KB", "e.MP3",
				"Birdsong and water.mp3"));
		items.add(this.setRingVo(R.raw.f, "00:29", "200KB", "f.MP3",
				"2011 Best Guitar.mp3"));
		items.add(this.setRingVo(R.raw.g, "00:19", "136KB", "g.MP3",
				"Beautiful Music Box.mp3"));

		items.add(this.setRingVo(R.raw.h, "00:28", "195KB", "h.MP3",
				"Beautiful Ringtone.mp3"));
		items.add(this.setRingVo(R.raw.i, "00:28", "195KB", "i.MP3",
				"Blackberry Chimes.mp3"));
		items.add(this.setRingVo(R.raw.j, "00:28", "197KB", "j.MP3",
				"Exorcist Theme.mp3"));
		items.add(this.setRingVo(R.raw.k, "00:25", "177KB", "k.MP3",
				"Love.mp3"));
		items.add(this.setRingVo(R.raw.l, "00:28", "196KB", "l.MP3",
				"Silent Night.mp3"));
		items.add(this.setRingVo(R.raw.m, "00:08", "57KB", "m.MP3",
				"Sms 2011.mp3"));
		items.add(this.setRingVo(R.raw.n, "00:28", "197KB", "n.MP3",
				"2011 Beat Sound.mp3"));
		items.add(this.setRingVo(R.raw.o, "00:28", "197KB", "o.MP3",
				"Angry Birds.mp3"));
		items.add(this.setRingVo(R.raw.p, "00:12", "87KB", "p.MP3",
				"Your Phone Is Ringin.mp3"));
		items.add(this.setRingVo(R.raw.q, "00:27", "189KB", "q.MP3",
				"Special laughter.mp3"));
		items.add(this.setRingVo(R.raw.r, "00:28", "197KB", "r.MP3",
				"kinesthesia ring.mp3"));
		items.add(this.setRingVo(R.raw.s, "00:16", "113KB", "s.MP3",
				"Hum Dil De Chuke.mp3"));
		items.add(this.setRingVo(R.raw.t, "00:03", "63KB", "t.MP3",
				"Guitar Sms.mp3"));
		items.add(this.setRingVo(R.raw.u, "00:04", "83KB", "u.MP3",
				"Hey Beautiful.mp3"));
		items.add(this.setRingVo(R.raw.v, "00:29", "200KB", "v.MP3",
				"Musicbox Doraemon.mp3"));
		items.add(this.setRingVo(R.raw.w, "00:28", "197KB", "w.MP3",
				"Best Tone Ever.mp3"));
		items.add(this.setRingVo(R.raw.x, "00:24", "197KB", "x.MP3",
				"New Airtell 2011.mp3"));
		items.add(this.setRingVo(R.raw.y, "00:24", "165KB", "y.MP3",
				"Romantic Arabic.mp3"));
		items.add(this.setRingVo(R.raw.z, "00:13", "102KB", "z.MP3",
				"Romantic Love Beats.mp3"));
		// Only this one key is stored, so currentType must equal Ring.Fashion.name() for items to
		// be non-null below.
		rings.put(Ring.Fashion.name(), items);
		flag = true;
		currentIndex = 0;
		// Requires the starting Intent to carry extras with a "type" string.
		currentType = this.getIntent().getExtras().getString("type");
		items = rings.get(currentType);

		size = items.size();
		// Assigning the player here is what ends the wait loop in onCreate's thread.
		currentMediaPlayer = MediaPlayer.create(MusicView.this, items.get(
				currentIndex).get_id());

		currentMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				isFinished = true;
				// This first player's listener advances only while currentIndex < size - 1; the
				// players that message 1 creates carry the wrapping listener instead.
				if (currentIndex < size - 1) {
					currentIndex = currentIndex + 1;
					myHandler.sendEmptyMessage(1);
				}
			}
		});
		currentMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			public boolean onError(MediaPlayer mp, int what, int extra) {
				return false;
			}
		});

	}

	/**
	 * Builds one RingVo from a raw resource id, its display length and size, a file name and a
	 * remark; the remark is shown as the title and becomes the file name when the track is saved.
	 */
	private RingVo setRingVo(int _id, String _len, String _size, String _name,
			String _remark) {
		RingVo ringVo = new RingVo();
		ringVo.set_id(_id);
		ringVo.set_len(_len);
		ringVo.set_name(_name);
		ringVo.set_remark(_remark);
		ringVo.set_size(_size);
		return ringVo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView, so this step comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.player_view);

		// Indeterminate dialog; message 0 or onDestroy dismisses it.
		progressDialog = ProgressDialog.show(this, this.getResources()
				.getString(R.string.note), this.getResources().getString(
				R.string.oneconfig), true);
		new Thread(new Runnable() {

			// This flag shadows the Activity field of the same name and only makes sure initRings
			// runs once.
			boolean flag = true;

			public void run() {
				while (true) {

					if (currentMediaPlayer == null) {
						try {
							if (flag) {
								initRings();
								flag = false;
							}
							// initRings sets the player synchronously, so the loop normally breaks
							// on its second pass, after one 400 ms sleep.
							Thread.sleep(400);
						} catch (InterruptedException e) {
						}
					} else {
						break;
					}
				}
				// Posting instead of starting here moves playback start and view updates onto the
				// main thread.
				myHandler.sendEmptyMessage(0);
			}
		}).start();

		isFinished = false;

		proBar = (SeekBar) findViewById(R.id.probar);

		btn_pause_play = (ImageButton) findViewById(R.id.btn_pause_play);
		btn_pause_play.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Once a track has finished, pause/play does nothing until the next track starts.
				if (index <= size - 1 && isFinished != true) {
					if (currentMediaPlayer.isPlaying()) {
						currentMediaPlayer.pause();
						// The icon shows s_play while paused and pause while playing.
						btn_pause_play.setBackgroundResource(R.drawable.s_play);
					} else {
						currentMediaPlayer.start();
						btn_pause_play.setBackgroundResource(R.drawable.pause);
					}
				}
			}
		});

		this.prevButton = (Button) findViewById(R.id.to_lef_ring);

		prevButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// With size 26, pressing at index 0 jumps to index 25. The player is stopped only
				// if it is playing, and message 1 releases it either way.
				if (currentIndex > 0) {
					if (currentMediaPlayer != null
							&& currentMediaPlayer.isPlaying()) {
						currentMediaPlayer.stop();
					}
					currentIndex = currentIndex - 1;
					isFinished = false;
					myHandler.sendEmptyMessage(1);

				} else {
					currentIndex = size - 1;
					myHandler.sendEmptyMessage(1);
				}
			}
		});

		this.nextButton = (Button) findViewById(R.id.to_right_ring);

		nextButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// At the last index, 25 of 26, this wraps to 0; message 1 clears isFinished after
				// starting the new track on either branch.
				if (currentIndex < size - 1) {
					if (currentMediaPlayer != null
							&& currentMediaPlayer.isPlaying()) {
						currentMediaPlayer.stop();
					}
					currentIndex = currentIndex + 1;
					isFinished = false;
					myHandler.sendEmptyMessage(1);
				} else {
					currentIndex = 0;
					myHandler.sendEmptyMessage(1);
				}

			}
		});

		this.btn_Ringtone = (Button) findViewById(R.id.btn_setRing);
		this.btn_Ringtone.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				// Passes the dialog title and question, the type key "Ring", and the current
				// track's resource id and remark, which becomes the saved file name.
				alert(getString(R.string.cub),
						getString(R.string.isSetRing), "Ring",
						rings.get(currentType).get(currentIndex).get_id(), rings.get(
						currentType).get(currentIndex).get_remark());
			}
		});

		this.btn_Alarm = (Button) findViewById(R.id.btn_setAlarm);
		this.btn_Alarm.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				alert(getString(R.string.cub),
						getString(R.string.isSetAlarm), "Alarm",
						rings.get(currentType).get(currentIndex).get_id(), rings.get(
						currentType).get(currentIndex).get_remark());
			}
		});

		this.btn_Notification = (Button) findViewById(R.id.btn_setSms);
		this.btn_Notification.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				alert(getString(R.string.cub),
						getString(R.string.isSetNotification), "Sms",
						rings.get(currentType).get(currentIndex).get_id(), rings.get(
						currentType).get(currentIndex).get_remark());

			}
		});

		this.btn_contact = (Button) findViewById(R.id.btn_setContact);
		this.btn_contact.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Hands the current track to ContactRing as extras: "type" set to "raw", the
				// remark as "mp3" and the resource id as "raw_id".
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("type", "raw");
				bundle.putString("mp3", rings.get(currentType)
						.get(currentIndex).get_remark());
				bundle.putInt("raw_id", rings.get(currentType)
						.get(currentIndex).get_id());
				intent.putExtras(bundle);
				intent.setClass(MusicView.this, ContactRing.class);
				MusicView.this.startActivity(intent);
			}
		});

		adView = (AdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest();
		// Keywords are collected into a set, so repeated entries in R.array.key1 are sent once;
		// setTesting(false) asks for non-test ads.
		Set<String> keywords = new HashSet<String>();
		String[] keys = this.getResources().getStringArray(R.array.key1);
		for (int i = 0; i < keys.length; i++) {
			keywords.add(keys[i]);
		}
		request.setKeywords(keywords);
		request.setTesting(false);
		adView.loadAd(request);

	}

	@Override
	public void onDestroy() {
		// The ad view, the loading dialog, the player and the progress loops end before the
		// Activity finishes tearing down.
		adView.destroy();
		progressDialog.dismiss();
		this.flag = false;
		if (currentMediaPlayer != null) {
			currentMediaPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * Sets the seek bar maximum only when the player is playing, so a paused player leaves the
	 * previous maximum. It then starts a thread that copies the position into the bar every 800 ms
	 * until flag is false.
	 */
	public void goOn() {

		if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()) {
			proBar.setMax(currentMediaPlayer.getDuration());
		}
		new Thread(new Runnable() {

			public void run() {
				while (flag) {
					try {
						if (currentMediaPlayer != null) {
							if (currentMediaPlayer.isPlaying()) {
								proBar.setProgress(currentMediaPlayer
										.getCurrentPosition());
							}

						}
						Thread.sleep(800);
					} catch (Exception e) {

					}
				}
			}
		}).start();
	}

	/**
	 * The target path is the storage root, "/", the recommand_dir string and the name joined with
	 * no further separator, so that string has to end with one. A file already present is reused,
	 * not copied again; if getSDPath returns "", root begins with "/".
	 */
	public void setRing(int raw_id, String name, String type) {

		String root = this.getSDPath() + "/"
				+ getString(R.string.recommand_dir);

		if (FileUtil.folderExistOrCreate(root)) {
			String filepath = root + name;
			if (!FileUtil.fileExist(filepath)) {
				saveRawRingTocard(raw_id, filepath);
			}
			// A copy that failed left no file, and nothing is registered.
			if (FileUtil.fileExist(filepath)) {
				setRinged(filepath, type);
			}
		}

	}

	/**
	 * Each of the three branches looks up the MediaStore row whose _data equals the path. If it
	 * exists, the flags are updated and the row id is read from column 0; if not, a row is
	 * inserted with data, title and MIME type. Exactly one of ringtone, alarm or notification is
	 * set true, music is set false, and the resulting URI becomes the default for that kind. Any
	 * other type string does nothing.
	 */
	public void setRinged(String pathmp3, String type) {
		File sdfile = new File(pathmp3);
		ContentValues values = new ContentValues();
		Uri newUri = null;
		Uri uri = null;
		if (type.equals("Ring")) {
			uri = MediaStore.Audio.Media.getContentUriForPath(sdfile
					.getAbsolutePath());

			Cursor cur = this.getContentResolver().query(uri, null, "_data=?",
					new String[] { pathmp3 }, null);
			if (cur.moveToFirst() && cur.getCount() > 0) {
				String _id = cur.getString(0);
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				this.getContentResolver().update(uri, values, "_data=?",
						new String[] { pathmp3 });
				newUri = ContentUris.withAppendedId(uri, Long.valueOf(_id));
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_RINGTONE, newUri);

			} else {
				values.put(MediaStore.MediaColumns.DATA, sdfile
						.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				newUri = this.getContentResolver().insert(uri, values);
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_RINGTONE, newUri);
			}
			// The cursor is closed after either branch, then the success toast is shown.
			cur.close();
			Toast
					.makeText(getApplicationContext(),
							R.string.setRingtoneSucceed, Toast.LENGTH_SHORT)
					.show();

		} else if (type.equals("Alarm")) {
			uri = MediaStore.Audio.Media.getContentUriForPath(sdfile
					.getAbsolutePath());
			Cursor cur = this.getContentResolver().query(uri, null, "_data=?",
					new String[] { pathmp3 }, null);
			if (cur.moveToFirst() && cur.getCount() > 0) {
				String _id = cur.getString(0);
				values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, true);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				this.getContentResolver().update(uri, values, "_data=?",
						new String[] { pathmp3 });
				newUri = ContentUris.withAppendedId(uri, Long.valueOf(_id));
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_ALARM, newUri);
			} else {
				values.put(MediaStore.MediaColumns.DATA, sdfile
						.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, true);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				newUri = this.getContentResolver().insert(uri, values);
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_ALARM, newUri);

			}
			cur.close();
			Toast.makeText(getApplicationContext(), R.string.setAlarmSucceed,
					Toast.LENGTH_SHORT).show();
		} else if (type.equals("Sms")) {
			uri = MediaStore.Audio.Media.getContentUriForPath(sdfile
					.getAbsolutePath());
			Cursor cur = this.getContentResolver().query(uri, null, "_data=?",
					new String[] { pathmp3 }, null);
			if (cur.moveToFirst() && cur.getCount() > 0) {
				String _id = cur.getString(0);
				values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				this.getContentResolver().update(uri, values, "_data=?",
						new String[] { pathmp3 });
				newUri = ContentUris.withAppendedId(uri, Long.valueOf(_id));
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_NOTIFICATION, newUri);
			} else {
				values.put(MediaStore.MediaColumns.DATA, sdfile
						.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				newUri = this.getContentResolver().insert(uri, values);
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_NOTIFICATION, newUri);

			}
			cur.close();
			Toast.makeText(getApplicationContext(),
					R.string.setNotificationSucceed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Returns "" when external storage is not mounted, so the path built by setRing then starts at
	 * "/".
	 */
	public String getSDPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		String path = "";
		if (sdCardExist) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return path;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops and releases the player, playing or paused, and clearing flag ends the
		// progress loops. Back is consumed; every other key, e.g. volume, goes on to the default
		// handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (currentMediaPlayer != null) {
				currentMediaPlayer.stop();
				this.flag = false;
				currentMediaPlayer.release();
			}
			MusicView.this.finish();
		}
		// Returns true for Back to consume it.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * The positive button passes the same type string on to setRing, and an unrecognised type does
	 * nothing; the negative button only closes the dialog.
	 */
	public void alert(String msgTitle, String msgString, final String type,
			final int mp3, final String filename) {

		new AlertDialog.Builder(MusicView.this).setTitle(msgTitle).setMessage(
				msgString).setPositiveButton(
				this.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (type.equals("Ring")) {
							MusicView.this.setRing(mp3, filename, "Ring");
						} else if (type.equals("Alarm")) {
							MusicView.this.setRing(mp3, filename, "Alarm");
						} else if (type.equals("Sms")) {
							MusicView.this.setRing(mp3, filename, "Sms");
						}
					}
				}).setNegativeButton(
				this.getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();

	}

	/**
	 * The buffer is sized once from available(), and each read fills it again from offset 0 until
	 * the stream ends. On an IOException the error is logged and writefile is never called, so no
	 * file appears and setRing registers nothing.
	 */
	public void saveRawRingTocard(int raw_id, String saveFile) {

		InputStream inputStream = null;
		try {
			inputStream = getResources().openRawResource(raw_id);
			int length = inputStream.available();
			byte[] buffer = new byte[length];

			while (inputStream.read(buffer) != -1) {

			}
			writefile(buffer, saveFile);
		} catch (IOException e) {
			Log.i("setring", e.getMessage());

		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {

					Log.i("setring", e.getMessage());
				}
			}
		}

	}

	/**
	 * createNewFile has no effect if the file exists; FileOutputStream then overwrites it. Write
	 * errors are shown as a toast instead of being thrown, and the partial file is removed.
	 */
	public void writefile(byte[] data, String path) {

		FileOutputStream out = null;
		try {
			File file = new File(path);
			file.createNewFile();

			out = new FileOutputStream(file);
			out.write(data);
			out.close();
		} catch (IOException e) {
			DisplayToast(e.toString());
			new File(path).delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Shows a short toast on this Activity's context; writefile uses it to report write errors.
	 */
	public void DisplayToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.show();
	}

}
