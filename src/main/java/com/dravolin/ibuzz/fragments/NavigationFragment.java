/*
 * Base class and factory for the screens in the app's navigation. Each subclass reports its
 * NavigationFragmentType. The static factory maps a type back to a concrete fragment, using the
 * static role, app type and school id held on MainActivity to choose between variants. A shared
 * Realm instance is opened in onStart and closed in onStop, so subclasses may use it only between
 * those calls unless they open it themselves. Helpers look up the signed-in user, open an external
 * page from the application context, and show a shared loading dialog.
 */
package com.dravolin.ibuzz.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.PostAssignment.Assignment.ui.AssignmentFragment;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortResponse;
import com.dravolin.ibuzz.attendance.ui.AttendanceNavFrag;
import com.dravolin.ibuzz.attendance.ui.StudentCourseListFragment;
import com.dravolin.ibuzz.directMessage.ui.DirectMessageFragment;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.feeCollection.ui.FeeCollectSearchFragment;
import com.dravolin.ibuzz.landingPage.NewGroupsFragment;
import com.dravolin.ibuzz.leadManagement.ui.LeadListFragment;
import com.dravolin.ibuzz.leaveManagement.adminView.ui.RequestTypesFragment;
import com.dravolin.ibuzz.leaveManagement.parentView.ui.LeaveStudentListFragment;
import com.dravolin.ibuzz.quizz.ui.QuizzGroupsFragment;
import com.dravolin.ibuzz.quizz.ui.QuizzStudentFragment;
import com.dravolin.ibuzz.reportCard.ui.ReportCardListFragment;
import com.dravolin.ibuzz.reportCard.ui.ReportCardStudentFragment;
import com.dravolin.ibuzz.revampedFee.ui.RevampedFeeNavFrag;
import com.dravolin.ibuzz.revampedTeacherAttendance.ui.RevampedTeacherNavFrag;
import com.dravolin.ibuzz.studentAssignment.ui.StudentAssignmentFragment;
import com.dravolin.ibuzz.studentsRecord.ui.StudentListFragment;
import com.dravolin.ibuzz.timetable.fragment.TimeTableStudentList;
import com.dravolin.ibuzz.virtualClass.VirtualGroupsFragment;

import io.realm.Realm;

public abstract class NavigationFragment extends Fragment {

    /**
     * Owned by this fragment's start/stop cycle: it is null before onStart and after onStop, and
     * subclasses read it directly.
     */
    protected  Realm realm;

    private User activeUser;

    private EscortResponse response;
    protected Context context = getActivity();

    protected  int childSize;
    /**
     * Created lazily by showPd and reused on later calls.
     */
    protected ProgressDialog pd;

    @Override
    public void onStart() {
        super.onStart();
        // A subclass may already have opened Realm earlier in its lifecycle, so a second instance
        // is opened only when none exists.
        if ( realm == null)
            realm = Realm.getDefaultInstance();
    }

    @Override
    public void onStop() {
        super.onStop();
        if ( realm != null ) {
            // Realm is closed and cleared so the next onStart opens a fresh instance; code using
            // the field after onStop sees null.
            realm.close();
            realm = null;
        }
    }

    public abstract NavigationFragmentType getFragmentType();

    /**
     * Returns a new fragment on every call. Several branches read MainActivity.appType, activeUser
     * and schoolId, so these must be set before the call. Any type not listed is logged and gives
     * null. Example: for Attendance, the SALES app type gives RevampedTeacherNavFrag; otherwise a
     * student at either of two hard-coded school ids gets CourseListFragment, another student gets
     * StudentCourseListFragment, and everyone else gets AttendanceNavFrag.
     */
    public static NavigationFragment getFragmentInstance(NavigationFragmentType fragmentType) {
        switch (fragmentType) {
            case CatchUp:
                return new CatchUpNavigationFragment();
            case Groups:
                return  new NewGroupsFragment();//returning fragment
            case Attendance:
                if (MainActivity.appType == AppType.SALES){
                    return new RevampedTeacherNavFrag();
                }
                else {
                    if (MainActivity.activeUser.isStudent() && (MainActivity.schoolId.equalsIgnoreCase("299640") || MainActivity.schoolId.equalsIgnoreCase("299639"))) {
                        return new CourseListFragment();
                    }
                    else {
                    if (MainActivity.activeUser.isStudent())
                    {
                        return  new StudentCourseListFragment();
                    }
                    else {
                        return  new AttendanceNavFrag();
                    }

                    }
                }
            case TeacherAttendance:
                return  new RevampedTeacherNavFrag();//returning fragment
            case Journaling:
                return new JounralingBaseFragment();
            case Feeds:
                return new FeedsNavigationFragment();
            case Settings:
                return new SettingsNavigationFragment();
            case CIA:
                return new CIANavigationFragment();
            case Calendar:
                return new CalendarNavigationFragment();
            case LogOut:
                return new LogoutNavigationFragment();
            // Messages and DirectMsg both open the same direct message screen.
            case Messages:
                return new DirectMessageFragment();//returning fragment
            case DirectMsg:
                return new DirectMessageFragment();
            case TimeTable:
                // Parents get the student list, and teachers and every other role get the teacher
                // timetable.
                if (MainActivity.activeUser.isParent())
                    return new TimeTableStudentList();
                else if(MainActivity.activeUser.isTeacher())
                    return new TimeTableTeacherFragment();
                else
                    return new TimeTableTeacherFragment();
            case Documents:
                return new DocumentFragment();
            case Escort:
                return new EscortNavigationFragment();
            case Dashboard:
                return new DashBoardNavigationFragment();
            case Transport:
                return new TransportNavigationFragment();
            case ReportCard:
                // Non-students get the report card list, and students get their own report card
                // view.
                if (!MainActivity.activeUser.isStudent())
                    return new ReportCardListFragment();
                else
                    return new ReportCardStudentFragment();
            case Landing:
                // Roles are checked in this order, officer, guard, then driver; a user matching
                // none gets the general landing page.
                if (MainActivity.activeUser.isOfficer()) {
                    return new DashBoardNavigationFragment();
                }else if (MainActivity.activeUser.isGaurd()){
                    return new VisitorManagementFragment();
                }else if (MainActivity.activeUser.isDriver()){
                    return new ScanBarCodeFragment();
                }else {
                return new LandingPageFragment();
                }
            case Fee:
                return  new RevampedFeeNavFrag();
            case FeeCollection:
                return new FeeCollectSearchFragment();
            case AttendanceC:
                return new StudentAttNavFragment();
            case StudentRecord:
                return new StudentListFragment();
            case SchoolWork:
                if (MainActivity.activeUser.isParent()){
                    return new SchoolWorkFragment();
                }else  if (MainActivity.activeUser.isStudent()){
                    return new StudentAssignmentFragment();
                }
                // other users fall through to the bulletin
            case Bulletin:
                return new BulletinFragment();
            case Leave:
                if (MainActivity.activeUser.isParent()){
                    return new LeaveStudentListFragment();
                }else  if (MainActivity.activeUser.isTeacher()){
                    return new RequestTypesFragment();
                }else {
                    return new RequestTypesFragment();
                }
            case Leads:
                return  new LeadListFragment();
            // MAX has no own branch and falls through to the same fragment as TeacherSchoolWork.
            case MAX:
            case TeacherSchoolWork:
                return new com.dravolin.ibuzz.PostAssignment.schoolwork.ui.SchoolWorkFragment();
            case TeacherPostAssignment:
                return new AssignmentFragment();
            case VirtualClass:
                return new VirtualGroupsFragment();
            case SwitchSchool:
                return new SwitchSchoolFragment();
            case StudentSchoolWork:
                return new StudentAssignmentFragment();
            case QuizzApp:
                // Students get QuizzGroupsFragment and every other role gets QuizzStudentFragment.
                if (MainActivity.activeUser.isStudent()){
                    return new QuizzGroupsFragment();
                }else {
                return new QuizzStudentFragment();
                }
            default:
                Log.e(NavigationFragment.class.getName(), "Unknown section type: " + fragmentType.toString());
                return  null;
        }
    }

    /**
     * Returns null when no session exists, or when Realm has no User with the session's user id,
     * so callers that dereference the result depend on a signed-in, synced user. The lookup uses
     * its own default Realm instance, not the fragment's realm field.
     */
    public User getActiveUser() {
        if(UserSession.getInstance() == null)
            return null;

        String activeUserId = UserSession.getInstance().getUserId();

        Realm realm = Realm.getDefaultInstance();
        User activeUser = realm.where(User.class).equalTo("id", activeUserId).findFirst();
        return activeUser;
    }

    /**
     * Static and independent of any fragment, so it starts the viewer from the application
     * context. That needs FLAG_ACTIVITY_NEW_TASK, because the context is not an activity. Any
     * exception, such as no app being able to handle the link, is printed and swallowed.
     */
    public static void transport() {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.yellow.live"));
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IBuzzApplication.context.startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected void showPd(boolean show) {
        // The dialog is built only while the fragment is attached, because getActivity and
        // getResources need a host. Example: if the first call comes after detaching, pd stays
        // null and the call does nothing.
        if(pd == null && isAdded()) {
            pd = new ProgressDialog(getActivity());
            pd.setTitle(getResources().getString(R.string.pleaseWait));
            pd.setMessage(getResources().getString(R.string.loading));
        }

        if(pd == null) return;
        if(show) pd.show();
        else pd.dismiss();
    }

}
