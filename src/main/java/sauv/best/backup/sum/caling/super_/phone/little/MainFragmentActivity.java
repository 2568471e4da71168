/*
 * Runs the main screen after the splash. On Android 6 and later it first asks for any missing
 * permission, and every path ends in showTabs, which creates the backup folders and adds four
 * tabs. Selecting a tab stores its position in the static backupType and swaps in that tab's
 * fragment. xmlElement is the shared helper that turns one row of values into one line of the XML
 * backup files.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * The main screen: one action bar tab each for Messages, Contacts, Call Log and Apps. The selected
 * tab's position is backupType, which the dialogs and DataBackupTask read.
 */
public class MainFragmentActivity extends Activity implements
		ActionBar.TabListener {

	/**
	 * 0 is Messages, 1 Contacts, 2 Call Log and 3 Apps, matching both the tab order and the index
	 * into tabFragments.
	 */
	static int backupType;
	static String appPackageName;
	static final String[] PERMISSIONS = { Manifest.permission.READ_SMS,
			Manifest.permission.READ_CONTACTS,
			Manifest.permission.READ_CALL_LOG,
			Manifest.permission.WRITE_CALL_LOG,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };
	/**
	 * There is one fragment per tab for the life of the activity. Replacing brings the same
	 * instance back, and its onCreateView then loads its data again.
	 */
	Fragment[] tabFragments = { new SmsFragments(), new ContactFragments(),
			new CallLogFragments(), new ApplicationFragments() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appPackageName = getPackageName();
		// The tabs read the phone's data as soon as they show, so they wait for the permissions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			for (String permission : PERMISSIONS)
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					// All permissions are requested in one call and onCreate returns without tabs;
					// showTabs then runs from onRequestPermissionsResult.
					requestPermissions(PERMISSIONS, 0);
					return;
				}
		showTabs();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Runs for any outcome, whatever grantResults hold.
		showTabs();
	}

	/**
	 * Makes the folders that DataBackupTask writes into, then shows the tabs.
	 */
	void showTabs() {
		// The folders sit under the external storage root, and mkdirs leaves an existing folder as
		// it is; Apps is not in this list.
		for (String folder : new String[] { "Messages", "Contacts", "Call Log" })
			new File(Environment.getExternalStorageDirectory(), "/Super Backup/"
					+ folder).mkdirs();
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		String[] titles = { "Messages", "Contacts", "Call Log", "Apps" };
		// Adding the first tab selects it, which calls onTabSelected with position 0 and shows
		// Messages.
		for (String title : titles)
			actionBar.addTab(actionBar.newTab().setText(title)
					.setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		backupType = tab.getPosition();
		ft.replace(android.R.id.content, tabFragments[tab.getPosition()]);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	/**
	 * One XML element with its name-value attributes separated by tabs. Values are escaped, and
	 * tabs and line breaks become character references so that they survive in an attribute. A
	 * null value is written empty.
	 */
	static String xmlElement(String name, String[] attributes) {
		StringBuilder element = new StringBuilder("<").append(name);
		// Attributes come as name, value pairs, so the array needs an even length. For example,
		// "Name" with "A&B" and "Number" with null give <CallLog Name="A&amp;B" Number="" />, with
		// a tab character before each attribute and before the closing mark.
		for (int i = 0; i < attributes.length; i += 2) {
			String value = attributes[i + 1] == null ? "" : TextUtils
					.htmlEncode(attributes[i + 1]).replace("\t", "&#9;")
					.replace("\n", "&#10;").replace("\r", "&#13;");
			element.append('\t').append(attributes[i]).append("=\"")
					.append(value).append('"');
		}
		return element.append("\t/>").toString();
	}
}
