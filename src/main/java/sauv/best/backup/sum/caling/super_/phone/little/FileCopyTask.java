/*
 * Copies each source file to the target file at the same index on a background thread, behind a
 * non-cancelable progress dialog, then shows a completion dialog or a failure toast. copyFiles
 * streams each pair in 1024-byte chunks and records the file's name. updateProgress shows that
 * name with the file index against the number of sources. The constructor starts loading an
 * interstitial ad; the completion dialog's OK button shows it, and FileCopyAdListener reloads it
 * after it closes.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileCopyTask extends AsyncTask {

    InterstitialAd interstitialAd;
    private Context context;
    private ProgressDialog progressDialog;
    CheckBox checkBox;
    ArrayList sources;
    ArrayList targets;
    /**
     * Written on the background thread in copyFiles and read on the UI thread in updateProgress,
     * so the message may already name a later file.
     */
    String currentName;

    public FileCopyTask(Context context, CheckBox checkbox) {
        this.context = context;
        checkBox = checkbox;
        loadAd();
    }

    /**
     * The two lists must be in matching order. If targets is shorter, the exception is caught, the
     * remaining files are skipped and the failure message is returned.
     */
    protected String copyFiles(ArrayList lists[]) {
        sources = lists[0];
        targets = lists[1];
        try {
            for (int i = 0; i < sources.size(); i ++) {
                InputStream inputstream = new FileInputStream((File)sources.get(i));
                // Opening the target creates or truncates it. If either open fails, the loop ends,
                // later pairs are not copied, and earlier copies remain.
                OutputStream outputstream = new FileOutputStream((File)targets.get(i));
                int j = ((File)lists[0].get(i)).toString().lastIndexOf('/');
                if (j >= 0)
                    currentName = ((File)lists[0].get(i)).toString().substring(j + 1);
                byte buffer[] = new byte[1024];
                do {
                    // read returns -1 at end of file, which ends this file's copy; a 2500-byte
                    // file is normally read as 1024, 1024 and 452 bytes.
                    int count = inputstream.read(buffer);
                    if (count <= 0)
                        break;
                    // Progress is published once per chunk with the file's index, so a 10240-byte
                    // file normally sends ten identical updates.
                    publishProgress(new String[]{
                        "" + i
                    });
                    outputstream.write(buffer, 0, count);
                } while (true);
                inputstream.close();
                outputstream.close();
            }

        } catch (NullPointerException nullpointerexception) {
            // A null entry in either list lands here and ends the copy with the failure message.
            nullpointerexception.printStackTrace();
            return "Backup failed!";
        } catch (Exception exception) {
            exception.printStackTrace();
            return "Backup failed!";
        }
        return null;
    }

    /**
     * The dialog cannot be cancelled. OK goes to FileCopyDialogListener, which closes it, shows
     * the ad and toggles the check box.
     */
    public void showCompletionDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Super Backup");
        builder.setIcon(R.drawable.dialog_icon);
        builder.setCancelable(false);
        builder.setMessage("Backup completed successfully!");
        builder.setPositiveButton("OK", new FileCopyDialogListener(this));
        builder.create().show();
    }

    protected void finishCopy(String s) {
        // The dialog from onPreExecute is dismissed first. null from copyFiles means success, and
        // any other string is shown as a toast.
        progressDialog.dismiss();
        if (s == null)
            showCompletionDialog();
        else
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        super.onPostExecute(s);
    }

    protected void updateProgress(String values[]) {
        progressDialog.setMessage("Backuping " + currentName);
        // For example, with 3 sources, progress 1 means the second file is being copied.
        progressDialog.setMax(sources.size());
        progressDialog.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
    }

    public void loadAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new FileCopyAdListener(this));
    }

    public void showAd() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    /**
     * execute must be given an ArrayList array holding the sources list first and the targets list
     * second.
     */
    protected Object doInBackground(Object params[]) {
        return copyFiles((ArrayList[])params);
    }

    protected void onPostExecute(Object obj) {
        finishCopy((String)obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("");
        progressDialog.setMax(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void onProgressUpdate(Object values[]) {
        updateProgress((String[])values);
    }
}
