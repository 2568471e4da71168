/*
 * Handles a completion dialog button: it offers the file DataBackupTask just wrote to whatever app
 * the user picks, then runs BackupDialogListener with the same dialog and button.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.DialogInterface;
import android.content.Intent;

class CloudSendListener implements DialogInterface.OnClickListener {

	final DataBackupTask backupTask;

	CloudSendListener(DataBackupTask databackuptask) {
		backupTask = databackuptask;
	}

	/**
	 * Shares the file just written through a chooser, then closes the dialog as "Not Now" does.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
		Intent share = new Intent(Intent.ACTION_SEND);
		// The file goes out as EXTRA_STREAM, not as text, even though the declared type is
		// text/plain.
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_STREAM, backupTask.fileUri);
		backupTask.context.startActivity(Intent.createChooser(share,
				"Complete Action Using"));
		new BackupDialogListener(backupTask).onClick(dialoginterface, i);
	}
}
