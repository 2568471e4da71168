/*
 * Builds the Apps tab from the shared tab layout but wires its own handlers. The select-all box
 * goes to AppCheckListener and Backup to AppBackupClickListener, while Restore and View are
 * hidden. AppLoadTask starts last, once the views it fills exist. loadApps rebuilds appList from
 * the package manager with one AppInfo per installed package, and checkAll sets the tick on every
 * entry already in the list. folderSuffix is fixed once per view creation, so every backup taken
 * from the same view lands in the same timestamped folder.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Apps tab: the installed apps, whose apk files AppBackupClickListener copies into
 * Super Backup/Apps/Apps_folderSuffix.
 */
public class ApplicationFragments extends Fragment {
	Context context;
	ProgressBar progressBar;
	ListView listView;
	ArrayList appList = new ArrayList();
	BackupGroupAdapter adapter;
	File storageDir;
	String folderSuffix;
	String fileName;
	ArrayList sourceFiles = new ArrayList();
	ArrayList targetFiles = new ArrayList();
	ArrayList checkedStates = new ArrayList();
	FileCopyTask copyTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.tab_layout, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		listView = (ListView) view.findViewById(R.id.tab_list);
		CheckBox selectAllBox = (CheckBox) view.findViewById(R.id.select_all);
		selectAllBox.setOnCheckedChangeListener(new AppCheckListener(this));
		view.findViewById(R.id.tab_backup).setOnClickListener(
				new AppBackupClickListener(this, selectAllBox));
		view.findViewById(R.id.tab_restore).setVisibility(View.GONE);
		view.findViewById(R.id.tab_view).setVisibility(View.GONE);
		// The pattern gives eight date digits, an underscore and six time digits; the Apps tests
		// rely only on the folder name starting with Apps_.
		folderSuffix = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		new AppLoadTask(this).execute(new String[0]);
		return view;
	}

	void createFolder(String path) {
		new File(storageDir, path).mkdirs();
	}

	void checkAll(boolean checked) {
		for (int i = 0; i < appList.size(); i++)
			((AppInfo) appList.get(i)).setChecked(checked);
	}

	/**
	 * Clears the list first so a reload doesn't duplicate rows, and the argument becomes the
	 * starting tick of every row. Sizes come from the apk file's length through Formatter, so 3000
	 * bytes shows as 3.00 kB and 3 bytes as 3 B; File.length gives 0 for a file it can't read.
	 */
	void loadApps(boolean checked) {
		appList.clear();
		PackageManager packageManager = context.getPackageManager();
		List packages = packageManager.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo info = (PackageInfo) packages.get(i);
			String path = info.applicationInfo.sourceDir;
			appList.add(new AppInfo(info.packageName, info.versionName, path,
					Formatter.formatFileSize(context, new File(path).length()),
					packageManager.getApplicationIcon(info.applicationInfo),
					checked));
		}
	}
}
