/*
 * Drives the Messages tab on a phone filled from SEED. The tests check how conversations are
 * listed and ticked, which conversations a backup writes and how it escapes message bodies, and
 * that a restore writes messages only while the app is the default SMS package. They also check
 * the toasts shown when nothing is ticked or the backup fails.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.Telephony;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

public class MessagesTabTest extends AppTest {
	/**
	 * The body of Alice's first message holds &, quotes, angle brackets and a \t, so the backup's
	 * escaping is exercised. In a seed body, \t and \n become a real tab and line break.
	 */
	static final String SEED = "contact\tAlice\t+15550100\n"
			+ "sms\t+15550199\t1\t2026-12-02 18:00\tParcel on its way\n"
			+ "sms\t+15550100\t1\t2026-12-01 09:30\tLunch & \"tea\" <at>\\tone\n"
			+ "sms\t+15550100\t2\t2026-12-01 09:35\tYes,\\nsee you\n";

	@Test
	public void listsConversationsByNumber() throws Exception {
		start(SEED, 0);
		// Alice's two messages share one row under her contact name with the count (2). +15550199
		// has no contact, so its row shows the number. Alice's row shows the date of her 09:30
		// message, not the 09:35 one.
		assertEquals("Alice | (2) | \"01 Dec 2026 09:30 AM\" | [ ]\n"
				+ "+15550199 | (1) | \"02 Dec 2026 06:00 PM\" | [ ]\n", rows());
		tick(1);
		assertTrue(rows().endsWith("(1) | \"02 Dec 2026 06:00 PM\" | [x]\n"));
		click(R.id.select_all);
		// Splitting on [x] gives one more piece than there are ticks, so 2 means both rows are
		// ticked.
		assertEquals(2, rows().split("\\[x\\]").length - 1);
	}

	/** Backs up Alice's conversation and returns its file. */
	File backupAlice() throws Exception {
		start(SEED, 0);
		tick(0);
		click(R.id.tab_backup);
		File[] files = backups("Messages");
		assertEquals(1, files.length);
		return files[0];
	}

	@Test
	public void backsUpTickedConversationOnly() throws Exception {
		String file = read(backupAlice());
		assertTrue(file.contains("<AllSMS Count=\"2\">"));
		// The body's tab is written as &#9;, and &, the quotes and the angle brackets are written
		// as entities.
		assertTrue(file.contains("Lunch &amp; &quot;tea&quot; &lt;at&gt;&#9;one"));
		assertTrue(file.endsWith("</AllSMS>"));
		assertEquals(-1, file.indexOf("Parcel"));
	}

	@Test
	public void restoresMessagesAsDefaultSmsApp() throws Exception {
		backupAlice();
		// With the SMS store emptied first, every row read back below can only come from the
		// restore.
		main.getContentResolver().delete(Telephony.Sms.CONTENT_URI, null, null);
		ShadowTelephony.ShadowSms.setDefaultSmsPackage(main.getPackageName());
		click(R.id.tab_restore);
		chooseFile(0);
		Cursor cursor = main.getContentResolver().query(Telephony.Sms.CONTENT_URI,
				new String[] { "address", "type", "date", "body" }, null, null, "date");
		String restored = "";
		while (cursor.moveToNext())
			restored += cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getLong(2) + " "
					+ cursor.getString(3) + "|";
		cursor.close();
		// Dates are in epoch milliseconds: 1796117700000 − 1796117400000 = 300000, the five
		// minutes between 09:30 and 09:35. Types 1 and 2 and the real tab and line break come back
		// unchanged.
		assertEquals("+15550100 1 1796117400000 Lunch & \"tea\" <at>\tone|"
				+ "+15550100 2 1796117700000 Yes,\nsee you|", restored);
	}

	@Test
	public void refusesRestoreUnlessDefaultSmsApp() throws Exception {
		backupAlice();
		main.getContentResolver().delete(Telephony.Sms.CONTENT_URI, null, null);
		click(R.id.tab_restore);
		chooseFile(0);
		assertEquals("Select Super Backup as DefaultSmsPackage to Write messages.",
				ShadowToast.getTextOfLatestToast());
		Cursor cursor = main.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, null, null, null);
		// No rows means the refused restore wrote nothing.
		assertEquals(0, cursor.getCount());
		cursor.close();
	}

	@Test
	public void backupWithNothingTickedOnlyShowsToast() throws Exception {
		start(SEED, 0);
		click(R.id.tab_backup);
		assertEquals("No selection found for Backup", ShadowToast.getTextOfLatestToast());
		assertEquals(0, backups("Messages").length);
	}

	@Test
	public void failedBackupIsNotReportedAsDone() throws Exception {
		start(SEED, 0);
		// With the Messages folder removed, the backup is expected to fail: a failure toast
		// appears and the latest dialog is not showing.
		folder("Messages").delete();
		tick(0);
		click(R.id.tab_backup);
		assertEquals("Backup failed!", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
