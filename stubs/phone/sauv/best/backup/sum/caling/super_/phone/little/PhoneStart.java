/*
 * The start (stubs/): runs the app under Robolectric as a phone would. It registers the stand-in
 * phone, fills it from the seed file named on the command line, starts SplashActivity, lets
 * SplashLaunchRunnable open MainFragmentActivity, then shows each tab in turn, prints its rows as
 * the list shows them and writes a PNG of the screen to target/screens/.
 *   mvn -q test-compile exec:java -Dseed=stubs/sample-seed.txt
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStart {

	public static void main(String[] args) {
		if (args.length > 0)
			System.setProperty("seed", args[0]);
		Result result = JUnitCore.runClasses(PhoneStart.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		register();
		StandInPhone.seed(new String(Files.readAllBytes(new File(System.getProperty("seed", "stubs/sample-seed.txt")).toPath())));
		File screens = new File("target/screens");
		screens.mkdirs();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("Splash: " + texts(splash.getWindow().getDecorView()));
		screenshot(splash, new File(screens, "0-splash.png"));
		MainFragmentActivity main = openMainScreen(splash);
		for (int i = 0; i < main.getActionBar().getTabCount(); i++) {
			showTab(main, i);
			String title = main.getActionBar().getTabAt(i).getText().toString();
			System.out.println("== " + title);
			System.out.print(rows(main));
			screenshot(main, new File(screens, (i + 1) + "-" + title.replace(' ', '-') + ".png"));
		}
		System.out.println("Screens: " + screens.getAbsolutePath());
	}

	/** The stand-in phone, empty, and the app's permission request accepted as a user would. */
	static void register() {
		StandInPhone.register();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainFragmentActivity.PERMISSIONS);
	}

	/** Lets the splash's delay pass and starts the main screen it opens. */
	static MainFragmentActivity openMainScreen(Activity splash) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
	}

	/** Selects a tab and waits until its list is loaded. */
	static void showTab(MainFragmentActivity main, int tab) throws InterruptedException {
		main.getActionBar().setSelectedNavigationItem(tab);
		StandInPhone.settle();
	}

	/** The current tab's rows as its list shows them, one line each. */
	static String rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.tab_list);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
		return rows.toString();
	}

	/** The texts a view shows, check boxes as [x] or [ ], joined by " | ". */
	static String texts(View view) {
		if (view instanceof CheckBox)
			return ((CheckBox) view).isChecked() ? "[x]" : "[ ]";
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = texts(((ViewGroup) view).getChildAt(i));
				if (text.length() > 0)
					texts.append(texts.length() > 0 ? " | " : "").append(text);
			}
		return texts.toString();
	}

	static void screenshot(Activity activity, File file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
