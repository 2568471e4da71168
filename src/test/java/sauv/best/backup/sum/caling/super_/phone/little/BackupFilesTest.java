/*
 * Backs up both seeded conversations with select-all. It then checks the View dialog's path and
 * file list, sharing the tapped file, an empty list on another tab, and the completion dialog's
 * Send and Not Now buttons. assertShared checks that the next started activity is a chooser
 * wrapping ACTION_SEND that streams the file.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class BackupFilesTest extends AppTest {

	/** Starts the Messages tab with two conversations and backs up both with select-all. */
	void backUpAll() throws Exception {
		start(MessagesTabTest.SEED, 0);
		click(R.id.select_all);
		click(R.id.tab_backup);
	}

	/** The chooser's ACTION_SEND intent, checked to stream the file. */
	void assertShared(File file) {
		// Takes the next started intent off the queue, so each call sees a different one.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void viewListsBackupsAndSharesTheChosenOne() throws Exception {
		backUpAll();
		Thread.sleep(1000); // file names tell backups apart by the second
		click(R.id.tab_backup);
		click(R.id.tab_view);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog shows the Messages folder path with a trailing slash.
		assertEquals(backups("Messages")[0].getParent() + "/",
				((TextView) dialog.findViewById(R.id.backup_path)).getText().toString());
		ListView list = (ListView) dialog.findViewById(R.id.backup_list);
		// Two files, one per backup, made a second apart.
		assertEquals(2, list.getAdapter().getCount());
		chooseFile(1);
		// The tapped row's file name is joined to the folder, giving the file that must be
		// streamed.
		assertShared(new File(backups("Messages")[0].getParent(), list.getAdapter().getItem(1).toString()));

		// Tab 2 is Call Log, where nothing was backed up, so View lists nothing.
		PhoneStart.showTab(main, 2);
		click(R.id.tab_view);
		list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.backup_list);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void sendSharesTheNewFileAndClearsTicks() throws Exception {
		backUpAll();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// Positive is Send, which goes through CloudSendListener; the negative button below is Not
		// Now.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandInPhone.settle();
		assertShared(backups("Messages")[0]);
		assertFalse(done.isShowing());
		// No row shows [x] any more, so the ticks were cleared.
		assertEquals(-1, rows().indexOf("[x]"));
	}

	@Test
	public void notNowClosesAndClearsTicks() throws Exception {
		backUpAll();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		StandInPhone.settle();
		// Not Now starts no activity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		assertFalse(done.isShowing());
		assertEquals(-1, rows().indexOf("[x]"));
	}
}
