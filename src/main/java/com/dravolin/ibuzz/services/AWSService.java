package com.dravolin.ibuzz.services;

import android.content.Context;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;

/**
 * File uploads. The transfer client's endpoint is "<ServiceGenerator base>uploads/", so
 * transferUtility.upload(bucket, key, file) puts the file at "<base>uploads/<bucket>/<key>", and
 * getS3UrlForItem(bucket, key) is that same address, where the uploaded item can be read.
 */
public class AWSService {

    static final String UPLOADS_PATH = "uploads/";

    private final TransferUtility transferUtility;

    public AWSService(Context context) {
        AmazonS3Client s3 = new AmazonS3Client(new AnonymousAWSCredentials());
        s3.setEndpoint(ServiceGenerator.url(UPLOADS_PATH));
        // The transfer client reports its states through this handler, which the SDK's TransferService would create.
        TransferNetworkLossHandler.getInstance(context.getApplicationContext());
        transferUtility = new TransferUtility(s3, context.getApplicationContext());
    }

    public TransferUtility getTransferUtility() {
        return transferUtility;
    }

    /** The public address of an uploaded item. */
    public static String getS3UrlForItem(String bucket, String key) {
        return ServiceGenerator.url(UPLOADS_PATH + bucket + "/" + key);
    }
}
