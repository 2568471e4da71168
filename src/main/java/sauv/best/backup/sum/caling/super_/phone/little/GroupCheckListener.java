/*
 * Copies a checkbox's new state onto the entry that BackupGroupAdapter.getApp returns for the
 * position held in the checkbox tag, which must be an Integer.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.widget.CompoundButton;

class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BackupGroupAdapter adapter;
	GroupCheckListener(BackupGroupAdapter baseAdapter) {
		adapter=baseAdapter;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		adapter.getApp((Integer) buttonView.getTag()).checked =isChecked;
		
	}
}
