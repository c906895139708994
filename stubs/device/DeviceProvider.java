/*
 * Stand-in for the device's own media and contacts providers, which the Robolectric host doesn't
 * have. The start and the tests register it under MediaStore.AUTHORITY and
 * ContactsContract.AUTHORITY. Each authority keeps one SQLite table with the columns the app
 * writes and reads, whatever the rest of the URI's path; a number at the end of a URI picks that
 * row.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Map;

public class DeviceProvider extends ContentProvider {
	private static final Map<String, String> COLUMNS = Map.of(
			MediaStore.AUTHORITY, "_data TEXT, title TEXT, mime_type TEXT, is_ringtone INTEGER,"
					+ " is_notification INTEGER, is_alarm INTEGER, is_music INTEGER",
			ContactsContract.AUTHORITY, "display_name TEXT, custom_ringtone TEXT");
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		for (Map.Entry<String, String> table : COLUMNS.entrySet()) {
			db.execSQL("CREATE TABLE " + table(table.getKey())
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + table.getValue() + ")");
		}
		return true;
	}

	private static String table(String authority) {
		return authority.substring(authority.lastIndexOf('.') + 1);
	}

	private static boolean hasId(Uri uri) {
		String last = uri.getLastPathSegment();
		return last != null && TextUtils.isDigitsOnly(last);
	}

	private static String where(Uri uri, String selection) {
		return hasId(uri) ? DatabaseUtils.concatenateWhere(selection, "_id = ?") : selection;
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		return hasId(uri) ? DatabaseUtils.appendSelectionArgs(selectionArgs,
				new String[] { uri.getLastPathSegment() }) : selectionArgs;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri.getAuthority()), projection, where(uri, selection),
				args(uri, selectionArgs), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri.getAuthority()), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri.getAuthority()), values, where(uri, selection),
				args(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri.getAuthority()), where(uri, selection),
				args(uri, selectionArgs));
	}

	@Override
	public String getType(Uri uri) {
		// Gives null for every URI, unlike the device's contacts and media providers, which name a
		// MIME type.
		return null;
	}
}
