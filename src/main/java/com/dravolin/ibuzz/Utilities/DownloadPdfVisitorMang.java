package com.dravolin.ibuzz.Utilities;

import android.app.Activity;

/**
 * Downloads a visitor pass PDF under the given name and offers it to a viewer app, the same way
 * {@link DownloadFileFromURL} does for receipts.
 */
public class DownloadPdfVisitorMang extends DownloadFileFromURL {

    public DownloadPdfVisitorMang(Activity activity, String fileName) {
        super(activity, fileName);
    }
}
