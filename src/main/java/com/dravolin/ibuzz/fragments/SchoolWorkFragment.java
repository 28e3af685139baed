/*
 * Lists the active user's children with their school work, fetched from the school-work service,
 * and opens a detail screen when a child is tapped. onCreateView inflates the layout and sets up
 * the ad banner. onActivityCreated then binds the list and progress bar, creates the adapter and
 * starts fetchData. fetchData does the network work on a new thread and delivers results on the
 * main thread, where onNext fills the adapter's dataSource and alid lists that onItemClick later
 * reads by position. The static student_id and homeworkDate fields let a fetch jump straight into
 * SchoolWorkActivity, and the stored subscription lets onDestroyView cancel a fetch still in
 * flight.
 */
package com.dravolin.ibuzz.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.SchoolWorkActivity;
import com.dravolin.ibuzz.adapters.ChildrenListAdapter;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.AppSchoolWorkService;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkApiResponse;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkResponse;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkUserData;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.studentAssignment.ui.SchoolWorknewActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolWorkFragment extends NavigationFragment implements AdapterView.OnItemClickListener{

    ListView childListView;
    private ProgressBar progressBar;
    private String childName;
    private View view;
    /**
     * Kept so that onDestroyView can unsubscribe, which stops callbacks from reaching views that
     * no longer exist.
     */
    private Subscription subscription;

    ChildrenListAdapter adapter;

    User activeUser;

    /**
     * Public and static: onNext acts on it together with student_id only when both are non-null at
     * the moment a fetch succeeds.
     */
    public static String homeworkDate;
    /**
     * String form of the response's showTab value, passed on as the "showtab" extra to whichever
     * activity opens next; it is null until the first onNext.
     */
    String showTab;
    public static String student_id;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views are looked up through the activity rather than the fragment's own view, so
        // they must already be in the activity's hierarchy when this runs.
        childListView = (ListView) getActivity().findViewById(R.id.child_list);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_bar);
        // activeUser is cached before fetchData, which reads its id straight away.
        activeUser= getActiveUser();
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"), PorterDuff.Mode.MULTIPLY);
        adapter = new ChildrenListAdapter(getActivity());
        childListView.setAdapter(adapter);
        childListView.setOnItemClickListener(this);
        fetchData();

        if (MainActivity.appType == AppType.SNS) getActivity().setTitle(R.string.assignments);
    }


    /**
     * Relies on the view field, so it must run after inflation in onCreateView. When the user's ad
     * flag equals "1" (any case), an ad view goes into lladd, the outer llAddView appears only
     * once an ad loads, and the cross icon hides it again. Any other flag value hides the
     * container. Every exception is swallowed, so a failure here leaves the layout as inflated.
     */
    private void setAds(){
        LinearLayout llAddView=(LinearLayout)view.findViewById(R.id.llAddView);
        try{
            if (getActiveUser().isAddEnable().equalsIgnoreCase("1")){
                LinearLayout lladd=(LinearLayout)view.findViewById(R.id.lladd);
                final AdView adView=ConstantsFile.adview(getActivity());
                lladd.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        llAddView.setVisibility(View.VISIBLE);
                        Log.d("adloaded","loded");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdOpened() {
                        Log.d("adopen","open");
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                ImageView ivCross=(ImageView)view.findViewById(R.id.ivCross);
                ivCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llAddView.setVisibility(View.GONE);
                    }
                });
            }else{
                llAddView.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }



    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // Stored before setAds is called, because setAds finds its views through this field.
       view = inflater.inflate(R.layout.nav_fragment_schoolwork, container, false);
       setAds();
        return view;
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.SchoolWork;
    }

    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the progress bar, builds the school-work service with the session token and asks for
     * the active user's data over a fixed start and end date. Any exception thrown while building
     * the call only hides the progress bar.
     */
    private void fetchData() {
        showProgress(true);

        Log.d("activeuser",activeUser.getId());

        String startDate="2019-01-30";
        String endDate="2019-01-31";
        try {
            AppSchoolWorkService service = ServiceGenerator.createAppService(App.SCHOOLWORK, AppSchoolWorkService.class, UserSession.getInstance().getToken());
            Observable<SchoolWorkApiResponse> call = service.getdata(activeUser.getId(),startDate,endDate);
            subscription = call.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SchoolWorkApiResponse>() {
                @Override
                public void onCompleted() {
                    Log.i("tag", "Events fetched!");
                    showProgress(false);
                }

                @Override
                public void onError(Throwable e) {
                    // A network failure only hides the progress bar and leaves the user signed in.
                    if (e instanceof IOException) {
                        showProgress(false);
                        return;
                    }
                    // Any other fetch error logs the user out and returns to the login screen
                    try{
                        // deleteInstanceId is a blocking call, and this callback runs on the main
                        // thread, so it is run on its own thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    FirebaseInstanceId.getInstance().deleteInstanceId();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                        ((IBuzzApplication) getActivity().getApplicationContext()).updateLoginStatus (false);
                        ((IBuzzApplication) getActivity().getApplicationContext()).updateLoginStatus (false);

                        LocalPreferenceManager.getInstance().setPreference("is_college","0");
                        LocalPreferenceManager.getInstance().setPreference("college_feature_enable","0");


                        // Uses MainActivity's static activeUser rather than this fragment's field;
                        // the local Realm data is wiped only for users who are not drivers.
                        if (!MainActivity.activeUser.isDriver()){
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            realm.deleteAll();
                            realm.commitTransaction();
                            realm.close();
                        }


                        ((IBuzzApplication) getActivity().getApplicationContext()).savePreferenceStatus(false);
                        // The current activity is finished after Login starts, so Back cannot
                        // return to the signed-out screen.
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();

                    }catch (Exception e1){

                    }

                    showProgress(false);
                }

                @Override
                public void onNext(SchoolWorkApiResponse response) {
                    Log.e("caldata", response.toString());

                    // Both lists are replaced together. onItemClick reads dataSource and alid at
                    // the same position, so their orders must match.
                    adapter.dataSource = response.getData().getDataList();
                    adapter.alid = response.getData().alId;
                    adapter.notifyDataSetChanged();
                    showTab=String.valueOf(response.getData().showTab);
                    System.out.println("showTabbbbb"+showTab);

                    // When both static fields are set (a school-work push), SchoolWorkActivity
                    // opens straight away for that child. They are cleared here, so it opens once.
                    if(student_id != null && homeworkDate != null){

                        List<SchoolWorkUserData> schoolWorkUserData = response.getData().getParticularUser(student_id);
                        Intent intent = new Intent(getActivity(), SchoolWorkActivity.class);
                        System.out.println("ssssssssss"+showTab);
                        // When no entry matches student_id, SchoolWorkActivity receives null as
                        // its dataSource.
                        SchoolWorkActivity.dataSource = schoolWorkUserData.isEmpty() ? null : schoolWorkUserData.get(0);
                        SchoolWorkActivity.studentId = student_id;
                        SchoolWorkActivity.isStudent = "0";
                        intent.putExtra("showtab", showTab);
                        student_id = null;
                        homeworkDate = null;
                        startActivity(intent);

                        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                        Toast.makeText(getActivity(),"schoolwork",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (IllegalStateException ex) {
            showProgress(false);
        } catch (Exception ex) {
            showProgress(false);
            Log.e("TAG", "Exception", ex);
        }

    }

    /**
     * The tapped position i indexes both adapter lists. When the user's assignmentParentVisibility
     * is "1", SchoolWorknewActivity opens with the student id passed through its static field and
     * saved under "assignment_user_id". Otherwise SchoolWorkActivity opens and reads the static
     * dataSource set on the first line. Both paths send the "showtab" and "childNamee" extras.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Set before the branch, so it holds the tapped child whichever activity is opened.
        SchoolWorkActivity.dataSource = adapter.dataSource.get(i);
        String studentId = adapter.alid.get(i);
        childName = adapter.dataSource.get(i).childName;
        if (getActiveUser().assignmentParentVisibility().equalsIgnoreCase("1")) {
            Intent in = new Intent(getActivity(), SchoolWorknewActivity.class);
            System.out.println("show66666"+showTab);
            in.putExtra("showtab",showTab);
            in.putExtra("childNamee", childName);
            SchoolWorknewActivity.studentId = studentId;
            Log.d("useriddd", studentId);
            LocalPreferenceManager.getInstance().setPreference("assignment_user_id", studentId);
            startActivity(in);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {

            Intent intent = new Intent(getActivity(), SchoolWorkActivity.class);
            System.out.println("show66666"+showTab);
            intent.putExtra("showtab",showTab);
            intent.putExtra("childNamee",
                    childName);
            SchoolWorkActivity.isStudent = "0";
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
}
