/*
 * Loads the app list off the UI thread and then displays it. doInBackground calls
 * ApplicationFragments.loadApps(false), then walks appList publishing each index with a 10 ms
 * pause so the shared progress bar advances; for example, 300 apps add about 3 s. onPreExecute
 * shows the bar first. onPostExecute then wraps appList in a new BackupGroupAdapter, attaches it
 * to the list view, and hides and resets the bar. The raw AsyncTask overrides only cast and
 * forward to the typed helpers.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.os.AsyncTask;
import android.widget.ProgressBar;

public class AppLoadTask extends AsyncTask {

    final ApplicationFragments fragments;

    public AppLoadTask(ApplicationFragments applicationfragments) {
        fragments = applicationfragments;
    }

    protected String loadApps(String params[]) {
        fragments.loadApps(false);
        for (int i = 0; i < fragments.appList.size(); i ++) {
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

    protected void showApps(String s) {
        super.onPostExecute(s);
        fragments.adapter = new BackupGroupAdapter(fragments.context,
                fragments.appList);
        fragments.listView.setAdapter(fragments.adapter);
        fragments.adapter.notifyDataSetChanged();
        fragments.progressBar.setVisibility(ProgressBar.INVISIBLE);
        fragments.progressBar.setProgress(0);
    }

    protected void updateProgress(String values[]) {
        fragments.progressBar.setMax(fragments.appList.size());
        fragments.progressBar.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
    }

    /**
     * The cast needs the array passed to execute to be a String array at run time; any other array
     * type throws ClassCastException.
     */
    protected Object doInBackground(Object params[]) {
        return loadApps((String[])params);
    }

    protected void onPostExecute(Object obj) {
        showApps((String)obj);
    }

    protected void onPreExecute() {
        fragments.progressBar.setVisibility(ProgressBar.VISIBLE);
        fragments.progressBar.setContentDescription("Loading Apps");
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object values[]) {
        updateProgress((String[])values);
    }
}
