/*
 * loadCallLogs reads every call, newest first, and fills two parallel lists: a display row in
 * callLogs and its CallLog XML line in callLogElements. setAllChecked and the row checkboxes
 * change only the display rows. tickedItems walks both lists by index and returns the XML lines of
 * the ticked calls. The two lists are always cleared and filled together, so they keep the same
 * length and order.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.database.Cursor;
import android.provider.CallLog.Calls;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The Call Log tab: one row per call, newest first.
 */
public class CallLogFragments extends TabFragments {
	ArrayList callLogs = new ArrayList();
	/** The CallLog element of the call at the same index of callLogs. */
	ArrayList callLogElements = new ArrayList();
	AppListAdapter adapter;

	@Override
	void load() {
		selectAllBox.setOnCheckedChangeListener(new CallLogCheckListener(this));
		new CallLogLoadTask(this).execute(new String[0]);
	}

	void loadCallLogs(boolean checked) {
		callLogs.clear();
		callLogElements.clear();
		Cursor cursor = context.getContentResolver().query(Calls.CONTENT_URI,
				new String[] { Calls.CACHED_NAME, Calls.NUMBER, Calls.TYPE,
						Calls.DURATION, Calls.DATE }, null, null,
				Calls.DATE + " DESC");
		while (cursor.moveToNext()) {
			int type = cursor.getInt(2);
			AppInfo2 call = new AppInfo2();
			// With no cached name the number is shown twice, as in the row "+15550102 | +15550102
			// | Outgoing, 30 s".
			call.title = cursor.isNull(0) ? cursor.getString(1) : cursor
					.getString(0);
			call.subtitle = cursor.getString(1);
			// Any type other than incoming or outgoing shows as Missed, and the duration column is
			// shown as stored, in seconds, so type 1 with 95 gives "Incoming, 95 s".
			call.detail = (type == Calls.INCOMING_TYPE ? "Incoming"
					: type == Calls.OUTGOING_TYPE ? "Outgoing" : "Missed")
					+ ", " + cursor.getString(3) + " s";
			call.icon = context.getResources().getDrawable(
					type == Calls.INCOMING_TYPE ? android.R.drawable.sym_call_incoming
							: type == Calls.OUTGOING_TYPE ? android.R.drawable.sym_call_outgoing
									: android.R.drawable.sym_call_missed);
			call.label = DateFormat.getDateTimeInstance().format(
					new Date(cursor.getLong(4)));
			call.checked = checked;
			callLogs.add(call);
			// The XML keeps the raw column strings, with the type as its number and the date as
			// its stored millisecond value, so a restore never parses the displayed text. A null
			// name becomes an empty attribute.
			callLogElements.add(MainFragmentActivity.xmlElement("CallLog",
					new String[] { "Name", cursor.getString(0), "Number",
							cursor.getString(1), "Type", cursor.getString(2),
							"Duration", cursor.getString(3), "Date",
							cursor.getString(4) })
					+ "\n");
		}
		cursor.close();
	}

	void setAllChecked(boolean checked) {
		for (int i = 0; i < callLogs.size(); i++)
			((AppInfo2) callLogs.get(i)).checked = checked;
	}

	@Override
	ArrayList tickedItems() {
		ArrayList items = new ArrayList();
		for (int i = 0; i < callLogs.size(); i++)
			if (((AppInfo2) callLogs.get(i)).checked)
				items.add(callLogElements.get(i));
		return items;
	}
}
