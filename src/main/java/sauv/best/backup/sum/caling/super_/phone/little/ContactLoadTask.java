/*
 * Loads contacts off the UI thread and then lists them. doInBackground calls
 * ContactFragments.loadContacts(false), then publishes each index of contacts with a 10 ms pause,
 * so 500 contacts add about 5 s after loading. onPreExecute shows the shared progress bar.
 * onPostExecute, on the UI thread, wraps contacts in a new ContactListAdapter, attaches it to the
 * list view, and hides and resets the bar. The raw AsyncTask overrides only cast and forward to
 * the typed helpers.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.os.AsyncTask;
import android.widget.ProgressBar;

public class ContactLoadTask extends AsyncTask {

    final ContactFragments fragments;

    public ContactLoadTask(ContactFragments contactfragments) {
        fragments = contactfragments;
    }

    protected String loadContacts(String params[]) {
        fragments.loadContacts(false);
        for (int i = 0; i < fragments.contacts.size(); i ++) {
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

    protected void showContacts(String s) {
        super.onPostExecute(s);
        fragments.adapter = new ContactListAdapter(fragments.context, fragments.contacts);
        fragments.listView.setAdapter(fragments.adapter);
        fragments.adapter.notifyDataSetChanged();
        fragments.progressBar.setVisibility(ProgressBar.INVISIBLE);
        fragments.progressBar.setProgress(0);
    }

    protected void updateProgress(String values[]) {
        // The maximum is set on each update from contacts.size(), and values[0] is the index
        // string from loadContacts.
        fragments.progressBar.setMax(fragments.contacts.size());
        fragments.progressBar.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
    }

    protected Object doInBackground(Object params[]) {
        return loadContacts((String[])params);
    }

    protected void onPostExecute(Object obj) {
        showContacts((String)obj);
    }

    protected void onPreExecute() {
        fragments.progressBar.setVisibility(ProgressBar.VISIBLE);
        fragments.progressBar.setContentDescription("Loading Contacts");
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object values[]) {
        updateProgress((String[])values);
    }
}
