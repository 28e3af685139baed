/*
 * Shows a group's posts from the local Realm store and lets the user post text or an attachment.
 * onCreate fills groupId, groupName and groupType from the static group entry when its id matches,
 * and otherwise only the name from the store. onResume draws the stored posts at once and starts a
 * sync whose completion draws them again. A text post goes to PlatformGroupPostService, and on
 * success it clears the box and syncs again. An attachment goes from its picker through
 * onActivityResult to upload, which sends the file to an S3 bucket and on completion starts the
 * next screen with the attachment and the group's fields.
 */
package com.dravolin.ibuzz.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.CommonMethods;
import com.dravolin.ibuzz.adapters.GroupPostAdapter;
import com.dravolin.ibuzz.apis.PlatformGroupPostService;
import com.dravolin.ibuzz.apis.interfaces.post.NewPostAPIResponse;
import com.dravolin.ibuzz.apis.interfaces.post.NewPostRequest;
import com.dravolin.ibuzz.apis.interfaces.post.PostAttachment;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.databinding.ActivityGroupPostsBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonModel;
import com.dravolin.ibuzz.groupAttachmentPreview.ui.AttachmentPreviewActivity;
import com.dravolin.ibuzz.groupAttachmentPreview.ui.CameraActivity;
import com.dravolin.ibuzz.groupAttachmentPreview.ui.DocumentAttachmentActivity;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.PathUtils;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.services.SyncService;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import io.realm.Sort;
import ru.whalemare.sheetmenu.SheetMenu;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The posts of one group, newest first, from the local store, which a sync refreshes each time the
 * screen resumes. Extras: "groupId" (the group), "grouppost" (the post count text of the row that
 * was tapped), "ispost" (whether the user came to post). A caller may hand over the group's list
 * entry in {@link #group}.
 *
 * The compose row posts to the group: ivRecorder sends the text of etMessage; ivAdd offers camera,
 * gallery or file (choose_menu), uploads the picked file through AWSService and, once it is up,
 * opens CameraActivity, AttachmentPreviewActivity or DocumentAttachmentActivity to caption and send it.
 */
public class GroupPostsActivity extends StandaloneActivity implements GroupPostAdapter.OnClick {

    /** The tapped group's list entry; set by the caller before it starts this screen. */
    public static GroupsDataModel group;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    static final int TAKE_PHOTO = 2;
    static final int SELECT_IMAGE = 11;
    static final int SELECT_FILE = 12;
    /**
     * Camera and gallery images go to the image bucket and other files to the file bucket; the
     * bucket also forms the attachment's address.
     */
    private static final String IMAGE_BUCKET = "media.example";
    private static final String FILE_BUCKET = "files.example";
    /**
     * All three are checked before the attachment menu opens.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private ActivityGroupPostsBinding binding;
    private String groupId;
    private String groupName;
    private String groupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupPostsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        groupId = getIntent().getStringExtra("groupId");
        String countText = getIntent().getStringExtra("grouppost");

        String abbr = null;
        // The static entry is used only when its id matches this group; otherwise groupType stays
        // null and only the stored name is looked up.
        if (group != null && groupId != null && groupId.equals(group.getBygroupId())) {
            groupName = group.getName();
            groupType = group.getGroupType();
            abbr = group.getGroupAbbr();
        } else if (groupId != null) {
            Group stored = realm.where(Group.class).equalTo("id", groupId).findFirst();
            if (stored != null)
                groupName = stored.getName();
        }
        if (groupName != null) {
            binding.groupName.setText(groupName);
            setTitle(groupName);
        }
        // With no abbreviation from the entry, the first letter of the name is used: "science"
        // shows "S". An empty or missing name leaves abbr null and the badge shows no text.
        if (abbr == null && groupName != null && !groupName.isEmpty())
            abbr = groupName.substring(0, 1).toUpperCase();
        binding.groupIdentity.setText(abbr);
        // An unknown or null group type falls back to the schoolwise dot.
        binding.groupIdentity.setBackgroundResource("subjectwise".equals(groupType) ? R.drawable.subjectwise_dot
                : "classwise".equals(groupType) ? R.drawable.classwise_dot : R.drawable.schoolwise_dot);
        binding.postsCount.setText(countText);
        binding.groupOwner.setVisibility(View.GONE);
        binding.fabbb.setVisibility(View.GONE);

        binding.ivRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAttachment();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored posts appear at once; sync then draws them again with whatever the server
        // changed.
        showPosts();
        sync();
    }

    /** Fetches what changed from the server into the local store, then shows the group's posts again. */
    private void sync() {
        SyncService.performSync()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SyncApiResponse>() {
                    @Override
                    public void onCompleted() {
                        // No redraw happens once the screen is finishing.
                        if (!isFinishing())
                            showPosts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed sync is only logged; the list keeps the posts already stored.
                        Log.e("GroupPosts", "Sync failed: " + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(SyncApiResponse response) {
                    }
                });
    }

    private void showPosts() {
        ArrayList<Post> posts = new ArrayList<>();
        // A null group id gives an empty list; otherwise posts are sorted on their "on" field,
        // newest first.
        if (groupId != null)
            posts.addAll(realm.where(Post.class).equalTo("groupId", groupId).sort("on", Sort.DESCENDING).findAll());

        User user = getActiveUser();
        String userId = user == null ? null : user.getId();
        boolean isParent = user != null && user.isParent();
        // A new adapter is set on each redraw, with an empty read-person list.
        binding.groupPostsList.setAdapter(new GroupPostAdapter(this, posts, false, this, userId,
                new ArrayList<ReadPersonModel>(), "0", isParent));
    }

    /** Posts the typed text to the group; the text is kept when the server refuses it. */
    private void sendText() {
        String text = binding.etMessage.getText().toString().trim();
        // Text that is empty after trimming is refused with a toast and nothing is sent.
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.notEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        NewPostRequest post = new NewPostRequest();
        post.setGroupId(groupId);
        post.setPostText(text);
        post.setAtDateString(Utilities.toPHPDate(new Date()));
        post.setAudio_case("0");
        showPd(true);
        // The request body is the NewPostRequest turned into a JSON string by Gson.
        ServiceGenerator.createService(PlatformGroupPostService.class, UserSession.getInstance().getToken())
                .createPost(new Gson().toJson(post))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewPostAPIResponse>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        Toast.makeText(GroupPostsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(NewPostAPIResponse response) {
                        // The box is cleared only on success; onError leaves the text so it can be
                        // sent again.
                        binding.etMessage.setText("");
                        // The new post reaches the list through the sync into the local store, not
                        // from this response.
                        sync();
                    }
                });
    }

    /** Camera, gallery or file; the pickers need storage and camera access first. */
    private void chooseAttachment() {
        // Without every permission this tap only asks for them; the menu opens on a later tap once
        // they are granted.
        if (!CommonMethods.verifyPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
            return;
        }
        SheetMenu.with(this).setTitle(R.string.choose).setMenu(R.menu.choose_menu).setAutoCancel(true)
                .setClick(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The choice is matched by its title against the camera and gallery
                        // strings, ignoring case; any other item opens the file picker.
                        String title = item.getTitle().toString();
                        if (title.equalsIgnoreCase(getString(R.string.camera))) {
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                        } else if (title.equalsIgnoreCase(getString(R.string.gallery))) {
                            startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), SELECT_IMAGE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), SELECT_FILE);
                        }
                        // Returning false leaves the click to SheetMenu's own handling.
                        return false;
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result does nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == TAKE_PHOTO && data.getExtras() != null) {
                // The camera returns its picture as a Bitmap in the "data" extra. It is written as
                // a JPEG at quality 90 into the cache directory, so there is a file to upload.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                // try-with-resources closes the stream, so the JPEG is fully written before the
                // upload reads the file.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                upload(file, IMAGE_BUCKET, CameraActivity.class, photo);
            } else if (requestCode == SELECT_IMAGE) {
                // PathUtils turns the picked content address into a file path for the upload.
                upload(new File(PathUtils.getPath(this, data.getData())), IMAGE_BUCKET, AttachmentPreviewActivity.class, null);
            } else if (requestCode == SELECT_FILE) {
                upload(new File(PathUtils.getPath(this, data.getData())), FILE_BUCKET, DocumentAttachmentActivity.class, null);
            }
        } catch (Exception e) {
            // Any failure here, such as an unreadable path or a missing picture, ends in a toast
            // rather than a crash.
            Log.e("GroupPosts", "Picked file unreadable", e);
            Toast.makeText(this, R.string.post_upload_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uploads the first file under a random key that keeps its extension; once it is up, opens the
     * screen that captions and sends the post, handing it the uploaded file and the group.
     */
    private void upload(File file, String bucket, final Class<?> next, final Bitmap photo) {
        String name = file.getName();
        // The key is a random UUID plus the name's last extension: "report.pdf" becomes
        // "<uuid>.pdf", "a.tar.gz" keeps only ".gz", and a name without a dot gets no extension.
        String key = UUID.randomUUID().toString() + (name.contains(".") ? name.substring(name.lastIndexOf(".")) : "");
        final PostAttachment attachment = new PostAttachment();
        attachment.setMime(Utilities.getMimeType(this, Uri.fromFile(file)));
        attachment.setName(name);
        // The address is computed from the bucket and key before the upload starts, so the
        // attachment is complete once the transfer finishes.
        attachment.setUrl(AWSService.getS3UrlForItem(bucket, key));
        showPd(true);
        new AWSService(this).getTransferUtility().upload(bucket, key, file).setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED acts; during other states the progress dialog stays up.
                if (state == TransferState.COMPLETED) {
                    showPd(false);
                    Intent intent = new Intent(GroupPostsActivity.this, next);
                    intent.putExtra("preview_image", attachment);
                    intent.putExtra("group_type", groupType);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("course_name", groupName);
                    // Only the camera path passes a Bitmap, so only its next screen receives the
                    // "image" extra.
                    if (photo != null)
                        intent.putExtra("image", photo);
                    startActivity(intent);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                // A failed upload hides the dialog and shows a toast; no next screen opens.
                showPd(false);
                Toast.makeText(GroupPostsActivity.this, R.string.post_upload_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clicks on post rows are received but do nothing on this screen.
     */
    @Override
    public void onclick(String activity_id, String user_id, int position) {
    }
}
