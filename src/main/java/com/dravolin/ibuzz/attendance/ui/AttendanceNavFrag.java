/*
 * Lists a parent's children for the attendance section and opens the right attendance screen for
 * the tapped child. Each resume reads the "is_college" preference. For "1" it fetches course-wise
 * student records through an Rx service and shows their ids. Otherwise it requests the current
 * month's attendance, stores the wrapper in AttendanceSingleton, takes the child ids from its
 * children map, sorts them by name and shows them. Both paths go through one CommonSiblingAdapter,
 * whose click handler fills static fields on AttendanceActivity before starting the next screen.
 * initViews runs in onActivityCreated because setSiblingsAdapter attaches the adapter to
 * recyclerView, which initViews looks up.
 */
package com.dravolin.ibuzz.attendance.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.CommonMethods;
import com.dravolin.ibuzz.Utilities.CommonSiblingAdapter;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.attendance.AttendanceInterface.PeriodWiseInterface;
import com.dravolin.ibuzz.attendance.AttendanceWebConnectionHandler;
import com.dravolin.ibuzz.attendance.adapter.ParentCourseAdapter;
import com.dravolin.ibuzz.attendance.models.AttendanceWrapper;
import com.dravolin.ibuzz.attendance.models.ChildrenModel;
import com.dravolin.ibuzz.attendance.models.CourseParentModel;
import com.dravolin.ibuzz.attendance.models.StudentCourseNameModel;
import com.dravolin.ibuzz.attendance.models.StudentcourseViseModel;
import com.dravolin.ibuzz.attendance.utils.AttendanceSingleton;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Realm;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendanceNavFrag extends NavigationFragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layManager;
    CommonSiblingAdapter siblingAdapter;
    ParentCourseAdapter parentCourseAdapter;
            View view;

    /**
     * Backs the sibling list in the monthly-attendance path; it is cleared and refilled in place
     * rather than replaced.
     */
    private List<String> siblingDataSource = new ArrayList<>();
    private ArrayList<StudentcourseViseModel> childList;
    /**
     * Backs the sibling list in the course-wise path; onNext clears and refills it in place.
     */
    private List<String> childDataList = new ArrayList<>();
    /**
     * Cached in onResume and read later by the click handler, so a tap follows the mode seen at
     * the last resume.
     */
    private String isCollege;
    public AttendanceNavFrag() {
        super();
    }


    /**
     * Keeps the context for the requests, adapters and intents built later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The inflated view is kept in a field because setAds and initViews look up their children
     * from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_revamped_fee, container, false);
        setAds();
        return view;
    }

    /**
     * Shows a banner only when the active user's isAddEnable is "1" (case-insensitive). Any other
     * value hides the ad container. When ads are enabled, the container is shown only after an ad
     * loads, and the cross icon hides it again.
     */
    private void setAds() {

        final LinearLayout llAddView = (LinearLayout) view.findViewById(R.id.llAddView);

        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout lladd = (LinearLayout) view.findViewById(R.id.lladd);
            AdView adView = ConstantsFile.adview(getActivity());
            lladd.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Only a successful load reveals the container, so a failed load leaves it as
                    // the layout set it.
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded" ,"loded");
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) { }

                @Override
                public void onAdOpened() {
                    Log.d("adopen" ,"open");
                    // Code to be executed when the ad is displayed.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
            ((ImageView) view.findViewById(R.id.ivCross)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        } else {
            llAddView.setVisibility(View.GONE);
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Data is fetched again on every resume, so returning from a child's screen reloads the list.
     */
    @Override
    public void onResume() {

        super.onResume();
        isCollege = LocalPreferenceManager.getInstance().getStringPreference("is_college");
        if(LocalPreferenceManager.getInstance().getStringPreference("is_college").equalsIgnoreCase("1")){
            fetchCourseViseStudent();
        }else{
            fetchAttendanceData();
        }
    }

    /**
     * Requests attendance from the first to the last day of the current month. For a 30-day month,
     * the dates are day 1 and day 30, sent as yyyy-MM-dd. On a non-null response, it stores the
     * wrapper, pulls the child ids, sorts them and refreshes the list.
     */
    private void fetchAttendanceData() {
        showPd(true);
        AttendanceWebConnectionHandler attendanceWebConnectionHandler = new AttendanceWebConnectionHandler();
        // The current month, from its first to its last day.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cloning keeps the same year and month. getActualMaximum then gives 28 to 31 days,
        // depending on the month and leap year.
        Calendar last = (Calendar) first.clone();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Locale.US keeps the digits ASCII whatever the device language.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        attendanceWebConnectionHandler.hitAttendanceApi(context, df.format(first.getTime()), df.format(last.getTime()), new VolleyResponseInterface() {
            @Override
            public void onResponse(BaseModel baseModel, String responseString) {
                // Progress is hidden for every response, including a null one.
                showPd(false);
                AttendanceWrapper baseModel1 = (AttendanceWrapper) baseModel;
                // A null model leaves the existing list unchanged.
                if (baseModel1 != null) {
                    AttendanceSingleton.getInstance().setAttendanceWrapper(baseModel1);
                    List<String> childIds = frameUserIdListForSiblingView();
                    // Null here means some link of the wrapper chain was missing. An empty map
                    // still gives an empty list and clears the view.
                    if (childIds != null) {
                        // The adapter keeps the list it was first given, so the ids go into that list.
                        siblingDataSource.clear();
                        siblingDataSource.addAll(Namesort(childIds));
                        setSiblingsAdapter(siblingDataSource);
                    }
                }
            }
        });

    }

    /**
     * Looks up each id's User in the local database, pairs its name with the id, and sorts by name
     * and then by id. It then rewrites the argument list in place and returns that same list.
     * Example: ids "7" (Bela) and "3" (Ann) come back as ["3", "7"]. String.compareTo is
     * case-sensitive, so uppercase names sort before lowercase ones.
     */
    private List<String> Namesort(List<String> siblingDataSource) {
        String name;
        ArrayList<StudentcourseViseModel> childList = new ArrayList<>();
        for (String id:siblingDataSource){
            User userForSiblingView = CommonMethods.querySyncDbForUserId(id);
            name = userForSiblingView.getName();
            childList.add(new StudentcourseViseModel(name, id));
        }
        System.out.println(childList.isEmpty());
        Collections.sort(childList, new Comparator<StudentcourseViseModel>() {
            @Override
            public int compare(StudentcourseViseModel o1, StudentcourseViseModel o2) {
                // Equal names fall back to comparing id strings, so "10" sorts before "9".
                int result = o1.getName().compareTo(o2.getName());
                if (result == 0) {
                    return o1.getIds().compareTo(o2.getIds());
                }
                return result;
            }
        });
        // The caller's list is emptied here; the sorted ids are written back into it.
        siblingDataSource.clear();
        for (int i=0; i<childList.size(); i++){
            siblingDataSource.add(childList.get(i).getIds());
            System.out.println("key/value pair:"+childList.get(i).getName()+" - "+childList.get(i).getIds());
        }
        return siblingDataSource;
    }

    /**
     * Walks the stored wrapper down to its children map and copies the keys. A null at any step is
     * caught as a NullPointerException, and null is returned. Keys come in HashMap order, which is
     * why the caller sorts them.
     */
    private List<String> frameUserIdListForSiblingView() {
        try {
            HashMap<String, ChildrenModel> childList = AttendanceSingleton.getInstance().getAttendanceWrapper().getResponse().getData().getChildren();
            List<String> keysAsArray = new ArrayList<String>();
            for (String key : childList.keySet()) {
                keysAsArray.add(key);
            }
            return keysAsArray;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns early when no view was inflated. Otherwise it sets only the layout manager; the
     * adapter is attached when data arrives.
     */
    private void initViews() {
        if (view == null) {
            return;
        }
        recyclerView = view.findViewById(R.id.rvSiblings);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    /**
     * The first call builds the adapter around the given list and attaches it. Later calls only
     * notify it, so new data shows only if it was written into the list the adapter was built
     * with.
     */
    private void setSiblingsAdapter(List<String> childList) {
        if (siblingAdapter == null) {
            siblingAdapter = new CommonSiblingAdapter(context, childList, new CommonSiblingAdapter.SiblingAdapterCallback() {
                @Override
                public void onClick(int pos, User user, String name) {
                    // College mode opens the course list for the child; other modes open
                    // AttendanceActivity directly. Both first store the name, id, class and avatar
                    // in AttendanceActivity's static fields. ParentCourseListActivity reads
                    // clickedSiblingId from them.
                    if(isCollege.equalsIgnoreCase("1")){
                        Intent i = new Intent(context, ParentCourseListActivity.class);
                        AttendanceActivity.childName = name;
                        // pos indexes the list the adapter was created with, which is also what it
                        // displays.
                        AttendanceActivity.clickedSiblingId = childList.get(pos);
                        AttendanceActivity.className = user.getClassName();
                        AttendanceActivity.profile = user.getAvatarUrl();
                        i.putExtra("KEY_MAP_KEY", childList.get(pos));
                        i.putExtra("name",name);
                        startActivity(i);
                    }else{
                        Intent i = new Intent(context, AttendanceActivity.class);
                        AttendanceActivity.childName = name;
                        AttendanceActivity.clickedSiblingId = childList.get(pos);
                        AttendanceActivity.className = user.getClassName();
                        AttendanceActivity.profile = user.getAvatarUrl();
                        i.putExtra("KEY_MAP_KEY", childList.get(pos));
                        i.putExtra("name",name);
                        startActivity(i);
                    }

                }
            });
            recyclerView.setAdapter(siblingAdapter);
        } else {
            siblingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * API 24 and above take the first entry of the configured locale list; older versions read the
     * single locale field.
     */
    Locale getCurrentLocale(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    /**
     * Identifies this fragment to the navigation host as the attendance section.
     */
    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Attendance;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Requests course-wise records for the active user's id and school, authorised with the
     * session token. The request runs on a new thread and delivers to the main thread, so the
     * observer can update the list and start activities.
     */
    private void fetchCourseViseStudent() {
        showPd(true);
        try {
            Log.d("userid",getActiveUser().getId());
            Log.d("schoolid",getActiveUser().getSchoolId());
            PeriodWiseInterface webInterface1 = ServiceGenerator.createCourseAttendanceService(PeriodWiseInterface.class, UserSession.getInstance().getToken());
            Observable<APIResponse<ArrayList<CourseParentModel>>> call =  webInterface1.getCourseViseStudentData(getActiveUser().getId(),getActiveUser().getSchoolId());

            // onCompleted hides progress after a successful stream.
            call.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<ArrayList<CourseParentModel>>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network (I/O) failure only hides the progress dialog. Any other
                            // failure of this request signs the user out. The steps are:
                            // delete the Firebase instance id on a background thread (the call
                            // blocks), clear login status, reset the college flags, wipe Realm for
                            // non-drivers, then open LoginActivity and finish this activity. Every
                            // exception during these steps is swallowed, so the progress dialog
                            // below is always hidden.
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            if (e instanceof IOException) {
                                showPd(false);
                                return;
                            }
                            try {
                                ( new Thread(new Runnable() {public void run() {try {FirebaseInstanceId.getInstance().deleteInstanceId();} catch (IOException e) {e.printStackTrace();}}}) ).start();

                                ((IBuzzApplication) context.getApplicationContext()).updateLoginStatus(false);
                                ((IBuzzApplication) context.getApplicationContext()).updateLoginStatus(false);
                                LocalPreferenceManager.getInstance().setPreference("is_college", "0");
                                LocalPreferenceManager.getInstance().setPreference("college_feature_enable", "0");

                                // Drivers keep their local Realm data; all other users have it
                                // deleted.
                                if (!MainActivity.activeUser.isDriver()) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.beginTransaction();
                                        realm.deleteAll();
                                        realm.commitTransaction();
                                    } finally {
                                        // If deleteAll or commit throws, the open transaction is
                                        // cancelled before close, so the instance is not closed
                                        // mid-transaction.
                                        if (realm.isInTransaction()) {
                                            realm.cancelTransaction();
                                        }
                                        realm.close();
                                    }
                                }

                                ((IBuzzApplication) context.getApplicationContext()).savePreferenceStatus(false);
                                Intent refresh = new Intent(context, LoginActivity.class);
                                context.startActivity(refresh);
                                ((Activity) context).finish();
                            } catch (Exception ignored) {}
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<ArrayList<CourseParentModel>> result) {
                            if(result != null)
                            {
                                childDataList.clear();
                                for (CourseParentModel studentData : result.getData()) {
                                    childDataList.add(studentData.getId());
                                }
                                if (childDataList != null) {
                                    setSiblingsAdapter(childDataList);
                                }
                            }
                        }
                    });
        } catch (IllegalStateException e) {
            showPd(false);
            Log.d("illegalException",e.toString());
        }
        catch (Exception e) {
            showPd(false);
            Log.d("OutsideException",e.toString());
        }
    }

    /**
     * Builds a ParentCourseAdapter over a map of course lists the first time, and only notifies it
     * afterwards. A tap fills AttendanceActivity's static fields and opens AttendanceActivity.
     */
    private void setCourseAdapter(HashMap<String, ArrayList<StudentCourseNameModel>> childList ) {
        if (parentCourseAdapter == null) {
            parentCourseAdapter = new ParentCourseAdapter(context, childList, new ParentCourseAdapter.SiblingAdapterCallback() {
                @Override
                public void onClick(int pos, User user, String name, String clickedSiblingId) {
                    Intent i = new Intent(context, AttendanceActivity.class);
                    AttendanceActivity.childName = name;
                    AttendanceActivity.clickedSiblingId = clickedSiblingId;
                    AttendanceActivity.className = user.getClassName();
                    AttendanceActivity.profile = user.getAvatarUrl();
                    i.putExtra("KEY_MAP_KEY", (Serializable) childList.get(pos));
                    i.putExtra("name",name);
                    startActivity(i);
                }
            });
            recyclerView.setAdapter(parentCourseAdapter);
        } else {
            parentCourseAdapter.notifyDataSetChanged();
        }
    }

}
