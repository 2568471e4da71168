/*
 * Seeds three calls: an incoming one with a name, an outgoing one without, and a missed one. It
 * checks the newest-first rows, the backup file of two ticked calls and their restore into the
 * emptied call log, and a failed write. It also restores a file that lacks the Count attribute and
 * the XML declaration.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.CallLog.Calls;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CallLogTabTest extends AppTest {
	/**
	 * Each line is call, number, cached name, type, duration in seconds and time, separated by
	 * tabs; types 1, 2 and 3 are incoming, outgoing and missed.
	 */
	static final String SEED = "call\t+15550101\tAlice\t1\t95\t2026-12-03 10:15\n"
			+ "call\t+15550102\t\t2\t30\t2026-12-03 11:00\n" + "call\t+15550103\tCarol\t3\t0\t2026-12-03 12:00\n";

	@Test
	public void listsCallsNewestFirst() throws Exception {
		start(SEED, 2);
		// The unnamed call shows its number as the title.
		assertEquals("Carol | +15550103 | Missed, 0 s | Dec 3, 2026, 12:00:00 PM | [ ]\n"
				+ "+15550102 | +15550102 | Outgoing, 30 s | Dec 3, 2026, 11:00:00 AM | [ ]\n"
				+ "Alice | +15550101 | Incoming, 95 s | Dec 3, 2026, 10:15:00 AM | [ ]\n", rows());
	}

	@Test
	public void backsUpTickedCallsAndRestoresThem() throws Exception {
		start(SEED, 2);
		// Rows 1 and 2 are the two older calls, which leaves Carol out of the file.
		tick(1);
		tick(2);
		click(R.id.tab_backup);
		String file = read(backups("Call Log")[0]);
		assertTrue(file.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AllCallLog Count=\"2\">\n<CallLog"));
		assertEquals(-1, file.indexOf("Carol"));

		// Empties the call log so anything the query finds afterwards can only come from the
		// restore.
		main.getContentResolver().delete(Calls.CONTENT_URI, null, null);
		click(R.id.tab_restore);
		chooseFile(0);
		Cursor cursor = main.getContentResolver().query(Calls.CONTENT_URI, new String[] { Calls.NUMBER,
				Calls.CACHED_NAME, Calls.TYPE, Calls.DURATION, Calls.DATE }, null, null, Calls.DATE);
		String restored = "";
		while (cursor.moveToNext())
			restored += cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getInt(2) + " "
					+ cursor.getInt(3) + " " + cursor.getLong(4) + "|";
		cursor.close();
		// Ordered by date; the unnamed call comes back with an empty name, hence the two spaces.
		assertEquals("+15550101 Alice 1 95 1796292900000|+15550102  2 30 1796295600000|", restored);
	}

	@Test
	public void failedBackupIsNotReportedAsDone() throws Exception {
		start(SEED, 2);
		// With the folder gone the file can't be written, so the task must report failure.
		folder("Call Log").delete();
		tick(0);
		click(R.id.tab_backup);
		assertEquals("Backup failed!", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void restoresFileWithoutCount() throws Exception {
		start("", 2);
		// No XML declaration and no Count, only the root and one element.
		Files.write(new File(folder("Call Log"), "CallLog_old.xml").toPath(), ("<AllCallLog><CallLog Number=\"+15550101\""
				+ " Name=\"Alice\" Type=\"1\" Duration=\"95\" Date=\"1796292900000\"/></AllCallLog>").getBytes());
		click(R.id.tab_restore);
		chooseFile(0);
		// The Restore dialog closes once the file is read.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Cursor cursor = main.getContentResolver().query(Calls.CONTENT_URI, null, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.close();
	}
}
