/*
 * Reloads the DataBackupTask's interstitial ad each time the shown ad is closed, so the next one
 * is ready.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import com.google.android.gms.ads.AdListener;

class AdReloadListener extends AdListener {

	final DataBackupTask backupTask;

	AdReloadListener(DataBackupTask databackuptask) {
		backupTask = databackuptask;
	}

	public void onAdClosed() {
		backupTask.loadAd();
		super.onAdClosed();
	}
}
