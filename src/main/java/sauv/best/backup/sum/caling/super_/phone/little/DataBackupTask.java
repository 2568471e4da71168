/*
 * Writes a backup of messages, contacts or call log entries to a new file under external storage
 * on a background thread, behind a non-cancelable progress dialog. The constructor picks the file
 * name and path from MainFragmentActivity.backupType and starts loading an interstitial ad.
 * writeBackupFile writes the first list passed to execute, publishing each index with a 50 ms
 * pause. finishBackup then shows either the completion dialog, which offers a cloud send, or the
 * failure toast. The ad is shown from the Not Now button, and AdReloadListener reloads it whenever
 * it closes.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DataBackupTask extends AsyncTask {

    InterstitialAd interstitialAd;
    ArrayList items;
    private ProgressDialog progressDialog;
    String fileName;
    String filePath;
    /**
     * This stays null when backupType is none of 0, 1 or 2, as do fileName, filePath and
     * backupFile.
     */
    Uri fileUri = null;
    Context context;
    CheckBox checkBox;
    File storageDir;
    File backupFile;
    String timestamp;

    public DataBackupTask(Context context, CheckBox checkbox) {
        this.context = context;
        checkBox = checkbox;
        loadAd();
        storageDir = Environment.getExternalStorageDirectory();
        Date date = Calendar.getInstance().getTime();
        // HH is the 24-hour hour, so 2:05:09 PM becomes 140509 and 2:05:09 AM becomes 020509.
        timestamp = new SimpleDateFormat("yyyyMMdd HHmmss").format(date);
        // Backup type: 0 = messages, 1 = contacts, 2 = call log
        if (MainFragmentActivity.backupType == 0) {
            fileName = "Messages_" + timestamp + ".xml";
            // The path is storageDir plus /Super Backup/Messages/Messages_<yyyyMMdd> <HHmmss>.xml,
            // with a space inside the name. Two tasks created in the same second get the same
            // path.
            filePath = storageDir + "/Super Backup/Messages/" + fileName;
            backupFile = new File(filePath);
            fileUri = Uri.fromFile(backupFile);
        }
        if (MainFragmentActivity.backupType == 1) {
            fileName = "Contacts_" + timestamp + ".vcf";
            filePath = storageDir + "/Super Backup/Contacts/" + fileName;
            backupFile = new File(filePath);
            fileUri = Uri.fromFile(backupFile);
        }
        if (MainFragmentActivity.backupType == 2) {
            fileName = "CallLog_" + timestamp + ".xml";
            filePath = storageDir + "/Super Backup/Call Log/" + fileName;
            backupFile = new File(filePath);
            fileUri = Uri.fromFile(backupFile);
        }
    }

    /**
     * Runs on the background thread and uses only lists[0]. It returns null on success or "Backup
     * failed!" on any exception, and finishBackup turns that into the dialog or a toast.
     */
    protected String writeBackupFile(ArrayList lists[]) {
        items = lists[0];
        if (MainFragmentActivity.backupType == 0) {
            FileWriter filewriter;
            try {
                // FileWriter without the append flag replaces any existing file, so the message
                // backup starts from an empty file.
                filewriter = new FileWriter(filePath);
                filewriter.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                filewriter.append('\n');
                // The count comes from items.size() before writing; for example, three items give
                // <AllSMS Count="3"> followed by each item on its own line.
                filewriter.append("<AllSMS Count=\"" + items.size() + "\">");
                for (int i = 0; i < items.size(); i ++) {
                    filewriter.append('\n');
                    // Each item must be a CharSequence; any other type throws ClassCastException,
                    // which returns the failure message.
                    filewriter.append((CharSequence)items.get(i));
                    try {
                        // The 50 ms pause per item sets a lower bound on run time: 200 items take
                        // at least 10 s.
                        Thread.sleep(50L);
                        publishProgress(new String[]{
                            "" + i
                        });
                    } catch (InterruptedException interruptedexception) {
                        interruptedexception.printStackTrace();
                    }
                }

                filewriter.append('\n');
                filewriter.append("</AllSMS>");
                filewriter.flush();
                filewriter.close();
            } catch (Exception exception) {
                exception.printStackTrace();
                return "Backup failed!";
            }
        } else {
            // Any backupType other than 0 lands here. For a value with no path, filePath is null,
            // the stream constructor throws, and the failure message is returned.
            try {
                String s = "<AllCallLog Count=\"" + items.size() + "\">";
                // Appends to the file; only the call log gets the XML header and footer
                FileOutputStream fileoutputstream = new FileOutputStream(filePath, true);
                if (MainFragmentActivity.backupType == 2) {
                    fileoutputstream.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>".getBytes());
                    fileoutputstream.write("\n".getBytes());
                    fileoutputstream.write(s.getBytes());
                    fileoutputstream.write("\n".getBytes());
                }
                for (int j = 0; j < items.size(); j ++) {
                    // Items are written back to back with no separator, so each string must carry
                    // its own line breaks. For contacts, no wrapper element is added.
                    fileoutputstream.write(((String) items.get(j)).getBytes());
                    try {
                        Thread.sleep(50L);
                        publishProgress(new String[]{
                            "" + j
                        });
                    } catch (InterruptedException interruptedexception) {
                        interruptedexception.printStackTrace();
                    }
                }

                if (MainFragmentActivity.backupType == 2) {
                    fileoutputstream.write("\n".getBytes());
                    fileoutputstream.write("</AllCallLog>".getBytes());
                }
                fileoutputstream.close();
            } catch (Exception exception) {
                exception.printStackTrace();
                return "Backup failed!";
            }
        }
        return null;
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. Send goes to CloudSendListener,
     * and Not Now goes to BackupDialogListener.
     */
    public void showCompletionDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Super Backup");
        builder.setIcon(R.drawable.dialog_icon);
        builder.setCancelable(false);
        builder.setMessage("Backup completed successfully!\n\nDo you want to send this backup file to Cloud?");
        builder.setPositiveButton("Send", new CloudSendListener(this));
        builder.setNegativeButton("Not Now", new BackupDialogListener(this));
        builder.create().show();
    }

    /**
     * Runs on the UI thread. It dismisses the dialog created in onPreExecute before the completion
     * prompt appears, or before s, the failure message, is shown.
     */
    protected void finishBackup(String s) {
        progressDialog.dismiss();
        if (s == null)
            showCompletionDialog();
        else
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        super.onPostExecute(s);
    }

    protected void updateProgress(String values[]) {
        // The maximum is set here because items is only assigned in doInBackground, before the
        // first publishProgress. For example, "4" with 10 items shows 4/10.
        progressDialog.setMax(items.size());
        progressDialog.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
    }

    public void loadAd() {
        // Each call builds a new InterstitialAd and replaces the field, so a closed ad is dropped
        // and a new request starts.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdReloadListener(this));
    }

    public void showAd() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    /**
     * The raw override casts and forwards, so execute must be given an ArrayList array such as new
     * ArrayList[] { list }.
     */
    protected Object doInBackground(Object params[]) {
        return writeBackupFile((ArrayList[])params);
    }

    protected void onPostExecute(Object obj) {
        finishBackup((String)obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("Backup in progress...");
        progressDialog.setMax(0);
        // The bar cannot be cancelled, so it stays until finishBackup dismisses it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void onProgressUpdate(Object values[]) {
        updateProgress((String[])values);
    }
}
