/*
 * Dialog that lists the files in one backup folder and shares the one the user taps. When it is
 * created it picks the folder from MainFragmentActivity.backupType, shows its path, collects the
 * names of plain files in it and hands that list to a BackupListAdapter2. ShareItemClickListener
 * reads folderPath and the tapped name back from this dialog to rebuild the file. The button only
 * closes the dialog and empties the list.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class BackupFileDialog extends Dialog implements
		android.view.View.OnClickListener {
	String folderPath;
	Uri selectedUri = null;
	Context context;
	Button backupButton;
	ListView listView;
	TextView pathView;
	File selectedFile;
	File externalDir;
	/**
	 * Raw list of file names, shared by reference with the list adapter, so clearing it also
	 * empties what the adapter shows.
	 */
	ArrayList fileNames = new ArrayList();

	public BackupFileDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		fileNames.clear();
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
		// Values 0, 1 and 2 pick the Messages, Contacts and Call Log folders, each path ending in
		// a slash so a file name can be appended. Any other value leaves folderPath null and the
		// list empty.
		if (MainFragmentActivity.backupType == 0) {
			folderPath = externalDir + "/Super Backup" + "/Messages" + "/";
			pathView.setText(folderPath);
			File requiredFolder = new File(externalDir, "/Super Backup"
					+ "/Messages" + "/");
			// listFiles gives null when the folder is missing or unreadable, and the check below
			// turns that into an empty list; isFile leaves subfolders out.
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
		listView.setOnItemClickListener(new ShareItemClickListener(this));
	}
}
