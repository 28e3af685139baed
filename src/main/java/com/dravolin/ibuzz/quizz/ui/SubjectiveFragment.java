/*
 * Shows one subjective quiz question in a WebView, keeps the typed answer and lets the student
 * attach photos that are uploaded to S3, with every result written back into the shared static
 * quizzModel. onCreateView binds the views, then initVariables loads the question HTML, restores
 * an earlier answer and lists earlier attachments, seeding jaImages with their name and url pairs.
 * Tapping the attach row checks permissions and opens a bottom dialog; the gallery, camera or
 * document result comes back through onActivityResult, which resolves a File, sometimes
 * recompresses it with saveBitmapToFile, and passes it to performUpload. performUpload adds the
 * entry to postAttachments and jaImages at once, copies both into quizzModel only when the
 * transfer completes, and takes the entry out again on error.
 */
package com.dravolin.ibuzz.quizz.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.quizz.QuizzSingleton;
import com.dravolin.ibuzz.quizz.adapter.QuizzAttachmentAdapter;
import com.dravolin.ibuzz.quizz.model.QuizzDataModel;
import com.dravolin.ibuzz.quizz.model.QuizzModel;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.PathUtils;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectiveFragment extends NavigationFragment implements View.OnClickListener, FilePickerCallback, QuizzAttachmentAdapter.OnClickDelete {

    private TextView tvQAttachment, tvAttachment;
    private WebView tvQuestion;
    private EditText etAnswer;
    private LinearLayout llAttach;
    private RecyclerView rvSubmittedData, rvData;
    private TextView tvAttach;
    private View view;
    private Dialog dialog;
    private FilePicker filePicker;
    private ImagePicker imagePicker;

    /**
     * Static and read during onCreateView, so the caller must assign the current question here
     * before the view is created; the answer text, the attachment lists and the request key are
     * all written back into this same object.
     */
    public static QuizzDataModel quizzModel = new QuizzDataModel();
    private SingleChoiceFragment firstFragment;
    private ArrayList<QuizzModel> arrayList = new ArrayList<>();
    private ArrayList<String> arrayList1 = new ArrayList<>();
    private View tvPrevious, tvNext;
    private QuizzSingleton singletonInstance;
    private QuizzAttachmentAdapter stuAssignAttachmentAdapter;
    /**
     * Attachments shown in rvSubmittedData; created fresh in initVariables, filled with the
     * question's earlier attachments, then grown by performUpload before each transfer has
     * finished.
     */
    private ArrayList<PostAttachmentNew> postAttachments;
    int position = 0;
    /**
     * Request code for the document chooser; onActivityResult matches it in the FILE_SELECT_CODE
     * case.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * Request code for the gallery pick, matched in the SELECT_IMAGE case of onActivityResult.
     */
    final int SELECT_IMAGE = 11;
    /**
     * Target file for the camera, set when the camera option is chosen and read back in the
     * request-code-2 case, so it has to stay on the fragment between the two calls.
     */
    private File output;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together whenever verifyStoragePermissions finds one of its three checks missing;
     * coarse location is requested here but is not among the checked permissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            //for access camera
            Manifest.permission.CAMERA
    };

    /**
     * Name and url pairs that mirror postAttachments; copied into quizzModel when an upload
     * completes, and trimmed by name in clickDelete or by identity when an upload fails.
     */
    private JSONArray jaImages = new JSONArray();
    /**
     * Set to true only when the question already had attachments on entry.
     */
    private boolean isBoolean = false;

    public SubjectiveFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_subjective, container, false);
        // initViews must run first, because initVariables and setListener both use the views it
        // finds; a JSONException while building the attachment JSON is only logged and the view is
        // still returned.
        initViews();
        try {
            initVariables();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setListener();
        return view;
    }

    private void setListener() {
        // Only the attach row gets this click listener, so onClick handles just that id.
        llAttach.setOnClickListener(this);
        // The typed answer is kept as it is typed, so an answer without an upload is not lost.
        etAnswer.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(android.text.Editable s) { quizzModel.setSelectedValue(s.toString()); }
        });
    }

    /**
     * Saves the question counter as a preference, loads the question HTML with JavaScript and zoom
     * enabled, restores the answer, relists earlier attachments and builds the request key.
     */
    private void initVariables() throws JSONException {
        LocalPreferenceManager.getInstance().setPreference("question_counter", quizzModel.getQuestion_counter());
        postAttachments = new ArrayList<>();
        tvQuestion.setWebViewClient(new WebViewClient());
        tvQuestion.getSettings().setJavaScriptEnabled(true);
        tvQuestion.getSettings().setBuiltInZoomControls(true);
        tvQuestion.loadDataWithBaseURL(null, quizzModel.getQuestion(), "text/html", "UTF-8", null);
        // A null answer is replaced by an empty string so later reads of getSelectedValue never
        // see null; an empty answer leaves the field blank instead of setting empty text.
        if (quizzModel != null) {
            if (quizzModel.getSelectedValue() != null) {
                singletonInstance = QuizzSingleton.getInstance();
                if (!quizzModel.getSelectedValue().isEmpty()) {
                    etAnswer.setText(quizzModel.getSelectedValue());
                }
            } else {
                quizzModel.setSelectedValue("");
            }
        }
        // Earlier attachments go into jaImages as well, so a new upload appends to the saved list
        // rather than replacing it when both lists are copied back on completion.
        if (quizzModel.getPostAttachmentNews() != null && quizzModel.getPostAttachmentNews().size() != 0) {
            isBoolean = true;
            for (PostAttachmentNew pan : quizzModel.getPostAttachmentNews()) {
                JSONObject object = new JSONObject();
                object.put("name", pan.getName());
                object.put("url", pan.getUrl());
                jaImages.put(object);
            }
            postAttachments.addAll(quizzModel.getPostAttachmentNews());
            addAttachmentAdapter(postAttachments, true);
        }
        Log.d("questionType", "quiz_question_" + quizzModel.getType() + "_" + quizzModel.getQuiz_question_id());
        // Example: type "Subjective" and id 42 give "quiz_question_subjective_42"; the log line
        // above keeps the type's original case.
        quizzModel.setQuestionRequest("quiz_question_" + quizzModel.getType().toLowerCase() + "_" + quizzModel.getQuiz_question_id());

    }

    private void initViews() {
        tvQuestion = view.findViewById(R.id.tvQuestion);
        etAnswer = view.findViewById(R.id.etAnswer);
        llAttach = view.findViewById(R.id.llAttach);
        rvSubmittedData = view.findViewById(R.id.rvSubmittedData);
        rvData = view.findViewById(R.id.rvData);
        tvAttach = view.findViewById(R.id.tvAttach);
    }

    /**
     * Builds a new manager and adapter on every call instead of notifying the old one, so the
     * whole list is redrawn; passing this lets the adapter report deletions to clickDelete.
     */
    private void addAttachmentAdapter(ArrayList<PostAttachmentNew> attachmentNews, boolean isSubmitted) {
        rvSubmittedData.setLayoutManager(new
                LinearLayoutManager(getActivity()));
        stuAssignAttachmentAdapter = new QuizzAttachmentAdapter(getActivity(), attachmentNews,
                isSubmitted, this);
        rvSubmittedData.setAdapter(stuAssignAttachmentAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAttach:
                // When any checked permission is missing, all four in PERMISSIONS_STORAGE are
                // requested and no dialog is shown on this tap; any exception from openDialog is
                // ignored.
                if (verifyStoragePermissions(getActivity())) {
                    try {
                        openDialog();
                    } catch (Exception e) {
                    }
                } else {
                    ActivityCompat.requestPermissions((Activity) getActivity(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                }
                break;

        }

    }

    /**
     * Returns true only when write storage, read storage and camera are all granted; location is
     * not checked here.
     */
    public boolean verifyStoragePermissions(Activity activity) {
        int permission1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission4 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED ||
                permission4 != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Shows a full-width dialog pinned to the bottom of the screen; the document row is hidden, so
     * only the camera and gallery choices are visible, and each choice dismisses the dialog before
     * starting its activity.
     */
    public void openDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_assignment);
        Window window = dialog.getWindow();
        ImageView ivCamera = dialog.findViewById(R.id.ivCamera);
        ImageView ivGallery = dialog.findViewById(R.id.ivGallery);
        ImageView ivDocument = dialog.findViewById(R.id.ivDocument);
        LinearLayout llDocument = dialog.findViewById(R.id.llDocument);
        llDocument.setVisibility(View.GONE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The picker returns a content Uri that the SELECT_IMAGE case turns into a file
                // path.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
            }
        });
        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File dir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // The fixed name means every capture targets the same file in DCIM.
                output = new File(dir, "CameraContentDemo.jpeg");
                // The camera app writes through a FileProvider Uri whose authority is the package
                // name plus ".provider", so that provider must be declared for this file location.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", output));

                // Request code 2 is matched by the camera case in onActivityResult.
                startActivityForResult(intent, 2);
            }
        });
        ivDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Any MIME type is allowed, limited to openable content; with no app to handle it
                // a toast is shown instead.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                try {
                    startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Please install a File Manager.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds a new FilePicker on each call with this fragment as its callback, so chosen files
     * reach onFilesChosen.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(getActivity());
        filePicker.setFilePickerCallback(this);
        return filePicker;
    }

    @Override
    public void onFilesChosen(List<ChosenFile> files) {
        // Each chosen file is recompressed in place and then uploaded; if recompression throws,
        // saveBitmapToFile returns null and performUpload returns without doing anything.
        for (ChosenFile file : files) {
            File filenew = new File(file.getOriginalPath());
            Log.d("newpathh", filenew.toString());
            File imagee = saveBitmapToFile(filenew);
            performUpload(imagee);
        }

    }

    @Override
    protected void showPd(boolean b) {
        // The dialog is built once, and only while the fragment is attached, then reused for every
        // later show and hide.
        if (pd == null && isAdded()) {
            pd = new ProgressDialog(getActivity());
            pd.setTitle(getResources().getString(R.string.pleaseWait));
            pd.setMessage(getResources().getString(R.string.loading));

        }
        if (b) {
            pd.show();
        } else {
            pd.dismiss();
        }
    }

    @Override
    public void onError(String s) {

    }

    private void performUpload(File output) {
        // A null, missing or unreadable file is skipped without any progress dialog or message.
        if (output == null || !(output.exists() && output.canRead())) {
            return;
        }
        showPd(true);
        final AWSService as = new AWSService(getActivity());
        final TransferUtility transferUtility = as.getTransferUtility();
        final String fname = output.getName();
        final String mime = Utilities.getMimeType(getActivity(), Uri.fromFile(output));
        // Only the text from the last dot is kept, so "photo.v2.jpeg" gives ".jpeg" and key
        // "<uuid>.jpeg"; a name with no dot gives an empty extension and a bare UUID key.
        String ext = fname.lastIndexOf(".") >= 0 ? fname.substring(fname.lastIndexOf(".")) : "";
        String objectKey = UUID.randomUUID().toString() + ext;
        Log.d("objectkeyyyy", objectKey);
        long fileSizeInKB = output.length() / 1024;
        Log.d("filesizee", String.valueOf(fileSizeInKB));
        Log.i("assignment", "Need to upload = " + output + ", Mime = " + mime);
        // The public URL is derived from the bucket and key before the upload starts, so the entry
        // can be listed right away.
        final String finalUrl = AWSService.getS3UrlForItem("uploads.example", objectKey);
        Log.d("finalurlll", finalUrl);
        Log.d("imagename", fname);

        final PostAttachmentNew pan = new PostAttachmentNew();
        pan.setMime(mime);
        pan.setName(fname);
        pan.setUrl(finalUrl);
        pan.setSize("0.0 KB");
        pan.setDelete(true);

        // This exact JSONObject instance is kept so onError can find and remove it by identity.
        final JSONObject object = new JSONObject();
        try {
            object.put("name", fname);
            object.put("url", finalUrl);
            jaImages.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("listsizebefore", "" + postAttachments.size());
        // Both lists are shared by all uploads in progress, so whichever transfer completes first
        // copies the current lists into quizzModel, including entries that are still uploading.
        postAttachments.add(pan);
        Log.d("listsize", "" + postAttachments.size());

        TransferObserver observer = transferUtility.upload("uploads.example", objectKey, output);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED changes anything: the lists and the current typed answer are
                // copied into quizzModel, the list is rebuilt and the progress dialog is hidden.
                if (state == TransferState.COMPLETED) {
                    quizzModel.setJaImages(jaImages);
                    quizzModel.setPostAttachmentNews(postAttachments);
                    quizzModel.setSelectedValue(etAnswer.getText().toString());
                    Log.d("listsizeafter", "" + postAttachments.size());
                    addAttachmentAdapter(postAttachments, true);
                    Log.d("jaimagesize", "" + quizzModel.getJaImages().length());
                    showPd(false);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                long percentage = bytesTotal == 0 ? 0 : bytesCurrent / bytesTotal;
            }

            @Override
            public void onError(int id, Exception ex) {
                // The loop runs backwards so a removal does not shift indices that have not yet
                // been checked, and == matches only the object added for this upload.
                postAttachments.remove(pan);
                for (int i = jaImages.length() - 1; i >= 0; i--) {
                    if (jaImages.opt(i) == object) {
                        jaImages.remove(i);
                    }
                }
                showPd(false);
            }
        });
    }

    /**
     * Shrinks an image and overwrites the same file with it, returning that file, or null on any
     * exception.
     */
    public File saveBitmapToFile(File file) {
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass decodes only the bounds, filling outWidth and outHeight without
            // loading any pixels.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 4;

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE = 50;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // The scale doubles while both halved sizes stay at least 50; a 4000x3000 image stops
            // at 32 because 3000/32/2 is 46, so it decodes to about 125x93.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = null;
            selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // overwrite the original image file
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);

            try {
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                outputStream.close();
            }

            return file;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void clickDelete(String name) {
        // Every entry whose name matches without regard to case is removed, so two attachments
        // with the same name both go; only jaImages is changed here.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_IMAGE:
                    if (resultCode == Activity.RESULT_OK && null != data) {
                        try {

                            // The content Uri is turned into a file path by PathUtils; gallery
                            // images are uploaded as they are, without the recompression used for
                            // camera photos.
                            Uri selectedImage = data.getData();
                            String picturepath = PathUtils.getPath(getActivity(), selectedImage);
                            selectedImage.getPath();
                            Log.d("srccc", picturepath);
                            File gallery = new File(picturepath);
                            Log.d("fileee", gallery + "");
                            performUpload(gallery);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 2:
                    File f = new File(getActivity().getFilesDir(), "aa.jpg");

                    try {
                        FileOutputStream out = new FileOutputStream(f);
                        out.flush();
                        out.close();
                        Log.e("testing", "Error writing bitmap");
                        // The camera photo in output is shrunk in place and then uploaded; if that
                        // fails, performUpload receives null and returns.
                        File newinput = saveBitmapToFile(output);
                        Log.d("uploadcamera", "camera");
                        performUpload(newinput);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                    }
                    break;
                case 3111:
                    imagePicker.submit(data);
                    break;
                // Documents of any type are resolved to a path and uploaded without recompression.
                case FILE_SELECT_CODE:
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    Log.d("document", "File Uri: " + uri.toString());
                    // Get the path
                    String path = PathUtils.getPath(getActivity(), uri);
                    // Get the file instance
                    File file = new File(path);
                    performUpload(file);
                    Log.d("document", "File Path: " + path);
                    break;
                case 7555:
                    // Handled only when a FilePicker has been built and data was returned; the
                    // chosen file is treated as an image and shrunk before upload.
                    if (filePicker != null && data != null) {
                        try {
                            Uri uri1 = data.getData();
                            String path1 = PathUtils.getPath(getActivity(), uri1);
                            Log.d("srccc", uri1.getPath());
                            File gallery1 = new File(path1);
                            File newinput1 = saveBitmapToFile(gallery1);
                            performUpload(newinput1);
                        } catch (Exception ex) {
                            Log.d("uploadexception", ex.toString());
                        }

                    }
                    break;

            }
        }

    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }

}
