/*
 * Reacts to the contacts check box by passing its new state to ContactFragments.setAllChecked. It
 * then notifies the adapter so every visible row redraws from the updated flags.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.widget.CompoundButton;

class ContactToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ContactFragments fragments;

	ContactToggleListener(ContactFragments contactfragments) {
		fragments = contactfragments;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragments.setAllChecked(true);
			fragments.adapter.notifyDataSetChanged();
		} else {
			fragments.setAllChecked(false);
			fragments.adapter.notifyDataSetChanged();
		}
	}
}
