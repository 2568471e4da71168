/*
 * Restores the backup file the user tapped in RestoreDialog, choosing the method by
 * MainFragmentActivity.backupType. Messages (0) and call logs (2) are opened as XML pull parsers
 * and handed to a new RestoreTask stored on the dialog. Contacts (1) are passed as a vCard to
 * whatever app handles viewing one. On KitKat and later, a message restore starts only when this
 * app is the default SMS app; otherwise a toast asks the user to choose it.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class RestoreItemClickListener implements AdapterView.OnItemClickListener {
	final RestoreDialog dialog;

	RestoreItemClickListener(RestoreDialog passedDialog) {
		dialog = passedDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag must hold the file name, which is joined to folderPath; that path already
		// ends in a slash.
		String fileName = view.getTag().toString();
		dialog.selectedFile = new File(dialog.folderPath + fileName);
		dialog.selectedUri = Uri.fromFile(dialog.selectedFile);
		if (dialog.selectedUri != null) {
			if (MainFragmentActivity.backupType == 0) {
				try {
					XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
							.newInstance();
					XmlPullParser xmlPullParser = xmlPullParserFactory
							.newPullParser();
					InputStream inputStream = dialog.context
							.getContentResolver().openInputStream(
									dialog.selectedUri);
					// Namespace processing is off, so RestoreTask matches elements by their plain
					// names such as SMS and CallLog.
					xmlPullParser
							.setFeature(
									"http://xmlpull.org/v1/doc/features.html#process-namespaces",
									false);
					// A null encoding lets the parser work it out from the document itself.
					xmlPullParser.setInput(inputStream, null);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						if (dialog.context.getPackageName().equals(
								Telephony.Sms.getDefaultSmsPackage(dialog.context))) {
							dialog.restoreTask = new RestoreTask(dialog.context);
							dialog.restoreTask.execute(new XmlPullParser[] { xmlPullParser });
						} else {
							Toast.makeText(
									dialog.context,
									"Select Super Backup as DefaultSmsPackage to Write messages.",
									Toast.LENGTH_LONG).show();
						}
					} else {
						dialog.restoreTask = new RestoreTask(dialog.context);
						dialog.restoreTask.execute(new XmlPullParser[] { xmlPullParser });
					}
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			if (MainFragmentActivity.backupType == 1) {
				Intent vcard = new Intent(Intent.ACTION_VIEW);
				// Nothing is parsed here; the import is left to the app that handles the vCard.
				vcard.setDataAndType(dialog.selectedUri, "text/x-vcard");// Direct
																			// Import
																			// to
																			// Contacts
																			// application
				dialog.context.startActivity(vcard);
			}
			// Call log restores need no default-app check and start at once.
			if (MainFragmentActivity.backupType == 2) {
				try {
					XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
							.newInstance();
					XmlPullParser xmlPullParser = xmlPullParserFactory
							.newPullParser();
					InputStream inputStream = dialog.context
							.getContentResolver().openInputStream(
									dialog.selectedUri);
					xmlPullParser
							.setFeature(
									"http://xmlpull.org/v1/doc/features.html#process-namespaces",
									false);
					xmlPullParser.setInput(inputStream, null);
					dialog.restoreTask = new RestoreTask(dialog.context);
					dialog.restoreTask.execute(new XmlPullParser[] { xmlPullParser });
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
