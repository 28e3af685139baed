package com.dravolin.ibuzz.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.webkit.MimeTypeMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small static helpers shared by the screens.
 */
public class Utilities {

    private static final String PHP_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The MIME type of a content or file Uri: the resolver's answer for content Uris, else the one
     * of the file extension; null when unknown.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The plain text of an HTML fragment: tags dropped, entities decoded, non-breaking spaces and
     * embedded-object marks turned into spaces, ends trimmed. Null gives "".
     */
    public static String stripHtmlAndSpecialCharacters(String html) {
        if (html == null) {
            return "";
        }
        String text = Html.fromHtml(html).toString();
        return text.replace('\u00A0', ' ').replace('\uFFFC', ' ').trim();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when the text is neither.
     */
    public static Date getDateFromText(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{PHP_DATE_FORMAT, DATE_FORMAT}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * The date as the server expects it: "yyyy-MM-dd HH:mm:ss".
     */
    public static String toPHPDate(Date date) {
        return new SimpleDateFormat(PHP_DATE_FORMAT, Locale.ENGLISH).format(date);
    }
}
