package sauv.best.backup.sum.caling.super_.phone.little;

import android.widget.CompoundButton;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ContactListAdapter adapter;

	ContactCheckListener(ContactListAdapter contactlistadapter) {
		adapter = contactlistadapter;
	}

	/**
	 * The position comes from the tag set in getView. An untagged box would throw
	 * NullPointerException on unboxing.
	 */
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		adapter.getContactItem(((Integer) compoundbutton.getTag()).intValue()).checked = flag;
	}
}
