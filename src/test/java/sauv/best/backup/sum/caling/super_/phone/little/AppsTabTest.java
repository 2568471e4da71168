/*
 * Adds two apps to the seeded phone whose apk files sit in a temporary folder with known bytes,
 * then opens the Apps tab. It checks the list rows, a byte-for-byte copy of a ticked apk,
 * select-all, an empty selection, and an apk deleted after listing. copied also asserts that
 * exactly one Apps_ folder exists under Super Backup/Apps.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AppsTabTest extends AppTest {
	/**
	 * 3000 bytes, so the size shows as 3.00 kB, against 3 B for radio.
	 */
	byte[] notes = new byte[3000];
	byte[] radio = { 1, 2, 3 };
	File dir;

	/** The Apps tab with two extra apps whose apk files hold known bytes. */
	void startWithApps() throws Exception {
		// The cast wraps every 256 values, so the content is not uniform and a misplaced chunk
		// would show up.
		for (int i = 0; i < notes.length; i++)
			notes[i] = (byte) i;
		dir = Files.createTempDirectory("apks").toFile();
		Files.write(new File(dir, "notes.apk").toPath(), notes);
		Files.write(new File(dir, "radio.apk").toPath(), radio);
		// Each seed line is app, package, version and apk path, separated by tabs; tab 3 is Apps.
		start("app\tcom.example.notes\t1.2\t" + dir + "/notes.apk\napp\tcom.example.radio\t3.0\t" + dir
				+ "/radio.apk\n", 3);
	}

	static File copied(String apk) {
		File[] folders = new File(Environment.getExternalStorageDirectory(), "Super Backup/Apps").listFiles();
		assertEquals(1, folders.length);
		assertTrue(folders[0].getName().startsWith("Apps_"));
		return new File(folders[0], apk);
	}

	@Test
	public void listsInstalledApps() throws Exception {
		startWithApps();
		// Uses contains rather than equals, since other installed packages are listed too.
		assertTrue(rows().contains("com.example.notes | 1.2 | 3.00 kB | [ ]\ncom.example.radio | 3.0 | 3 B | [ ]\n"));
	}

	@Test
	public void copiesTickedApkByteForByte() throws Exception {
		startWithApps();
		// Row 1 is notes, as the copy check below shows, so some other package fills row 0.
		tick(1);
		click(R.id.tab_backup);
		assertArrayEquals(notes, Files.readAllBytes(copied("notes.apk").toPath()));
		assertEquals(1, copied("notes.apk").getParentFile().list().length);
		assertEquals("Backup completed successfully!",
				org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void selectAllCopiesEveryListedApk() throws Exception {
		startWithApps();
		click(R.id.select_all);
		click(R.id.tab_backup);
		assertArrayEquals(radio, Files.readAllBytes(copied("radio.apk").toPath()));
		// Select-all copies one file per listed row.
		assertEquals(rows().split("\n").length, copied("radio.apk").getParentFile().list().length);
	}

	@Test
	public void nothingTickedCopiesNothing() throws Exception {
		startWithApps();
		click(R.id.tab_backup);
		assertEquals("No selection found for Backup", ShadowToast.getTextOfLatestToast());
		// The timestamped folder exists even when nothing is ticked, but it stays empty.
		assertEquals(0, copied("notes.apk").getParentFile().list().length);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void unreadableApkIsNotReportedAsCopied() throws Exception {
		startWithApps();
		// Deleted after the list is built, so the row still shows but its copy must fail.
		new File(dir, "notes.apk").delete();
		tick(1);
		click(R.id.tab_backup);
		assertEquals("Backup failed!", ShadowToast.getTextOfLatestToast());
		// The completion dialog was created but is not showing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
