/*
 * Shows a determinate 0–100 dialog on the UI thread before the download starts. It then streams
 * the first URL argument into a file on a worker thread, publishing percentages that
 * onProgressUpdate passes to the dialog. onPostExecute dismisses the dialog and either toasts a
 * failure, signalled by a null result, or hands the file to a viewer through a FileProvider URI.
 * The dialog field links these callbacks, so onPreExecute must run before the others touch it,
 * which AsyncTask guarantees.
 */
package com.dravolin.ibuzz.Utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dravolin.ibuzz.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a file (a fee receipt) into the app's "Receipts" folder under the given name while
 * a progress dialog shows, then offers it to a viewer app.
 */
public class DownloadFileFromURL extends AsyncTask<String, Integer, File> {

    private static final String TAG = "DownloadFileFromURL";

    /**
     * Supplies the dialog, the storage folder, the strings and the viewer launch.
     */
    private final Activity activity;
    /**
     * Name inside the Receipts folder; FileOutputStream truncates an existing file of the same
     * name, so a repeat download replaces it.
     */
    private final String fileName;
    /**
     * Created in onPreExecute; the later callbacks rely on it being set.
     */
    private ProgressDialog pDialog;

    public DownloadFileFromURL(Activity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage(activity.getString(R.string.download_in_progress));
        pDialog.setIndeterminate(false);
        // Matches the 0–100 percentages published from doInBackground.
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The user cannot dismiss the dialog while the download runs; only onPostExecute closes
        // it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /** The folder the file is saved in; no storage permission is needed for it. */
    protected File getDataFolder() {
        // Created when missing, so FileOutputStream has a parent folder to write into.
        File dataDir = new File(activity.getExternalFilesDir(null), "Receipts");
        if (!dataDir.isDirectory())
            dataDir.mkdirs();
        return dataDir;
    }

    @Override
    protected File doInBackground(String... urls) {
        // Resolved before the try so the catch block can delete a partial file.
        File file = new File(getDataFolder(), fileName);
        try {
            // Only the first argument is used; any further URLs are ignored.
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            // getContentLength returns -1 when the server sends no length, and that case skips
            // progress updates.
            int length = connection.getContentLength();

            InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
            OutputStream output = null;
            try {
                output = new FileOutputStream(file);
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Example: length 2048 after reading 1024 bytes gives 1024*100/2048 = 50.
                    // total is a long so total*100 cannot overflow for large files.
                    if (length > 0)
                        publishProgress((int) (total * 100 / length));
                    output.write(data, 0, count);
                }
                output.flush();
            } finally {
                if (output != null)
                    output.close();
                input.close();
            }
            return file;
        } catch (Exception e) {
            Log.e(TAG, "Download failed: " + e.getMessage(), e);
            // Removes a truncated file; the null return tells onPostExecute that the download
            // failed.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        pDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (pDialog.isShowing())
            pDialog.dismiss();

        if (file == null) {
            Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        openFile(file);
    }

    private void openFile(File file) {
        // getUriForFile throws IllegalArgumentException unless a provider with this authority
        // covers the Receipts folder.
        Uri uri = FileProvider.getUriForFile(activity,
                activity.getApplicationContext().getPackageName() + ".provider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Example: "receipt.pdf" maps to "application/pdf"; an extension MimeTypeMap does not know
        // also falls back to PDF.
        intent.setDataAndType(uri, mimeType != null ? mimeType : "application/pdf");
        // Lets the viewer app read the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.download_saved_at, file.getPath()),
                    Toast.LENGTH_LONG).show();
        }
    }
}
