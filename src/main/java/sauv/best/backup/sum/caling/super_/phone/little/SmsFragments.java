/*
 * readMessages reads every SMS, oldest first, into [number, SMS element] pairs. groupMessages
 * buckets those pairs into one BackupGroup per number, sortGroups orders the groups by number, and
 * checkAll and tickedItems act on the groups. groupMessages needs the messages already read, and
 * sortGroups reorders the list groupMessages built, so the order must be read, then group, then
 * sort. Each group keeps its messages oldest first because they were read in date order.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.database.Cursor;
import android.provider.Telephony;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * The Messages tab: the phone's messages grouped by number, one row per conversation.
 */
public class SmsFragments extends TabFragments {
	ArrayList messages = new ArrayList();
	ArrayList groups = new ArrayList();
	BackupListAdapter listAdapter;

	@Override
	void load() {
		selectAllBox.setOnCheckedChangeListener(new SmsCheckListener(this));
		new SmsLoadTask(this).execute(new String[0]);
	}

	/**
	 * Each message is kept as its number and its SMS element, whose eighth tab-separated field is
	 * the readable date that BackupListAdapter shows.
	 */
	void readMessages() {
		messages.clear();
		Cursor cursor = context.getContentResolver().query(
				Telephony.Sms.CONTENT_URI,
				new String[] { "address", "type", "date", "read", "status",
						"body" }, null, null, "date");
		// hh is the 12-hour clock, so the trailing a marker tells morning from afternoon.
		SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy hh:mm a");
		while (cursor.moveToNext()) {
			// xmlElement turns tabs inside values into references, so a tab in a message body
			// can't push the Time attribute out of the eighth field.
			messages.add(new String[] {
					cursor.getString(0),
					MainFragmentActivity.xmlElement("SMS", new String[] {
							"Number", cursor.getString(0), "Type",
							cursor.getString(1), "Date", cursor.getString(2),
							"Read", cursor.getString(3), "Status",
							cursor.getString(4), "Body", cursor.getString(5),
							"Time",
							format.format(new Date(cursor.getLong(2)))}) });
		}
		cursor.close();
	}

	/**
	 * One BackupGroup per number, in the order the numbers first appear.
	 */
	void groupMessages() {
		groups.clear();
		// Keyed by the exact address string, so the same number written two ways makes two
		// conversations.
		HashMap byNumber = new HashMap();
		for (int i = 0; i < messages.size(); i++) {
			String[] message = (String[]) messages.get(i);
			BackupGroup group = (BackupGroup) byNumber.get(message[0]);
			if (group == null) {
				group = new BackupGroup();
				group.setKey(message[0]);
				group.setItems(new ArrayList());
				byNumber.put(message[0], group);
				groups.add(group);
			}
			group.getItems().add(message[1]);
		}
	}

	void sortGroups() {
		// Uses plain String order, so "+15550102" comes before "+15550103", and a number starting
		// with + sorts before one starting with a digit.
		Collections.sort(groups, new Comparator() {
			public int compare(Object a, Object b) {
				return ((BackupGroup) a).getKey().compareTo(
						((BackupGroup) b).getKey());
			}
		});
	}

	void checkAll(boolean checked) {
		for (int i = 0; i < groups.size(); i++)
			((BackupGroup) groups.get(i)).setChecked(checked);
	}

	/**
	 * Every message of the ticked conversations.
	 */
	@Override
	ArrayList tickedItems() {
		ArrayList items = new ArrayList();
		for (int i = 0; i < groups.size(); i++)
			if (((BackupGroup) groups.get(i)).isChecked())
				items.addAll(((BackupGroup) groups.get(i)).getItems());
		return items;
	}
}
