/*
 * Builds a screen where a teacher picks a subject group and a status, sets assign and due dates,
 * enters classwork and homework text, attaches files, and submits the assignment. Intent extras
 * supply the year, groups, sections, class and locker flag, and setSpinner fills both spinners
 * from them. Each attachment goes through performUpload, which lists it at once but adds its JSON
 * descriptor to ja only when the S3 transfer completes. On Submit, addAssignmentApi reformats both
 * dates, builds the body with createMap from the form, spinners, extras and ja, and posts it.
 */
package com.dravolin.ibuzz.PostAssignment.schoolwork.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravolin.ibuzz.PostAssignment.schoolwork.adapter.TeacherAssignAttachmentAdapter;
import com.dravolin.ibuzz.PostAssignment.schoolwork.model.GroupCourseModel;
import com.dravolin.ibuzz.PostAssignment.schoolwork.schoolWorkInterface.SchoolWorkInterface;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.HelpSupportActivity;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.AppPreferences;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.PathUtils;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.studentsRecord.adapter.SpinnerAdapter;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.whalemare.sheetmenu.SheetMenu;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssignWorkActivity extends StandaloneActivity implements View.OnClickListener, FilePickerCallback {

    private Spinner spStatus, spSubject;
    private EditText etDueDate, etAssignDate, etHomeWork, etClasswork;


    private ArrayList<String> arrayList, arrayListSubject;
    public static final String[] titlesSubject = { "English", "Hindi" };
    /**
     * Options for the status spinner; the selected string is sent as assignment_status.
     */
    public static final String[] titlesStatus = { "Draft", "Published" };
    private DatePickerDialog datePickerDialog;
    private int year, dayOfMonth, month;
    private Calendar cal, myCalendar;
    /**
     * Set by onClick just before showCalender, so the one date dialog knows which field to fill
     * and whether to apply today as the minimum date.
     */
    private boolean bDuedate = false;
    private TextView tvAttachFile, tvDone, tvTitle;
    private RecyclerView rv;
    private FilePicker filePicker;
    /**
     * Attachments shown in rv, including ones still uploading; an entry is removed again if its
     * transfer reports an error.
     */
    private ArrayList<PostAttachmentNew> postAttachments;
    public static final int REQUEST_PERMISSION = 100;
    public static final int RESULT_SELECT_FILE = 1;
    /**
     * Request codes CAMERA_PIC_REQUEST and SELECT_IMAGE are passed by pickImage and matched in
     * onActivityResult.
     */
    public static final int CAMERA_PIC_REQUEST = 2;
    final int SELECT_IMAGE = 11;
    final int ACTIVITY_SELECT_IMAGE = 1234;
    private ImagePicker imagePicker;
    /**
     * Camera target file chosen in pickImage; the same field is uploaded when the camera result
     * arrives, so it must survive between the two calls.
     */
    private File output;
    /**
     * JSON descriptors of uploads that have completed; createMap sends this array as attachment,
     * or an empty string while it is empty.
     */
    private JSONArray ja = new JSONArray();
    private ImageView ivBack, ivPin;
    private ArrayList<GroupCourseModel> groupsList;
    /**
     * subjectId stays null until the subject spinner reports a selection.
     */
    private String locker,subjectId,selectedClass,assignmentYear;
    private ArrayList<String> sectionList;
    private AssignWorkActivity context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_work);

        // The order matters: setToolBar finds ivBack and tvDone, which setListeners registers, and
        // initvariables loads groupsList, which setSpinner iterates.
        context = this;
        initviews();
        initvariables();
        setToolBar();
        setListeners();
        setSpinner();
    }

    /**
     * Finds the form views; the toolbar views are found in setToolBar.
     */
    private void initviews() {
        spStatus = (Spinner) findViewById(R.id.spStatus);
        spSubject = (Spinner) findViewById(R.id.spSubject);
        etDueDate = (EditText) findViewById(R.id.etDueDate);
        etAssignDate = (EditText) findViewById(R.id.etAssignDate);
        tvAttachFile = (TextView) findViewById(R.id.tvAttachFile);
        etClasswork = (EditText) findViewById(R.id.etClasswork);
        etHomeWork = (EditText) findViewById(R.id.etHomeWork);
        tvAttachFile = (TextView) findViewById(R.id.tvAttachFile);
        rv = (RecyclerView) findViewById(R.id.rv);
        ivPin = (ImageView) findViewById(R.id.ivPin);
    }

    private void initvariables() {
        arrayList = new ArrayList<String>();
        arrayListSubject = new ArrayList<String>();
        postAttachments = new ArrayList<>();
        // The extra is read under this exact key, so the launching screen must use the same
        // spelling.
        assignmentYear = getIntent().getStringExtra("assignmnet_year");
        // groupsList is iterated without a null check in setSpinner, so the caller must pass the
        // groups extra.
        groupsList = (ArrayList<GroupCourseModel>) getIntent().getSerializableExtra("groups");
        locker = getIntent().getStringExtra("locker");
        // Each section here becomes one entry of multiselect_classes in createMap.
        sectionList = (ArrayList<String>) getIntent().getSerializableExtra("sections");
        selectedClass = getIntent().getStringExtra("selected_class");

    }

    private void setListeners() {
        etDueDate.setOnClickListener(this);
        etAssignDate.setOnClickListener(this);
        tvAttachFile.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        ivPin.setOnClickListener(this);
    }

    private void setToolBar() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDone = (TextView) findViewById(R.id.tvDone);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setBackgroundResource(R.drawable.ic_left_arrow);
        tvTitle.setText("Assign Work");
        tvDone.setVisibility(View.VISIBLE);
        tvDone.setText("Submit");

    }

    /**
     * The status spinner gets the fixed titlesStatus entries, and the subject spinner gets the
     * group names in groupsList order.
     */
    private void setSpinner() {

        for (int i = 0; i < titlesStatus.length; i++) {
            arrayList.add(titlesStatus[i]);
        }
        for (GroupCourseModel model : groupsList) {
            arrayListSubject.add(model.getGroup_name());
        }


        SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.row_student_record_list, R.id.tv, arrayList);
        spStatus.setAdapter(adapter);

        SpinnerAdapter adapter1 = new SpinnerAdapter(context, R.layout.row_student_record_list, R.id.tv, arrayListSubject);
        spSubject.setAdapter(adapter1);
        spSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Maps the chosen name back to a group id by a case-insensitive name match.
                String selectedGroup = spSubject.getItemAtPosition(i).toString();

                // The loop does not stop at the first match, so if two groups share a name the
                // last one wins; with "Math" (id 5) then "math" (id 9), either choice gives
                // subjectId 9.
                for (GroupCourseModel model : groupsList) {
                    if (selectedGroup.equalsIgnoreCase(model.getGroup_name())) {
                        subjectId = model.getBygroup_id();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    /**
     * Parses both fields as yyyy-MM-dd and rewrites them as MM/dd/yyyy; a picker value with month
     * 3 and day 7 becomes 03/07 followed by the year. An empty or unparsable field throws
     * ParseException, which the generic catch below handles by hiding progress and logging.
     */
    private void addAssignmentApi() {
        showPd(true);

        try {
            Date givenDate = new SimpleDateFormat("yyyy-MM-dd").parse(etDueDate.getText().toString());
            DateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
            String formatedDueDate = originalFormat.format(givenDate);

            Date assignDate = new SimpleDateFormat("yyyy-MM-dd").parse(etAssignDate.getText().toString());
            DateFormat originalFormat2 = new SimpleDateFormat("MM/dd/yyyy");
            String formatedAssignDate = originalFormat2.format(assignDate);

            // The request runs on a new thread and its callbacks run on the main thread; the
            // progress indicator is hidden in onCompleted or onError.
            ServiceGenerator.createAssignmentService(SchoolWorkInterface.class, UserSession.getInstance().getToken())
                    .addNewAssigData(createMap(formatedDueDate, formatedAssignDate))
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<String>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<String> studentsRecordList) {
                            // Any non-null response produces the success toast; the screen stays
                            // open afterward.
                            if (studentsRecordList != null) {
                                Toast.makeText(AssignWorkActivity.this, "Add Successfully", Toast.LENGTH_LONG).show();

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
     * Builds the form body. Each section is joined to the class as class/section, so class "5"
     * with sections A and B gives ["5/A","5/B"].
     */
    public Map<String, Object> createMap(String dueDate, String assignDate) {
        Map<String, Object> jsonParams = new HashMap<String, Object>();
        JSONArray multiselect_classes = new JSONArray();

        for (String section :sectionList){
            String classname=selectedClass+"/"+section;
            multiselect_classes.put(classname);
        }

        // Log.d rejects a null message, so assignmentYear, locker and subjectId must be non-null
        // here; the resulting exception is caught in addAssignmentApi and no request is sent.
        Log.d("year",assignmentYear);
        Log.d("LockerAttachment",locker);
        Log.d("assignment_group",subjectId);
        Log.d("classwork",etClasswork.getText().toString());
        Log.d("homework",etHomeWork.getText().toString());
        Log.d("assign_date",assignDate);
        Log.d("due_date",dueDate);
        Log.d("assignment_status",spStatus.getSelectedItem().toString());
        Log.d("multiselect_classes",multiselect_classes.toString());
        Log.d("user_id",getActiveUser().getId());
        Log.d("attachment","");

        // Fields this screen does not fill are sent as fixed values.
        jsonParams.put("multiselect_groups", "");
        jsonParams.put("multiselect_levels", "");
        jsonParams.put("frmItAdmin", "1");
        jsonParams.put("year", assignmentYear);
        jsonParams.put("isLockerAttachmentEnabled",locker);
        jsonParams.put("assignment_group", subjectId);
        jsonParams.put("classwork", etClasswork.getText().toString());
        jsonParams.put("homework", etHomeWork.getText().toString());
        jsonParams.put("tags-box", "");
        jsonParams.put("assign_date", assignDate);
        jsonParams.put("due_date", dueDate);
        // The selected item object itself is put here, not its toString() as in the log line
        // above.
        jsonParams.put("assignment_status", spStatus.getSelectedItem());
        jsonParams.put("multiselect_classes", multiselect_classes);
        jsonParams.put("user_id", getActiveUser().getId());

        // The attachment field switches type: an empty string when no upload has completed,
        // otherwise the JSONArray of descriptors.
        if (ja == null || ja.length() == 0) {
            Log.d("outside", "" + ja.length());
            jsonParams.put("attachment", "");
        } else {
            Log.d("inside", "" + ja.length());
            jsonParams.put("attachment", ja);

        }

        return jsonParams;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etDueDate:
                // The flag must be set before showCalender so the dialog writes into the due-date
                // field and restricts earlier dates.
                bDuedate = true;
                try {
                    showCalender();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.etAssignDate:
                bDuedate = false;
                try {
                    showCalender();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDone:
                if (etAssignDate.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(context, "Enter Assign Date", Toast.LENGTH_LONG).show();

                // The request is sent only when the due-date field has text; addAssignmentApi then
                // parses both date fields.
                if (etDueDate.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(context, "Enter Due Date", Toast.LENGTH_LONG).show();
                else {
                    addAssignmentApi();
                }
                break;
            case R.id.ivPin:
                // Leaving for the help screen finishes this activity, so the form contents are
                // discarded.
                startActivity(new Intent(this, HelpSupportActivity.class));
                finish();
                break;
            case R.id.tvAttachFile:
                // Attaching needs write, read and camera permissions all granted; otherwise the
                // three are requested instead of opening the chooser.
                if (!verifyStoragePermissions(this)) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE
                    );
                } else {
                    try {
                        pickImage();
                    } catch (Exception e) {

                    }
                }

                break;


        }


    }

    /**
     * Opens a date dialog starting on today's date, writing into the field chosen by bDuedate.
     */
    private void showCalender() throws ParseException {

        myCalendar = Calendar.getInstance();
        year = myCalendar.get(Calendar.YEAR);
        month = myCalendar.get(Calendar.MONTH);
        dayOfMonth = myCalendar.get(Calendar.DAY_OF_MONTH);


        Date myDate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + myDate);
        // Formatting today to yyyy-MM-dd and parsing it back in getCal yields the start of today,
        // so today itself stays selectable as the minimum due date.
        String str = new SimpleDateFormat("yyyy-MM-dd").format(myDate);
        cal = getCal(str);


        // DatePicker months are zero-based, hence the +1; parts are not zero-padded, so month
        // index 2 and day 7 give year-3-7, which the yyyy-MM-dd parse in addAssignmentApi still
        // accepts.
        datePickerDialog = new DatePickerDialog(context, R.style.MyDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                if (bDuedate)
                    etDueDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                else
                    etAssignDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, month, dayOfMonth);
        // A due date cannot lie before today
        if (bDuedate)
            datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        datePickerDialog.show();

    }

    /**
     * If parsing fails, the exception is swallowed and the calendar keeps the current instant.
     */
    private Calendar getCal(String Date) throws ParseException {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {

            cal.setTime(sdf.parse(Date));
        } catch (Exception e) {

        }

        return cal;
    }

    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The same three permissions that verifyStoragePermissions checks are requested together.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Returns true only when all three permissions are granted.
     */
    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write, read and camera permissions
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);


        int permission3 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);


        if ((permission == PackageManager.PERMISSION_GRANTED) && (permission2 == PackageManager.PERMISSION_GRANTED) && (permission3 == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }
        return false;

    }

    /**
     * Lets the user choose several files; the picks arrive in onFilesChosen.
     */
    public void fileOpen() {
        filePicker = getFilePicker();
        filePicker.allowMultiple();
        filePicker.pickFile();

    }

    /**
     * Creates a new picker on each call, replacing the field, with this activity as callback and
     * the cache location from preferences.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(getSavedCacheLocation());
        return filePicker;
    }


    /**
     * Shows a bottom sheet and decides the action by comparing the tapped title,
     * case-insensitively, with the camera and gallery strings; any other item opens the
     * single-file picker.
     */
    private void pickImage() {
        SheetMenu.with(this).setTitle(R.string.choose)
                .setMenu(R.menu.choose_menu).setAutoCancel(true)
                .setClick(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        Log.d("itemtitle", menuItem.getTitle().toString());
                        if (menuItem.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.camera))) {
                            // The camera writes the full image to a fixed DCIM file name, so each
                            // capture replaces the previous one.
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File photostoragePath = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DCIM);
                            output = new File(photostoragePath, "CameraContentDemo.jpeg");
                            // The authority is the package name plus ".provider", which must match
                            // the FileProvider declared for the app.
                            Uri yourUri = FileProvider.getUriForFile(
                                    context,
                                    context.getApplicationContext().getPackageName()+".provider",output);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, yourUri);
                            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                        } else if (menuItem.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.gallery))) {
                            Intent i = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(Intent.createChooser(i,
                                    "Select Picture"), SELECT_IMAGE);
                        } else {
                            filePicker = getFilePicker();
                            filePicker.pickFile();
                        }
                        return false;
                    }
                }).show();
    }

    /**
     * Only RESULT_OK results are handled; cancelled picks do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_PIC_REQUEST:
                    File filesDir = getFilesDir();
                    File imageFile = new File(filesDir, "aa" + ".jpg");

                    OutputStream os;
                    try {
                        os = new FileOutputStream(imageFile);
                        os.flush();
                        os.close();
                        Log.e("testing", "Error writing bitmap");
                        // The file uploaded is output, the path the camera was told to write to in
                        // pickImage.
                        performUpload(output);

                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                    }
                    break;

                case SELECT_IMAGE:

                    if (resultCode == RESULT_OK && imageReturnedIntent != null) {
                        try {
                            Uri selectedImage = imageReturnedIntent.getData();
                            // Resolves the content URI to a filesystem path; any exception,
                            // including an unresolvable path, is only printed and nothing is
                            // attached.
                            String selectedPicPath = PathUtils.getPath(context,selectedImage);
                            String fullPath = selectedImage.getPath();

                            Log.d("srccc",selectedPicPath);

                            File file = new File(selectedPicPath);
                            Log.d("fileee",""+file);
                            performUpload(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 3111:
                    imagePicker.submit(imageReturnedIntent);
                    break;

                case 7555:
                    // Handled only while a filePicker exists; a failure shows a toast instead of
                    // attaching.
                    if (filePicker != null && imageReturnedIntent != null) {
                        try {
                            Uri selectedImage = imageReturnedIntent.getData();
                            String selectedPicPath = PathUtils.getPath(context,selectedImage);
                            String fullPath = selectedImage.getPath();

                            Log.d("srccc",selectedPicPath);

                            File file = new File(selectedPicPath);
                            performUpload(file);
                        } catch (Exception e) {
                            Toast.makeText(context, "Unable to attach the selected file", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;

                case ACTIVITY_SELECT_IMAGE:
                    if (resultCode == RESULT_OK) {

                        Uri selectedfile  = imageReturnedIntent.getData(); //The uri with the location of the file

                        String uriString = selectedfile.toString();
                        Log.d("filepathnewwuri",uriString);
                        File myFile = new File(uriString);

                        // Rebuilds a path from the URI's text up to its last slash plus a file
                        // name; a content URI ending in /42 whose display name is notes.pdf gives
                        // the same prefix ending in /notes.pdf.
                        String path = uriString.substring(0,uriString.lastIndexOf('/'));
                        Log.d("finalstringgg",path);
                        String filePath = myFile.getAbsolutePath();
                        Log.d("filepathneww",filePath);
                        ContentResolver cr = getContentResolver();
                        Cursor cursor = cr.query(selectedfile, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                        cursor.moveToFirst();
                        String wantedFilePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                        Log.d("filepathnewwfile",wantedFilePath);
                        cursor.close();
                        // For content URIs the file name comes from the provider's display-name
                        // column.
                        if(uriString.startsWith("content://")) {
                            Cursor cursor1 = null;
                            try {
                                cursor1 = getContentResolver().query(selectedfile, null, null, null, null);
                                if (cursor1 != null && cursor1.moveToFirst()) {
                                    String displayName = cursor1.getString(cursor1.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                    String filePathneww = path+"/"+displayName;
                                    File file = new File(filePathneww);
                                    performUpload(file);
                                    Log.d("filepath",filePathneww);



                                }
                            } finally {
                                cursor1.close();
                            }
                        } else if (uriString.startsWith("file://")) {
                            // For file URIs the name is taken from the URI text itself.
                            String displayName = myFile.getName();
                            String filePathneww = path+"/"+displayName;
                            File file = new File(filePathneww);
                            performUpload(file);
                            Log.d("filepath",displayName);

                        }



                    }

                    break;
            }




        }
    }

    /**
     * Maps the stored preference 1, 2 or 3 to 100, 300 or 400, and any other value to 200, for
     * FilePicker.setCacheLocation.
     */
    public int getSavedCacheLocation() {

        AppPreferences appPreferences = new AppPreferences(context);
        switch (appPreferences.getCacheLocation()) {
            case 1:
                return 100;
            case 2:
                return 300;
            case 3:
                return 400;
            default:
                return 200;
        }

    }

    /**
     * Errors reported by the file picker produce no feedback.
     */
    @Override
    public void onError(String s) {

    }

    /**
     * Each chosen file shows its path in a toast and starts its own upload, all sharing the one
     * progress indicator.
     */
    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        for (ChosenFile file : list) {
            File file1 = new File(file.getOriginalPath());
            Toast.makeText(context, file1.toString(), Toast.LENGTH_LONG).show();
            performUpload(file1);
        }
    }

    /**
     * The object key is a random UUID plus the original extension, so scan.pdf is stored under a
     * UUID ending in .pdf and names never collide. A name without a dot makes substring throw
     * before anything is listed, and the catch below shows the failure toast.
     */
    private void performUpload(File file) {
        try {
            showPd(true);
            AWSService awsService = new AWSService(this);
            TransferUtility transferUtility = awsService.getTransferUtility();

            String imageName = file.getName();
            String mime = Utilities.getMimeType(this, Uri.fromFile(file));

            Log.d("imageename",imageName);

            Log.d("imageenamelast",imageName.substring(imageName.lastIndexOf(".")));
            String imageName2=UUID.randomUUID().toString()+imageName.substring(imageName.lastIndexOf("."));

            // The public URL is computed before the upload starts so the descriptor can be built
            // up front.
            String url = AWSService.getS3UrlForItem("media.example", imageName2);
            final PostAttachmentNew pan = new PostAttachmentNew();
            pan.setMime(mime);
            pan.setName(imageName);
            pan.setUrl(url);
            // The size is fixed at 0.0 KB in both the list item and the descriptor, whatever the
            // file's size.
            pan.setSize("0.0 KB");

            final JSONObject jo = new JSONObject();
            jo.put("name", imageName);
            jo.put("url", url);
            jo.put("size", "0.0 KB");
            jo.put("mime", mime);
            // The attachment is added to the visible list before the transfer starts, and to ja
            // only once the transfer completes, so createMap sends only stored objects.

            postAttachments.add(pan);
            setAdapter();

            // Initiate the upload
            TransferObserver observer = transferUtility.upload(
                    "media.example",   /* The bucket to upload to */
                    imageName2,    /* The key for the uploaded object */
                    file        /* The file where the data to upload exists */
            );

            // The listener ties the transfer to the form: completion adds the descriptor to ja,
            // and an error removes the list entry.
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (state == TransferState.COMPLETED) {
                        ja.put(jo);
                        showPd(false);
                        Toast.makeText(context, "Image Loaded Successfully", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }

                @Override
                public void onError(int id, Exception ex) {
                    showPd(false);
                    // The entry is removed from the list and the list is rebuilt; ja is left as it
                    // was.
                    postAttachments.remove(pan);
                    setAdapter();
                }

            });
        } catch (Exception e) {
            showPd(false);
            Toast.makeText(context, "Unable to upload the selected file", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds a new layout manager and adapter on each call instead of notifying the existing one,
     * so the list redraws from the top.
     */
    private void setAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new TeacherAssignAttachmentAdapter(this, postAttachments));
    }


}
