/*
 * Loads and groups messages for SmsFragments on a background thread, then shows them. loadMessages
 * reads, groups and sorts through the fragment and calls checkAll(false), then only animates the
 * fragment's progress bar, one step per message. finishLoading builds a new BackupListAdapter over
 * the fragment's groups, attaches it to the list view and hides the bar.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.os.AsyncTask;
import android.view.View;

public class SmsLoadTask extends AsyncTask {
	final SmsFragments fragments;

	public SmsLoadTask(SmsFragments fragments) {
		this.fragments = fragments;
	}

	protected String loadMessages(String... values) {
		fragments.readMessages();
		fragments.groupMessages();
		fragments.sortGroups();
		fragments.checkAll(false);
		for (int i = 0; i < fragments.messages.size(); i++) {
			try {
				// Each step sleeps 10 ms, so 500 messages add about five seconds after loading has
				// already finished.
				Thread.sleep(10);
				publishProgress(new String[] { "" + i });
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected void finishLoading(String all_done) {
		fragments.listAdapter = new BackupListAdapter(fragments.context, fragments.groups);
		fragments.listView.setAdapter(fragments.listAdapter);
		fragments.listAdapter.notifyDataSetChanged();
		fragments.progressBar.setVisibility(View.INVISIBLE);
		fragments.progressBar.setProgress(0);
		super.onPostExecute(all_done);
	}

	protected void updateProgress(String... p) {
		// The maximum is the message count, not the group count that the list shows.
		fragments.progressBar.setMax(fragments.messages.size());
		fragments.progressBar.setProgress(Integer.parseInt(p[0]));
		super.onProgressUpdate(p);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadMessages((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishLoading((String) result);
	}

	@Override
	protected void onPreExecute() {
		fragments.progressBar.setVisibility(View.VISIBLE);
		fragments.progressBar.setContentDescription("Loading Messages");
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((String[]) values);
	}
}
