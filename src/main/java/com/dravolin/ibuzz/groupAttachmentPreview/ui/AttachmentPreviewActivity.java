/*
 * Lets the user write a group post around a launch attachment, add more images and send it. Picked
 * files go through performUpload, which sends each to S3 under a random key and adds the resulting
 * PostAttachment to getAttachments only once its transfer completes; the horizontal strip shows
 * that same list. alAttachment tracks URLs, including uploads still running, for the delete
 * button, and latestUrl, set by tapping the strip, names the one to delete. On send, the caption
 * and getAttachments are copied into newPost and posted as JSON, and success closes the screen.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.PlatformGroupPostService;
import com.dravolin.ibuzz.apis.interfaces.post.NewPostAPIResponse;
import com.dravolin.ibuzz.apis.interfaces.post.NewPostRequest;
import com.dravolin.ibuzz.apis.interfaces.post.PostAttachment;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.groupAttachmentPreview.adapter.AttachmentPreviewAdapter;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.PathUtils;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.services.SyncService;
import com.google.gson.Gson;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttachmentPreviewActivity extends StandaloneActivity implements View.OnClickListener, AttachmentPreviewAdapter.OnClickImage, FilePickerCallback, ImagePickerCallback, AttachmentPreviewAdapter.OnClickDeleteImage {
    /**
     * Used both as the upload bucket and to build the attachment URL, so the stored URL points
     * where the file was put.
     */
    private static final String PLATFORM_BUCKET = "media.example";
    private AttachmentPreviewActivity context;
    private EditText etCaption;
    private ImageView ivImage, ivAddImage, ivDelete, ivBack, ivSend;
    private RecyclerView rvImage;
    /**
     * URLs of every attachment the delete button can reach: the launch attachment, plus each
     * upload from the moment it starts until a failed transfer removes it.
     */
    private ArrayList<String> alAttachment = new ArrayList<>();
    private String img;
    private AttachmentPreviewAdapter attachAdapter;
    public NewPostRequest newPost;
    /**
     * latestUrl stays null until a strip item is tapped, so before that the delete button matches
     * nothing.
     */
    private String groupId, courseName, latestUrl, groupType;
    final int ACTIVITY_SELECT_IMAGE = 1234;
    /**
     * The add button launches with SELECT_IMAGE; onActivityResult also handles
     * ACTIVITY_SELECT_IMAGE and the picker codes 7555 and 3111.
     */
    final int SELECT_IMAGE = 11;
    private FilePicker filePicker;
    private ImagePicker imagePicker;
    private TextView group_identity;

    /**
     * Required: onCreate reads its URL without a null check, so starting this screen without a
     * "preview_image" extra throws NullPointerException.
     */
    private PostAttachment previewUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_preview);
        context = this;
        // Views must be found and newPost created before the listeners are set and before
        // setGroupId below uses newPost.
        initviews();
        initvariables();
        setToolBar();
        setListeners();
        previewUrl = (PostAttachment) getIntent().getSerializableExtra("preview_image");
        groupType = getIntent().getStringExtra("group_type");
        groupId = getIntent().getStringExtra("group_id");
        courseName = getIntent().getStringExtra("course_name");
        group_identity.setText(courseName);
        newPost.setGroupId(groupId);
        // "subjectwise" and "classwise" each get their own dot; any other non-empty type gets the
        // school dot, and a null or empty type keeps the layout's background.
        if (groupType != null && !groupType.isEmpty()) {
            if (groupType.equals("subjectwise")) {
                group_identity.setBackground(getResources().getDrawable(R.drawable.subjectwise_dot));
            } else if (groupType.equals("classwise")) {
                group_identity.setBackground(getResources().getDrawable(R.drawable.classwise_dot));
            } else {
                group_identity.setBackground(getResources().getDrawable(R.drawable.schoolwise_dot));
            }
        }
        setPreview(previewUrl.getUrl());
        // The launch attachment goes straight into getAttachments without an upload, so it heads
        // the list sent with the post, and into alAttachment, so that the delete finds it too.
        getAttachments.add(previewUrl);
        alAttachment.add(previewUrl.getUrl());
        // Only the layout manager is set here; the strip gets an adapter after the first upload
        // completes.
        rvImage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * A new adapter is made over the list passed in, which is getAttachments, so the strip shows
     * the same list that is sent and that the delete handlers change.
     */
    private void setRecyclerView(ArrayList<PostAttachment> alAttachment) {
        attachAdapter = new AttachmentPreviewAdapter(context, alAttachment);
        rvImage.setAdapter(attachAdapter);
    }

    private void setPreview(String imageUrl) {
        // Picasso loads asynchronously and shows default_avatar until the image arrives.
        Picasso.get().load(imageUrl).placeholder(R.drawable.default_avatar).into(ivImage);
    }

    private void setListeners() {
        ivAddImage.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void setToolBar() {

    }

    private void initvariables() {
        newPost = new NewPostRequest();
    }

    private void initviews() {
        etCaption = (EditText) findViewById(R.id.etCaption);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        ivAddImage = (ImageView) findViewById(R.id.ivAddImage);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivSend = (ImageView) findViewById(R.id.ivSend);
        rvImage = (RecyclerView) findViewById(R.id.rvImage);
        group_identity = (TextView) findViewById(R.id.group_identity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAddImage:
                // The chooser opens only when all three permissions are held; otherwise this tap
                // only asks for them, and the user has to tap again.
                if (!verifyStoragePermissions(context)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // The picked image comes back to onActivityResult under SELECT_IMAGE.
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
                    } catch (Exception ex) {

                    }

                }
                break;
            case R.id.ivDelete:
                // alAttachment holds S3 URLs, and latestUrl is the URL last tapped in the strip. A
                // match leaves both it and the attachments to send (the strip). After that, the
                // preview moves to the next URL, or to the previous one if the match was last.
                ListIterator<String> listIterator = alAttachment.listIterator();
                // Example: with [A, B, C] and latestUrl B, B is removed and the cursor sits before
                // C, so C is previewed and the loop ends after C. Deleting C instead leaves
                // nothing after it, so previous() shows B. latestUrl is not reset, so another
                // delete without a new tap finds nothing.
                while (listIterator.hasNext()) {
                    if (listIterator.next().toString().equals(latestUrl)) {
                        listIterator.remove();
                        for (Iterator<PostAttachment> sent = getAttachments.iterator(); sent.hasNext(); ) if (sent.next().getUrl().equals(latestUrl)) sent.remove();
                        attachAdapter.notifyDataSetChanged();
                        if (listIterator.hasNext()) {
                            setPreview(listIterator.next().toString());
                        } else if (listIterator.hasPrevious()) {
                            setPreview(listIterator.previous().toString());
                        }
                    }
                }
                // This check runs after the loop. If exactly one URL is left, for example after
                // deleting B from [A, B], the list is emptied and both the delete button and the
                // strip are hidden.
                if (alAttachment.size() == 1) {
                    alAttachment.clear();
                    ivDelete.setVisibility(View.GONE);
                    rvImage.setVisibility(View.GONE);
                }
                break;
            case R.id.ivSend:
                // A caption is required even when attachments exist. It is checked trimmed, as
                // performSend sends it.
                if (etCaption.getText().toString().trim().length() > 0) {
                    // Clearing first means a send retried after a failed request does not post the
                    // attachments twice.
                    newPost.getAttachments().clear();
                    newPost.getAttachments().addAll(getAttachments);
                    performSend();
                } else {
                    Toast.makeText(getBaseContext(), R.string.notEmpty, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * The picker is kept in filePicker because onActivityResult handles the 7555 result only while
     * that field is set.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        return filePicker;
    }

    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Checks if the app has storage read/write and camera permissions
     */
    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCamera = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        // True only when all three are granted; a single missing permission makes onClick request
        // all three again.
        if (permissionWrite == PackageManager.PERMISSION_GRANTED && permissionRead == PackageManager.PERMISSION_GRANTED && permissionCamera == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Besides showing the tapped image, this records its URL as the target of the delete button.
     */
    @Override
    public void ImageClick(PostAttachment previewUrl) {
        setPreview(previewUrl.getUrl());
        latestUrl = previewUrl.getUrl();
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        // Each file starts its own transfer, so picking three files runs three uploads with three
        // observers.
        for (ChosenFile file : list) {
            File sourceFile = new File(file.getOriginalPath());
            Log.d("newpathh", sourceFile.toString());
            performUpload(sourceFile);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        for (ChosenImage file : list) {
            File sourceFile = new File(file.getOriginalPath());
            performUpload(sourceFile);
        }
    }


    @Override
    public void onError(String s) {

    }

    private void performUpload(File sourceFile) {
        try {
            {
                // One spinner covers every upload, and the first upload to complete or fail hides
                // it, even if others are still running.
                showPd(true);

                AWSService awsService = new AWSService(this);

                TransferUtility transferUtility = awsService.getTransferUtility();
                String fileName = sourceFile.getName();
                // Size in whole kilobytes, used only for logging; for example, 1500 bytes gives 1.
                long fileLength = sourceFile.length() / 1024;

                String s3 = Utilities.getMimeType(this, Uri.fromFile(sourceFile));
                Log.d("imageename", fileName);
                Log.d("filesize", fileLength + "");
                // A name with no dot makes lastIndexOf return -1 and substring throw. That lands
                // in the catch below, which hides progress and shows "Upload failed".
                String type = fileName.substring(fileName.lastIndexOf("."));
                Log.d("imageenamelast", type);
                // The S3 key keeps only the extension: "photo.jpg" becomes a random UUID followed
                // by ".jpg". setName below keeps "photo.jpg" for display and for DeleteImageClick.
                String generatedFileName = UUID.randomUUID().toString() + fileName.substring(fileName.lastIndexOf("."));

                String s3Url = AWSService.getS3UrlForItem(PLATFORM_BUCKET, generatedFileName);

                PostAttachment attachment = new PostAttachment();
                attachment.setMime(s3);
                attachment.setName(fileName);
                attachment.setUrl(s3Url);
                // The URL is recorded before the transfer finishes, so alAttachment also lists
                // uploads that are still running.
                alAttachment.add(s3Url);

                // upload returns at once with an observer; the transfer runs in the background and
                // reports through the listener set next.
                TransferObserver observer = transferUtility.upload(
                        PLATFORM_BUCKET,     /* The bucket to upload to */
                        generatedFileName,    /* The key for the uploaded object */
                        sourceFile        /* The file where the data to upload exists */

                );
                observer.setTransferListener(new TransferListener() {

                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        // Only COMPLETED acts; progress and other states change nothing. The
                        // attachment joins getAttachments here, and the strip is rebuilt with a
                        // new adapter over it.
                        if (state == TransferState.COMPLETED) {
                            getAttachments.add(attachment);
                            if (alAttachment.size() >= 1) {
                                rvImage.setVisibility(View.VISIBLE);
                                setRecyclerView(getAttachments);
                            }
                            showPd(false);
                            // Handle a completed upload.
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long current, long total) {

                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        // The URL leaves alAttachment, and because the attachment never reached
                        // getAttachments, it is neither shown nor sent.
                        alAttachment.remove(s3Url);
                        showPd(false);
                        Toast.makeText(context, "Upload failed", Toast.LENGTH_SHORT).show();
                    }
                });
                // Kept so onDestroy can detach each listener.
                observers.add(observer);

            }
        } catch (Exception ex) {
            showPd(false);
            Toast.makeText(context, "Upload failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick does nothing. Each branch hands
        // a file to performUpload.
        if (resultCode == RESULT_OK) {

            if (requestCode == ACTIVITY_SELECT_IMAGE) {
                if (resultCode == RESULT_OK) {


                    Uri selectedFileUri = data.getData();
                    String aa = selectedFileUri.toString();

                    Log.d("filepathnewwuri", aa);
                    String uri = aa;

                    String dir = uri.substring(0, uri.lastIndexOf('/'));
                    Log.d("finalstringgg", dir);

                    File fileName = new File(aa);
                    Log.d("filepathneww", fileName.getAbsolutePath());

                    ContentResolver cr = getContentResolver();
                    // The DATA column read here is only logged; the file that is uploaded comes
                    // from the branches below.
                    Cursor metaCursor = cr.query(selectedFileUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                    metaCursor.moveToFirst();

                    String s = metaCursor.getString(metaCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    Log.d("filepathnewwfile", s);
                    metaCursor.close();
                    if (uri.startsWith("content://")) {
                        Cursor cursor = null;
                        try {
                            cursor = AttachmentPreviewActivity.this.getContentResolver().query(selectedFileUri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                String displayName = dir + "/" + cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                performUpload(new File(displayName));
                                Log.d("filepath", displayName);
                            }
                        } finally {
                            cursor.close();
                        }
                    } else if (uri.startsWith("file://")) {
                        String fileName1 = fileName.getName();
                        String displayName = dir + "/" + fileName1;
                        performUpload(new File(displayName));
                        Log.d("filepath", fileName1);

                    }
                }

            } else if (requestCode == SELECT_IMAGE) {
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        Uri uriPdf = data.getData();
                        // PathUtils.getPath turns the returned content URI into a file path; any
                        // exception thrown while resolving it is printed, and the pick is dropped.
                        String path = PathUtils.getPath(context, uriPdf);
                        String path2 = uriPdf.getPath();
                        Log.d("srccc", path);
                        File sourceFile = new File(path);
                        performUpload(sourceFile);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else if (requestCode == 7555) {
                // file picker result
                if (filePicker != null) {
                    if (data != null) {
                        try {
                            Uri uriPdf = data.getData();
                            String path = PathUtils.getPath(context, uriPdf);
                            String path2 = uriPdf.getPath();
                            Log.d("srccc", path);
                            File sourceFile = new File(path);
                            performUpload(sourceFile);
                        } catch (Exception ex) {

                        }
                    }
                }
            } else if (requestCode == 3111) {
                // image picker result
                imagePicker.submit(data);
            }
        }
    }

    /**
     * Sends the trimmed caption, the current time from Utilities.toPHPDate and audio_case "0".
     * Both completion and error hide progress; only completion closes the screen, so a failed send
     * keeps the activity open.
     */
    private void performSend() {
        showPd(true);
        String text = etCaption.getText().toString().trim();
        newPost.setPostText(text);
        newPost.setAtDateString(Utilities.toPHPDate(new Date()));
        newPost.setAudio_case("0");
        // Gson serializes the whole request, including the attachments that onClick copied in, and
        // createPost receives it as one JSON string.
        Gson gson = new Gson();
        String json = gson.toJson(newPost);
        // A service is built with the current session token on each send.
        Observable<NewPostAPIResponse> ob = ServiceGenerator.createService(PlatformGroupPostService.class, UserSession.getInstance().getToken())
                .createPost(json);
        Log.i("test ", "one : " + json);
        // The request runs on a new thread, and the callbacks come back on the main thread, where
        // they touch views and finish the activity.
        ob.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewPostAPIResponse>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        Toast.makeText(context, "Could not send the post", Toast.LENGTH_SHORT).show();
                    }

                    // The response body is not read; success is taken from onCompleted alone.
                    @Override
                    public void onNext(NewPostAPIResponse response) {
                    }
                });
    }

    /**
     * Both success and error close the activity.
     */
    protected void performQuickSync() {
        Observable<SyncApiResponse> ob = SyncService.performSync();
        // Same threading as performSend; unlike performSend, this does not show progress itself,
        // it only hides it.
        ob.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SyncApiResponse>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        finish();
                    }

                    @Override
                    public void onNext(SyncApiResponse response) {
                    }
                });
    }

    /**
     * Completed uploads plus the launch attachment at index 0; this list is both the strip's data
     * and what onClick copies into newPost.
     */
    private ArrayList<PostAttachment> getAttachments = new ArrayList<>();

    private final List<TransferObserver> observers = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Listeners are detached so that a transfer finishing after the activity is gone does not
        // touch its views; the transfers themselves are not cancelled here.
        for (TransferObserver observer : observers) {
            observer.cleanTransferListener();
        }
        super.onDestroy();
    }

    /**
     * Matches by name, ignoring case, and removes every match from the field list; the size check
     * at the end reads the parameter list instead. Example: deleting B from [A, B, C] previews C
     * via next(), then previous() returns C again, so C stays shown; deleting C shows B. Only
     * getAttachments changes here, not alAttachment.
     */
    @Override
    public void DeleteImageClick(ArrayList<PostAttachment> getAttachments, String name) {
        ListIterator<PostAttachment> listIterator = this.getAttachments.listIterator();
        while (listIterator.hasNext()) {
            if (listIterator.next().getName().equalsIgnoreCase(name)) {
                listIterator.remove();

                if (listIterator.hasNext()) {
                    setPreview(listIterator.next().getUrl().toString());
                }

                if (listIterator.hasPrevious()) {
                    setPreview(listIterator.previous().getUrl().toString());
                }

            }
        }
        // The strip is hidden when the passed-in list holds exactly one attachment.
        if (getAttachments.size() == 1) {
            rvImage.setVisibility(View.GONE);
        }
    }
}
