/*
 * Shows a child's four escort cards (father, mother and two escorts) as swipeable pages, lets a
 * permitted user edit each page, upload a new photo for it, and download a card as a PDF.
 * ScreenSlidePagerAdapter creates one EscortCardFragement per page and appends it to fragements,
 * and the Edit and Download buttons act on the current page through that list and the per-page
 * isEditMode flags. A download asks the API for a URL, using the child's user id and the page
 * title, and DownloadFileFromURL then writes the PDF to storage and opens a viewer. A photo handed
 * to performUpload is turned upright, recompressed and uploaded to S3, and imageUpdated then puts
 * the new URL on the current page's unsaved person.
 */
package com.dravolin.ibuzz.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate.EscortCardUrlService;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate.EscortDownloadApiResponse;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate.PostSaveEscortCard;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.apis.interfaces.post.PostAttachment;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.EscortCardFragement;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EscortCardActivity extends BYImagePickerActivity {


    /**
     * Read from the "canEditEscort" extra. A value of 0 hides the Edit button, and any other value
     * shows it.
     */
    public int canEditEscort;
    public ProgressDialog pDialog;
    public static final int progress_bar_type = 0;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Copied from the "isBarcode" extra in every onCreate. Because the field is static, it holds
     * the value of the most recently created screen.
     */
    public static String isBarCode;
    /**
     * All three are requested together, and verifyStoragePermissions reports true only when every
     * one of them is granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public static String schoolIconUrl;
    private ProgressBar progressBar;
    public EscortChild child;
    Button edit, download;
    public String LOADER_MSG_1 = "Downloading Escort Card. Please wait...";
    public static String LOADER_MSG_3 = "Please wait. We are updating your Escort Card.";
    public Context backContext;
    PagerAdapter pagerAdapter;
    PagerTabStrip tabStrip;
    ViewPager viewPager;
    public String LOADER_MSG_2 = "Please wait. We are uploading your image. Please Save the Escort details to make permanent changes.";
    public String loader_String = "";
    /**
     * Page order: index 0 is Father, 1 Mother, 2 Escort1 and 3 Escort2. The same string is the tab
     * title and the relation sent to the download API.
     */
    List<String> titles = Arrays.asList("Father", "Mother", "Escort1", "Escort2");
    /**
     * Holds one edit flag per page, indexed by pager position. Arrays.asList gives a fixed-size
     * list, so set works but add and remove would throw.
     */
    List<Boolean> isEditMode = Arrays.asList(false, false, false, false);
    /**
     * getItem appends each page here the first time it builds it, and the list is then read by
     * pager position, so its order must match the page positions.
     */
    ArrayList<EscortCardFragement> fragements = new ArrayList<>();
    public ArrayList<String> childIds=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages keep the child and escort in fields that are not saved, so a recreated screen
        // builds its pages anew (getItem fills fragements) instead of restoring them.
        super.onCreate(null);
        setContentView(R.layout.activity_escort_card);
        // A true portrait_only resource locks the screen to portrait.
        boolean b = getResources().getBoolean(R.bool.portrait_only);
        if (b) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            String portraitcheck = String.valueOf(b);
            Log.e("portraitcheck", portraitcheck);
        }

        edit = findViewById(R.id.editbtn);
        download = findViewById(R.id.downloadbtn);
        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        // The launching intent must carry extras with a serialized "child". The pages and both
        // buttons read their data from it.
        child = (EscortChild) bundle.getSerializable("child");
        canEditEscort = bundle.getInt("canEditEscort");
        schoolIconUrl = bundle.getString("SchoolIconUrl");
        isBarCode = bundle.getString("isBarcode");

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);

        tvTitle.setText(R.string.escort_card);
        ivBack.setBackgroundResource(R.drawable.white_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        childIds = (ArrayList<String>) bundle
                .getSerializable("childIds");

        progressBar = findViewById(R.id.progress_bar);

        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"), PorterDuff.Mode.MULTIPLY);

        pDialog = new ProgressDialog(this);
        setUpDialog();

        viewPager = findViewById(R.id.viewpager);

        tabStrip = findViewById(R.id.tabStrip);
        tabStrip.setTabIndicatorColor(Color.parseColor("#03A9F4"));

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());

        // A limit of 4 creates and keeps all four pages, so fragements and the position-indexed
        // lookups stay filled while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        // The pager's own state is not saved, which matches onCreate rebuilding the pages from
        // scratch.
        viewPager.setSaveEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        // Requests all three permissions if any one of them is missing.
        if (!verifyStoragePermissions(this)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

        // onPageScrolled fires during swipes and layout passes, and keeps the button labels and
        // the page's views in step with that page's edit flag. For example, if page 1 is in edit
        // mode, the buttons read Save and Cancel while it is shown.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                EscortCardFragement fragement = fragements.get(i);
                if (!isEditMode.get(i)) {
                    edit.setText("Edit");
                    download.setText("Download");
                    fragement.hideShowView(false);
                } else {
                    isEditMode.set(i, true);
                    fragement.hideShowView(true);
                    edit.setText("Save");
                    download.setText("Cancel");
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (this.canEditEscort == 0) {
            edit.setVisibility(View.GONE);
        } else {
            edit.setVisibility(View.VISIBLE);
        }


        // Toggles the current page. In edit mode the button acts as Save: it clears the flag,
        // resets editCount and stores the data. Otherwise it enters edit mode with a fresh
        // temporary person.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = viewPager.getCurrentItem();
                final EscortCardFragement fragement = fragements.get(position);
                if (isEditMode.get(position)) {
                    isEditMode.set(position, false);
                    edit.setText("Edit");
                    download.setText("Download");
                    fragement.hideShowView(false);
                    fragement.adapter.editCount = 0;

                    // The father and mother pages save through saveData(0), and both escort pages
                    // save through saveDataSingle.
                    if (fragement.adapter.tempPerson.key.equals("father") || fragement.adapter.tempPerson.key.equals("mother")) {
                        fragement.adapter.saveData(0);
                    } else {
                        fragement.adapter.saveDataSingle();
                    }
                } else {
                    isEditMode.set(position, true);
                    fragement.hideShowView(true);
                    // Each new edit session starts from an empty PostSaveEscortCard that
                    // setupPerson fills, so changes left from an earlier cancelled session are
                    // dropped.
                    fragement.adapter.tempPerson = new PostSaveEscortCard();
                    fragement.adapter.setupPerson();
                    fragement.adapter.notifyDataSetChanged();
                    edit.setText("Save");
                    download.setText("Cancel");

                }

            }
        });


        // In edit mode this button acts as Cancel: it leaves edit mode without calling any save.
        // Otherwise it starts the PDF download for the current page.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = viewPager.getCurrentItem();
                final EscortCardFragement fragement = fragements.get(i);
                if (isEditMode.get(i)) {
                    isEditMode.set(i, false);
                    fragement.hideShowView(false);
                    edit.setText("Edit");
                    download.setText("Download");
                } else {
                    getDownloadUrl();
                }
            }


        });


    }

    /**
     * Uses a spinner dialog that cannot be cancelled, so the user cannot dismiss it while a
     * download or upload is running.
     */
    private void setUpDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
    }

    /**
     * The single dialog is shared by the download and the upload, and only its message changes.
     */
    public void openLoader(String msg) {
        pDialog.setMessage(msg);
        pDialog.show();
    }

    private void closeLoader() {
        pDialog.cancel();
    }

    /**
     * Shows the progress bar and blocks touches, runs the request on a new thread and delivers the
     * result on the main thread. Both onCompleted and onError restore the screen. For position 1
     * it sends the child's user_id with the title "Mother".
     */
    public void getDownloadUrl() {
        showProgress(true);
        try {
            EscortCardUrlService service = ServiceGenerator.createService(EscortCardUrlService.class, UserSession.getInstance().getToken());

            Log.d("print id : ", "id is " + child.user_id + " relation is : " + titles.get(viewPager.getCurrentItem()));
            service.getdata(child.user_id, titles.get(viewPager.getCurrentItem()))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EscortDownloadApiResponse>() {

                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Document Data fetched!");
                            showProgress(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Document Events Fetch Error: " + e.getMessage(), e);
                            showProgress(false);
                            try {
                                Alert.show(EscortCardActivity.this, getString(R.string.error), e.getMessage());
                            } catch (Exception ex) {
                            }
                        }



                        @Override
                        public void onNext(EscortDownloadApiResponse escortDownloadApiResponse) {
                            // The PDF download starts here, and its own dialog replaces the
                            // progress bar, which onCompleted hides.
                            new DownloadFileFromURL().execute(escortDownloadApiResponse.getData().download_url);

                        }
                    });
        } catch (IllegalStateException ex) {
            Log.d("isueeeee", ex.toString());
            showProgress(false);
        } catch (Exception ex) {
            Log.d("exceptioncomessss", ex.toString());
            showProgress(false);
        }
    }

    /**
     * Returns result code 104 with an empty intent to the caller, then closes the screen.
     */
    public void dismiss() {
        Intent i = new Intent();
        setResult(104, i);
        finish();
    }


    @Override
    public boolean verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        return permission == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED && camPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Bitmap rotateImage(Bitmap bitmap, float angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }


    @Override
    public void performUpload(File originalFile) {
        openLoader(LOADER_MSG_2);
        Bitmap bitmap = BitmapFactory.decodeFile(originalFile.getPath());
        try {
            ExifInterface ei = new ExifInterface(originalFile.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            // Only the three plain rotations are corrected. Undefined, normal and mirrored
            // orientations leave the bitmap as decoded.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateImage(bitmap, 270);
                    break;
            }
            // Overwrites the original file as a quality-50 JPEG. Bitmap.compress writes no EXIF,
            // so the rotation is baked into the pixels instead of being recorded as a tag.
            if (bitmap != null) {
                FileOutputStream out = new FileOutputStream(originalFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                } finally {
                    out.close();
                }
            }

        } catch (Exception e) {

        }

        TransferUtility transferUtility = new AWSService(this).getTransferUtility();
        String file_name = originalFile.getName();
        String mimeType = Utilities.getMimeType(this, Uri.fromFile(originalFile));
        // The object key is a random UUID plus the original extension, so "photo.jpg" becomes
        // "<uuid>.jpg" and uploads never reuse an earlier key.
        String id = UUID.randomUUID().toString();
        id += file_name.substring(file_name.lastIndexOf("."));
        // The public URL is computed before the upload starts, and the listener passes it on once
        // the transfer completes.
        final String finalUrl = AWSService.getS3UrlForItem("media.example", id);
        PostAttachment attachment = new PostAttachment();
        attachment.setMime(mimeType);
        attachment.setName(file_name);
        attachment.setUrl(finalUrl);

        TransferObserver transferObserver = transferUtility.upload("media.example", id, originalFile);

        // A COMPLETED state updates the page and then closes the dialog, while an error only
        // closes it. Other states keep the dialog open.
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {

                    imageUpdated(finalUrl);
                    closeLoader();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                long progress = bytesCurrent / bytesTotal;
            }

            @Override
            public void onError(int id, Exception ex) {
                closeLoader();
            }

        });
    }

    /**
     * Pairs the progress bar with touch blocking, so every show(true) needs a later show(false) to
     * make the screen usable again.
     */
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        disableUserInteraction(show);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches until the flag is cleared.
     */
    public void disableUserInteraction(Boolean showing) {
        if (showing) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void imageUpdated(String url) {
        int i  = viewPager.getCurrentItem();
        EscortCardFragement fragement = fragements.get(i);
        Picasso.get().invalidate(fragement.adapter.person.profile_image);
        fragement.adapter.tempPerson.profile_image = url;
        fragement.adapter.notifyDataSetChanged();
    }

    /**
     * Takes the card URL as its single argument and returns that URL on success or null on
     * failure. onPostExecute uses the result only as a success marker.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread  Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            openLoader(LOADER_MSG_1);
        }

        /**
         * Prefers a "Receipts" folder on mounted external storage and creates it if needed. If the
         * storage is not mounted or the folder cannot be made, it falls back to the app's internal
         * files directory.
         */
        public File getDataFolder(Context context) {
            File dataDir = null;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                dataDir = new File(Environment.getExternalStorageDirectory(),
                        "Receipts");
                if (!dataDir.isDirectory()) {
                    dataDir.mkdirs();
                }
            }

            if (dataDir == null || !dataDir.isDirectory()) {
                dataDir = context.getFilesDir();
            }

            return dataDir;
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            // Streams the response in 1 KB chunks into "<first_name> <relation>_card.pdf", using
            // the escort at the current page.
            int count;
            InputStream input = null;
            OutputStream output = null;
            URLConnection conection = null;
            try {
                URL url = new URL(f_url[0]);
                conection = url.openConnection();
                conection.connect();
                // getting file length
                conection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(conection.getInputStream(), 8192);

                // Output stream to write file
                output = new FileOutputStream(getDataFolder(EscortCardActivity.this)+"/"+child.escorts.get(viewPager.getCurrentItem()).first_name+" "+ child.escorts.get(viewPager.getCurrentItem()).relation + "_card.pdf");
                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    // writing data to file
                    Log.i("write working ", "writing");
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // The streams are already closed here, and the finally block below still runs
                // before the value is returned.
                return f_url[0];

            } catch (Exception e) {
                // Errors are logged here, and onPostExecute then skips opening the file.
                Log.e("Error: ", String.valueOf(e.getMessage()), e);
            } finally {
                // Runs on both the success and the failure path. It closes any stream an exception
                // left open and disconnects HTTP connections.
                closeQuietly(output);
                closeQuietly(input);
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }
            }

            return null;
        }

        /**
         * Skips null streams and ignores IOException, so cleanup never throws out of the finally
         * block.
         */
        private void closeQuietly(Closeable c) {
            if (c == null) {
                return;
            }
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            pDialog.cancel();
            if (file_url == null) {
                Alert.show(EscortCardActivity.this, getString(R.string.error), "Unable to download Escort Card. Please try again.");
                return;
            }
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Alert.show(EscortCardActivity.this, getString(R.string.error), getString(R.string.escort_no_storage));
                return;
            }
            // Must build exactly the same path that doInBackground wrote to, from the same escort
            // and the current page.
            File pdfFile = new File( getDataFolder(EscortCardActivity.this)+"/"+child.escorts.get(viewPager.getCurrentItem()).first_name+" "+ child.escorts.get(viewPager.getCurrentItem()).relation + "_card.pdf");
            if (Build.VERSION.SDK_INT < 24) {
                Uri uri = Uri.fromFile(pdfFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                Uri uri = FileProvider.getUriForFile(EscortCardActivity.this, getApplicationContext().getPackageName() + ".provider", pdfFile);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        }


    }

    /**
     * Builds the four escort pages. getItem reuses a page already stored in fragements, and
     * otherwise creates one bound to the child and to the escort at the same index, which requires
     * child.escorts to hold at least four entries.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (fragements.size() > position) {
                return fragements.get(position);
            }
            EscortCardFragement fragement = EscortCardFragement.newInstance();
            fragement.child = child;
            // Pages 0 and 1 overwrite the escort's relation with "Father" and "Mother", while
            // pages 2 and 3 keep the relation they arrived with.
            if (position == 0) {
                fragement.person = child.escorts.get(0);
                fragement.person.relation = "Father";
            } else if (position == 1) {
                fragement.person = child.escorts.get(1);
                fragement.person.relation = "Mother";
            } else if (position == 2) {
                fragement.person = child.escorts.get(2);
            } else {
                fragement.person = child.escorts.get(3);
            }
            fragements.add(fragement);
            return fragement;
        }

        @Override
        public int getCount() {
            // The fixed count of 4 matches the four entries in titles and isEditMode.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
