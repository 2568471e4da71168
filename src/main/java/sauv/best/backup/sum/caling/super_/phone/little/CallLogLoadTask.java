/*
 * Loads call log entries off the UI thread and then lists them. doInBackground calls
 * CallLogFragments.loadCallLogs(false), then publishes each index of callLogs with a 10 ms pause,
 * so 100 entries add about 1 s. onPreExecute shows the shared progress bar. onPostExecute, on the
 * UI thread, wraps callLogs in a new AppListAdapter, attaches it to the list view, and hides and
 * resets the bar. The raw AsyncTask overrides only cast and forward to the typed helpers.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.os.AsyncTask;
import android.widget.ProgressBar;

public class CallLogLoadTask extends AsyncTask {

    final CallLogFragments fragments;

    public CallLogLoadTask(CallLogFragments calllogfragments) {
        fragments = calllogfragments;
    }

    protected String loadCallLogs(String params[]) {
        fragments.loadCallLogs(false);
        for (int i = 0; i < fragments.callLogs.size(); i ++) {
            try {
                Thread.sleep(10L);
                publishProgress(new String[]{
                    "" + i
                });
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        }
        return null;
    }

    protected void showCallLogs(String s) {
        super.onPostExecute(s);
        // AppListAdapter casts its entries to AppInfo2, so callLogs must hold AppInfo2 objects.
        fragments.adapter = new AppListAdapter(fragments.context, fragments.callLogs);
        fragments.listView.setAdapter(fragments.adapter);
        fragments.adapter.notifyDataSetChanged();
        fragments.progressBar.setVisibility(ProgressBar.INVISIBLE);
        fragments.progressBar.setProgress(0);
    }

    protected void updateProgress(String values[]) {
        fragments.progressBar.setMax(fragments.callLogs.size());
        // values[0] is the index string from loadCallLogs, so "3" sets progress 3 out of
        // callLogs.size().
        fragments.progressBar.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
    }

    protected Object doInBackground(Object params[]) {
        return loadCallLogs((String[])params);
    }

    protected void onPostExecute(Object obj) {
        showCallLogs((String)obj);
    }

    protected void onPreExecute() {
        fragments.progressBar.setVisibility(ProgressBar.VISIBLE);
        fragments.progressBar.setContentDescription("Loading Call Logs");
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object values[]) {
        updateProgress((String[])values);
    }
}
