/*
 * Launches the splash and lets PhoneStart open the main screen from it. It then checks that there
 * are four tabs in order, that showing tab i sets backupType to i, and that the splash is
 * finishing.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import static org.junit.Assert.assertEquals;

import android.app.ActionBar;
import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTest {

	@Test
	public void splashOpensMainScreenWithFourTabs() throws Exception {
		PhoneStart.register();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		main = PhoneStart.openMainScreen(splash);
		ActionBar bar = main.getActionBar();
		assertEquals(4, bar.getTabCount());
		// Each title gets a trailing comma, hence the final comma in the expected string.
		String titles = "";
		for (int i = 0; i < 4; i++) {
			PhoneStart.showTab(main, i);
			assertEquals(i, MainFragmentActivity.backupType);
			titles += bar.getTabAt(i).getText() + ",";
		}
		assertEquals("Messages,Contacts,Call Log,Apps,", titles);
		assertEquals(true, splash.isFinishing());
	}
}
