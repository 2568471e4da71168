/*
 * Restores messages or call log entries from a backup XML file on a background thread while a
 * horizontal progress dialog is shown. doInBackground walks the whole document, inserting one SMS
 * provider row per SMS element and one call log row per CallLog element, and keeps the Count
 * attribute of the root element. It then steps the progress bar from 0 up to that count.
 * onPostExecute closes the dialog, which the user cannot cancel.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Telephony;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RestoreTask extends AsyncTask {

	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * Hold the attributes of the element parsed most recently; count comes from the AllSMS or
	 * AllCallLog element and drives the progress bar.
	 */
	String type;
	String date;
	String body;
	String number;
	String contactName;
	String duration;
	String count;

	public RestoreTask(Context context) {
		this.context = context;
	}

	private void parseXml(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String eltName;
			switch (eventType) {
			case XmlPullParser.START_TAG:
				eltName = parser.getName();
				if (eltName.equals("AllSMS") || eltName.equals("AllCallLog")) {
					count = parser.getAttributeValue(null, "Count");
				}
				if (eltName.equals("SMS")) {
					type = parser.getAttributeValue(null, "Type");
					date = parser.getAttributeValue(null, "Date");
					number = parser.getAttributeValue(null, "Number");
					body = parser.getAttributeValue(null, "Body");
					// ------------Writing SMS as per type---------------
					ContentValues values = new ContentValues();
					// Values are copied as read from the file, with date kept as a string, and
					// read is forced to 1.
					values.put("date", date);
					values.put("type", type);
					values.put("address", number);
					values.put("body", body);
					values.put("read", 1);
					// Type "1" goes to the inbox and any other value goes to sent. A missing Type
					// attribute throws NullPointerException, which parseInBackground catches,
					// ending the restore at that element.
					if (type.equals("1")) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							context.getContentResolver().insert(
									Telephony.Sms.Inbox.CONTENT_URI, values);
						} else {
							Uri inboxUri = Uri.parse("content://sms/inbox");
							context.getContentResolver().insert(inboxUri,
									values);
						}
					} else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							context.getContentResolver().insert(
									Telephony.Sms.Sent.CONTENT_URI, values);
						} else {
							Uri sentUri = Uri.parse("content://sms/sent");
							context.getContentResolver()
									.insert(sentUri, values);
						}
					}
				}
				if (eltName.equals("CallLog")) {
					contactName = parser.getAttributeValue(null, "Name");
					number = parser.getAttributeValue(null, "Number");
					type = parser.getAttributeValue(null, "Type");
					duration = parser.getAttributeValue(null, "Duration");
					date = parser.getAttributeValue(null, "Date");

					ContentValues values = new ContentValues();
					values.put(android.provider.CallLog.Calls.NUMBER, number);
					values.put(android.provider.CallLog.Calls.DATE, date);
					values.put(android.provider.CallLog.Calls.DURATION,
							duration);
					values.put(android.provider.CallLog.Calls.TYPE, type);
					// Entries are flagged new, with number type 0 and an empty label as the cached
					// caller details.
					values.put(android.provider.CallLog.Calls.NEW, 1);
					values.put(android.provider.CallLog.Calls.CACHED_NAME,
							contactName);
					values.put(
							android.provider.CallLog.Calls.CACHED_NUMBER_TYPE,
							0);
					values.put(
							android.provider.CallLog.Calls.CACHED_NUMBER_LABEL,
							"");
					context.getContentResolver().insert(
							android.provider.CallLog.Calls.CONTENT_URI, values);
				}
				break;
			case XmlPullParser.END_TAG:
				eltName = parser.getName();

				break;
			}
			// END_TAG needs no work; next moves to the following event, and the loop ends at
			// END_DOCUMENT.
			eventType = parser.next();
		}
	}

	protected String parseInBackground(XmlPullParser... args) {

		try {
			parseXml(args[0]);
			// Progress is stepped through the record count after parsing
			for (int i = 0; i < Integer.parseInt(count); i++) {
				try {
					// Each step sleeps 50 ms, so a Count of 200 adds about ten seconds after all
					// inserts are done. A missing Count makes parseInt throw
					// NumberFormatException, which is caught below, and the loop is skipped.
					Thread.sleep(50);
					publishProgress(new String[] { "" + i });
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

			}

		} catch (NullPointerException | NumberFormatException e) {

			e.printStackTrace();
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return null;
	}

	protected void dismissProgress(String all_done) {
		progressDialog.dismiss();
		super.onPostExecute(all_done);
	}

	protected void updateProgress(String... p) {
		// The maximum is set again on every update because count is known only after parsing;
		// onPreExecute started it at 0.
		progressDialog.setMax(Integer.parseInt(count));
		progressDialog.setProgress(Integer.parseInt(p[0]));
		super.onProgressUpdate(p);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because callers pass an explicit XmlPullParser array to execute; a plain
		// Object array would throw ClassCastException.
		return parseInBackground((XmlPullParser[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		dismissProgress((String) result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(false);
		progressDialog.setMessage("Restore in progress...");
		progressDialog.setMax(0);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// publishProgress is always given a String array, so this cast holds.
		updateProgress((String[]) values);
	}
}
