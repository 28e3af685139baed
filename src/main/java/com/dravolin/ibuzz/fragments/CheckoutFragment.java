/*
 * Lists the visitors who are currently checked in, loaded from the checked-in service, with a
 * search box that filters them in one of two modes chosen by two toggle labels. The full server
 * list stays in visitors as the filter source, while each filter pass writes a new subset into the
 * adapter's list. The list is loaded when the view is created, in onResume, and in
 * onResumeFragment; onGenericCallBack reloads it into the existing adapter. A row click arrives
 * through onclick with a request id. If storage permissions are missing, they are requested first
 * and the download resumes in onRequestPermissionsResult; pdfUrl then fetches a file path and
 * hands it to DownloadPdfVisitorMang.
 */
package com.dravolin.ibuzz.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.CommonMethods;
import com.dravolin.ibuzz.Utilities.DownloadPdfVisitorMang;
import com.dravolin.ibuzz.adapters.CheckedInUserListAdapter;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInUsers;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInVisitors;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInVisitorsApiReponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInVisitorsResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkout.VisitorCheckoutService;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.interfacea.GenericCallbackInterface;
import com.dravolin.ibuzz.leaveManagement.interfaces.FragmentLifecycle;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Class to show checkout wedget.
 */
public class CheckoutFragment extends NavigationFragment implements GenericCallbackInterface, FragmentLifecycle, CheckedInUserListAdapter.OnClick {

    ListView checkedInUsersList;
    private ProgressBar progressBar;
    CheckedInUserListAdapter adapter;
    private ArrayList<CheckedInUsers> visitors;
    private String data;
    private String allData;
    private TextView tvCardNo, tvOther;
    /**
     * Selects the filter mode: false, the default, means the general filter, and true means
     * card-number prefix. It is set only by the tvCardNo and tvOther clicks.
     */
    private Boolean aBoolean = false;
    private static final int REQ_CODE_EXTERNAL_STORAGE_PERM = 1;
    /**
     * Kept so onRequestPermissionsResult can continue the download for the row that was clicked
     * before the permission dialog appeared.
     */
    private String requestId;
    /**
     * Both storage permissions are requested together; onRequestPermissionsResult checks only the
     * first result, for READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    EditText etSearch;

    public CheckoutFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {

        View view = inflater.inflate(R.layout.teacher_select_screen, parent, false);

        checkedInUsersList = (ListView) view.findViewById(R.id.list);

        // Starts empty, and the adapter is still null here, so any typing before the first
        // response filters nothing.
        visitors = new ArrayList<CheckedInUsers>();
        progressBar = view.findViewById(R.id.progress_bar);
        tvCardNo = (TextView) view.findViewById(R.id.tvCardNo);
        tvOther = (TextView) view.findViewById(R.id.tvOther);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        // Builds the adapter on first load. Because onResume follows onCreateView, the list is
        // fetched twice when the screen first appears.
        fetchCheckedInUsers(false, this);
        tvCardNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to card mode and swaps the highlight styles. Text already in the box is
                // not re-filtered; the new mode applies from the next keystroke.
                aBoolean = true;
                tvCardNo.setBackground(getResources().getDrawable(R.drawable.bg_visitor_blue));
                tvCardNo.setTextColor(getResources().getColor(R.color.white));
                tvOther.setBackground(getResources().getDrawable(R.drawable.bg_visitor_border_blue));
                tvOther.setTextColor(getResources().getColor(R.color.black));
            }
        });

        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aBoolean = false;
                tvOther.setBackground(getResources().getDrawable(R.drawable.bg_visitor_blue));
                tvOther.setTextColor(getResources().getColor(R.color.white));
                tvCardNo.setBackground(getResources().getDrawable(R.drawable.bg_visitor_border_blue));
                tvCardNo.setTextColor(getResources().getColor(R.color.black));
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke, rebuilding the visible list from the full visitors list
                // each time.
                if (!aBoolean) {
                    filterArray(s);
                } else {
                    filterArrayByCardNo(s);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    /**
     * The query is lowercased. mobile_number, in_time and out_time use a case-sensitive contains
     * test, while name and purpose_of_visit use a lowercase prefix test. The tests are chained
     * with else-if, so each visitor is added at most once. For example, "ra" matches name "Ravi"
     * but not "Kiran", while "98" matches any mobile number containing 98.
     */
    private void filterArray(CharSequence s) {

        ArrayList<CheckedInUsers> items = new ArrayList<>();
        for (int i = 0; i < visitors.size(); i++) {
            allData = s.toString().toLowerCase();
            System.out.println("search text " + s + "    mobile number  " + visitors.get(i).mobile_number);
            if (visitors.get(i).mobile_number.contains(allData)) {
                System.out.println("tttttttttt name  " + visitors.get(i).name);
                System.out.println("tttttttttt mobile  " + visitors.get(i).mobile_number);
                System.out.println("*********************************");
                items.add(visitors.get(i));
            } else if (visitors.get(i).in_time.contains(allData)) {
                items.add(visitors.get(i));
            } else if (visitors.get(i).name.toLowerCase().startsWith(allData)) {
                items.add(visitors.get(i));
            } else if (visitors.get(i).out_time.contains(allData)) {
                items.add(visitors.get(i));
            } else if (visitors.get(i).purpose_of_visit.toLowerCase().startsWith(allData)) {
                items.add(visitors.get(i));
            }
        }
        // The adapter is null until the first response arrives, and until then the filtered list
        // is dropped.
        if (adapter != null) {
            adapter.visitors = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Visitors with a null or empty card_number are never matched. The stored card and the query
     * are lowercased and compared as a prefix, so "ab" and "AB" match card "AB12".
     */
    private void filterArrayByCardNo(CharSequence s) {

        ArrayList<CheckedInUsers> items = new ArrayList<>();
        for (int i = 0; i < visitors.size(); i++) {
            System.out.println("search text " + s + "    mobile number  " + visitors.get(i).mobile_number);
            data = s.toString();
            if (visitors.get(i).card_number != null && !visitors.get(i).card_number.isEmpty()) {
                if (visitors.get(i).card_number.toLowerCase().startsWith(data.toLowerCase())) {
                    System.out.println("tttttttttt name  " + visitors.get(i).name);
                    System.out.println("tttttttttt mobile  " + visitors.get(i).mobile_number);
                    System.out.println("*********************************");
                    items.add(visitors.get(i));
                }
            }
        }
        if (adapter != null) {
            adapter.visitors = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("checkoutResume", "resume");
        // Reloads on every resume, building a new adapter, so the current filter text no longer
        // applies to the displayed list.
        fetchCheckedInUsers(false, this);
    }

    /**
     * With isRefresh true, the shown list and this.visitors, the filter source, are swapped in the
     * existing adapter, which must exist already. With false, a new adapter is built.
     */
    public void fetchCheckedInUsers(boolean isRefresh, final CheckoutFragment checkoutFragment) {

        showProgress(true);
        try {
            final CheckedInVisitors apiCheckedInVisitors = ServiceGenerator.createService(CheckedInVisitors.class,
                    UserSession.getInstance().getToken());

            apiCheckedInVisitors.getdata(String.valueOf(0))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CheckedInVisitorsApiReponse>() {
                        // Called when the observable has no more data to emit
                        @Override
                        public void onCompleted() {

                            Log.i("hello", "Visitors Data fetched!");
                            showProgress(false);
                        }

                        // Called when the observable encounters an error
                        @Override
                        public void onError(Throwable e) {
                            showProgress(false);

                            Log.e("hello", "Visitors Events Fetch Error:checkout1 " + e.getMessage(), e);
                            try {
                                Alert.show(getActivity(), getString(R.string.error), e.getMessage());
                            } catch (Exception ee) {

                            }
                        }

                        // Called each time the observable emits data
                        @Override
                        public void onNext(final CheckedInVisitorsApiReponse response) {

                            // The adapter and the filter source now share the same new list
                            // object, so the full list is shown even if search text is present.
                            if (isRefresh) {
                                adapter.visitors = CheckoutFragment.this.visitors = response.getData().checkoutList;
                                adapter.notifyDataSetChanged();
                            } else {
                                CheckoutFragment.this.visitors = response.getData().checkoutList;
                                setAdapter(checkoutFragment, CheckoutFragment.this.visitors);
                            }
                        }
                    });

        } catch (IllegalStateException ise) {
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
        }

    }

    /**
     * Each non-refresh load creates a new adapter, which replaces any previous one on the
     * ListView. The active user's school id is passed along with it.
     */
    private void setAdapter(CheckoutFragment checkoutFragment, ArrayList<CheckedInUsers> visitors) {

        adapter = new CheckedInUserListAdapter(visitors, getActivity(), checkoutFragment, getActiveUser().getSchoolId(), this);
        checkedInUsersList.setAdapter(adapter);
    }

    /**
     * The year values are only logged. Errors are logged without an alert, unlike the other calls
     * in this class.
     */
    private void pdfUrl(String requestId) {

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String currentNextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        Log.d("currentyear", currentYear + "");
        Log.d("currentnextyear", currentNextYear + "");

        Log.d("requestid", requestId);
        Log.d("schoolid", getActiveUser().getSchoolId());

        showProgress(true);
        try {

            Log.d("yearr", Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.YEAR) + 1));

            VisitorCheckoutService apiLeaveService = ServiceGenerator.createVisitorService(VisitorCheckoutService.class,
                    UserSession.getInstance().getToken());

            apiLeaveService.getPdfData(requestId, getActiveUser().getSchoolId())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<String>>() {
                        // Called when the observable has no more data to emit
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showProgress(false);
                        }

                        // Called when the observable encounters an error
                        @Override
                        public void onError(Throwable e) {
                            showProgress(false);
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                        }

                        // Called each time the observable emits data
                        @Override
                        public void onNext(final APIResponse<String> response) {

                            String path = response.getData().toString();

                            Log.d("pdfdownloaded", path);
                            // The file name is the text after the last "/": ".../files/v12.pdf"
                            // gives "v12.pdf". With no "/", lastIndexOf returns -1 and the whole
                            // string is used.
                            int index = path.lastIndexOf("/");

                            String pdfName = path.substring(index + 1);

                            Log.d("pdfnamee", pdfName);

                            DownloadPdfVisitorMang downloadPdf = new DownloadPdfVisitorMang(getActivity(), pdfName);
                            // The full path is passed to the downloader, while the stripped name
                            // is given to its constructor.
                            downloadPdf.execute(path);
                        }
                    });

        } catch (IllegalStateException ise) {
            Log.d("illegalexceptionn", ise.toString());
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);

            Log.d("exceptionn", e.toString());
        }

    }

    public static CheckoutFragment newInstance() {
        return new CheckoutFragment();
    }

    /**
     * Relies on progressBar from onCreateView, so it is valid only after the view exists.
     */
    public void showProgress(boolean show) {
        int visibility = View.GONE;

        if (show) {
            visibility = View.VISIBLE;
        }
        progressBar.setVisibility(visibility);
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks all touches on the activity window until this is called with
     * false.
     */
    public void disableUserInteraction(Boolean b) {
        if (b)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onGenericCallBack() {
        // Refreshes in place, so the adapter must already exist from an earlier non-refresh load.
        fetchCheckedInUsers(true, this);
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment() {
        Log.e("checkoutresume", "aa");
        // Rebuilds the adapter from a fresh load whenever the pager reports this page as resumed.
        fetchCheckedInUsers(false, this);
    }

    @Override
    public void onclick(String requestId) {
        // The id is stored before the permission check, so it is still available if the download
        // continues after the dialog.
        this.requestId = requestId;

        // If either permission is missing, both are requested and the download waits for
        // onRequestPermissionsResult.
        if (!CommonMethods.verifyPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(PERMISSIONS_STORAGE, REQ_CODE_EXTERNAL_STORAGE_PERM);
            return;
        }
        pdfUrl(requestId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only grantResults[0], the READ_EXTERNAL_STORAGE result, is checked. A denial does
        // nothing and shows no message.
        if (requestCode == REQ_CODE_EXTERNAL_STORAGE_PERM)
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pdfUrl(requestId);
            }
    }
}
