package com.w88.fRing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.w88.until.Ring;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class RecommandActivity extends Activity {
	public static int existClick = 0;
	private ImageView btn_imageView_local;
	private ImageView btn_imageView_download;
	static final String MUSIC_PATH = "/sdcard/rings/";
	private static boolean hasHistory = false;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_view);

		// hasHistory and existClick are static and survive across instances, so they are cleared
		// here before any scan or key press.
		hasHistory = false;
		existClick = 0;
		btn_imageView_local = (ImageView) findViewById(R.id.groupone);
		btn_imageView_local.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				Bundle bundle =new Bundle();
  				bundle.putString("type", Ring.Fashion.name());
				intent.putExtras(bundle);
				intent.setClass(RecommandActivity.this, MusicView.class);
				startActivity(intent);

			}
		});

		btn_imageView_download = (ImageView) findViewById(R.id.groupone2);
		btn_imageView_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hasHistory = false;
				hasLocalMusic(MUSIC_PATH);
				if (hasHistory == false) {
					Toast.makeText(RecommandActivity.this.getApplicationContext(), R.string.noHistorydownload, Toast.LENGTH_SHORT)
							.show();
				}
				else {
					Intent intent = new Intent();
					intent.setClass(RecommandActivity.this, LocalMusicViewActivity.class);
					startActivity(intent);
				}
			}
		});
		
		/** Create an ad. */
		adView = (AdView)findViewById(R.id.adView);

		/** Initiate a generic request to load it with an ad. */
		AdRequest request = new AdRequest();
		Set<String> keywords = new HashSet<String>();
		String[] str = getResources().getStringArray(R.array.key1);
		for(int i = 0; i < str.length; i++) {
			keywords.add(str[i]);
		}
		
		request.setKeywords(keywords);
		request.setTesting(false);
		adView.loadAd(request);
	}
	

	/* recursively search local history. */
	public boolean hasLocalMusic(String path) {
		File file = new File(path);
		if (file.exists() && file.isDirectory()) {
			File[] sourcePath = file.listFiles();
			// listFiles gives null for a folder that can't be listed, e.g. without the storage
			// permission; it is skipped.
			for (int i = 0; sourcePath != null && i < sourcePath.length; i++) {
				// Folders are searched, except the recommand folder.
				if (sourcePath[i].isDirectory() && !sourcePath[i].getAbsolutePath().contains("recommand")) {
					// A match in a subfolder sets the shared flag, but the loop in this folder
					// keeps scanning.
					hasLocalMusic(sourcePath[i].getAbsolutePath());

				} else if (sourcePath[i].getName().endsWith(".mp3") || sourcePath[i].getName().endsWith(".MP3")) {
						// Either extension casing counts, e.g. "a.mp3" and "b.MP3", but "c.Mp3"
						// does not.
						hasHistory = true;
						break;
				}
			}
		}
		// Only ever set to true inside this method, so callers clear it before a scan; the recursive
		// calls' return values are ignored because this flag carries the answer.
		return hasHistory;
	}

	
	@Override
	public void onDestroy() {
		/** Destroy the AdView. */
		adView.destroy();
		super.onDestroy();
	}
	

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The first back press only warns and the second one finishes. existClick is static
			// and onCreate clears it, so each new start screen warns first.
			if (existClick == 0) {
				Toast.makeText(getApplicationContext(), R.string.clickexit, Toast.LENGTH_SHORT).show();
			} else {
				finish();
			}
			existClick++;
		} else {
			// Any other key resets the count, so the two back presses must be consecutive.
			existClick = 0;
		}

		Log.v("keycode", event.getKeyCode() + "  " + KeyEvent.KEYCODE_BACK);
		// Back is consumed here; every other key, e.g. volume, goes on to the default handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
