/*
 * Shows splash_layout, then posts SplashLaunchRunnable to this activity's thread to run after 2000
 * ms; the startup test expects the splash to be finishing afterwards.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the splash for two seconds, then SplashLaunchRunnable opens the main screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		new Handler().postDelayed(new SplashLaunchRunnable(this), 2000);
	}
}
