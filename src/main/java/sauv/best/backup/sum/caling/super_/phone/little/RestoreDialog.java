/*
 * Dialog that lists the files in one backup folder and restores the one the user taps. In onCreate
 * it picks the folder from MainFragmentActivity.backupType, shows its path, gathers the names of
 * plain files into a list shared with a BackupListAdapter2, and registers
 * RestoreItemClickListener. That listener reads folderPath and sets selectedFile, selectedUri and
 * restoreTask back on this dialog. The button closes the dialog and, on KitKat and later, asks the
 * user to change the default SMS app.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Telephony;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class RestoreDialog extends Dialog implements
		android.view.View.OnClickListener {
	String folderPath;
	Uri selectedUri = null;
	Context context;
	Button backupButton;
	ListView listView;
	TextView pathView;
	File selectedFile;
	File externalDir;
	ArrayList fileNames = new ArrayList();
	/**
	 * Set by RestoreItemClickListener when a restore starts; a later tap replaces it without
	 * stopping the earlier task.
	 */
	RestoreTask restoreTask;

	public RestoreDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		fileNames.clear();
		// From KitKat on, only the default SMS app may write to the SMS provider, so the button
		// offers to make this app the default. This runs for every backup type, not only messages.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Prompt user to set Default Package for writing SMS
			Intent setTextApp = new Intent(
					Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
			setTextApp.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
					MainFragmentActivity.appPackageName);
			context.startActivity(setTextApp);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.backup_layout);
		externalDir = Environment.getExternalStorageDirectory();

		backupButton = (Button) findViewById(R.id.backup_button);
		backupButton.setOnClickListener(this);

		pathView = (TextView) findViewById(R.id.backup_path);
		// Values 0, 1 and 2 pick the Messages, Contacts and Call Log folders; any other value
		// leaves folderPath null and the list empty.
		if (MainFragmentActivity.backupType == 0) {
			folderPath = externalDir + "/Super Backup" + "/Messages" + "/";
			pathView.setText(folderPath);
			File requiredFolder = new File(externalDir, "/Super Backup"
					+ "/Messages" + "/");
			// A missing or unreadable folder gives null, so the list stays empty; isFile leaves
			// subfolders out.
			File[] files = requiredFolder.listFiles();
			if (files != null) {
				for (File file : files) {
					if ((file.isFile()) && (!(fileNames.contains(file))))
						fileNames.add(file.getName());
				}
			}
		}
		if (MainFragmentActivity.backupType == 1) {
			folderPath = externalDir + "/Super Backup" + "/Contacts" + "/";
			pathView.setText(folderPath);
			File requiredFolder = new File(externalDir, "/Super Backup"
					+ "/Contacts" + "/");
			File[] files = requiredFolder.listFiles();
			if (files != null) {
				for (File file : files) {
					if ((file.isFile()) && (!(fileNames.contains(file))))
						fileNames.add(file.getName());
				}
			}
		}
		if (MainFragmentActivity.backupType == 2) {
			folderPath = externalDir + "/Super Backup" + "/Call Log" + "/";
			pathView.setText(folderPath);
			File requiredFolder = new File(externalDir, "/Super Backup"
					+ "/Call Log" + "/");
			File[] files = requiredFolder.listFiles();
			if (files != null) {
				for (File file : files) {
					if ((file.isFile()) && (!(fileNames.contains(file))))
						fileNames.add(file.getName());
				}
			}
		}

		listView = (ListView) findViewById(R.id.backup_list);
		BackupListAdapter2 adapter2 = new BackupListAdapter2(context,
				fileNames);
		listView.setAdapter(adapter2);
		listView.setOnItemClickListener(new RestoreItemClickListener(this));

	}
}
