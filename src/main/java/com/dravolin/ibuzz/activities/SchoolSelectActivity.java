/*
 * Shows a searchable list of schools fetched from the server and returns the tapped school to the
 * activity that started it. Each onStart requests the list. The response is reduced to one entry
 * per school name, copied into listData, and handed to a SchoolsListAdapter, which setAdapter
 * builds only when none exists. onStop clears and drops the adapter, so the next start builds a
 * new one. The search watcher and scroll listener are attached only while the RecyclerView has
 * never held an adapter.
 */
package com.dravolin.ibuzz.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.SchoolListModel;
import com.dravolin.ibuzz.adapters.RecyclerViewClickListener;
import com.dravolin.ibuzz.adapters.SchoolsListAdapter;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.interfacea.SchoolListInterface;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolSelectActivity extends StandaloneActivity implements RecyclerViewClickListener{

    private SchoolsListAdapter adapter;
    /**
     * The same list instance is passed to every adapter this activity creates and is cleared and
     * refilled in place on each successful response.
     */
    private ArrayList<SchoolListModel> listData;
    private RecyclerView list;
    private LinearLayoutManager mLayoutManager;
    private EditText searchBox;
    private ImageView ivBack;
    private String checkLocale;
    private ArrayList<String> arImages;
    /**
     * Keyed by school name; the first server entry seen for a name is kept and later ones with the
     * same name are skipped.
     */
    private HashMap<String,SchoolListModel> hashMap;
    private SchoolListModel schoolListModel1;
    private TextView warningText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_select);

        // The orientation lock depends on a resource flag, so it applies only on configurations
        // where portrait_only is true.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck","true");
        }


        warningText = findViewById(R.id.warning_text);
        searchBox = (EditText)findViewById(R.id.searh_box);
        ivBack = findViewById(R.id.ivBack);

        list = (RecyclerView)findViewById(R.id.schools_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        list.setLayoutManager(mLayoutManager);
        list.setItemAnimator(new DefaultItemAnimator());


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only an Arabic locale gets right-to-left text in the search box; every other language is
        // set left-to-right.
        Locale current =getResources().getConfiguration().locale;
        checkLocale=current.getLanguage();
        if (checkLocale.equalsIgnoreCase("ar"))
            searchBox.setTextDirection(View.TEXT_DIRECTION_RTL);
        else
            searchBox.setTextDirection(View.TEXT_DIRECTION_LTR);

        // Created here so that onNext can clear listData and setAdapter can pass it on before any
        // data arrives.
        arImages = new ArrayList<>();
        listData = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, because onStop discards the adapter and a fresh
        // one is built from the new response.
        hitSchoolListApi();
    }

    public void setAdapter(){

        // The field is null on first load and after onStop; if another response arrives while an
        // adapter exists, listData is refilled but no new adapter is made.
        if(adapter==null) {
            // onStop nulls the field but leaves the old adapter on the RecyclerView, so after a
            // restart this is false and the text watcher and scroll listener are not added a
            // second time.
            boolean firstAdapter = list.getAdapter() == null;
            adapter = new SchoolsListAdapter(this, this, listData);
            list.setAdapter(adapter);
            if (firstAdapter) setUpSearch();

            if (firstAdapter) list.addOnScrollListener(new RecyclerView.OnScrollListener(){
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Any scroll state change, including the start of a drag, hides the keyboard.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resources are released before the reference is dropped, so the next setAdapter call
        // builds a fresh adapter.
        if(adapter!=null){
            adapter.clearResources();
            adapter = null;
        }
    }

    @Override
    public void recyclerViewListClicked(View v, SchoolListModel obj) {

        // The tapped school goes back under the key "result" with RESULT_OK, then the activity
        // closes.
        Intent i = new Intent();
        i.putExtra("result",obj);
        setResult(RESULT_OK, i);
        finish();
    }


    /**
     * Despite the name, true shows the warning; false makes it INVISIBLE, so it still takes up its
     * layout space.
     */
    public void hideWarningText(Boolean warningStatus){
        if(warningStatus){
            warningText.setVisibility(View.VISIBLE);
        }else{
            warningText.setVisibility(View.INVISIBLE);
        }
    }

    protected void setUpSearch(){
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //listen to event and pass to adapter

                if(adapter!=null){
                    // Between onStop and the next successful response the adapter is null, and
                    // typed text is not forwarded.
                    adapter.updateList(s.toString());
                }
           }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }



    private void hitSchoolListApi() {

        // The progress indicator is hidden again in onCompleted, in onError, or in the catch
        // blocks if setup throws.
        showPd(true);
        try {
            SchoolListInterface apiService = ServiceGenerator.createServiceForgot(SchoolListInterface.class);
            // The request runs on a new thread, and results are delivered on the main thread so
            // onNext can update listData and the RecyclerView.
            apiService.getSchoolList()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<ArrayList<SchoolListModel>>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            try {
                                // A failure while showing the alert is ignored, so the progress
                                // indicator below is still hidden.
                                Alert.show(SchoolSelectActivity.this, "ERROR", "Internal Server Error");
                            } catch (Exception ignored) {
                            }
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<ArrayList<SchoolListModel>> obj) {
                            Log.d("responseData", obj.toString());
                            // Only a status of "200" (compared as text, ignoring case) rebuilds
                            // the list; any other status leaves listData unchanged.
                            if (obj.status.equalsIgnoreCase("200")) {
                                hashMap = new HashMap<>();
                                hashMap.clear();
                                for (SchoolListModel mm:obj.getData()) {
                                    // Example: entries A(id 1), B(id 2), A(id 3) give a map of
                                    // A→id 1 and B→id 2. HashMap iteration order is unspecified,
                                    // so the shown order need not match the server's.
                                    if (!hashMap.containsKey(mm.getSchoolName())) {
                                        hashMap.put(mm.getSchoolName(), mm);
                                    }
                                }

                                listData.clear();
                                for (Map.Entry<String, SchoolListModel> entry : hashMap.entrySet()) {
                                    // Only name, image, id and online_class are copied into each
                                    // new model; other fields of the server object are not carried
                                    // over.
                                    schoolListModel1 = new SchoolListModel();
                                    schoolListModel1.setSchoolName(entry.getKey());
                                    schoolListModel1.setSchoolImage(entry.getValue().getSchoolImage());
                                    schoolListModel1.setSchoolId(entry.getValue().getSchoolId());
                                    schoolListModel1.setOnline_class(entry.getValue().getOnline_class());
                                    listData.add(schoolListModel1);


                                }
                                setAdapter();

                            }
                        }
                    });

        } catch (IllegalStateException ex) {
            // Reached if creating the service or setting up the subscription throws; the progress
            // indicator is hidden and no list is shown.
            showPd(false);
        }catch (Exception ex){
            showPd(false);
        }
    }
}
