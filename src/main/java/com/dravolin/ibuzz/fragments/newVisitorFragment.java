/*
 * Runs the new-visitor check-in. onCreateView wires photo picking and the check-in button and
 * starts the purpose fetch, which fills both the purposes list and the spinner in the same order.
 * A picked photo is copied into the cache and uploaded to S3 under a random key. Only a completed
 * upload sets photoUrl. checkIn validates the form and sends the visit map with that URL. On
 * success it clears the form and turns the pager to page 1. While an upload or a check-in is
 * pending, the check-in button is disabled.
 */
package com.dravolin.ibuzz.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkIn.VisitorCheckInService;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInUsers;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose.VisitorPurpose;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose.VisitorPurposeApiResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose.VisitorPurposeService;
import com.dravolin.ibuzz.databinding.NewVisitorScreenBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.leaveManagement.interfaces.FragmentLifecycle;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.ServiceError;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Visitors tab of visitor management: the new-visitor form (name, mobile, purpose, photo, card
 * number and comment), with the time shown when the tab comes up. Check-in stores the visitor and
 * the visit on the server and then turns to the Check Out tab.
 */
public class newVisitorFragment extends NavigationFragment implements FragmentLifecycle {

    /**
     * Ties the picker's result back to this fragment in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 7101;

    /**
     * Set by the second constructor or taken from the container in onCreateView; while null, a
     * check-in leaves the page where it is.
     */
    private ViewPager viewPager;
    private NewVisitorScreenBinding binding;
    /**
     * Same order as the spinner's names, so a spinner position indexes this list directly.
     */
    private final List<VisitorPurpose> purposes = new ArrayList<>();
    /** The address of the uploaded photo, "" while there is none. */
    private String photoUrl = "";

    /**
     * The framework recreates fragments through a no-argument constructor, and viewPager is then
     * recovered in onCreateView.
     */
    public newVisitorFragment() {
    }

    public newVisitorFragment(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public static newVisitorFragment newInstance() {
        return new newVisitorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewVisitorScreenBinding.inflate(inflater, container, false);
        // A ViewPager page is inflated with the pager itself as its container, which covers
        // fragments made without the pager argument.
        if (viewPager == null && container instanceof ViewPager)
            viewPager = (ViewPager) container;
        binding.progressBar.setVisibility(View.GONE);
        // Run again in onResumeFragment, so the time reflects when the tab was last shown.
        showTime();
        // The change button and the image share one listener, so either opens the picker.
        View.OnClickListener pickPhoto = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The openable category asks for a Uri that copyToCache can open as a stream.
                startActivityForResult(Intent.createChooser(intent, null), REQUEST_PHOTO);
            }
        };
        binding.changeButton.setOnClickListener(pickPhoto);
        binding.imageButton.setOnClickListener(pickPhoto);
        binding.imageButton.setImageResource(R.drawable.default_avatar);
        binding.checkInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkIn();
            }
        });
        fetchPurposes();
        return binding.getRoot();
    }

    private void showTime() {
        // onResumeFragment may run before the view exists, and nothing is shown then.
        if (binding != null)
            binding.time.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date()));
    }

    private void fetchPurposes() {
        ServiceGenerator.createService(VisitorPurposeService.class, UserSession.getInstance().getToken())
                .getdata()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VisitorPurposeApiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("newVisitorFragment", "Purposes fetch error: " + e.getMessage(), e);
                        if (getActivity() != null)
                            Alert.show(getActivity(), getString(R.string.error), ServiceError.messageOf(e));
                    }

                    @Override
                    public void onNext(VisitorPurposeApiResponse response) {
                        // An answer arriving after the view is gone is dropped.
                        if (binding == null || getActivity() == null) return;
                        // Clearing first means a repeated fetch replaces the purposes rather than
                        // adding to them.
                        purposes.clear();
                        purposes.addAll(response.getData().visit_purpose);
                        List<String> names = new ArrayList<>();
                        for (VisitorPurpose purpose : purposes) names.add(purpose.purpose);
                        binding.spPurpose.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.dropdown_item, names));
                    }
                });
    }

    /** A required field left empty gets a message; otherwise the visitor is checked in. */
    private void checkIn() {
        String name = binding.name.getText().toString().trim();
        String mobile = binding.mobile.getText().toString().trim();
        // This is -1 when nothing is selected, for example while the purposes have not loaded.
        int purpose = binding.spPurpose.getSelectedItemPosition();
        if (name.isEmpty()) {
            Alert.show(getActivity(), getString(R.string.label_check_in), getString(R.string.visitor_enter_name));
            return;
        }
        if (mobile.isEmpty()) {
            Alert.show(getActivity(), getString(R.string.label_check_in), getString(R.string.visitor_enter_mobile));
            return;
        }
        // Catches -1 and any position outside the list, so purposes.get below stays in range.
        if (purpose < 0 || purpose >= purposes.size()) {
            Alert.show(getActivity(), getString(R.string.label_check_in), getString(R.string.visitor_choose_purpose));
            return;
        }
        // The card number and the comment may be empty strings; profile_image is "" when no upload
        // has completed.
        Map<String, Object> visit = new HashMap<>();
        visit.put("name", name);
        visit.put("mobile_number", mobile);
        visit.put("purpose_id", purposes.get(purpose).id);
        visit.put("card_number", binding.etCardno.getText().toString().trim());
        visit.put("description", binding.etComment.getText().toString().trim());
        visit.put("profile_image", photoUrl);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Disabling the button blocks a second check-in while one is pending; both onError and
        // onNext enable it again.
        binding.checkInBtn.setEnabled(false);
        ServiceGenerator.createVisitorService(VisitorCheckInService.class, UserSession.getInstance().getToken())
                .checkIn(visit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<CheckedInUsers>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("newVisitorFragment", "Check-in failed: " + e.getMessage(), e);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.checkInBtn.setEnabled(true);
                        Alert.show(getActivity(), getString(R.string.error), ServiceError.messageOf(e));
                    }

                    @Override
                    public void onNext(APIResponse<CheckedInUsers> response) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.checkInBtn.setEnabled(true);
                        // The toast uses the name the server returns for the checked-in visitor,
                        // not the typed one.
                        Toast.makeText(getActivity(), getString(R.string.visitor_checked_in, response.getData().name),
                                Toast.LENGTH_LONG).show();
                        // Only the text fields and the photo are reset; the purpose selection and
                        // the shown time stay.
                        clearForm();
                        // Page 1 is the next tab, the Check Out tab named in the class comment.
                        if (viewPager != null)
                            viewPager.setCurrentItem(1);
                    }
                });
    }

    private void clearForm() {
        binding.name.setText("");
        binding.mobile.setText("");
        binding.etCardno.setText("");
        binding.etComment.setText("");
        photoUrl = "";
        binding.imageButton.setImageResource(R.drawable.default_avatar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker and a result without a Uri are ignored.
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        try {
            // The uploader takes a File, so the picked content is copied into the cache first; any
            // failure is only logged and the form keeps its previous photo.
            uploadPhoto(copyToCache(data.getData()));
        } catch (Exception e) {
            Log.e("newVisitorFragment", "Could not read the picked photo: " + e.getMessage(), e);
        }
    }

    private File copyToCache(Uri uri) throws java.io.IOException {
        // The millisecond timestamp keeps successive copies apart; the name ends in .jpg whatever
        // the picked type.
        File file = new File(getActivity().getCacheDir(), "visitor_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getActivity().getContentResolver().openInputStream(uri);
        // A null stream becomes an IOException, which onActivityResult catches and logs.
        if (in == null)
            throw new java.io.IOException("No content at " + uri);
        // try-with-resources closes the output, and the finally closes the input even when reading
        // or writing fails.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the stream.
            for (int count; (count = in.read(buffer)) != -1; ) out.write(buffer, 0, count);
        } finally {
            in.close();
        }
        return file;
    }

    /** Uploads the photo; once stored, its address goes with the check-in. */
    private void uploadPhoto(File file) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.checkInBtn.setEnabled(false);
        // A random name keeps uploads from overwriting each other; the URL is worked out now but
        // stored only when the upload completes.
        final String key = UUID.randomUUID().toString() + ".jpg";
        final String url = AWSService.getS3UrlForItem("media.example", key);
        new AWSService(getActivity()).getTransferUtility().upload("media.example", key, file)
                .setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        // Only COMPLETED records the URL and shows the photo. FAILED just
                        // re-enables the form, so photoUrl keeps its earlier value, "" if nothing
                        // was uploaded.
                        if (state == TransferState.COMPLETED) {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.checkInBtn.setEnabled(true);
                            photoUrl = url;
                            Picasso.get().load(url).placeholder(R.drawable.default_avatar).into(binding.imageButton);
                        } else if (state == TransferState.FAILED) {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.checkInBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        // An error resets the form as FAILED does, so the user can retry or check
                        // in without a photo.
                        binding.progressBar.setVisibility(View.GONE);
                        binding.checkInBtn.setEnabled(true);
                        Log.e("newVisitorFragment", "Photo upload failed: " + ex.getMessage(), ex);
                    }
                });
    }

    @Override
    public void onPauseFragment() {
    }

    @Override
    public void onResumeFragment() {
        // Refreshes the time each time the pager brings this tab back.
        showTime();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.VisitorManagment;
    }
}
