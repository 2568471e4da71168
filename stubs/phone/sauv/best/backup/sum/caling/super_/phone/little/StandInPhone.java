/*
 * Stand-in phone (stubs/): the phone's own SMS, call log and contacts providers, which Robolectric
 * does not have. One SQLite-backed ContentProvider answers the authorities sms, call_log and
 * com.android.contacts for the URIs the app queries and inserts into, with real storage and no
 * canned rows. seed() fills it, and Robolectric's package manager, from a seed text; settle() runs
 * the main looper until the app's background tasks are done.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class StandInPhone extends ContentProvider {

	/** The phone registered last: its database is closed when the next one is registered. */
	static StandInPhone phone;
	SQLiteOpenHelper helper;

	/** Registers the phone's providers, empty, and counts the AsyncTasks that settle() waits for. */
	public static void register() {
		if (phone != null)
			phone.helper.close();
		phone = Robolectric.setupContentProvider(StandInPhone.class, "sms");
		ShadowContentResolver.registerProviderInternal("call_log", phone);
		ShadowContentResolver.registerProviderInternal("com.android.contacts", phone);
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
	}

	/**
	 * Fills the phone from seed lines, tab-separated, '#' starting a comment:
	 * sms NUMBER TYPE(1 inbox, 2 sent) DATE BODY; contact NAME NUMBER;
	 * call NUMBER NAME(empty: none) TYPE(1 in, 2 out, 3 missed) DURATION DATE; app PACKAGE VERSION APK-FILE.
	 * DATE is yyyy-MM-dd HH:mm; in a BODY, \t and \n stand for a tab and a line break.
	 */
	public static void seed(String text) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		for (String line : text.split("\n")) {
			String[] f = line.split("\t");
			ContentValues values = new ContentValues();
			if (f[0].equals("sms")) {
				values.put("address", f[1]);
				values.put("date", format.parse(f[3]).getTime());
				values.put("body", f[4].replace("\\t", "\t").replace("\\n", "\n"));
				context.getContentResolver().insert(f[2].equals("1") ? Telephony.Sms.Inbox.CONTENT_URI
						: Telephony.Sms.Sent.CONTENT_URI, values);
			} else if (f[0].equals("contact")) {
				values.put(Phone.DISPLAY_NAME, f[1]);
				values.put(Phone.NUMBER, f[2]);
				context.getContentResolver().insert(Phone.CONTENT_URI, values);
			} else if (f[0].equals("call")) {
				values.put(CallLog.Calls.NUMBER, f[1]);
				values.put(CallLog.Calls.CACHED_NAME, f[2].isEmpty() ? null : f[2]);
				values.put(CallLog.Calls.TYPE, f[3]);
				values.put(CallLog.Calls.DURATION, f[4]);
				values.put(CallLog.Calls.DATE, format.parse(f[5]).getTime());
				context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
			} else if (f[0].equals("app")) {
				PackageInfo info = new PackageInfo();
				info.packageName = f[1];
				info.versionName = f[2];
				info.applicationInfo = new ApplicationInfo();
				info.applicationInfo.packageName = f[1];
				info.applicationInfo.sourceDir = new File(f[3]).getAbsolutePath();
				shadowOf(context.getPackageManager()).installPackage(info);
			}
		}
	}

	/** AsyncTasks started and not yet finished; register() has the app's tasks counted here. */
	static final AtomicInteger running = new AtomicInteger();

	/** Runs the main looper until no AsyncTask of the app is left running, ten seconds at most. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			boolean done = running.get() == 0;
			shadowOf(Looper.getMainLooper()).idle();
			if (done && running.get() == 0)
				return;
			Thread.sleep(10);
		}
	}

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "phone.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, date INTEGER,"
						+ " type INTEGER, body TEXT, read INTEGER DEFAULT 0, status INTEGER DEFAULT -1)");
				db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT,"
						+ " type INTEGER, duration INTEGER, date INTEGER, new INTEGER,"
						+ " numbertype INTEGER, numberlabel TEXT)");
				db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** The table behind a URI: sms, sms/inbox, sms/sent, call_log/calls, com.android.contacts/data/phones. */
	static String table(Uri uri) {
		// Any contacts URI lands on the phones table, not only data/phones, and any sms path lands
		// on sms. The platform's providers serve other tables for other paths or reject them.
		return uri.getAuthority().equals("sms") ? "sms" : uri.getAuthority().equals("call_log") ? "calls"
				: "phones";
	}

	/** The message type that sms/inbox (1) and sms/sent (2) stand for; null for all of sms. */
	static String folderType(Uri uri) {
		return "inbox".equals(uri.getLastPathSegment()) ? "1" : "sent".equals(uri.getLastPathSegment()) ? "2"
				: null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteDatabase db = helper.getReadableDatabase();
		if (uri.getPathSegments().size() > 1 && uri.getPathSegments().get(0).equals("phone_lookup")) {
			// PhoneLookup: the contacts whose number matches the one in the URI, as phones match.
			MatrixCursor found = new MatrixCursor(projection);
			Cursor all = db.rawQuery("SELECT display_name, data1 AS number FROM phones", null);
			while (all.moveToNext())
				if (PhoneNumberUtils.compare(all.getString(1), uri.getLastPathSegment())) {
					Object[] row = new Object[projection.length];
					for (int i = 0; i < projection.length; i++)
						row[i] = all.getString(all.getColumnIndexOrThrow(projection[i]));
					found.addRow(row);
				}
			all.close();
			return found;
		}
		if (folderType(uri) != null) {
			selection = selection == null ? "type = ?" : "(" + selection + ") AND type = ?";
			String[] args = selectionArgs == null ? new String[1] : java.util.Arrays.copyOf(selectionArgs,
					selectionArgs.length + 1);
			args[args.length - 1] = folderType(uri);
			selectionArgs = args;
		}
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		values = new ContentValues(values);
		if (folderType(uri) != null)
			values.put("type", folderType(uri));
		// The platform's SMS provider gives each message a thread_id and fills in a missing date
		// with the current time. This table has no thread_id column, and a message without a date
		// is stored with a null date.
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		return Uri.withAppendedPath(uri, "" + id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// This returns null for every URI, whereas the platform's providers return a MIME type for
		// their URIs.
		return null;
	}
}
