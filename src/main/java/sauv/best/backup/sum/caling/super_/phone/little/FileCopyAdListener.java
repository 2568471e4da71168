/*
 * Reloads the FileCopyTask's interstitial ad whenever the shown ad is closed.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import com.google.android.gms.ads.AdListener;

class FileCopyAdListener extends AdListener {

	final FileCopyTask task;

	FileCopyAdListener(FileCopyTask filecopytask) {
		task = filecopytask;
	}

	public void onAdClosed() {
		task.loadAd();
		super.onAdClosed();
	}
}
