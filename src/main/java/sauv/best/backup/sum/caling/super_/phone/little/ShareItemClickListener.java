/*
 * Shares the backup file the user taps in BackupFileDialog. It rebuilds the file from the dialog's
 * folderPath and the row's tag, stores the file and its URI on the dialog, and offers a chooser of
 * apps that accept a text/plain stream.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final BackupFileDialog dialog;

	ShareItemClickListener(BackupFileDialog passedDialog) {
		dialog = passedDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String fileName = view.getTag().toString();
		dialog.selectedFile = new File(dialog.folderPath + fileName);
		dialog.selectedUri = Uri.fromFile(dialog.selectedFile);
		if (dialog.selectedUri != null) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_STREAM, dialog.selectedUri);
			dialog.context.startActivity(Intent.createChooser(share,
					"Complete Action Using"));
		}
	}
}
