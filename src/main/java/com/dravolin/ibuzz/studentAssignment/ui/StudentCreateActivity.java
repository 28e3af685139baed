/*
 * Screen where a student or a parent views one assignment, held in the static schoolWorkdata, and
 * submits attachments with a comment for it. On start it fills the header, the dates, the
 * description and the teacher's files, and it hides the attachment section when the status is due
 * or when a submitted assignment is past its due day. Each photo, gallery image or document
 * reaches performUpload through onActivityResult or onFilesChosen. performUpload records the file
 * in two shared lists, postAttachments for the on-screen list and jaImages for the request, and
 * then sends the file to an S3 bucket. Submit checks the due date and that jaImages is not empty,
 * then createUpdateApi sends the map from createUpdateMap and closes the screen when a response
 * arrives.
 */
package com.dravolin.ibuzz.studentAssignment.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.HelpSupportActivity;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkDateWiseData;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.PathUtils;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.studentAssignment.adapter.StuAssignAttachmentAdapter;
import com.dravolin.ibuzz.studentAssignment.adapter.TeacherAttachmentAdapter;
import com.dravolin.ibuzz.studentAssignment.stuAssignInterface.StudentAssignInterface;
import com.dravolin.ibuzz.views.GroupIdentityView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.whalemare.sheetmenu.SheetMenu;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener, as the delete callback of the student attachment adapter and as
 * the file picker callback, so all three routes end in methods of this class and share its lists.
 */
public class StudentCreateActivity extends StandaloneActivity implements View.OnClickListener, StuAssignAttachmentAdapter.OnClickDelete, FilePickerCallback {
    /**
     * Static input read throughout onCreate and initVariables, so it must be set before this
     * activity starts; courseName, the dates, status and the attachment lists all come from it.
     */
    public static SchoolWorkDateWiseData schoolWorkdata;
    private TextView tvSubjectName, tvDueDate, tvAssignedDate, tvTitle, tvDescription, tvCancel, tvSubmit;
    private RecyclerView rvData, rvSubmittedData;
    private String currentDate, filename;
    private Date date, currenttDate;
    private EditText etComment;
    private ImageView ivAttachment, ivCamera, ivPin;
    private LinearLayout llStuAttachment, llteacherAttachmnt, llSubmit, llAttachment, llUpdatedComment;
    private ImagePicker imagePicker;
    private FilePicker filePicker;
    /**
     * Request code for the gallery pick; onActivityResult matches it to copy, shrink and upload
     * the image.
     */
    final int SELECT_IMAGE = 11;
    /**
     * Camera target file, set again by each capture path (the toolbar button, the sheet menu and
     * the dialog); the request code 2 branch shrinks and uploads it.
     */
    private File output;
    private StuAssignAttachmentAdapter stuAssignAttachmentAdapter;
    /**
     * Attachment entries sent as the attachment field of the submission, each holding name, url,
     * size and mime. Only performUpload adds to it and clickDelete removes from it, and Submit
     * refuses to send while it is empty.
     */
    private JSONArray jaImages = new JSONArray();
    /**
     * Request code for the any-type document chooser opened from pickImage.
     */
    final int FILE_SELECT_CODE = 134;
    private Dialog dialog;
    private GroupIdentityView tvSubject;
    private TextView tvComment;
    private String url = "Sample User";
    /**
     * Child name used in the storage key when the active user is not a student; its spaces become
     * underscores there.
     */
    public static String chilname;

    /**
     * Set on each createUpdateMap call: the user's own id for a parent, and empty for anyone else.
     */
    private String parentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_create);
        // Views must be looked up first: initVariables fills and hides them and setListeners
        // attaches click handlers to them.
        initViews();
        initVariables();
        setListeners();
        setAds();

        Log.d("insidecreateactiviy", "student");
        tvSubmit.setFocusable(true);
        tvSubmit.setEnabled(true);
        // This looks up the same view id as the tvTitle field, so the courseName set below
        // replaces the assignment name that initVariables wrote a moment earlier; the title ends
        // up showing courseName.
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle.setText(schoolWorkdata.courseName);
        ivBack.setBackgroundResource(R.drawable.white_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.themeGrayColor));
    }

    private void setListeners() {
        tvCancel.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivAttachment.setOnClickListener(this);
        ivPin.setOnClickListener(this);
    }

    /**
     * Lists the teacher's attachments; initVariables calls it only when that list is non-empty,
     * and no delete option is passed to this adapter.
     */
    private void setAdapter() {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        TeacherAttachmentAdapter teacherAttachmentAdapter = new TeacherAttachmentAdapter(this, schoolWorkdata.getAttachments());
        rvData.setAdapter(teacherAttachmentAdapter);
    }


    /**
     * Sets visibility and text from schoolWorkdata and computes date and currenttDate, which
     * onClick compares when Submit is tapped. postAttachments is created here, so this must run
     * before any upload or delete touches it.
     */
    private void initVariables() {
        postAttachments = new ArrayList<>();
        llStuAttachment.setVisibility(View.GONE);
        if (schoolWorkdata != null) {
            // Hides the teacher comment section only for a non-null empty comment; a null comment
            // leaves the section as laid out.
            if (schoolWorkdata.getComment() != null && schoolWorkdata.getComment().equalsIgnoreCase("")) {
                llUpdatedComment.setVisibility(View.GONE);

            }
            // A due assignment has no submission yet, so both the attachment section and the
            // comment section are hidden.
            if (schoolWorkdata.assignment_status.equalsIgnoreCase("due")) {
                llAttachment.setVisibility(View.GONE);
                llUpdatedComment.setVisibility(View.GONE);
            }
            // dueDate is expected as "MMM dd,yyyy", parsed with English month names.
            DateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
            try {
                date = dateFormat.parse(schoolWorkdata.dueDate);
                Calendar calendar = Calendar.getInstance();
                java.util.Date now = calendar.getTime();

                System.out.println("Current time => " + now);
                // Round-trips today through text to drop the time of day. A clock time of 14:35
                // formats to the day alone and parses back as midnight, so the value compares day
                // to day with the parsed due date. Both steps use this default-locale formatter,
                // so the month name it writes is the one it reads back.
                dateFormat = new SimpleDateFormat("MMM dd,yyyy");
                currentDate = dateFormat.format(now);

                currenttDate = dateFormat.parse(currentDate);
            } catch (Exception e) {

            }

            if (schoolWorkdata.assignment_status.equalsIgnoreCase("submitted")) {

                // Past the due day the attachment section is hidden. On the due day itself both
                // values are midnight of the same day, so after() is false and the section stays.
                if (currenttDate.after(date)) {
                    llAttachment.setVisibility(View.GONE);


                }
                // Earlier submitted files go into postAttachments only and are listed without
                // delete buttons. jaImages stays empty, so Submit Again still needs at least one
                // new upload.
                if (schoolWorkdata.getSubmition() != null && (schoolWorkdata.getSubmition().size() != 0)) {
                    postAttachments.addAll(schoolWorkdata.getSubmition());
                    tvSubmit.setText("Submit Again");
                    addAttachmentAdapter(postAttachments, false);

                    // The comment section shows only when the comment text is non-empty, and the
                    // text is copied in either way.
                    llUpdatedComment.setVisibility(schoolWorkdata.getComment().isEmpty() ? View.GONE : View.VISIBLE);
                    String comment = schoolWorkdata.getComment();
                    tvComment.setText(comment);
                }


            }
            // A null attachment list leaves the teacher section as laid out; an empty one hides
            // it.
            if (schoolWorkdata.getAttachments() != null) {
                if (schoolWorkdata.getAttachments().size() != 0) {
                    llteacherAttachmnt.setVisibility(View.VISIBLE);
                    setAdapter();
                } else {
                    llteacherAttachmnt.setVisibility(View.GONE);
                }
            }

            tvSubjectName.setText(schoolWorkdata.assignmentName);
            tvSubject.setAbbrText(schoolWorkdata.courseName);
            tvSubject.setRandomBackgroundColor();
            tvDueDate.setText("Due Date: " + getMonth(schoolWorkdata.dueDate));
            tvAssignedDate.setText("Assigned Date: " + getMonth(schoolWorkdata.assignDate));
            tvTitle.setText(schoolWorkdata.assignmentName);
            // Status 1 shows the classwork text; any other value shows the homework text.
            if (schoolWorkdata.status == 1) {
                tvDescription.setText(schoolWorkdata.classwork);
            } else {
                tvDescription.setText(schoolWorkdata.homework);
            }

        }
    }

    /**
     * Shrinks an image in place: it reads the bounds, picks a power-of-two sample size, decodes at
     * that size and rewrites the same file as JPEG at quality 100. It returns the same File, or
     * null if any step throws, for example when the file is not a decodable image, because
     * decodeStream then gives null and compress throws.
     */
    public File saveBitmapToFile(File imgFile) {
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Bounds-only pass: no pixels are loaded, and only outWidth and outHeight are filled
            // for the loop below.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 4;
            FileInputStream inputStream = new FileInputStream(imgFile);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE = 50;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles the scale while both halved sides stay at least 50. For reported bounds of
            // 4000 by 3000, the pairs 2000/1500, 1000/750, 500/375, 250/187 and 125/93 pass,
            // giving 32. At 62/46 the height fails, so the image decodes at about 125 by 93.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(imgFile);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // here i override the original image file
            imgFile.createNewFile();
            // The reduced bitmap is already in memory, so the source file can be overwritten; the
            // full-size original is replaced by the small JPEG.
            FileOutputStream outputStream = new FileOutputStream(imgFile);

            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            return imgFile;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Adds a banner only when the user's ad flag equals "1" (case ignored). The container becomes
     * visible in onAdLoaded and the cross hides it again. With the flag off the container is
     * hidden at once.
     */
    private void setAds() {
        final LinearLayout llAddView = (LinearLayout) findViewById(R.id.llAddView);
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lladd);
            AdView adView = ConstantsFile.adview(StudentCreateActivity.this);
            linearLayout.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded", "loded");

                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen", "open");

                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }

            });
            ImageView ivCross = (ImageView) findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        } else {
            llAddView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns "MMM dd,yyyy" into English "dd MMM yyyy". The input is parsed with English month names.
     * If it does not parse, d stays null and format throws.
     */
    private static String getMonth(String date) {


        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
        Date d = null;
        try {
            d = outputDateFormat.parse(date);
        } catch (ParseException e) {
        }
        String day_string = inputDateFormat.format(d);
        System.out.println("Monthhhhh :" + day_string);
        return day_string;
    }

    /**
     * Attachments shown in the student list. The same list object is handed to
     * StuAssignAttachmentAdapter, so notifyDataSetChanged shows adds and removes. It holds both
     * the earlier submitted files and the new uploads, while jaImages holds only the new uploads.
     */
    private ArrayList<PostAttachmentNew> postAttachments;


    private void initViews() {
        tvSubjectName = (TextView) findViewById(R.id.tvSubjectName);
        tvSubject = (GroupIdentityView) findViewById(R.id.tvSubject);
        tvAssignedDate = (TextView) findViewById(R.id.tvAssignedDate);
        tvDueDate = (TextView) findViewById(R.id.tvDueDate);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        rvData = (RecyclerView) findViewById(R.id.rvData);
        rvSubmittedData = (RecyclerView) findViewById(R.id.rvSubmittedData);
        ivAttachment = (ImageView) findViewById(R.id.ivAttachment);
        ivCamera = (ImageView) findViewById(R.id.ivCamera);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        etComment = (EditText) findViewById(R.id.etComment);
        llStuAttachment = (LinearLayout) findViewById(R.id.llStuAttachment);
        llteacherAttachmnt = (LinearLayout) findViewById(R.id.llteacherAttachmnt);
        llSubmit = (LinearLayout) findViewById(R.id.llSubmit);
        llAttachment = (LinearLayout) findViewById(R.id.llAttachment);
        llUpdatedComment = (LinearLayout) findViewById(R.id.llUpdatedComment);
        tvComment = (TextView) findViewById(R.id.tvComment);
        ivPin = (ImageView) findViewById(R.id.ivPin);

    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together under code 1 whenever verifyStoragePermissions fails. The tap that
     * triggers the request does not open the picker or the camera; a later tap does once all three
     * are granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * True only when write, read and camera are all granted; any one missing gives false.
     */
    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have storage and camera permissions
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camerPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);


        if (PackageManager.PERMISSION_GRANTED == writePermission && PackageManager.PERMISSION_GRANTED == readPermission && PackageManager.PERMISSION_GRANTED == camerPermission) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Dispatches by view id for the submit, cancel, attachment, camera and help views registered
     * in setListeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // The due-date check comes first, so an expired assignment never reaches the
                // attachment check or disables the button.
                if (currenttDate.after(date)) {
                    Toast.makeText(this, "Due Date of Submission is Over. You cannot submit the Assignment.", Toast.LENGTH_LONG).show();
                } else {
                    // Disabled before the checks so that a second tap cannot start a second
                    // request. It is re-enabled right away when nothing is attached, and otherwise
                    // by the onError handler in createUpdateApi.
                    tvSubmit.setFocusable(false);
                    tvSubmit.setEnabled(false);

                    if (jaImages.length() == 0) {
                        tvSubmit.setFocusable(true);
                        tvSubmit.setEnabled(true);
                        Toast.makeText(this, "Please Attach Documents", Toast.LENGTH_LONG).show();
                    } else {
                        // The progress indicator stays until an observer callback in
                        // createUpdateApi or one of its catch blocks hides it.
                        showPd(true);
                        createUpdateApi();
                    }
                }
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivAttachment:
                // openDialog is wrapped so that any exception while building the dialog is
                // swallowed, and the tap then does nothing visible.
                if (!verifyStoragePermissions(this)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    try {
                        openDialog();
                    } catch (Exception e) {

                    }

                }
                break;
            case R.id.ivCamera:
                if (!verifyStoragePermissions(this)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    // A new file name in DCIM for each capture. output
                    // must still hold this file when request code 2 returns. The authority is the
                    // package name plus ".provider" and must match the FileProvider the app
                    // declares.
                    output = new File(storageDir, "CameraContentDemo_" + System.currentTimeMillis() + ".jpeg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", output));
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.ivPin:
                // The help screen replaces this one: the assignment view is finished rather than
                // kept beneath it.
                startActivity(new Intent(StudentCreateActivity.this, HelpSupportActivity.class));
                finish();
                break;
        }
    }


    /**
     * Every branch runs only for RESULT_OK, so a cancelled pick or capture is ignored. The camera,
     * gallery and document branches each end in performUpload: camera and gallery images are
     * shrunk first, and documents are sent unchanged. Code 3111 is handed to the image picker
     * instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Opens and closes aa.jpg in the app's files directory without writing to it,
                    // which leaves that file empty. The upload itself uses output, the file the
                    // camera wrote.
                    File filesDir = getFilesDir();
                    File imageFile = new File(filesDir, "aa.jpg");
                    OutputStream os;


                    try {

                        os = new FileOutputStream(imageFile);
                        os.flush();
                        os.close();
                        Log.e("testing", "Error writing bitmap");
                        File final_file = saveBitmapToFile(output);

                        Log.d("uploadcamera", "camera");
                        performUpload(final_file);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                    }

                    break;
                // Gallery pick (SELECT_IMAGE). The content URI is turned into a file path, and the
                // image is copied to the cache directory and the copy is shrunk before upload.
                case SELECT_IMAGE:
                    if ((resultCode == RESULT_OK)) {
                        if (data != null) {
                            try {
                                Uri uri = data.getData();
                                String src = PathUtils.getPath(StudentCreateActivity.this, uri);
                                uri.getPath();
                                Log.d("srccc", src);
                                File _originalfile = new File(src);
                                Log.d("fileee", uri + "");
                                // The copy is read through the content resolver into the cache
                                // directory under the source file's name. The shrink step then
                                // overwrites the copy and leaves the user's gallery file as it
                                // was.
                                File _copyfile = new File(getCacheDir(), _originalfile.getName());
                                copyFileStream(_copyfile, uri, StudentCreateActivity.this);
                                File final_file = saveBitmapToFile(_copyfile);
                                performUpload(final_file);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    break;
                case 3111:
                    imagePicker.submit(data);
                    break;
                case FILE_SELECT_CODE:
                    try {


                        Uri uri = data.getData();
                        String src = PathUtils.getPath(StudentCreateActivity.this, uri);
                        String src1 = uri.getPath();
                        Log.d("srcccpickfile", src1);
                        // src is a file path from PathUtils. The decode below reads only the
                        // header, and the file is then uploaded unchanged from its original
                        // location, without the shrink step used for images.
                        File source = new File(src);
                        BitmapFactory.Options o1 = new BitmapFactory.Options();

                        o1.inJustDecodeBounds = true;
                        o1.inSampleSize = 5;
                        FileInputStream inputStream1 = new FileInputStream(source);
                        BitmapFactory.decodeStream(inputStream1, null, o1);
                        inputStream1.close();

                        performUpload(source);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                case 7555:
                    // Handled only when a document pick was started through getFilePicker, which
                    // sets filePicker, and the result carries data; the steps are the same as for
                    // FILE_SELECT_CODE.
                    if (filePicker != null) {
                        if (data != null) {
                            try {
                                Uri uri = data.getData();
                                String src = PathUtils.getPath(StudentCreateActivity.this, uri);
                                String src1 = uri.getPath();
                                Log.d("srcccpickfile", src1);
                                File source = new File(src);
                                BitmapFactory.Options o1 = new BitmapFactory.Options();

                                o1.inJustDecodeBounds = true;
                                o1.inSampleSize = 5;
                                FileInputStream inputStream1 = new FileInputStream(source);
                                BitmapFactory.decodeStream(inputStream1, null, o1);
                                inputStream1.close();

                                performUpload(source);
                            } catch (Exception e) {
                                Log.d("uploadexception", e.toString());
                            }


                        }

                    }
                    break;


            }
        }

    }

    /**
     * Copies the content behind uri into dest in 1 KB chunks until read returns zero or less.
     * Errors during the copy are printed and not rethrown, and both streams are closed in finally.
     */
    private void copyFileStream(File dest, Uri uri, Context context)
            throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            is.close();
            os.close();
        }
    }


    /**
     * Checks the size, records the file as an attachment in both lists, then starts an S3
     * transfer; the on-screen list is refreshed only when the transfer completes. Progress is
     * shown first and hidden on rejection, on completion or on a transfer error.
     */
    private void performUpload(File uploadFile) {
        showPd(true);
        AWSService service = new AWSService(this);
        TransferUtility transferUtility = service.getTransferUtility();
        // hh is the 12-hour hour, so 14:05:09 and 02:05:09 both give 020509 for the time part; the
        // date digits in front still differ by day.
        final String timestamp = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());

        // upload image to s3
        String newName = uploadFile.getName();
        String mime = Utilities.getMimeType(this, Uri.fromFile(uploadFile));
        String filename;
        // Key for a student: first name, last name and timestamp joined by underscores, plus the
        // extension from the last dot, for example First_Last_<timestamp>.jpeg. For anyone else
        // the child name, with spaces made underscores, takes the place of the two names.
        if (getActiveUser().isStudent()) {
            filename = getActiveUser().getFirstName() + "_" + getActiveUser().getLastName() + "_" + timestamp + newName.substring(newName.lastIndexOf("."));

        } else {
            String child = chilname.replaceAll(" ", "_");
            filename = child + "_" + timestamp + newName.substring(newName.lastIndexOf("."));
        }
        Log.d("objectkeyyyy", filename);
        Log.d("timestamp", timestamp);
        Log.d("filesizee", String.valueOf(uploadFile.length() / 1024));
        // Rejects empty files and, because length/1024 is integer division, any file under 1024
        // bytes: 800 bytes gives "0" and is rejected, while 2048 bytes gives "2" and goes on.
        if (uploadFile.length() == 0) {
            showPd(false);
            Toast.makeText(this, "Some Problem Occurs while uploading the attachment. Please Try after Sometime.", Toast.LENGTH_LONG).show();
        } else if (uploadFile.length() != 0 && String.valueOf(uploadFile.length() / 1024).equalsIgnoreCase("0")) {
            showPd(false);
            Toast.makeText(this, "Some Problem Occurs while uploading the attachment. Please Try after Sometime.", Toast.LENGTH_LONG).show();
        } else {
            Log.i("assignment", "Need to upload = " + uploadFile + ", Mime = " + mime);
            // The URL is built from the bucket and the key before the upload, so each entry
            // carries its final address while the transfer is still running.
            String finalUrl = AWSService.getS3UrlForItem("media.school.example", filename);
            Log.d("finalurlll", finalUrl);
            Log.d("imagename", newName);
            PostAttachmentNew postAttachment = new PostAttachmentNew();
            postAttachment.setMime(mime);
            postAttachment.setName(newName);
            postAttachment.setUrl(finalUrl);
            // Marked deletable; the adapter built after a completed upload also gets enabledelete
            // set to true.
            postAttachment.setDelete(true);
            JSONObject jo = new JSONObject();
            try {
                jo.put("name", newName);
                jo.put("url", finalUrl);
                // The size is sent as the fixed text 0.0 KB rather than the measured file length.
                jo.put("size", "0.0 KB");
                jo.put("mime", mime);

                jaImages.put(jo);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both lists gain the entry before the transfer starts. Submit checks only that
            // jaImages is non-empty, so it can send while this upload is still in progress.
            postAttachments.add(postAttachment);

            // A missing or unreadable file keeps its entries in both lists, but no transfer is
            // started for it.
            if (uploadFile.exists() && uploadFile.canRead()) {
                TransferObserver transferObserver = transferUtility.upload("media.school.example",
                        filename,
                        uploadFile);
                transferObserver.setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        // Only COMPLETED changes the screen; other transfer states are ignored
                        // here.
                        if (state == TransferState.COMPLETED) {
                            showPd(false);

                            // A submitted assignment with earlier files already has an adapter
                            // over postAttachments from initVariables, so a refresh shows the new
                            // entry. Otherwise a new adapter with delete enabled is built, and it
                            // is built again on each later completion.
                            if (schoolWorkdata.assignment_status.equalsIgnoreCase("submitted") && stuAssignAttachmentAdapter != null) {
                                stuAssignAttachmentAdapter.notifyDataSetChanged();
                            } else {
                                addAttachmentAdapter(postAttachments, true);
                            }

                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        long percentage = bytesCurrent / bytesTotal;
                    }

                    // Only the progress indicator is hidden; the entries added for this file stay
                    // in both lists.
                    @Override
                    public void onError(int id, Exception ex) {
                        // Handle errors
                        showPd(false);
                    }

                });
            }
        }
    }

    /**
     * Shows the student attachment section and binds a new adapter to the given list. The static
     * assignId and assignmentUserId are set from schoolWorkdata before the adapter is constructed.
     * The list is passed as it is, so later changes to postAttachments appear after
     * notifyDataSetChanged.
     */
    private void addAttachmentAdapter(ArrayList<PostAttachmentNew> postAttachments, boolean enabledelete) {
        llStuAttachment.setVisibility(View.VISIBLE);
        rvSubmittedData.setLayoutManager(new LinearLayoutManager(this));
        StuAssignAttachmentAdapter.assignId = schoolWorkdata.assignment_id;
        StuAssignAttachmentAdapter.assignmentUserId = schoolWorkdata.assignment_user_id;
        stuAssignAttachmentAdapter = new StuAssignAttachmentAdapter(this, postAttachments, "", "1", enabledelete);
        rvSubmittedData.setAdapter(stuAssignAttachmentAdapter);

    }


    /**
     * Picker errors end here and are ignored; no message is shown.
     */
    @Override
    public void onError(String error) {

    }


    @Override
    public void clickDelete(String name) {
        // Removes every entry of that name (ignoring case) from the submission and from the list
        // on screen; the loops run backwards so that no entry is skipped.
        for (int i = postAttachments.size() - 1; i >= 0; i--) {
            if (postAttachments.get(i).getName().equalsIgnoreCase(name))
                postAttachments.remove(i);
        }
        if (stuAssignAttachmentAdapter != null)
            stuAssignAttachmentAdapter.notifyDataSetChanged();
        // Removing from jaImages feeds the Submit check: once every new upload has been deleted
        // the array is empty and Submit asks for documents again.
        for (int i = jaImages.length() - 1; i >= 0; i--) {
            try {
                if (jaImages.getJSONObject(i).getString("name").equalsIgnoreCase(name)) {
                    jaImages.remove(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Bottom-sheet version of the three choices in openDialog. The choice is found by comparing
     * the tapped title to the camera and gallery string resources, and any other title opens a
     * chooser for any file type. It returns false, so the click is not reported as consumed.
     */
    private void pickImage() {

        SheetMenu.with(this).setTitle(R.string.choose).setMenu(R.menu.choose_menu).setAutoCancel(true).setClick(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.d("itemtitle", item.getTitle().toString());
                if (item.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.camera))) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    output = new File(storageDir, "CameraContentDemo_" + System.currentTimeMillis() + ".jpeg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", output));
                    startActivityForResult(intent, 2);
                } else if (item.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.gallery))) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(Intent.createChooser(intent,
                            "Select Picture"), SELECT_IMAGE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    try {
                        startActivityForResult(
                                Intent.createChooser(intent, "Select a File to Upload"),
                                FILE_SELECT_CODE);
                    } catch (Exception ex) {
                        System.out.println("browseClick :" + ex);
                    }
                }
                return false;
            }

        }).show();
    }

    /**
     * Builds a new FilePicker on each call and registers this activity as its callback, so the
     * picker reports to onFilesChosen or onError. The field keeps the latest picker for the 7555
     * branch.
     */
    @NonNull
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);

        filePicker.setFilePickerCallback(this);
        return filePicker;
    }


    /**
     * Each chosen file goes through the image shrink and then its own upload, so several files
     * start several transfers and add one entry each to both lists.
     */
    @Override
    public void onFilesChosen(List<ChosenFile> filesList) {
        for (ChosenFile choseFile : filesList) {
            File Image = new File(choseFile.getOriginalPath());
            Log.d("newpathh", Image.toString());
            File final_file = saveBitmapToFile(Image);
            performUpload(final_file);
        }
    }

    /**
     * Sends the submission built by createUpdateMap. The request runs on a new thread and the
     * observer runs on the main thread, where it updates views. onError enables Submit again and
     * onCompleted hides the progress. Failures while building the request, including a
     * ParseException from createUpdateMap, are caught below, and those blocks hide the progress.
     */
    private void createUpdateApi() {
        Log.d("userid2times", getActiveUser().getId());
        try {
            StudentAssignInterface connectorService = ServiceGenerator.createAssignmentService(StudentAssignInterface.class, UserSession.getInstance().getToken());
            Observable<APIResponse<String>> inviteObservable = connectorService.updateData(createUpdateMap());
            inviteObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<String>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            try {
                                tvSubmit.setFocusable(true);
                                tvSubmit.setEnabled(true);
                            } catch (Exception re) {

                            }
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<String> response) {
                            if (response != null) {
                                // Any non-null response counts as success: the server message is
                                // shown, the comment field is cleared and the screen closes.
                                Toast.makeText(context, response.response.message, Toast.LENGTH_LONG).show();
                                etComment.setText("");
                                finish();


                            }
                        }
                    });
        } catch (IllegalStateException e) {
            showPd(false);
            Log.d("illegalException", e.toString());

        } catch (Exception e) {
            showPd(false);
            Log.d("OutsideException", e.toString());

        }

    }

    /**
     * Builds the request fields. For a parent, student_id comes from the stored assignment_user_id
     * preference and parent_id is the parent's own id; for anyone else student_id is the user's id
     * and parent_id is empty. attachment is the jaImages array itself, and the comment is the
     * current text of etComment.
     */
    public Map<String, Object> createUpdateMap() throws ParseException {
        Map<String, Object> map = new HashMap<>();


        Log.d("arraylistvalues", new JSONArray().toString());
        Log.d("userid", schoolWorkdata.assignment_user_id);
        Log.d("assignment_id", schoolWorkdata.assignment_id);

        String student_id_val;
        if (getActiveUser().isParent()) {
            student_id_val = LocalPreferenceManager.getInstance().getStringPreference("assignment_user_id");
            Log.d("studentid", student_id_val);
            parentId = getActiveUser().getId();
            Log.d("parentid", parentId);
        } else {
            student_id_val = getActiveUser().getId();
            parentId = "";

        }
        map.put("assignment_id", schoolWorkdata.assignment_id);
        map.put("assignment_user_id", schoolWorkdata.assignment_user_id);
        map.put("comments", etComment.getText().toString());
        map.put("student_id", student_id_val);
        map.put("parent_id", parentId);
        if (jaImages != null) {
            map.put("attachment", jaImages);
        } else {
            map.put("attachment", "");

        }

        Log.d("mymapp", map.toString());

        return map;
    }

    /**
     * Full-width dialog at the bottom of the window with camera, gallery and document choices;
     * each choice dismisses the dialog before it starts its picker. Its ivCamera is a local view
     * inside the dialog, separate from the toolbar ivCamera field.
     */
    public void openDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_assignment);
        Window window = dialog.getWindow();
        ImageView ivCamera = (ImageView) dialog.findViewById(R.id.ivCamera);
        ImageView ivGallery = (ImageView) dialog.findViewById(R.id.ivGallery);
        ImageView ivDocument = (ImageView) dialog.findViewById(R.id.ivDocument);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(Intent.createChooser(intent,
                        "Select Picture"), SELECT_IMAGE);
            }
        });

        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                output = new File(storageDir, "CameraContentDemo_" + System.currentTimeMillis() + ".jpeg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", output));
                startActivityForResult(intent, 2);

            }
        });

        ivDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The document choice uses the library picker rather than the any-type chooser in
                // pickImage. The picker is kept in filePicker, which the 7555 branch of
                // onActivityResult checks.
                filePicker = getFilePicker();
                filePicker.pickFile();
            }
        });
    }
}
