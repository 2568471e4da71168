/*
 * Select-all toggle for the message list: the new state goes to checkAll on the shared
 * SmsFragments, then its listAdapter is told to redraw so the row checkboxes match.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.widget.CompoundButton;

class SmsCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SmsFragments fragments;

	SmsCheckListener(SmsFragments passedFragments) {
		fragments = passedFragments;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragments.checkAll(true);
			fragments.listAdapter.notifyDataSetChanged();
		} else {
			fragments.checkAll(false);
			fragments.listAdapter.notifyDataSetChanged();
		}
	}
}
