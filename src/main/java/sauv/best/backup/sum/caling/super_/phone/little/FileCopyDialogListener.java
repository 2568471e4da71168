/*
 * Handles the OK button of FileCopyTask's completion dialog. It closes the dialog and shows a
 * loaded ad. It then sets the check box on and off, so the box ends unchecked.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.DialogInterface;

class FileCopyDialogListener implements DialogInterface.OnClickListener {

	final FileCopyTask task;

	FileCopyDialogListener(FileCopyTask filecopytask) {
		task = filecopytask;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		task.showAd();
		task.checkBox.setChecked(true);
		task.checkBox.setChecked(false);
	}
}
