/*
 * Shows a group post's attachment preview screen, opened with one initial attachment from the
 * intent, and lets the user upload more files and post them with a caption. Each picked file goes
 * through performUpload, which uploads it to S3 under a random key and, once the transfer
 * completes, adds it to getAttachments and rebuilds the horizontal thumbnail strip. Two lists are
 * shared: alAttachment holds the URL of every upload started, and getAttachments holds the
 * PostAttachment objects that will be sent. Tapping a thumbnail sets latestUrl, which the delete
 * button uses to remove that attachment. On send, performSend copies getAttachments into newPost
 * and posts it as JSON with the session token.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import java.util.Iterator;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraActivity extends StandaloneActivity implements View.OnClickListener, AttachmentPreviewAdapter.OnClickImage, FilePickerCallback, ImagePickerCallback, AttachmentPreviewAdapter.OnClickDeleteImage {

    private FilePicker filePicker;
    private ImagePicker imagePicker;
    /**
     * Points to this activity; it is used as the Context for views, the adapter and path lookups.
     */
    private CameraActivity context;
    private ImageView ivAddImage, ivDelete, ivBack, ivSend, ivImage;
    private TextView group_identity;
    private Bitmap image;
    /**
     * Request code for the permission prompt shown when the add button is tapped.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * All three permissions must be granted before the gallery chooser opens; see
     * verifyStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * latestUrl is the URL of the thumbnail last tapped and is null until one is tapped; ivDelete
     * removes only that one.
     */
    private String latestUrl, groupType, groupId, courseName;
    /**
     * URLs of uploads as they start, added before the transfer finishes, so this list can hold
     * entries that never reach getAttachments.
     */
    private ArrayList<String> alAttachment = new ArrayList<>();
    /**
     * Request code checked in onActivityResult for a gallery result resolved through MediaStore.
     */
    final int ACTIVITY_SELECT_IMAGE = 1234;
    /**
     * Request code for the image chooser launched from the add button.
     */
    final int SELECT_IMAGE = 11;
    public NewPostRequest newPost;
    private RecyclerView rvImage;
    private AttachmentPreviewAdapter attachAdapter;
    /**
     * Attachments that are sent with the post: the initial preview plus each upload that
     * completed.
     */
    private ArrayList<PostAttachment> getAttachments = new ArrayList<PostAttachment>();
    private PostAttachment previewUrl;
    private EditText etCaption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_preview);
        context = this;
        // Views must be looked up first, because initvariables and setListeners use the fields set
        // here.
        initviews();
        initvariables();
        setToolBar();
        setListeners();
        // The caller is expected to pass this extra, since its URL is read below without a check.
        previewUrl = (PostAttachment) getIntent().getSerializableExtra("preview_image");
        image = getIntent().getParcelableExtra("image");
        groupType = getIntent().getStringExtra("group_type");
        groupId = getIntent().getStringExtra("group_id");
        courseName = getIntent().getStringExtra("course_name");
        group_identity.setText(courseName);
        // newPost is only created in initvariables, so this must come after that call.
        newPost.setGroupId(groupId);

        // A null or empty type leaves the layout's background; "subjectwise" and "classwise" get
        // their own dot, any other value the schoolwise dot.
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
        // The initial attachment is the first entry to send, even before any upload.
        getAttachments.add(previewUrl);
        // Only the layout manager is set here; an adapter is attached by setRecyclerView after the
        // first completed upload.
        rvImage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }


    /**
     * Called after each completed upload, replacing the adapter with a new one over the list
     * passed in.
     */
    private void setRecyclerView(ArrayList<PostAttachment> attachments) {
        attachAdapter = new AttachmentPreviewAdapter(context, attachments);
        rvImage.setAdapter(attachAdapter);
    }


    private void setPreview(String previewUrl) {
        // Picasso loads the image asynchronously, showing the default avatar until it arrives.
        Picasso.get().load(previewUrl).placeholder(R.drawable.default_avatar).into(ivImage);
    }


    private void setListeners() {
        ivAddImage.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void initvariables() {
        newPost = new NewPostRequest();
        ivAddImage.setVisibility(View.GONE);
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
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivAddImage:
                // If any permission is missing, this tap only asks for it; the chooser does not
                // open in the same tap.
                if (!verifyStoragePermissions(context)) {
                    ActivityCompat.requestPermissions(CameraActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    try {
                        Intent intent = new Intent();
                        // Show only images, no videos or anything else
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Always show the chooser (if there are multiple options available)
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
                    } catch (Exception e) {
                    }
                }
                break;

            case R.id.ivBack:
                finish();
                break;

            case R.id.ivDelete:
                // Only the URL last tapped in the strip (latestUrl) is removed, from the uploads and
                // from the attachments to send (the strip). If no thumbnail
                // was tapped, latestUrl is null and nothing matches.
                for (ListIterator iter = alAttachment.listIterator(); iter.hasNext(); ) {
                    // Example with A, B, C and latestUrl B: B is removed, the cursor moves on to
                    // C, which is previewed, the list now has two items and the loop ends.
                    String a = iter.next().toString();
                    if (a.equals(latestUrl)) {
                        iter.remove();
                        // Every PostAttachment whose URL equals latestUrl is removed, including
                        // the initial preview if it was the one tapped.
                        for (Iterator<PostAttachment> sent = getAttachments.iterator(); sent.hasNext(); ) if (sent.next().getUrl().equals(latestUrl)) sent.remove();
                        attachAdapter.notifyDataSetChanged();
                        if (iter.hasNext()) {
                            String c = iter.next().toString();
                            setPreview(c);
                        } else if (iter.hasPrevious()) {
                            String d = iter.previous().toString();
                            setPreview(d);
                        }
                    }
                    // This check runs on every pass of the loop, so once only one URL is left the
                    // list is emptied and the strip and delete button are hidden.
                    if (alAttachment.size() == 1) {
                        alAttachment.clear();
                        ivDelete.setVisibility(View.GONE);
                        rvImage.setVisibility(View.GONE);
                    }
                }
                break;


            case R.id.ivSend:
                // The caption must contain something besides spaces; otherwise only a toast is
                // shown and nothing is sent.
                if (etCaption.getText().toString().trim().length() > 0) {
                    // The post's list is cleared before copying, so pressing send again after a
                    // failed request does not add the same attachments twice.
                    newPost.getAttachments().clear();
                    newPost.getAttachments().addAll(getAttachments);
                    performSend();
                } else {
                    Toast.makeText(getBaseContext(), R.string.notEmpty, Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    /**
     * Builds a new picker on each call and keeps it in the field, which onActivityResult checks
     * for the 7555 result.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        return filePicker;
    }

    /**
     * Returns true only when all three of write, read and camera are granted; any one missing
     * gives false.
     */
    public boolean verifyStoragePermissions(Activity activity) {

        int permissionWRITE = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCam = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (permissionWRITE != PackageManager.PERMISSION_GRANTED || permissionRead != PackageManager.PERMISSION_GRANTED || permissionCam != PackageManager.PERMISSION_GRANTED){
            return false;
        }else{
            return true;
        }
    }



    /**
     * Sets the large preview and records the URL, so a later delete tap targets this thumbnail.
     */
    @Override
    public void ImageClick(PostAttachment attachment) {
        setPreview(attachment.getUrl());
        latestUrl = attachment.getUrl();
    }

    @Override
    public void onFilesChosen(List<ChosenFile> files) {
        // Each chosen file is uploaded from its original path, one transfer per file.
        for (ChosenFile file : files) {
            File newFile = new File(file.getOriginalPath());
            Log.d("newpathh", newFile.toString());
            performUpload(newFile);

        }
    }
    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        for (ChosenImage image : images) {
            // Same path as onFilesChosen: every chosen image starts its own upload.
            performUpload(new File(image.getOriginalPath()));
        }
    }

    @Override
    public void onError(String message) {

    }

    private void performUpload(File file){
        try {
            // The progress dialog stays up until the transfer listener reports completion or an
            // error.
            showPd(true);
            AWSService awsService = new AWSService(CameraActivity.this);
            final TransferUtility transferUtility = awsService.getTransferUtility();
            String filePath = file.getName();
            // Integer division gives whole kilobytes and is only logged; for example 1500 bytes
            // gives 1.
            long size = (file.length()/1024);
            String mime = Utilities.getMimeType(CameraActivity.this, Uri.fromFile(file));
            Log.d("imageename", filePath);
            Log.d("filesize", size+"");
            // Keeps the extension with its dot: "photo.jpg" gives ".jpg", so the key becomes a
            // UUID followed by ".jpg". A name with no dot makes substring throw, the catch below
            // swallows it, and no upload starts.
            String namee = filePath.substring(filePath.lastIndexOf("."));
            Log.d("imageenamelast", namee);
            String key = UUID.randomUUID().toString()+namee;
            // The URL is built from the same bucket and key as the upload below, so it points at
            // the uploaded object.
            String url = AWSService.getS3UrlForItem("media-bucket.example", key);
            final PostAttachment attachment=new PostAttachment();
            attachment.setMime(mime);
            attachment.setName(filePath);
            attachment.setUrl(url);
            // Recorded at once, before the transfer finishes, unlike getAttachments, which only
            // gets the attachment on completion.
            alAttachment.add(url);
            TransferObserver transferObserver = transferUtility.upload("media-bucket.example", key, file);
            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only COMPLETED is acted on; other states such as progress or pause leave the
                    // dialog showing.
                    if (state == TransferState.COMPLETED) {

                        getAttachments.add(attachment);
                        if (alAttachment.size()>=1) {

                            rvImage.setVisibility(View.VISIBLE);
                            // The adapter is rebuilt over getAttachments, so the strip shows every
                            // completed upload plus the initial preview.
                            setRecyclerView(getAttachments);
                        }
                        showPd(false);

                    }
                }
                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }
                @Override
                public void onError(int id, Exception ex) {
                    // On failure the attachment is never added to the send list, though its URL
                    // stays in alAttachment.
                    showPd(false);
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no upload starts.
        if (resultCode == RESULT_OK) {

            // The chooser result is handled here; its code 11 matches none of the switch cases
            // below, so it is not handled twice.
            if (requestCode == SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri selectedVideoUri = data.getData();
                    // PathUtils turns the content URI into a file path so performUpload can open
                    // it as a File.
                    String src = PathUtils.getPath(context, selectedVideoUri);
                    String destinationPath = selectedVideoUri.getPath();
                    Log.d("srccc", src);
                    performUpload(new File(src));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            switch (requestCode) {
                // Resolves a gallery URI to a file path. The MediaStore DATA path is only logged;
                // the uploaded path is built from the URI instead.
                case ACTIVITY_SELECT_IMAGE:
                    if (resultCode == Activity.RESULT_OK) {
                        Uri uriImage = data.getData();
                        String uri = uriImage.toString();
                        Log.d("filepathnewwuri", uri);
                        String getLastPart = uri.substring(0, uri.lastIndexOf('/'));
                        Log.d("finalstringgg", getLastPart);

                        File file = new File(uri);
                        Log.d("filepathneww", file.getAbsolutePath());
                        String[] filePath = { MediaStore.Images.Media.DATA };
                        Cursor cursor = getContentResolver().query(uriImage, filePath, null, null, null);
                        cursor.moveToFirst();

                        String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                        Log.d("filepathnewwfile", imagePath);

                        cursor.close();

                        // For content URIs the display name is read and joined to the URI prefix,
                        // for example ".../media" and "IMG.jpg" give ".../media/IMG.jpg".
                        if (uri.startsWith("content://")) {
                            Cursor cursor1 = null;
                            try {
                                cursor1 = getContentResolver().query(uriImage, null, null, null, null);
                                if (cursor1 != null && cursor1.moveToFirst()) {


                                    String fileName = cursor1.getString(cursor1.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                    String finalString = getLastPart + "/" + fileName;
                                    performUpload(new File(finalString));


                                    Log.d("filepath", finalString);

                                }
                            } finally {
                                if (cursor1 != null) {
                                    cursor1.close();
                                }
                            }
                        } else if (uri.startsWith("file://")) {
                            String fileNamee = file.getName();
                            String finalStringg = getLastPart + "/" + fileNamee;
                            performUpload(new File(finalStringg));
                            Log.d("filepath", fileNamee);

                        }

                    }
                    break;

                // file picker request
                case 7555:

                    // Handled only if getFilePicker has run and the result carries data.
                    if (filePicker != null && data != null) {
                        try {
                            Uri selectedVideoUri = data.getData();
                            String src = PathUtils.getPath(context, selectedVideoUri);
                            String destinationPath = selectedVideoUri.getPath();
                            Log.d("srccc", src);
                            performUpload(new File(src));
                        } catch (Exception e) {

                        }

                    }
                    break;
                // image picker request
                case 3111:
                    // Passes the result to the image picker, which reports back through
                    // onImagesChosen and so starts the uploads.
                    imagePicker.submit(data);
                    break;

            }
        }

    }

    /**
     * Fills in the rest of newPost, after onClick has set its attachments, and sends it as a JSON
     * string with the session token.
     */
    private void performSend() {
        showPd(true);
        String caption = etCaption.getText().toString().trim();
        newPost.setPostText(caption);
        // The date is formatted by Utilities.toPHPDate before sending.
        newPost.setAtDateString(Utilities.toPHPDate(new Date()));
        // The field is set to the string "0" on every post sent from this screen.
        newPost.setAudio_case("0");
        Gson gson = new Gson();
        String newGson = gson.toJson(newPost);
        PlatformGroupPostService service = ServiceGenerator.createService(PlatformGroupPostService.class, UserSession.getInstance().getToken());
        Observable<NewPostAPIResponse> observable = service.createPost(newGson);
        Log.i("test ", "one : " + newGson);
        // The request runs on a new thread and results come back on the main thread. Success
        // closes the screen, failure keeps it open with a message, and the response body is not read.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewPostAPIResponse>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                        // The screen closes only after the request completes.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        Toast.makeText(getBaseContext(), "Could not create the post. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(NewPostAPIResponse newPostAPIResponse) {
                    }
                });
    }


    /**
     * Runs a sync and closes the screen whether it succeeds or fails, hiding the dialog in both
     * cases.
     */
    protected void performQuickSync() {
        Observable<SyncApiResponse> observable = SyncService.performSync();

        observable.subscribeOn(Schedulers.newThread())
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
                    public void onNext(SyncApiResponse syncApiResponse) {

                    }
                });
    }


    /**
     * Removes every attachment in getAttachments whose name matches, ignoring case, then moves the
     * preview to a neighbour.
     */
    @Override
    public void DeleteImageClick(ArrayList<PostAttachment> attachmentsArrayList, String attachName) {
        for (ListIterator<PostAttachment> iter = getAttachments.listIterator(); iter.hasNext(); ) {
            PostAttachment a = iter.next();
            if (a.getName().equalsIgnoreCase(attachName)) {
                iter.remove();
                // After the removal the cursor moves to the next item and shows it; for A, B, C
                // with B deleted, C is shown.
                if (iter.hasNext()) {
                    String c = iter.next().getUrl().toString();
                    setPreview(c);
                }
                // previous() steps back over the item just read, so where a next item existed the
                // same one is shown again; when the last item is deleted, the one before it is
                // shown.
                if (iter.hasPrevious()) {
                    String d = iter.previous().getUrl().toString();
                    setPreview(d);
                }
            }

        }
       // Checks the list passed in by the adapter, not getAttachments, to decide when to hide the
       // strip.
       if (attachmentsArrayList.size() == 1) {
           rvImage.setVisibility(View.GONE);
        }
    }

    private void setToolBar() {
    }
}
