package com.w88.fRing;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.w88.until.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lists the contacts and gives the one tapped the ring that MusicView hands over (extras mp3, its
 * display name, and raw_id). The ring goes to the file MusicView.setRing writes, copied from the
 * app's resources unless it is there already.
 */
public class ContactRing extends Activity {
	private EditText txt_search;
	private SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_view);

		txt_search = (EditText) findViewById(R.id.txt_search);
		// The adapter starts with no cursor; showContacts gives it the first one right after.
		// Flags 0 means it never requeries by itself, so only a search refreshes the list.
		adapter = new SimpleCursorAdapter(this, R.layout.item_person, null,
				new String[] { Contacts.DISPLAY_NAME, Contacts._ID },
				new int[] { R.id.tel_name, R.id.tel_id }, 0);
		ListView lv_person = (ListView) findViewById(R.id.lv_person);
		lv_person.setAdapter(adapter);
		showContacts();

		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showContacts();
			}
		});
		lv_person.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list's id is the contact's _ID, which the cursor adapter reads from the _id
				// column the query asks for.
				setContactRing(id);
			}
		});
	}

	/* the contacts whose name holds the search text; an empty search shows them all. */
	private void showContacts() {
		// changeCursor closes the previous cursor. The text goes in as an argument, so a typed %
		// or _ still acts as a LIKE wildcard. An empty search gives "%%", which matches every
		// name.
		adapter.changeCursor(getContentResolver().query(Contacts.CONTENT_URI,
				new String[] { Contacts._ID, Contacts.DISPLAY_NAME }, Contacts.DISPLAY_NAME + " LIKE ?",
				new String[] { "%" + txt_search.getText() + "%" }, Contacts.DISPLAY_NAME));
	}

	private void setContactRing(long contactId) {
		// Needs MusicView's extras; started without them, bundle is null.
		Bundle bundle = getIntent().getExtras();
		String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ getString(R.string.recommand_dir);
		// No separator is put between root and the mp3 extra, so one of them must bring it.
		File file = new File(root + bundle.getString("mp3"));
		FileUtil.folderExistOrCreate(root);
		// A copy that fails, the folder's too, is shown and leaves no partial file; the contact
		// keeps its ring.
		if (!FileUtil.fileExist(file.getPath())) {
			try (InputStream in = getResources().openRawResource(bundle.getInt("raw_id"));
					FileOutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[4096];
				int length;
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
			} catch (IOException e) {
				// A leftover partial file would pass fileExist on the next tap and never be copied
				// again.
				file.delete();
				Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		ContentValues values = new ContentValues();
		values.put(Contacts.CUSTOM_RINGTONE, Uri.fromFile(file).toString());
		// The rows changed are not counted, so the success toast shows even if no contact matched.
		getContentResolver().update(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId),
				values, null, null);
		// The application context keeps the toast showing after finish closes this screen.
		Toast.makeText(getApplicationContext(), R.string.setRingtoneSucceed, Toast.LENGTH_SHORT).show();
		finish();
	}
}
