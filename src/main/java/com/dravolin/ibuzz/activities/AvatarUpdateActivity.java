/*
 * Lets the user choose a new profile picture from the camera or the gallery, upload it to S3 under
 * a random name, preview it, and on save send its URL to the profile API and store it on the local
 * user record. Two fields, isUploading and newAvatarUrl, drive the screen, and updateState
 * recomputes the status text and button availability from them after each change. Upload listener
 * callbacks feed setIsUploading and setImageUploadedUrl. A successful save writes the URL into
 * Realm, clears newAvatarUrl and reloads the stored avatar. An ad banner is added only when the
 * active user has ads enabled.
 */
package com.dravolin.ibuzz.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.PlatformProfileService;
import com.dravolin.ibuzz.apis.interfaces.profile.ProfileAvatarUpdateAPIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.PathUtils;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.UUID;

import ru.whalemare.sheetmenu.SheetMenu;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AvatarUpdateActivity extends StandaloneActivity  implements FilePickerCallback {

    /**
     * Passed with PERMISSIONS_STORAGE both at startup and from onChangeActive.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public static final String TAG = "AvatarUpdate";

    private RoundedImageView avatar;
    private ImageView avatarPreview;
    private Button changeButton;
    private Button saveButton;
    private TextView statusText;
    /**
     * S3 URL of an uploaded picture that has not been saved yet, or null when nothing is pending;
     * when non-null, updateState enables save.
     */
    private String newAvatarUrl = null;
    /**
     * True from the first upload progress callback until completion or error; while it is true the
     * change button is disabled.
     */
    private boolean isUploading = false;

    /**
     * Request code for the gallery chooser, handled in onActivityResult alongside
     * CAMERA_PIC_REQUEST.
     */
    final int SELECT_IMAGE = 11;
    public static final int RESULT_SELECT_FILE = 1;
    public static final int REQUEST_PERMISSION = 100;
    public static final int CAMERA_PIC_REQUEST = 2;
    private String selectedMenu;
    private FilePicker filePicker;
    private ImageView ivPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_avatar_update);
        // The portrait lock depends on a boolean resource, so it can differ between device
        // configurations.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck", "true");
        }

        User user = getActiveUser();

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);


        tvTitle.setText(R.string.general_settings);

        ivBack.setBackgroundResource(R.drawable.white_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AvatarUpdateActivity.this.finish();
            }
        });

        // Find avatar
        avatar = (RoundedImageView) findViewById(R.id.avatar);


        TextView name = (TextView) findViewById(R.id.user_name);
        TextView email = (TextView) findViewById(R.id.user_email);
        avatarPreview = (ImageView) findViewById(R.id.avatar_preview);

        changeButton = (Button) findViewById(R.id.change_button);
        saveButton = (Button) findViewById(R.id.save_button);
        statusText = (TextView) findViewById(R.id.text_message);

        // Load the current avatar
        reLoadUserAvatar();
        if (user != null) {
            name.setText(user.getName());
            email.setText(user.getEmail());
            // For this one school id, all avatar editing controls are hidden whatever the user's
            // flag says; otherwise they are hidden only when isUpdateProdilePic equals "1",
            // ignoring case.
            if (ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299507")) {
                Log.d("outer", "aa");
                changeButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);

            } else {
                Log.d("inner", "aa");
                changeButton.setVisibility(user.isUpdateProdilePic().equalsIgnoreCase("1") ? View.GONE : View.VISIBLE);
                saveButton.setVisibility(user.isUpdateProdilePic().equalsIgnoreCase("1") ? View.GONE : View.VISIBLE);
                statusText.setVisibility(user.isUpdateProdilePic().equalsIgnoreCase("1") ? View.GONE : View.VISIBLE);

            }


        }


        changeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AvatarUpdateActivity.this.onChangeActive();
                    }
                }
        );
        saveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AvatarUpdateActivity.this.onSaveActive();
                    }
                }
        );
        // Initialize
        updateState();

        //initialise ads
        setAds();

        // Asked for up front; onChangeActive checks again before opening the picker.
        if (!verifyStoragePermissions(AvatarUpdateActivity.this)) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
        ivPin=findViewById(R.id.ivPin);
        ivPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AvatarUpdateActivity.this, HelpSupportActivity.class);
                startActivity(intent);
                // Finishing after launching help means back does not return to this screen.
                finish();

            }
        });


    }

    private void setAds() {
        final LinearLayout llAddView = findViewById(R.id.llAddView);
        // llAddView is made visible only from onAdLoaded, and the cross button hides it again.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {

            LinearLayout lladd = (LinearLayout) findViewById(R.id.lladd);
            AdView mAdView = ConstantsFile.adview(this);
            lladd.addView(mAdView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() { }

                @Override
                public void onAdLoaded() {
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded","loded");
                }
                @Override
                public void onAdFailedToLoad(int errorCode) { }
                @Override
                public void onAdOpened() {
                    Log.d("adopen","open");

                }
                @Override
                public void onAdLeftApplication() { }

                @Override
                public void onAdClosed() { }
            });

            ImageView ivCross = findViewById(R.id.ivCross);

            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        } else
            llAddView.setVisibility(View.GONE);

    }
    /**
     * True only when write, read and camera permissions are all granted.
     */
    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have read, write and camera permission
        int writePermission = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
        int readPermission = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
        int cameraPermission = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
        );

        return writePermission == PackageManager.PERMISSION_GRANTED
                &&
                readPermission == PackageManager.PERMISSION_GRANTED
                && cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uploading takes priority over a pending URL: while uploading, change and save are both off;
     * with a pending URL and no upload, both are on; otherwise only change is on. For example,
     * isUploading=false with newAvatarUrl set gives the save message and two enabled buttons.
     */
    protected void updateState() {
        final boolean hasNewAvatar = newAvatarUrl != null;
        String message = getString(R.string.change_your_profile_picture);
        boolean changeAvail = true;
        boolean saveAvail = false;

        if (isUploading) {
            message = getString(R.string.uploading_dots);
            changeAvail = false;
        } else if (hasNewAvatar) {
            message = getString(R.string.save_profile_picture);
            saveAvail = true;
        }

        setButtonEnabled(changeButton, changeAvail);
        setButtonEnabled(saveButton, saveAvail);

        statusText.setText(message);
    }

    protected void setButtonEnabled(Button button, boolean isEnable) {
        // Disabled buttons are also dimmed to 30% opacity, so their state is visible.
        float alpha = isEnable ? 1.0f : 0.3f;
        button.setEnabled(isEnable);
        button.setAlpha(alpha);
    }

    protected void onChangeActive() {
        Log.i(TAG, "On Change");
        // If any permission is missing, this only asks for the permissions and does not open the
        // picker.
        if (!verifyStoragePermissions(AvatarUpdateActivity.this)) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {
            pickImage();
        }

    }

    private void pickImage() {
        SheetMenu.with(this)
                .setTitle(R.string.choose)
                .setMenu(R.menu.choose_menu)
                .setAutoCancel(true)
                .setClick(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Log.d("itemtitle", item.getTitle().toString());
                        // Entries are matched by their displayed title against string resources,
                        // so the titles in choose_menu must use those same strings; any title
                        // other than camera or gallery falls through to the file picker.
                        if (item.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.camera))) {

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, CAMERA_PIC_REQUEST);
                            selectedMenu = getResources().getString(R.string.camera);

                        } else if (item.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.gallery))) {
                            selectedMenu = getResources().getString(R.string.gallery);
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);

                        } else {

                            Log.i(TAG, "documents::: aaa");
                            selectedMenu = getResources().getString(R.string.file);
                            filePicker = getFilePicker();
                            filePicker.pickFile();


                        }


                        return false;
                    }

                })
                .show();

    }

    /**
     * Builds a new picker on each call and registers this activity for its callbacks, which arrive
     * in onFilesChosen and onError.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        return filePicker;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed results are ignored for every request code, so the inner RESULT_OK
        // check always holds when it is reached.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_IMAGE:
                    if (resultCode == RESULT_OK && data != null) {


                        try {
                            Uri uri = data.getData();
                            // Resolves the content Uri to a file path; any exception while
                            // resolving or uploading is caught and its stack trace printed.
                            String src = com.dravolin.ibuzz.services.PathUtils.getPath(context, uri);
                            String docPath = uri.getPath();
                            Log.d("srccc", src);


                            File file = new File(src);
                            performUpload(file);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case CAMERA_PIC_REQUEST:
                    // ACTION_IMAGE_CAPTURE launched without an output Uri returns a small bitmap
                    // in the "data" extra. It is inserted into the media store so that a real file
                    // path can be read from the DATA column and uploaded.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.PNG, 100, bytes);

                    // Store the photo in the media store and upload the file behind it
                    String path1 = MediaStore.Images.Media.insertImage(getContentResolver(), photo, "Title", null);
                    Cursor cursor = getContentResolver().query(Uri.parse(path1), null, null, null, null);
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    File file3=   new File(cursor.getString(idx));
                    cursor.close();

                    performUpload(file3);
                    break;


                // Same handling as SELECT_IMAGE, except that exceptions are swallowed without
                // logging.
                case 7555:
                    if (data != null) {


                        try {
                            Uri uri = data.getData();
                            String src = com.dravolin.ibuzz.services.PathUtils.getPath(context, uri);
                            String docPath = uri.getPath();
                            Log.d("srccc", src);


                            File file1 = new File(src);
                            performUpload(file1);

                        } catch (Exception e) {

                        }
                    }
                    break;

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Opens the picker after a grant only for REQUEST_PERMISSION, and only the first result is
        // checked.
        if (requestCode == REQUEST_PERMISSION) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                pickImage();
            } else {
                Log.i(TAG, "Permission refused.");
            }

        }
    }

    private void showMessage(String localMesssage) {
        Toast.makeText(this, localMesssage, Toast.LENGTH_SHORT).show();
    }



    /**
     * Uploads under a random UUID name that keeps the extension, so "IMG_1.jpg" becomes
     * "<uuid>.jpg", and computes the public URL before the transfer starts. Completion passes that
     * URL to setImageUploadedUrl, progress marks the screen as uploading, and an error clears that
     * flag.
     */
    private void performUpload(File file) {

        AWSService service = new AWSService(this);
        TransferUtility transferUtility = service.getTransferUtility();

        final String image = file.getName();

        String newFileName = UUID.randomUUID().toString() + image.substring( image.lastIndexOf("."));
        Log.i(TAG, "Need to upload = "+ file);
        final String finalUrl = AWSService.getS3UrlForItem("media.app.example", newFileName);
        final TransferObserver uploadObserver =
                transferUtility.upload("media.app.example", newFileName, file);

        uploadObserver.setTransferListener(new TransferListener() {


            @Override
            public void onStateChanged(int id, TransferState state) {
                Log.i(TAG, "Upload state = "+ state);
                if (state == TransferState.COMPLETED) {
                    Log.i(TAG, "Upload Complete at: "+ finalUrl );
                    AvatarUpdateActivity.this.setImageUploadedUrl(finalUrl);
                }
            }


            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Guards against division by zero when the total is unknown; for example, 512 of
                // 2048 bytes gives 25.
                int percentage = bytesTotal > 0 ? (int) (bytesCurrent * 100 / bytesTotal) : 0;
                Log.i(TAG, "Upload At "+ percentage+"%");
                // Called on every progress event, so updateState reruns each time.
                AvatarUpdateActivity.this.setIsUploading(true);
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e(TAG,"Unable to upload", ex);
                AvatarUpdateActivity.this.setIsUploading(false);
            }

        });
    }



    /**
     * The URL is stored before setIsUploading runs, so updateState already sees it and enables
     * save. A null argument clears the pending URL and leaves the preview unchanged.
     */
    protected void setImageUploadedUrl(String newAvatarUrl) {
        this.newAvatarUrl = newAvatarUrl;
        this.setIsUploading(false);
        if (this.newAvatarUrl != null) {

            Picasso.get()
                    .load(AvatarUpdateActivity.this.newAvatarUrl)
                    .placeholder(R.drawable.default_avatar)
                    .into(avatarPreview);

        }
    }

    protected void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
        updateState();
    }

    protected void onSaveActive() {
        Log.i(TAG, "On Save");

        // Authenticates with the session token; the request runs on a new thread and results are
        // delivered on the main thread for UI work.
        PlatformProfileService service = ServiceGenerator.createService(PlatformProfileService.class, UserSession.getInstance().getToken());

        service.updateAvatar(
                AvatarUpdateActivity.this.newAvatarUrl
        )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfileAvatarUpdateAPIResponse>() {
                    @Override
                    public void onCompleted() {
                        // The local record is updated only after the API completes without error;
                        // onNext only logs.
                        updateUserAvatarInUI();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("Unable to update the Profile Image.");
                        // newAvatarUrl stays set, so save remains enabled for a retry.
                        AvatarUpdateActivity.this.setIsUploading(false);
                        Log.e(TAG, "URL Update Error", e);
                    }

                    @Override
                    public void onNext(ProfileAvatarUpdateAPIResponse user) {
                        Log.i(TAG, "Avatar Updated => "+user.response.message);
                    }
                });
    }

    protected void updateUserAvatarInUI(){
        final User user = getActiveUser();
        // Opens the Realm instance if none is held; the finally block closes and nulls it even if
        // the transaction throws.
        if (realm == null ){  realm = Realm.getDefaultInstance(); }
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealmOrUpdate inserts the user, or replaces the stored copy with the
                    // same primary key, carrying the new URL.
                    user.setAvatarUrl(newAvatarUrl);
                    // attempt to update
                    realm.copyToRealmOrUpdate(user);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
                realm = null;
            }
        }

        // Clears the pending URL, which turns save off, then reloads both images from the stored
        // user.
        setImageUploadedUrl(null);
        reLoadUserAvatar();
    }

    protected void reLoadUserAvatar() {
        User user = getActiveUser();

        // Without a stored avatar nothing is loaded, and both image views keep their current
        // content.
        if (user != null && user.hasAvatar()) {
            // Load the avatar
            Picasso.get()
                    .load(user.getAvatarUrl())
                    .placeholder(R.drawable.default_avatar)
                    .into(avatar);

            // Load the same into Preview
            Picasso.get()
                    .load(user.getAvatarUrl())
                    .placeholder(R.drawable.default_avatar)
                    .into(avatarPreview);
        }
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list) {

    }

    @Override
    public void onError(String s) {

    }
}
