/*
 * Opens MainFragmentActivity and finishes the splash activity, so Back from the main screen does
 * not return to the splash.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
	final SplashActivity activity;

	SplashLaunchRunnable(SplashActivity passedActivity) {
		activity = passedActivity;
	}

	@Override
	public void run() {
		Intent guiIntent = new Intent(activity, MainFragmentActivity.class);
		activity.startActivity(guiIntent);
		activity.finish();

	}
}
