/*
 * Select-all toggle for the application list: the new checked state goes to checkAll on the shared
 * fragment, then the fragment's adapter is told to redraw so the row checkboxes match.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.widget.CompoundButton;

class AppCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ApplicationFragments fragments;

	AppCheckListener(ApplicationFragments passedFragments) {
		fragments = passedFragments;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragments.checkAll(true);
			fragments.adapter.notifyDataSetChanged();
		} else {
			fragments.checkAll(false);
			fragments.adapter.notifyDataSetChanged();
		}
	}
}
