/*
 * Serves as the base for the app's Robolectric tests. start registers PhoneStart, seeds
 * StandInPhone from tab-separated lines, builds the main activity, shows a tab and leaves the
 * activity in main. The helpers then tap rows, buttons and dialog files, and read what landed
 * under Super Backup. Every tap that can start work is followed by StandInPhone.settle before any
 * assertion reads the result.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app on the stand-in phone as PhoneStart does, and acts on it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	MainFragmentActivity main;

	/** The main screen on a phone filled from the seed lines, showing the given tab. */
	void start(String seed, int tab) throws Exception {
		PhoneStart.register();
		StandInPhone.seed(seed);
		main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		PhoneStart.showTab(main, tab);
	}

	String rows() {
		return PhoneStart.rows(main);
	}

	/** Taps the check box of a row of the tab's list. */
	void tick(int row) {
		ListView list = (ListView) main.findViewById(R.id.tab_list);
		// getView builds a fresh row that carries the adapter's listener and row tag, so clicking
		// its checkbox changes that item's tick even though the row is not in the list.
		checkBox(list.getAdapter().getView(row, null, list)).performClick();
	}

	/**
	 * Searches depth-first and returns the first CheckBox under the view, or null when there is
	 * none.
	 */
	static CheckBox checkBox(View view) {
		if (view instanceof CheckBox)
			return (CheckBox) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (checkBox(((ViewGroup) view).getChildAt(i)) != null)
				return checkBox(((ViewGroup) view).getChildAt(i));
		return null;
	}

	void click(int id) throws InterruptedException {
		main.findViewById(id).performClick();
		StandInPhone.settle();
	}

	/** Taps a file in the open Restore or View dialog. */
	static void chooseFile(int position) throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.backup_list);
		// The row view is passed so the dialog's item listener can read the file name from its
		// tag.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		StandInPhone.settle();
	}

	static File folder(String name) {
		return new File(Environment.getExternalStorageDirectory(), "Super Backup/" + name);
	}

	/**
	 * listFiles returns null for a missing folder, and its order is not defined.
	 */
	static File[] backups(String folder) {
		return folder(folder).listFiles();
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
