/*
 * Resolves a picked Uri to a file path in up to three steps. getPath first tries the Uri's own
 * path, then the file that queryData finds in the provider's _data column, then a copy made by
 * copyToCache, which names the copy through displayName. Both queries close their cursor and turn
 * any failure into null, so getPath falls through to the next step. Null comes back only for a
 * null Uri or when the copy cannot be made.
 */
package com.dravolin.ibuzz.services;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked Uri into a file path. A file Uri gives its path; a content Uri gives the file the
 * provider names in its _data column, or else a copy of its content in the app's cache directory.
 * Null when the content cannot be read.
 */
public class PathUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated like a file Uri, and its path is returned without
        // checking that the file exists.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String path = queryData(context, uri);
        // The _data path is used only if this process can read it. When it cannot, or the column
        // is absent or empty, the content is copied instead.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryData(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Any failure of the query, such as a provider that rejects this column, is swallowed
            // and counts as no path.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String displayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    // Only the last name segment is kept, so a display name holding slashes still
                    // lands directly in the picked folder.
                    return new File(cursor.getString(index)).getName();
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String last = uri.getLastPathSegment();
        // When the provider gives no name, the Uri's last path segment is used, or "picked_file"
        // if there is none.
        return last == null ? "picked_file" : new File(last).getName();
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond time prefix keeps copies of files with the same name apart, e.g. a time
        // of 1234 and the name report.pdf give "1234_report.pdf".
        File out = new File(dir, System.currentTimeMillis() + "_" + displayName(context, uri));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Any read or write error returns null, and getPath passes that null on.
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }
}
