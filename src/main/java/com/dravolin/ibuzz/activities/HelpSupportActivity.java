/*
 * Collects a feedback or support request (subject, body, name, email, phone) and sends it with any
 * attached images to the server through the HelpFeedbackInterface compose call. Images come from
 * the camera or the gallery through a bottom dialog shown after a storage and camera permission
 * check, and most are downscaled by saveBitmapToFile before performUpload sends them to S3 under a
 * random key. Each finished upload adds a PostAttachmentNew to postAttachments and redraws rvData,
 * and hitSubmit later copies that whole list into the request. Both uploads and submission show
 * the progress indicator through showPd and hide it again on completion or error.
 */
package com.dravolin.ibuzz.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravolin.ibuzz.HelpFeedbackInterface;
import com.dravolin.ibuzz.HelpSupportModel;
import com.dravolin.ibuzz.PostAssignment.Assignment.adapter.AttachmentAdapter;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.PathUtils;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpSupportActivity extends StandaloneActivity implements View.OnClickListener, AttachmentAdapter.OnClickDelete {
    private LinearLayout llAttachment;
    private EditText etName,etMobile,etEmail,etBody,etSubject;
    private RecyclerView rvData;
    private TextView tvCancel,tvSubmit;
    private ImageView ivSupport;

    /**
     * An entry is added only when its upload completes, and hitSubmit sends every entry in this
     * list.
     */
    private ArrayList<PostAttachmentNew> postAttachments;

    /**
     * Replaced by a new adapter on every completed upload rather than notified of changes.
     */
    private AttachmentAdapter stuAssignAttachmentAdapter;

    /**
     * Request code passed with the permission request raised when the attachment row is tapped.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private JSONArray jaImages = new JSONArray();
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA

    };
    /**
     * Gallery request code; onActivityResult matches it to choose the branch that downscales the
     * picked image.
     */
    final int SELECT_IMAGE = 11;

    /**
     * Kept as a field so the camera and gallery listeners can dismiss the dialog before starting
     * their activity.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

        // initViews must come first because initVariable and setListeners use the view fields it
        // fills; reversing the order would throw a NullPointerException.
        initViews();
        initVariable();
        setListeners();
        TextView toolbarTitle = findViewById(R.id.tvTitle);
        ImageView ivBack=findViewById(R.id.ivBack);
        toolbarTitle.setText("Feedback and Support");
        // The white back icon is set as the background, and tapping it closes the screen just as
        // Cancel does.
        ivBack.setBackgroundResource(R.drawable.white_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setListeners() {
        llAttachment.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    private void initViews() {
        etName=findViewById(R.id.etName);
        etMobile=findViewById(R.id.etMobile);
        etEmail=findViewById(R.id.etEmail);
        etBody=findViewById(R.id.etBody);
        etSubject=findViewById(R.id.etSubject);
        llAttachment=findViewById(R.id.llAttachment);
        rvData=findViewById(R.id.rvData);
        tvCancel=findViewById(R.id.tvCancel);
        tvSubmit=findViewById(R.id.tvSubmit);
        ivSupport=findViewById(R.id.ivPin);
    }

    private void initVariable() {
        try {
            // If getActiveUser throws, the stack trace is printed and the name field is left blank
            // for the user to type.
            etName.setText(getActiveUser().getName());
        }
        catch (Exception ex) { ex.printStackTrace(); }
        // Created here, before any upload listener can add to it, so the completion callback never
        // sees null.
        postAttachments = new ArrayList<>();
        // The pin image in the shared layout is not used on this screen.
        ivSupport.setVisibility(View.GONE);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llAttachment:
                // Without all three permissions the request is raised and nothing else happens;
                // the dialog opens only on a later tap once they are all granted.
                if (!verifyStoragePermissions(this)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                }
                else {
                    try {
                        // Any exception while building or showing the dialog is ignored, so the
                        // tap simply has no effect.
                        openDialog();
                    }
                    catch (Exception ex) { }
                }
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSubmit:
                // Fields are checked in the order subject, body, email; the first empty one shows
                // a toast and stops, so with subject and email both empty only the subject message
                // appears. Name and mobile are optional.
                if (etSubject.getText().toString().isEmpty())
                    Toast.makeText(this,"Please Fill Subject",Toast.LENGTH_LONG).show();
                else if(etBody.getText().toString().isEmpty()){
                    Toast.makeText(this,"Please Fill Body",Toast.LENGTH_LONG).show();
                }
                else if (etEmail.getText().toString().isEmpty()){
                    Toast.makeText(this,"Please Fill Email Address",Toast.LENGTH_LONG).show();
                }
                else {
                    hitSubmit();
                }
                break;
        }
    }

    /**
     * Returns true only when write storage, read storage and camera are all granted; one denial
     * makes the whole check false.
     */
    public boolean verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission3 = ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA);
        return permission == PackageManager.PERMISSION_GRANTED
                && permission2 == PackageManager.PERMISSION_GRANTED
                && permission3 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Holds the camera target file between launching the camera and handling its result, where it
     * is read again.
     */
    private File output;
    public void openDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_assignment);
        Window window = dialog.getWindow();

        ImageView ivCamera = dialog.findViewById(R.id.ivCamera);
        ImageView ivGallery = dialog.findViewById(R.id.ivGallery);
        LinearLayout llDocument = dialog.findViewById(R.id.llDocument);
        // Only the camera and gallery options are offered here; the document option in the shared
        // dialog layout is hidden.
        llDocument.setVisibility(View.GONE);
        // Full width, content height and bottom gravity make the dialog sit along the bottom edge
        // of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();


        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // ACTION_PICK on the external images collection, wrapped in a chooser, returns a
                // content Uri in the result's data.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
            }
        });


        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent camera2Intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File path2 = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM);
                // The name is fixed, so every capture overwrites the previous photo in the public
                // DCIM folder.
                output = new File(path2, "CameraContentDemo.jpeg");
                // The camera app gets a content Uri from the FileProvider whose authority is the
                // package name plus ".provider"; it must match the provider declared for this app
                // or getUriForFile throws.
                camera2Intent .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", output));

                // Request code 2 is the one the camera branch in onActivityResult matches.
                startActivityForResult(camera2Intent, 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, so nothing is uploaded and no
        // indicator is shown.
        if (resultCode == RESULT_OK) {
            if (requestCode ==2) {
                File file = getFilesDir();
                File imageFile = new File(file, "aa.jpg");
                OutputStream os;
                try {
                    os = new FileOutputStream(imageFile);
                    os.flush();
                    os.close();
                    Log.e("testing", "Error writing bitmap");
                    // A downscaled copy of the captured photo is uploaded.
                    File fileimage2 = saveBitmapToFile(output);
                    Log.d("uploadcamera", "camera");
                    // saveBitmapToFile returns null on any failure, and performUpload then shows
                    // the "Unable to attach" toast instead of uploading.
                    performUpload(fileimage2);
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                }
            }
            else if(requestCode==7555){
                // This branch uploads the picked file at full size; the decode below only reads
                // its header.
                if(data != null){
                    try {
                        Uri selectedFileUri = data.getData();
                        String selectedFilePath = PathUtils.getPath(this, selectedFileUri);

                        String src = selectedFileUri.getPath();
                        Log.d("srcccpickfile", src);
                        final File file = new File(selectedFilePath);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeStream fills in the size fields and
                        // allocates no pixels, so the sample size has no effect on what is
                        // uploaded.
                        options.inJustDecodeBounds = true;
                        int scale = 5;
                        options.inSampleSize=scale;

                        FileInputStream fis = new FileInputStream(file);
                        BitmapFactory.decodeStream(fis, null, options);
                        fis.close();

                        performUpload(file);
                    }
                    catch(Exception e){
                        Log.d("uploadexception",e.toString());
                    }
                }
            }
            else if(requestCode==SELECT_IMAGE){
                // data can be null when no picker result is returned, and PathUtils may fail to
                // resolve the Uri; both cases end in the catch with nothing uploaded.
                if(resultCode==RESULT_OK && data!=null){
                    try {
                        final Uri selectedImgUri = data.getData();
                        final String bcImgPath = PathUtils.getPath(this, selectedImgUri);
                        String src = selectedImgUri.getPath();
                        Log.d("srccc", bcImgPath);
                        final File actualFile = new File(bcImgPath);
                        Log.d("fileee",""+selectedImgUri);
                        File f = saveBitmapToFile(actualFile);
                        performUpload(f);
                    }
                    catch (Exception ex) { ex.printStackTrace(); }
                }
            }
        }

    }

    /**
     * Two-pass decode that writes the given image as a JPEG of the same name in the cache
     * directory. It returns that File, or null on any exception.
     */
    public File saveBitmapToFile(File file){
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the image bounds so the scale can be chosen before any
            // pixels are loaded.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 4;

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE=50;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles the scale while halving again still leaves both sides at least 50. For
            // bounds of 400 by 300, scale goes 1 to 2 (200 and 150) to 4 (100 and 75), then stops
            // because 300/4/2 is 37, so the image is decoded at about 100 by 75.
            while(o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // A fresh stream is needed because the first decode consumed and closed the previous
            // one.
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = null;
            selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // write the downscaled image to a copy, leaving the original file untouched
            File scaled = new File(getCacheDir(), file.getName());
            // createNewFile does nothing if the copy already exists, and the FileOutputStream then
            // truncates it, so an earlier copy with the same name is overwritten.
            scaled.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(scaled);

            try {
                // Quality 100 keeps JPEG compression loss to a minimum; the size reduction comes
                // from the sample size alone.
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100 , outputStream);
            } finally {
                outputStream.close();
            }

            return scaled;
        } catch (Exception e) {
            // Every failure, including a file that cannot be decoded, turns into null for
            // performUpload to report.
            return null;
        }


    }
    /**
     * Uploads the file to S3 under a random key and records the attachment once it completes.
     */
    private void performUpload(final File file) {
        // Null means the downscale step failed; the toast replaces the upload and the indicator is
        // never shown.
        if (file == null) {
            Toast.makeText(this, "Unable to attach the image", Toast.LENGTH_LONG).show();
            return;
        }
        showPd(true);
        AWSService service = new AWSService(this);
        TransferUtility tu  = service.getTransferUtility();
        final String timeStamp=new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
        String fileName = file.getName();

        // The MIME type is derived from a file Uri of the local copy, so it follows that file's
        // name.
        String mimetype= Utilities.getMimeType(this, Uri.fromFile(file));

        // The key is a random UUID plus the original extension, so "photo.jpg" becomes
        // "<uuid>.jpg"; a name with no dot makes substring(-1) throw out of this method.
        String itemKey = UUID.randomUUID().toString() + fileName.substring(fileName.lastIndexOf("."));
        Log.d("objectkeyyyy",itemKey);

        Log.d("timestamp",timeStamp);
        Log.d("filesizee",String.valueOf(file.length()/1024));
        Log.i("assignment", "Need to upload = "+file +", Mime = " + mimetype);
        // The public URL is built from the bucket name and key before the transfer starts and is
        // stored in the attachment as is.
        String finalUrl = AWSService.getS3UrlForItem("media.example", itemKey);
        Log.d("finalurlll",finalUrl);


        String imagename=fileName;

        Log.d("imagename",imagename);
        final PostAttachmentNew postAttachment = new PostAttachmentNew();
        postAttachment.setMime(mimetype);
        postAttachment.setName(imagename);
        postAttachment.setUrl(finalUrl);
        // Size is left empty and the delete flag is set, which the attachment adapter receives
        // with each entry.
        postAttachment.setSize("");
        postAttachment.setDelete(true);

        if (file.exists() && file.canRead()) {
            tu.upload("media.example", itemKey, file).setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // The attachment is recorded only on COMPLETED; other states such as in
                    // progress or paused leave the list unchanged.
                    if (state == TransferState.COMPLETED) {
                        postAttachments.add(postAttachment);
                        showPd(false);
                        // The whole list is handed to a new adapter, so rvData always shows every
                        // completed upload so far.
                        addAttachmentAdapter(postAttachments,true);
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    long per = bytesCurrent / bytesTotal;
                }

                @Override
                public void onError(int id, Exception ex) {
                    // A failed upload hides the indicator, and no entry is added to
                    // postAttachments.
                    showPd(false);
                }
            });
        }
    }

    private void addAttachmentAdapter(ArrayList<PostAttachmentNew> leaveAttachments, boolean b) {
        // A new layout manager and adapter are installed on each call, replacing the previous
        // ones.
        rvData.setLayoutManager(new LinearLayoutManager(this));
        stuAssignAttachmentAdapter = new AttachmentAdapter(this,leaveAttachments,this);
        rvData.setAdapter(stuAssignAttachmentAdapter);

    }

    private void hitSubmit() {
        // The indicator is hidden by onCompleted or onError; onNext closes the screen on success.
        showPd(true);
        HelpSupportModel helpSupportModel =new HelpSupportModel();
        helpSupportModel.setSubject(etSubject.getText().toString());
        helpSupportModel.setBody(etBody.getText().toString());
        helpSupportModel.setName(etName.getText().toString());
        helpSupportModel.setEmail_id(etEmail.getText().toString());
        helpSupportModel.setPhone_no(etMobile.getText().toString());
        // getActiveUser is called again for the school and user ids; unlike in initVariable, a
        // failure here is not caught.
        helpSupportModel.setSchool_id(getActiveUser().getSchoolId());
        helpSupportModel.setUser_id(getActiveUser().getId());
        // Only uploads that have already completed are in postAttachments, so an upload still in
        // flight at submit time is not sent.
        helpSupportModel.attachments.addAll(postAttachments);

        Log.d("composemodel",etSubject.getText().toString());
        try {
            // The request runs on a new thread and its callbacks are delivered on the main thread,
            // where toasts and finish are allowed.
            ServiceGenerator.createService(HelpFeedbackInterface.class, UserSession.getInstance().getToken()).compose(helpSupportModel).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIResponse<String>>() {
                @Override
                public void onCompleted() {
                    Log.i("hello", "Attendance Data fetched!");
                    showPd(false);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("hello", "Attendance Events Fetch Error: "+e.getMessage(), e);
                    // On error the form stays open with its contents, so the user can submit
                    // again.
                    showPd(false);
                }

                @Override
                public void onNext(APIResponse<String> attendancereponse) {
                    Log.d("responseData", attendancereponse.toString());
                    // The server's data string is shown as the toast text, and the screen closes
                    // after the first response.
                    Toast.makeText(context, attendancereponse.getData(), Toast.LENGTH_SHORT).show();
                    finish();

                }
            });
        }
        catch (Exception ex) { }
    }

    @Override
    public void clickDelete(String key) {

    }
}
