/*
 * Copies a row checkbox's new state into the BackupGroup at the position that BackupListAdapter
 * stored in the checkbox's tag; the tag must be an Integer.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.widget.CompoundButton;

class BackupItemCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final BackupListAdapter adapter;

	BackupItemCheckListener(BackupListAdapter baseAdapter) {
		adapter = baseAdapter;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.getGroup((Integer) buttonView.getTag()).checked = isChecked;
	}

}
