/*
 * Shows the image whose URL arrives in the "image" extra and lets the user save it to the shared
 * Pictures/Images folder. A tap on tvClick derives the file name from the URL, then requests
 * write-storage permission if it is missing, or starts DownloadFile directly. A granted permission
 * result starts the same download. DownloadFile shows a progress dialog, connects once to read the
 * content type, makes sure the folder exists and hands the transfer to the system DownloadManager.
 * A toast then reports whether the request was queued.
 */
package com.dravolin.ibuzz.studentAssignment.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dravolin.ibuzz.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ViewImageActivity extends AppCompatActivity {


    private ImageView iv;
    /**
     * URL taken from the "image" extra; both the displayed image and the download use it.
     */
    private String imageurl;
    private TextView tvClick;
    private String imageName;
    private int slashIndex;
    private String filepath;
    /**
     * Request code matched in onRequestPermissionsResult to resume the download after the user
     * answers.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageurl = getIntent().getStringExtra("image");

        setContentView(R.layout.activity_view_image);

        iv = findViewById(R.id.iv);

        // The default avatar shows while the image loads.
        Picasso.get().load(imageurl).placeholder(R.drawable.default_avatar).into(iv);

        tvClick = findViewById(R.id.tvClick);

        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is everything after the last '/': "…/files/a.png" gives "a.png". A URL
                // without a slash gives the whole string, and a query string stays in the name.
                slashIndex = imageurl.lastIndexOf("/");
                imageName = imageurl.substring(imageurl.lastIndexOf("/") + 1);

                // Without permission, only the request is made here; the download starts from
                // onRequestPermissionsResult once it is granted.
                if (!verifyStoragePermissions(ViewImageActivity.this)) {
                    ActivityCompat.requestPermissions(ViewImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                } else {
                    new DownloadFile().execute(imageurl);
                }

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //Checking the request code of our request
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // The download starts only if the first result is a grant; a denial leaves the
                // screen unchanged with no message.
                new DownloadFile().execute(imageurl);
            }
        }
    }

    /**
     * Writes the bitmap as a PNG into the app's private files under the given name. PNG is
     * lossless, so the quality value 100 has no effect. Errors are only logged.
     */
    public void saveImage(Context context, Bitmap b, String imageName) {
        FileOutputStream foStream;
        try {
            foStream = context.openFileOutput(imageName, Context.MODE_PRIVATE);
            b.compress(Bitmap.CompressFormat.PNG, 100, foStream);
            foStream.close();
        } catch (Exception e) {
            Log.d("saveImage", "Exception 2, Something went wrong!");
            e.printStackTrace();
        }
    }

    /**
     * Reports whether write-storage permission is already granted; it never asks for it.
     */
    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    /**
     * Background step that queues the download. The String result is the file name when queued and
     * null when any step throws.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created before the background work, and onPostExecute dismisses it
            // whether or not queuing succeeded.
            mProgressDialog = new ProgressDialog(ViewImageActivity.this);
            mProgressDialog.setTitle("Download");
            mProgressDialog.setMessage("Downloading, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // Connecting here is what lets setMimeType below use the server's content type.
                connection.getContentLength();

                // Pictures/Images in shared storage, the same place
                // setDestinationInExternalPublicDir targets below.
                final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Images");

                // mkdir creates only the last folder; the result is not checked.
                if(!folder.exists())
                {
                    folder.mkdir();
                    Log.d("MPAndroidChart", "dir created for first time");
                }

                DownloadManager mgr=  (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                Uri downloadUri = Uri.parse(url.toString());

                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                // Queued over Wi-Fi or mobile but not while roaming. The title is the file name,
                // and the system notification stays after completion.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle(imageName)
                        .setMimeType(connection.getContentType())
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                                File.separator + "Images" + File.separator  + imageName);

                mgr.enqueue(request);
                // enqueue only queues the transfer, so this name means the request was accepted,
                // not that the file is written yet.
                return imageName;


            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // The toast's success text reflects only that the request was queued.
            mProgressDialog.dismiss();

            // s is the file name once the download is queued, null when it failed.
            Toast.makeText(ViewImageActivity.this, s != null ? "File Save Successfully" : "File could not be saved", Toast.LENGTH_SHORT).show();
        }
    }
}
