/*
 * Stores a contact row check box's new state in the ContactItem at the position ContactListAdapter
 * put in the box's tag.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.widget.CompoundButton;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ContactListAdapter adapter;

	ContactCheckListener(ContactListAdapter contactlistadapter) {
		adapter = contactlistadapter;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.getContactItem(((Integer) buttonView.getTag()).intValue()).checked = isChecked;
	}
}
