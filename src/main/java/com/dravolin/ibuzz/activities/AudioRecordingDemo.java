/*
 * Lets the user record microphone audio to a fixed file on external storage, upload that file to
 * S3, and stream it back from its S3 URL. The record handler creates and starts a MediaRecorder.
 * The stop handler stops and releases it and enables play. The play handler creates a fresh
 * MediaPlayer before starting the upload, and the upload listener configures that player only once
 * the transfer completes. The recorder and player fields are shared by the click handlers and
 * onDestroy, which releases whichever one is still held.
 */
package com.dravolin.ibuzz.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.services.AWSService;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/*
 * Records audio from the microphone, uploads the recording to S3
 * and plays it back from the uploaded location.
 */
public class AudioRecordingDemo extends AppCompatActivity {


    /**
     * Requested together with request code 10; verifyStoragePermissions checks the same three
     * permissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO

    };
    /**
     * Non-null only while a recording is in progress; set by the record handler and cleared by the
     * stop handler, the record failure path or onDestroy.
     */
    private MediaRecorder myAudioRecorder;
    private String outputFile;
    private ProgressDialog progressDoalog;

    private Button mPlay;

    private Button mStop;

    private Button mRecord;

    /**
     * Player for the most recent play click; it is replaced on every click, and performUpload
     * compares against it so that completions of older uploads are ignored.
     */
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_audio_recording_demo);

        mPlay = (Button) findViewById(R.id.play);
        mStop = (Button) findViewById(R.id.stop);
        mRecord = (Button) findViewById(R.id.record);

        // Only record is usable at first: a successful start enables stop, and stop enables play.
        mStop.setEnabled(false);
        mPlay.setEnabled(false);

        //outputFile is the path the audio recording is stored at.
        // The audio recording gets stored in the external storage as recording.mp3.
        outputFile = Environment.getExternalStorageDirectory().
                getAbsolutePath() + "/recording.mp3";


        // Request code 10 is the code onRequestPermissionsResult checks.
        if (!verifyStoragePermissions(this)) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    10
            );
        }

        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new recorder is made for each recording, and its setters must run in this
                    // order (source, format, encoder, output file) before prepare and start, or
                    // MediaRecorder throws IllegalStateException.
                    myAudioRecorder = new MediaRecorder();
                    //To record the audio using microphone
                    myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

                    myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    myAudioRecorder.setOutputFile(outputFile);
                    myAudioRecorder.prepare();
                    // To prepare and makes ready for recording
                    myAudioRecorder.start();
                    //to start recording

                } catch (RuntimeException | IOException e) {
                    // Releases the half-configured recorder and nulls it so onDestroy will not
                    // touch it again; the buttons are left unchanged so the user can retry.
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                    Toast.makeText(getApplicationContext(), "Recording failed", Toast.LENGTH_LONG).show();
                    return;
                }
                mRecord.setEnabled(false);
                mStop.setEnabled(true);

                Toast.makeText(getApplicationContext(), "Recording started", Toast.LENGTH_LONG).show();
            }
        });

        mStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    myAudioRecorder.stop();
                } catch (RuntimeException e) {
                    // No valid audio data was recorded.
                }
                // Runs whether or not stop threw, so the recorder is released and the buttons
                // return to the record-ready state.
                myAudioRecorder.release();
                myAudioRecorder = null;
                mRecord.setEnabled(true);
                mStop.setEnabled(false);
                mPlay.setEnabled(true);

                Toast.makeText(getApplicationContext(), "Audio Recorder successfully", Toast.LENGTH_LONG).show();

            }
        });

        //Play Button uploads the saved file and plays it back once uploaded

        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous player is released before it is replaced; an upload still pending
                // for it will find player != mp and skip playback.
                if (mp != null) {
                    mp.release();
                }
                mp = new MediaPlayer();
                File file = new File(outputFile);

                // Playback is started asynchronously from the upload listener, not here; every
                // click uploads the file again under a new random name.
                performUpload(file);


                try {

                    Log.d("mediafilee", outputFile);

                } catch (Exception e) {
                }


            }

        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10 && grantResults.length > 0) {
            int grantRes = grantResults[0];
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the stop handler so that a recording still running when the activity is
        // destroyed is finalised and the microphone is freed.
        if (myAudioRecorder != null) {
            try {
                myAudioRecorder.stop();
            } catch (RuntimeException e) {
                // No valid audio data was recorded.
            }
            myAudioRecorder.release();
            myAudioRecorder = null;
        }
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true only when all three permissions are granted; a single denial returns false and
     * leads to a new request from onCreate.
     */
    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have read, write and record permission
        int writePermission = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        );
        int readPermission = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
        int recordPermission = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
        );

        return writePermission == PackageManager.PERMISSION_GRANTED
                &&
                readPermission == PackageManager.PERMISSION_GRANTED
                && recordPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uploads under a random UUID name that keeps the original extension, so "recording.mp3"
     * becomes "<uuid>.mp3". It shows a progress dialog and, on completion, points the captured
     * player at the resulting S3 URL.
     */
    private void performUpload(File file) {

        AWSService service = new AWSService(this);
        TransferUtility transferUtility = service.getTransferUtility();
        progressDoalog = new ProgressDialog(AudioRecordingDemo.this);
        progressDoalog.setMessage("image uploading...");
        progressDoalog.show();

        final String image = file.getName();

        String mimeType = Utilities.getMimeType(this, Uri.fromFile(file));
        String newFileName = UUID.randomUUID().toString() + image.substring(image.lastIndexOf("."));
        final String finalUrl = AWSService.getS3UrlForItem("media.app.example", newFileName);
        Log.d("audiourl", finalUrl);
        final TransferObserver uploadObserver =
                transferUtility.upload("media.app.example", newFileName, file);

        // Captured so the listener can tell whether a newer play click replaced mp before this
        // upload finished.
        final MediaPlayer player = mp;
        uploadObserver.setTransferListener(new TransferListener() {


            @Override
            public void onStateChanged(int id, TransferState state) {
                // Both checks are needed: playback starts only on completion, and only if this
                // upload's player is still the current one.
                if (state == TransferState.COMPLETED && player == mp) {
                    try {
                        player.setDataSource(finalUrl);
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer preparedPlayer) {
                                preparedPlayer.start();
                                Toast.makeText(getApplicationContext(), "Playing Audio", Toast.LENGTH_LONG).show();
                            }
                        });
                        // The source is a network URL, so it is prepared asynchronously, and
                        // onPrepared starts playback once buffering allows.
                        player.prepareAsync();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached on the completion path whether or not setDataSource threw.
                    progressDoalog.dismiss();
                }
            }


            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                // Dismissed on failure as well, so the dialog does not stay on screen; no playback
                // follows.
                progressDoalog.dismiss();
            }

        });
    }

}
