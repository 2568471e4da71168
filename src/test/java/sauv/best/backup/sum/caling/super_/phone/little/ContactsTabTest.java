/*
 * Seeds three contacts out of name order and checks that the rows come sorted and that select-all
 * ticks and unticks them all. It checks that the backup holds the two ticked vCards back to back,
 * and that Restore hands the file to another app as a vCard view.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;

public class ContactsTabTest extends AppTest {
	static final String SEED = "contact\tCarol\t+15550103\n" + "contact\tAlice\t+15550101\n"
			+ "contact\tBob\t+15550102\n";

	@Test
	public void listsContactsAndTicksAll() throws Exception {
		start(SEED, 1);
		assertEquals("Alice | +15550101 | [ ]\nBob | +15550102 | [ ]\nCarol | +15550103 | [ ]\n", rows());
		click(R.id.select_all);
		assertEquals("Alice | +15550101 | [x]\nBob | +15550102 | [x]\nCarol | +15550103 | [x]\n", rows());
		click(R.id.select_all);
		// Splitting on the empty box gives one more part than there are boxes, so 3 means all
		// three rows are unticked.
		assertEquals(3, rows().split("\\[ \\]").length - 1);
	}

	@Test
	public void backsUpTickedContactsAsVcardsAndHandsThemToContactsApp() throws Exception {
		start(SEED, 1);
		tick(0);
		tick(2);
		click(R.id.tab_backup);
		File file = backups("Contacts")[0];
		// Eight digits, a space and six digits, unlike the underscore in the Apps folder name.
		assertTrue(file.getName().matches("Contacts_\\d{8} \\d{6}\\.vcf"));
		String vcards = read(file);
		assertEquals(2, vcards.split("BEGIN:VCARD").length - 1);
		// Alice's card ends directly where Carol's begins, with nothing between them.
		assertTrue(vcards.contains("FN:Alice\r\nTEL;TYPE=CELL:+15550101\r\nEND:VCARD\r\nBEGIN:VCARD"));
		assertTrue(vcards.endsWith("FN:Carol\r\nTEL;TYPE=CELL:+15550103\r\nEND:VCARD\r\n"));

		click(R.id.tab_restore);
		chooseFile(0);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(file), view.getData());
		assertEquals("text/x-vcard", view.getType());
	}
}
