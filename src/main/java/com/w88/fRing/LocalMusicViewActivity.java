package com.w88.fRing;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The download history: the rings already on the card, each played when it is tapped. */
public class LocalMusicViewActivity extends Activity {
	/**
	 * Filled once in onCreate; a list position indexes this list, since the names are added in the
	 * same order.
	 */
	private List<File> rings = new ArrayList<File>();
	private MediaPlayer mediaPlayer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		// listFiles gives no fixed order, so the list order can differ from one device to another.
		findRings(new File(RecommandActivity.MUSIC_PATH));
		List<String> names = new ArrayList<String>();
		for (File ring : rings) {
			names.add(ring.getName());
		}
		ListView lv_menu = (ListView) findViewById(R.id.lv_menu);
		lv_menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mediaPlayer != null) {
					// Only one player is kept; the previous one is released before a tap replaces
					// it.
					mediaPlayer.release();
				}
				// create gives null for a file that is no sound it can read; nothing plays then.
				mediaPlayer = MediaPlayer.create(LocalMusicViewActivity.this, Uri.fromFile(rings.get(position)));
				if (mediaPlayer != null) {
					mediaPlayer.start();
				}
			}
		});
	}

	/* the rule of RecommandActivity.hasLocalMusic, keeping every ring it finds. */
	private void findRings(File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// The whole absolute path is tested, so everything under a "recommand" folder is
			// skipped at any depth. Only ".mp3" and ".MP3" count, not mixed case.
			if (file.isDirectory() && !file.getAbsolutePath().contains("recommand")) {
				findRings(file);
			} else if (file.getName().endsWith(".mp3") || file.getName().endsWith(".MP3")) {
				rings.add(file);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The field is not cleared after release; this runs once, at the end.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}
