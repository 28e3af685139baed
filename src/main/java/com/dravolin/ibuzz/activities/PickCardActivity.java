/*
 * Shows a child's four escort cards (Father, Mother, Escort1, Escort2) as pages of a ViewPager. It
 * lets the user switch the current page between viewing and editing, and downloads the current
 * card as a PDF. The intent extras supply the child, edit permission, school icon URL, barcode
 * flag and child ids. The pager adapter builds one PickCardFragment per page and stores it in
 * fragements; the button handlers and the page listener look fragments up there by page index, and
 * two shared buttons show Edit/Download or Save/Cancel according to isEditMode for that page. A
 * download asks the escort card service for a URL, writes the file in a background task and opens
 * it in a PDF viewer, while performUpload rotates an image file by its EXIF orientation, uploads
 * it to S3 and passes the resulting URL to the current page's adapter.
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
import android.widget.ProgressBar;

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
import com.dravolin.ibuzz.fragments.PickCardFragment;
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

public class PickCardActivity extends BYImagePickerActivity {

    //    Escort Modes variables
    public EscortChild child;
    /**
     * A value of 0 hides the edit button in onCreate; any other value shows it.
     */
    public int canEditEscort;
    Button edit, download;
    PagerAdapter pagerAdapter;

    private ProgressBar progressBar;
    public ProgressDialog pDialog;
    public Context backContext;
    public static final int progress_bar_type = 0;

    /**
     * The titles are the tab labels and also the relation sent to the download URL service;
     * isEditMode holds one flag per page at the same indexes. Arrays.asList gives fixed-size
     * lists, so set works but add would throw.
     */
    List<String> titles = Arrays.asList("Father", "Mother", "Escort1", "Escort2");
    List<Boolean> isEditMode = Arrays.asList(false, false, false, false);
    /**
     * getItem appends each fragment here as it first creates it, and the handlers read entries by
     * the pager's current index.
     */
    ArrayList<PickCardFragment> fragements = new ArrayList<>();
    /**
     * Set from the intent extras in onCreate; because they are static, every instance shares the
     * values of the latest screen created.
     */
    public static String schoolIconUrl;
    public static String isBarCode;
    public  ArrayList<String>childIds= new ArrayList<>();


//    Configure loading messages
    public String LOADER_MSG_1 = "Downloading Escort Card. Please wait...";
    static public String LOADER_MSG_3 = "Please wait. We are updating your Escort Card.";
    public String LOADER_MSG_2 = "Please wait. We are uploading your image. Please Save the Escort details to make permanent changes.";
    public String loader_String = "";

    PagerTabStrip tabStrip;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages keep the child and escort in fields that are not saved, so a recreated screen
        // builds its pages anew (getItem fills fragements) instead of restoring them.
        super.onCreate(null);
        setContentView(R.layout.activity_pick_card);

        // The portrait_only resource flag locks this screen to portrait.
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck","true");
        }

        edit = findViewById(R.id.editbtn);
        download = findViewById(R.id.downloadbtn);
        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras: getExtras() returns null when there are none,
        // and b.getSerializable would then throw.
        child = (EscortChild) b.getSerializable("child");
        canEditEscort = b.getInt("canEditEscort");
        schoolIconUrl= b.getString("SchoolIconUrl");
        isBarCode = b.getString("isBarcode");
        childIds = (ArrayList<String>) b.getSerializable("childIds");
        progressBar =  findViewById(R.id.progress_bar);
        // MULTIPLY tints the spinner's indeterminate drawable with the colour used for the tab
        // indicator.
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#03A9F4"), android.graphics.PorterDuff.Mode.MULTIPLY);
        pDialog = new ProgressDialog(this);
        setUpDialog();
        viewPager = findViewById(R.id.viewpager);
        tabStrip = findViewById(R.id.tabStrip);
        tabStrip.setTabIndicatorColor(Color.parseColor("#03A9F4"));
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // With four pages and a limit of 4, every page stays within the limit of the current one.
        // The pager therefore creates all four fragments on first layout and never destroys them,
        // which keeps each fragements entry live.
        viewPager.setOffscreenPageLimit(4);
        // The pager saves no state, matching super.onCreate(null), so after recreation it starts
        // again on page 0.
        viewPager.setSaveEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        if (!verifyStoragePermissions(this)) {
            // We don't have permission so prompt the user to request permission.
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
        // onPageScrolled fires on layout and repeatedly during a swipe. It brings the button
        // labels and the fragment's views in line with the edit flag stored for position, which is
        // the leftmost page visible at that moment.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PickCardFragment frag = fragements.get(position);

                if (!isEditMode.get(position)) {
                    edit.setText("Edit");
                    download.setText("Download");
                    frag.hideShowView(false);
                } else {
                    isEditMode.set(position, true);
                    frag.hideShowView(true);
                    edit.setText("Save");
                    download.setText("Cancel");

                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (canEditEscort == 0) {
            edit.setVisibility(View.GONE);
        } else {
            edit.setVisibility(View.VISIBLE);
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each press toggles edit mode for the page currently shown.
                int index = viewPager.getCurrentItem();
                PickCardFragment frag = fragements.get(index);
                if (isEditMode.get(index)) {
                    isEditMode.set(index, false);
                    edit.setText("Edit");
                    download.setText("Download");
                    frag.hideShowView(false);
                    frag.adapter.editCount = 0;
                    // tempPerson.key must be non-null here. The father and mother pages save
                    // through saveData(0), and the other pages save through saveDataSingle.
                    if (frag.adapter.tempPerson.key.equals("father") || frag.adapter.tempPerson.key.equals("mother")) {
                        frag.adapter.saveData(0);

                    } else {
                        frag.adapter.saveDataSingle();
                    }

                } else {
                    isEditMode.set(index, true);
                    frag.hideShowView(true);
                    // Entering edit mode replaces tempPerson with a fresh PostSaveEscortCard
                    // before setupPerson runs, so every edit session starts from a new object.
                    frag.adapter.tempPerson = new PostSaveEscortCard();
                    frag.adapter.setupPerson();
                    frag.adapter.notifyDataSetChanged();
                    edit.setText("Save");
                    download.setText("Cancel");
                }
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode this button acts as Cancel: it leaves edit mode without calling any
                // save method. Otherwise it starts the download.
                int index = viewPager.getCurrentItem();
                PickCardFragment frag = fragements.get(index);
                if (isEditMode.get(index)) {
                    isEditMode.set(index, false);
                    frag.hideShowView(false);
                    edit.setText("Edit");
                    download.setText("Download");
                } else {
                    getDownloadUrl();

                }

            }


        });
    }

    /**
     * The spinner is not cancelable, so the user cannot close it while a download or upload runs;
     * closeLoader and onPostExecute dismiss it in code.
     */
    private void setUpDialog() {

        pDialog = new ProgressDialog(this);

        pDialog.setIndeterminate(false);

        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
    }

    public void openLoader(String loaderString){
        pDialog.setMessage(loaderString);
        pDialog.show();
    }

    private void closeLoader(){
        pDialog.cancel();
    }

    /**
     * Null is skipped because a stream may never have been opened. An IOException on close is
     * dropped so that closing the output cannot stop the input from being closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
    /**
     * The task takes the card URL as its only argument, writes the bytes to "<first_name>
     * <relation>_card.pdf" in getDataFolder, and records any failure in error instead of throwing.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Set from e.toString() on the background thread and read in onPostExecute; null there
         * means the download succeeded.
         */
        private String error;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            openLoader(LOADER_MSG_1);
        }

        /**
         * Prefers a Receipts folder on external storage when it is mounted, creating the folder if
         * needed. It falls back to the app's internal files folder when storage is unmounted or
         * the folder cannot be made; for example, unmounted storage leaves dataDir null, so
         * getFilesDir() is returned.
         */
        public File getDataFolder(Context context) {
            File dataDir = null;

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dataDir = new File(
                        Environment.getExternalStorageDirectory(),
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
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only f_url[0] is read. Calling with no argument throws inside the try block and
                // ends up in error.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                conection.getContentLength();
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }


                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                output = new FileOutputStream(getDataFolder(PickCardActivity.this)+ "/" +
                        child.escorts.get(viewPager.getCurrentItem()).first_name + " " +
                        child.escorts.get(viewPager.getCurrentItem()).relation +"_card" + ".pdf");

                // read returns -1 at the end of the stream, and count limits each write to the
                // bytes actually read, so a final partial chunk is not padded.
                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    Log.i("write working ","writing");

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()), e);
                error = e.toString();
            } finally {
                closeQuietly(output);
                closeQuietly(input);
            }

            // The result is always null; onPostExecute uses the error field, not its argument, to
            // decide what happened.
            return null;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The dialog is dismissed before any branch, so it also closes when the task reports
            // an error.
            pDialog.cancel();
            if (error != null) {
                Alert.show(PickCardActivity.this, getString(R.string.error), error);
                return;
            }
            // The file is opened only when external storage is mounted; otherwise the
            // escort_no_storage message is shown.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Alert.show(PickCardActivity.this, getString(R.string.error), getString(R.string.escort_no_storage));
                return;
            }
            File file = new File(getDataFolder(PickCardActivity.this)+ "/" +
                    child.escorts.get(viewPager.getCurrentItem()).first_name + " " +
                    child.escorts.get(viewPager.getCurrentItem()).relation +"_card" + ".pdf");

            if (Build.VERSION.SDK_INT < 24) {
                Uri imagePath = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(imagePath, "application/pdf");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {

                Uri apkUri = FileProvider.getUriForFile(PickCardActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                Intent install = new Intent(Intent.ACTION_VIEW, apkUri);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            }
        }

    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored fragment when one exists for this index. Otherwise it builds a
            // new one from child.escorts at the same index, so the list must hold at least four
            // escorts. The first two escorts have their relation overwritten with "Father" and
            // "Mother", and the download file name later uses these values.
            if (fragements.size() > position) {
                return fragements.get(position);
            } else {
                PickCardFragment frag = PickCardFragment.newInstance();
                frag.child = child;
                if (position == 0) {
                    frag.person = child.escorts.get(0);
                    frag.person.relation = "Father";
                } else if (position == 1) {
                    frag.person = child.escorts.get(1);
                    frag.person.relation = "Mother";
                } else if (position == 2)
                    frag.person = child.escorts.get(2);
                else
                    frag.person = child.escorts.get(3);
                fragements.add(frag);
                return frag;
            }
        }

        @Override
        public int getCount() {
            // The page count is fixed at four, matching the sizes of titles and isEditMode.
            return 4;
        }
    }

    /**
     * Shows the progress bar and blocks touches, then asks the service for the current page's card
     * using the child's user_id and page title. The request runs on a new thread and its results
     * arrive on the main thread; onNext starts the file download, and both onCompleted and onError
     * remove the progress bar.
     */
    public void getDownloadUrl() {

//      Show Progress
        showProgress(true);
        try {


            EscortCardUrlService edit_escort_service = ServiceGenerator.createService(EscortCardUrlService.class,
                    UserSession.getInstance().getToken());

            Log.i("print id : ", "id is " + child.user_id + " relation is : " + titles.get(viewPager.getCurrentItem()));
            edit_escort_service.getdata(child.user_id, titles.get(viewPager.getCurrentItem())
            ).subscribeOn(Schedulers.newThread())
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
                            try{
                            Alert.show(PickCardActivity.this, getString(R.string.error), e.getMessage());}
                            catch (Exception e2){

                            }
                        }

                        @Override
                        public void onNext(EscortDownloadApiResponse doc) {


                            // The download_url of getData() becomes the AsyncTask's only argument.
                            new DownloadFileFromURL().execute(doc.getData().download_url);
                        }
                    });
        } catch (IllegalStateException e) {
            // Exceptions thrown while building the request still hide the progress bar and restore
            // touch input.
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
        }
    }

    /**
     * The caller receives result code 104 with an empty intent.
     */
    public void dismiss() {
        Intent intent = new Intent();
        setResult(104, intent);

        finish();
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * onCreate requests these permissions together, using request code 1, whenever
     * verifyStoragePermissions reports any of them missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have read or write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    public void performUpload(File f) {
        openLoader(LOADER_MSG_2);
        Bitmap myBitmap = BitmapFactory.decodeFile(f.getPath());

        try {
            ExifInterface exif = new ExifInterface(f.getPath());
            // A missing tag reads as ORIENTATION_UNDEFINED and leaves the image unrotated. The
            // file is then rewritten as JPEG at quality 50; Bitmap.compress writes no EXIF data,
            // so the rotation is kept in the pixels themselves.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    myBitmap = rotateImage(myBitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    myBitmap = rotateImage(myBitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    myBitmap = rotateImage(myBitmap, 270);
                    break;

                default:
            }
            FileOutputStream out = new FileOutputStream(f);
            try {
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {

        }


        final TransferUtility transferUtility = (new AWSService(this)).getTransferUtility();
        String fileName = f.getName();
        String mime = Utilities.getMimeType(this, Uri.fromFile(f));
        // The key is a random UUID plus the file's extension, for example "photo.jpg" gives
        // "<uuid>.jpg". The name must contain a dot, because lastIndexOf returns -1 otherwise and
        // substring(-1) throws.
        String key = UUID.randomUUID().toString() + fileName.substring(fileName.lastIndexOf("."));
        String bucket = "uploads.example";

        // The public URL is worked out from the bucket and key before the upload starts, then
        // handed to imageUpdated once the transfer completes.
        final String finalUrl = AWSService.getS3UrlForItem(bucket, key);
        final PostAttachment attachment = new PostAttachment();

        attachment.setMime(mime);
        attachment.setName(fileName);
        attachment.setUrl(finalUrl);

        TransferObserver observer = transferUtility.upload(bucket, key, f);

        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED updates the image and closes the loader; onError closes it
                // without any update.
                if (state == TransferState.COMPLETED) {
                    imageUpdated(finalUrl);
                    closeLoader();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                long percent = bytesCurrent / bytesTotal;
            }

            @Override
            public void onError(int id, Exception ex) {
                closeLoader();
            }
        });
    }

    public void showProgress(boolean d) {
        // The bar's visibility and the window's touch blocking always change together.
        progressBar.setVisibility(d ? View.VISIBLE : View.GONE);
        disableUserInteraction(d);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore every touch, so the pager and both buttons stay
     * inert until the flag is cleared.
     */
    public void disableUserInteraction(Boolean d) {
        if (d)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void imageUpdated(String profile_image) {
        int index = viewPager.getCurrentItem();
        PickCardFragment frag = fragements.get(index);

        Picasso.get().invalidate(frag.adapter.person.profile_image);
        frag.adapter.tempPerson.profile_image = profile_image;
        frag.adapter.notifyDataSetChanged();

    }
}
