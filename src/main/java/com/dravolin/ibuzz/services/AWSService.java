package com.dravolin.ibuzz.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * File uploads. The transfer client's endpoint is "<ServiceGenerator base>uploads/", so
 * transferUtility.upload(bucket, key, file) puts the file at "<base>uploads/<bucket>/<key>", and
 * getS3UrlForItem(bucket, key) is that same address, where the uploaded item can be read.
 */
public class AWSService {

    static final String UPLOADS_PATH = "uploads/";

    private final TransferUtility transferUtility;

    public AWSService(Context context) {
        AmazonS3Client s3 = new AmazonS3Client(new AnonymousAWSCredentials()) {
            @Override
            public PutObjectResult putObject(PutObjectRequest request) {
                // The screens set their listener on the main thread just after upload() returns, and
                // the SDK tells only the listeners already set: send once that step has run.
                CountDownLatch listening = new CountDownLatch(1);
                new Handler(Looper.getMainLooper()).post(listening::countDown);
                try {
                    listening.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return super.putObject(request);
            }
        };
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
