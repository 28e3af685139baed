/*
 * Lets the user build a group post from a caption and file attachments. The attachment passed in
 * the launching intent seeds the list, and further files from the picker or an activity result are
 * uploaded to S3 by performUpload. ivSend serializes the request with Gson and posts it.
 * postAttachments is the shared state: uploads add to it, failed uploads and clickDelete remove
 * from it, and onClick copies it into newPost just before performSend. Each upload's
 * TransferObserver is kept so onDestroy can detach its listener.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dravolin.ibuzz.groupAttachmentPreview.adapter.PostAttachmentAdapter;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.PathUtils;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.services.SyncService;
import com.google.gson.Gson;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener, file-picker callback and the adapter's delete callback, so all
 * three routes change the same postAttachments and newPost fields.
 */
public class DocumentAttachmentActivity extends StandaloneActivity implements
        View.OnClickListener, FilePickerCallback,
        PostAttachmentAdapter.OnClickDelete {
    private RecyclerView rv;
    /**
     * Attachment read from the "preview_image" extra; it is the first entry of postAttachments
     * until the user deletes it.
     */
    private PostAttachment previewUrl;
    private EditText etCaption;
    private ImageView ivAddImage;
    private FilePicker filePicker;
    private ImageView ivBack;
    /**
     * Backs the list view and, at send time, is copied into newPost. Entries are added before
     * their upload finishes, so a send made while an upload is still running already includes it.
     */
    private ArrayList<PostAttachment> postAttachments = new ArrayList<>();
    private ImageView ivSend;
    public NewPostRequest newPost;
    private String groupType, groupId;
    private TextView group_identity;
    private String courseName;
    /**
     * Holds every observer started by performUpload, so onDestroy can clean their listeners.
     */
    private final List<TransferObserver> transferObservers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_attachment);
        initViews();
        initvariables();
        setToolBar();
        setListeners();
        // newPost is created by initvariables above, so these lines must follow it. The preview
        // goes into both the display list and the request.
        previewUrl = (PostAttachment) getIntent().getSerializableExtra("preview_image");
        postAttachments.add(previewUrl);
        newPost.getAttachments().add(previewUrl);
        addAttachmentAdapter();

        groupType = getIntent().getStringExtra("group_type");
        groupId = getIntent().getStringExtra("group_id");
        courseName = getIntent().getStringExtra("course_name");
        group_identity.setText(courseName);
        // getStringExtra returns null for a missing extra, so without "group_id" the post's group
        // id stays null.
        newPost.setGroupId(groupId);

        // A null or empty group type keeps the layout's own background. Any type other than the
        // two named ones gets the schoolwise dot.
        if (groupType != null && !groupType.isEmpty()) {
            if (groupType.equals("subjectwise")) {
                group_identity.setBackground(getResources().getDrawable(R.drawable.subjectwise_dot));
            } else if (groupType.equals("classwise")) {
                group_identity.setBackground(getResources().getDrawable(R.drawable.classwise_dot));

            } else {
                group_identity.setBackground(getResources().getDrawable(R.drawable.schoolwise_dot));

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener set in performUpload from each observer, so no later state
        // callback touches this destroyed activity or its list.
        for (TransferObserver observer : transferObservers) {
            observer.cleanTransferListener();
        }
        super.onDestroy();
    }

    private void setListeners() {
        ivAddImage.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void setToolBar() {

    }

    private void initvariables() {
        newPost = new NewPostRequest();
    }

    private void initViews() {
        rv = (RecyclerView) findViewById(R.id.rv);
        etCaption = (EditText) findViewById(R.id.etCaption);
        ivAddImage = (ImageView) findViewById(R.id.ivAddImage);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivSend = findViewById(R.id.ivSend);
        group_identity = (TextView) findViewById(R.id.group_identity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddImage:
                // A new FilePicker is made on each tap. The instance kept in filePicker is also
                // what onActivityResult requires to be non-null.
                filePicker = getFilePicker();
                filePicker.pickFile();
                break;
            case R.id.ivSend:
                // The check runs on the trimmed text, as performSend sends it.
                if (!etCaption.getText().toString().trim().isEmpty()) {
                    // Clearing first replaces the preview entry added in onCreate with the current
                    // list. Deleted attachments are dropped and nothing is sent twice.
                    newPost.getAttachments().clear();
                    newPost.getAttachments().addAll(postAttachments);
                    performSend();
                } else {
                    Toast.makeText(this, "Please enter text", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.ivBack:
                finish();
                break;
        }

    }

    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        // Registering this activity as the callback routes chosen files to onFilesChosen.
        filePicker.setFilePickerCallback(this);
        return filePicker;
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        // Each chosen file starts its own upload and progress indicator and is read from its
        // original path.
        for (ChosenFile file : list) {
            performUpload(new File(file.getOriginalPath()));
        }
    }

    /**
     * Picker errors are ignored, and no message is shown.
     */
    @Override
    public void onError(String s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            // Only results with request code 7555 are handled, and only when a picker exists and
            // data came back. Any failure to resolve the path or start the upload is reported.
            if (requestCode == 7555 && filePicker != null && data != null) {
                try {
                    Uri selectedFile = data.getData();
                    String originalPath = PathUtils.getPath(this, selectedFile);
                    selectedFile.getPath();
                    Log.d("srccc", originalPath);
                    // The resolved path goes through the same upload path as picker results.
                    performUpload(new File(originalPath));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to attach the selected file", Toast.LENGTH_LONG).show();
                }
            }
        }

    }


    /**
     * A new adapter is built over postAttachments on each call rather than notifying the old one.
     * Any add or remove shows only after this runs.
     */
    private void addAttachmentAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new PostAttachmentAdapter(context, postAttachments, this, "0"));
    }


    /**
     * Uploads one file under a random UUID key that keeps the original extension and records an
     * attachment with the S3 URL and original name. For example, report.pdf is stored as
     * <uuid>.pdf while the attachment's name stays report.pdf. The listener then refreshes the
     * list or rolls the entry back.
     */
    private void performUpload(final File file) {
        try {
            showPd(true);
            final TransferUtility transferUtility = new AWSService(this).getTransferUtility();
            final String srcPath = file.getName();
            long fileSize = file.length();
            // Whole kilobytes by integer division, used only for logging; 1536 bytes gives 1.
            fileSize = fileSize / 1024;
            String mime = Utilities.getMimeType(this, Uri.fromFile(file));
            Log.d("imageename", srcPath);
            Log.d("filesize", "" + fileSize);
            // For a name without a dot, lastIndexOf returns -1 and substring throws. The outer
            // catch turns this into the upload toast before anything is added to the list.
            Log.d("imageenamelast", srcPath.substring(srcPath.lastIndexOf(".")));
            final String fileName = UUID.randomUUID().toString() + srcPath.substring(srcPath.lastIndexOf("."));
            // The URL is built before the upload from the same bucket name and key passed to
            // upload below, so the two must stay in step.
            String path = AWSService.getS3UrlForItem("files.example", fileName);
            final PostAttachment postAttachment = new PostAttachment();
            postAttachment.setMime(mime);
            postAttachment.setName(srcPath);
            postAttachment.setUrl(path);
            // The attachment is added before the upload starts, so the listener can remove this
            // exact object on failure or error.
            postAttachments.add(postAttachment);

            final TransferObserver observer = transferUtility.upload("files.example", fileName, file);
            transferObservers.add(observer);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int i, TransferState transferState) {
                    // Only COMPLETED refreshes the list. On failure the progress indicator is
                    // hidden and the attachment leaves postAttachments.
                    if (transferState == TransferState.COMPLETED) {
                        // Completion rebuilds the adapter so the new entry is drawn and hides the
                        // progress indicator for this file.
                        addAttachmentAdapter();
                        showPd(false);
                    } else if (transferState == TransferState.FAILED) {
                        postAttachments.remove(postAttachment);
                        showPd(false);
                    }
                }

                @Override
                public void onProgressChanged(int i, long bytes, long bytesTotal) {
                }

                @Override
                public void onError(int i, Exception e) {
                    postAttachments.remove(postAttachment);
                    showPd(false);
                }

            });
        } catch (Exception e) {
            // Any exception while preparing or starting the upload hides progress and reports it
            // with a toast.
            showPd(false);
            Toast.makeText(this, "Unable to upload the selected file", Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void clickDelete(String name) {
        // Removes every attachment whose name matches ignoring case, so files sharing an original
        // name go together. Iterator removal avoids a ConcurrentModificationException; the list is
        // then redrawn.
        ListIterator<PostAttachment> postAttachmentListIterator = postAttachments.listIterator();
        while (postAttachmentListIterator.hasNext()) {
            if(postAttachmentListIterator.next().getName().equalsIgnoreCase(name)){
                postAttachmentListIterator.remove();
            }
        }
        addAttachmentAdapter();
    }

    private void performSend() {
        // Trimming here matches the check in onClick, so whitespace-only text never reaches the
        // request.
        String text = etCaption.getText().toString().trim();
        newPost.setPostText(text);
        newPost.setAtDateString(Utilities.toPHPDate(new Date()));
        newPost.setAudio_case("0");


        showPd(true);
        // The whole request, including the attachment list set in onClick, is serialized to one
        // JSON string and sent as the body with the session token.
        String finalPostBody = new Gson().toJson(newPost);
        Observable<NewPostAPIResponse> pageAPIResponseObservable = ServiceGenerator.createService(PlatformGroupPostService.class, UserSession.getInstance().getToken()).createPost(finalPostBody);
        Log.i("test ", "one : " + finalPostBody);
        // The call runs on a new thread and results arrive on the main thread, which the toast,
        // showPd and finish in the callbacks need.
        pageAPIResponseObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NewPostAPIResponse>() {
            // Completion hides progress and closes the screen; an error hides progress and keeps
            // the screen open with a message.
            @Override
            public void onCompleted() {
                showPd(false);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                showPd(false);
                Toast.makeText(DocumentAttachmentActivity.this, "Unable to create the post", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onNext(NewPostAPIResponse pageAPIResponse) {

            }
        });
    }

    /**
     * This closes the screen on both success and failure of the sync.
     */
    protected void performQuickSync() {
        // Uses the same threading as performSend: the sync runs on a new thread and its callbacks
        // run on the main thread.
        SyncService.performSync().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SyncApiResponse>() {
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
            public void onNext(SyncApiResponse pageAPIResponse) {

            }
        });
    }
}
