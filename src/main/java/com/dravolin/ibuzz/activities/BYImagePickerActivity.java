package com.dravolin.ibuzz.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the screens that let the user pick a photo and upload it (the escort and pick-up
 * cards). {@link #pickImage()} opens the system picker; the picked image is copied into a file
 * of the app's cache and handed to {@link #performUpload(File)}. The subclass uploads it and
 * reports the new address through {@link #imageUpdated(String)}.
 */
public abstract class BYImagePickerActivity extends StandaloneActivity {

    private static final String TAG = "BYImagePickerActivity";
    protected static final int REQUEST_PICK_IMAGE = 7001;

    /** True when the permissions the picker and the upload need are granted. */
    public abstract boolean verifyStoragePermissions(Activity activity);

    /** The bitmap turned by the angle, used to set a photo upright. */
    public abstract Bitmap rotateImage(Bitmap bitmap, float angle);

    /** Uploads the picked image file. */
    public abstract void performUpload(File file);

    /** Called with the address of the uploaded image. */
    public abstract void imageUpdated(String url);

    /** Opens the system picker for one image. */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null
                || data.getData() == null)
            return;

        try {
            performUpload(copyToCache(data.getData()));
        } catch (IOException e) {
            Log.e(TAG, "Could not read the picked image: " + e.getMessage(), e);
        }
    }

    /**
     * Copies the picked content into a new ".jpg" file of the cache folder; the upload keys on
     * the file's extension.
     */
    private File copyToCache(Uri uri) throws IOException {
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null)
            throw new IOException("No content at " + uri);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }
}
