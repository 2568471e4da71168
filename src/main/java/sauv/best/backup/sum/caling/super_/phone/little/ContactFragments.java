/*
 * loadContacts turns each phone-number row, sorted by display name, into a ContactItem whose
 * detail is a finished vCard. setAllChecked and tickedItems then work on that list, and
 * tickedItems returns the vCards of the ticked items. A contact with several numbers gives one row
 * and one vCard per number.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;

/**
 * The Contacts tab: one row per contact number, each carrying its vCard.
 */
public class ContactFragments extends TabFragments {
	ArrayList contacts = new ArrayList();
	ContactListAdapter adapter;

	@Override
	void load() {
		selectAllBox.setOnCheckedChangeListener(new ContactToggleListener(this));
		new ContactLoadTask(this).execute(new String[0]);
	}

	/**
	 * Each item's detail is its vCard, ending in its own line break, as the backup file joins them
	 * back to back.
	 */
	void loadContacts(boolean checked) {
		contacts.clear();
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null,
				Phone.DISPLAY_NAME);
		while (cursor.moveToNext()) {
			ContactItem item = new ContactItem();
			item.setName(cursor.getString(0));
			item.setNumber(cursor.getString(1));
			// Lines end in CRLF. N puts the whole display name in the given-name slot with the
			// family name left empty, and FN repeats it, so Alice gives "N:;Alice;;;" and
			// "FN:Alice".
			item.setDetail("BEGIN:VCARD\r\nVERSION:3.0\r\nN:;" + item.getName()
					+ ";;;\r\nFN:" + item.getName() + "\r\nTEL;TYPE=CELL:"
					+ item.getNumber() + "\r\nEND:VCARD\r\n");
			item.setChecked(checked);
			contacts.add(item);
		}
		cursor.close();
	}

	void setAllChecked(boolean checked) {
		for (int i = 0; i < contacts.size(); i++)
			((ContactItem) contacts.get(i)).setChecked(checked);
	}

	@Override
	ArrayList tickedItems() {
		ArrayList items = new ArrayList();
		for (int i = 0; i < contacts.size(); i++)
			if (((ContactItem) contacts.get(i)).isChecked())
				items.add(((ContactItem) contacts.get(i)).getDetail());
		return items;
	}
}
