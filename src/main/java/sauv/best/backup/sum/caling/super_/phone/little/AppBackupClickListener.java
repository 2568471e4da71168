/*
 * Handles the app backup button by asking ApplicationFragments.createFolder for the Apps_ folder,
 * building two index-paired lists of source files and target files, and starting a FileCopyTask
 * with them. When the check box is on, each app in appList is included; when it is off, only
 * entries whose isChecked() is true are included. Both lists, checkedStates and fileName are
 * fields of the shared ApplicationFragments object, and they are cleared and rebuilt on each
 * click. If the result is empty, a toast is shown and no copy starts.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

class AppBackupClickListener implements View.OnClickListener {

	private final CheckBox checkBox;
    final ApplicationFragments fragments;

	AppBackupClickListener(ApplicationFragments applicationfragments,
			CheckBox checkbox) {
        fragments = applicationfragments;
		checkBox = checkbox;
	}

	public void onClick(View view) {
		// storageDir is read again on each click, so every target path below is built under the
		// current external storage root.
		fragments.storageDir = Environment.getExternalStorageDirectory();
		fragments.createFolder("/Super Backup/Apps/Apps_"
				+ fragments.folderSuffix);
		// Checked: back up every app in the list
		if (checkBox.isChecked()) {
			fragments.sourceFiles.clear();
			fragments.targetFiles.clear();
			for (int i = 0; i < fragments.appList.size(); i++) {
				File source = new File(
						((AppInfo) fragments.appList.get(i))
								.path);
				// fileName is replaced only when the path holds a '/'. For a/b/c.apk, lastIndexOf
				// gives 3 and substring(4) yields c.apk.
				int slash = ((AppInfo) fragments.appList.get(i))
						.path.toString().lastIndexOf('/');
				if (slash >= 0)
					fragments.fileName = ((AppInfo) fragments.appList.get(i))
							.path.toString().substring(slash + 1);
				// The target is Apps_<folderSuffix>/<fileName> under storageDir; File(parent,
				// child) resolves the child's leading slash relative to storageDir.
				File target = new File(fragments.storageDir,
						"/Super Backup/Apps/Apps_"
								+ fragments.folderSuffix
								+ "/"
								+ fragments.fileName);
				// Source and target are added together, so index i in both lists refers to the
				// same app; FileCopyTask.copyFiles pairs them by that index.
				fragments.sourceFiles.add(source);
				fragments.targetFiles.add(target);
			}

			if (!fragments.sourceFiles.isEmpty()) {
				fragments.copyTask = new FileCopyTask(fragments.context,
						checkBox);
				fragments.copyTask.execute(new ArrayList[] { fragments.sourceFiles,
						fragments.targetFiles });
			} else {
				Toast.makeText(fragments.context,
						"No selection found for Backup", Toast.LENGTH_SHORT)
						.show();
			}
		}

		// Unchecked: back up only the apps selected one by one
		if (!checkBox.isChecked()) {
			// checkedStates is rebuilt from the current AppInfo flags, so its indices line up with
			// appList.
			fragments.checkedStates.clear();
			fragments.sourceFiles.clear();
			fragments.targetFiles.clear();
			for (int j = 0; j < fragments.appList.size(); j++) {
				fragments.checkedStates.add(((AppInfo) fragments.appList.get(j))
						.isChecked());
			}

			// Only indices whose flag is true produce a pair. For example, flags [true, false,
			// true] copy apps 0 and 2 into lists of size 2.
			for (int k = 0; k < fragments.checkedStates.size(); k++)
				if (((Boolean) fragments.checkedStates.get(k)).booleanValue()) {
					File source = new File(
							((AppInfo) fragments.appList.get(k))
									.path);
					int slash = ((AppInfo) fragments.appList.get(k))
							.path.toString().lastIndexOf('/');
					if (slash >= 0)
						fragments.fileName = ((AppInfo) fragments.appList.get(k))
								.path.toString().substring(slash + 1);
					File target = new File(fragments.storageDir,
							"/Super Backup/Apps/Apps_"
									+ fragments.folderSuffix
									+ "/"
									+ fragments.fileName);
					fragments.sourceFiles.add(source);
					fragments.targetFiles.add(target);
				}

			if (!fragments.sourceFiles.isEmpty()) {
				fragments.copyTask = new FileCopyTask(fragments.context,
						checkBox);
				fragments.copyTask.execute(new ArrayList[] { fragments.sourceFiles,
						fragments.targetFiles });
			} else {
				Toast.makeText(fragments.context,
						"No selection found for Backup", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
