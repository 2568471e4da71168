/*
 * Handles the Not Now button of DataBackupTask's completion dialog. It closes the dialog and shows
 * the ad if one is loaded. It then sets the check box on and off, so the box ends unchecked and
 * its change listener runs for both states.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.DialogInterface;

class BackupDialogListener implements DialogInterface.OnClickListener {

	final DataBackupTask backupTask;

	BackupDialogListener(DataBackupTask databackuptask) {
		backupTask = databackuptask;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		backupTask.showAd();
		backupTask.checkBox.setChecked(true);
		backupTask.checkBox.setChecked(false);
	}
}
