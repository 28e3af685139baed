/*
 * Builds the home screen's grid of app tiles for the signed-in user and sends a tap on a tile to
 * the matching screen of MainActivity. onCreateView inflates the layout. onViewCreated then reads
 * the user's per-app visibility flags, role, school id and MainActivity.appType, and fills two
 * parallel lists: tile labels in appNames and icon resource ids in appImages. It hands both lists
 * to an AppsGridAdapter on the grid. The remove…App methods take tiles back out of both lists at
 * the same index, and onItemClick turns the icon id at the tapped position into a navigation menu
 * id, then either calls a dedicated MainActivity method or forwards the matching menu item to its
 * navigation handler.
 */
package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.CommonMethods;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.adapters.AppsGridAdapter;
import com.dravolin.ibuzz.adapters.SubAttendanceAdapter;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.entities.dravolin.UserSetting;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment is its own grid click listener, so the position given to onItemClick indexes
 * straight into appImages.
 */
public class LandingPageFragment extends NavigationFragment implements AdapterView.OnItemClickListener {
    private View view;
    private AdView mAdView;
    private ImageView ivCross;
    private AdView adView;
    private LinearLayout llAddView;

    /**
     * Icon resource ids, one per tile, parallel to appNames: the entry at index i in each list
     * describes the same tile. onViewCreated replaces this list with a new empty one before
     * filling it.
     */
    ArrayList<Integer> appImages = new ArrayList<>(Arrays.asList());
    /**
     * Tile labels in grid order. The field stays null until onViewCreated assigns it, so the
     * remove methods and setDataForTSNS must not run before that.
     */
    ArrayList<String> appNames;

    /**
     * Created in onViewCreated from the two lists once they hold their final contents.
     */
    protected AppsGridAdapter childListAdapter;
    /**
     * Found through the activity's view hierarchy by R.id.appsGrid, with this fragment set as its
     * item click listener.
     */
    protected GridView childListView;
    /**
     * The visibility flags below are strings read from the active user in onViewCreated. A tile is
     * added only when its flag equals "1", ignoring case, except postAssignmentVisibility, which
     * also uses "0" and "2".
     */
    private String groupVisibility;
    private String bullVis;
    private String feedsVisibility;
    private String messageVisibility;
    private String calenderVisibility;
    private String feeVisibility;
    private boolean bIis;
    private String quizzVisibility;
    private String assesVisibility;
    private String assesName;
    private String attendanceVisibility;
    private String virtualVisibility;
    private String schoolId;
    private String timetableVisibility;
    private String transportVisibility;
    private String reportCardVisibility;
    private String groupName;
    private String feeCollectionVisibility;
    private String documentName;
    private String documentVisibility;
    private String postAssignmentVisibility;
    private List<UserSetting> appsData;
    /**
     * School ids from ConstantsFile.iis. For a user whose school is listed, onViewCreated drops
     * the feeds and messages tiles after the lists are built. Arrays.asList gives a fixed-size
     * list, so nothing can be added to it.
     */
    private List<String> listIIS=new ArrayList<String>();
    protected SubAttendanceAdapter subAttendanceAdapter;
    /**
     * Holds the index the attendance label had when removeAttendanceaApp last looked it up, or -1
     * if it was absent. It stays 0 until that method first runs.
     */
    private int indexAtt;


    /**
     * Drops the attendance and fee tiles through removeAppHelperFun. Each index is taken with
     * indexOf as an argument before the helper runs, so the second lookup sees the list after the
     * first removal has shifted later entries left by one.
     */
    private void setDataForTSNS() {
         removeAppHelperFun(getActivity().getResources().getString(R.string.attendance), appNames.indexOf(getActivity().getResources().getString(R.string.attendance)));

        removeAppHelperFun(getActivity().getResources().getString(R.string.fee),
                appNames.indexOf(getActivity().getResources().getString(R.string.fee)));
    }

    /**
     * Only delegates to the base class; all tile setup happens in onViewCreated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Removes one tile by label and icon position. The caller passes appNames.indexOf(name); when
     * name is missing the guard skips both removals, so an index of -1 is never used.
     * appNames.remove(String) deletes the first matching label, which sits at the same position
     * indexOf returned, so the lists stay aligned. appImages.remove receives a primitive int and
     * so removes by index; an Integer object would pick the remove(Object) overload instead.
     */
    private void removeAppHelperFun(String name, int positionToRemoveImg){
        if(appNames.contains(name)){
            appNames.remove(name);
            appImages.remove(positionToRemoveImg);

        }
    }

    /**
     * Drops the last icon unconditionally and the label "Jorunaling" by value. Both lists stay
     * aligned only when that label is the last entry. On an empty appImages, size()-1 is -1 and
     * ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void removeJournallingApp() {
        appImages.remove((appImages.size()-1));
        appNames.remove("Jorunaling");
    }

    /**
     * Finds the index of the localized fee label. When it is present, removes the icon at that
     * index and the first matching label, which keeps both lists aligned. Nothing changes when the
     * label is absent. The method needs an attached activity because the label comes from
     * getActivity() resources.
     */
    public void removeFeeApp(){
        int indexOfFee = appNames.indexOf(getActivity().getResources().getString(R.string.fee));
        if(indexOfFee != -1){
            appImages.remove(indexOfFee);
            appNames.remove(getActivity().getResources().getString(R.string.fee));
        }

    }

    /**
     * Same index-then-remove pattern. It is a no-op when the tile was never added, for example
     * when reportCardVisibility was not "1".
     */
    public void removeReportCardApp(){
            int indexOfReportCard = appNames.indexOf(getActivity().getResources().getString(R.string.report_card));
            if(indexOfReportCard != -1){
                appImages.remove(indexOfReportCard);
                appNames.remove(getActivity().getResources().getString(R.string.report_card));
            }

    }

    /**
     * Matches any tile labelled with R.string.assignments, including the teacher tile added when
     * postAssignmentVisibility is "0". The "SchoolWork" tile has a fixed label and is not matched.
     */
    public void removeAssignmentApp(){
        int indexOfAssignment = appNames.indexOf(getActivity().getResources().getString(R.string.assignments));
        if(indexOfAssignment != -1){
            appImages.remove(indexOfAssignment);
            appNames.remove(getActivity().getResources().getString(R.string.assignments));
        }

    }

    /**
     * Looks up R.string.document, while onViewCreated labels the documents tile with the user's
     * documentName. This only finds the tile when the two texts are equal.
     */
    public void removeDocumentsApp(){
        int indexOfDocuments = appNames.indexOf(getActivity().getResources().getString(R.string.document));
        if(indexOfDocuments != -1){
            appImages.remove(indexOfDocuments);
            appNames.remove(getActivity().getResources().getString(R.string.document));
        }

    }
    /**
     * Called from onViewCreated for schools in listIIS. Feeds is inserted at index 0, so removing
     * it shifts every remaining tile one place left in both lists.
     */
    public void removeFeedsApp(){
        int indexOfFeeds = appNames.indexOf(getActivity().getResources().getString(R.string.feeds));
        if(indexOfFeeds != -1){
            appImages.remove(indexOfFeeds);
            appNames.remove(getActivity().getResources().getString(R.string.feeds));
        }

    }

    /**
     * Called after removeFeedsApp. The index is looked up again here, so the shift from that
     * removal does not misplace this one.
     */
    public void removeMessagesApp(){
        int indexOfMessages = appNames.indexOf(getActivity().getResources().getString(R.string.messages));
        if(indexOfMessages != -1){
            appImages.remove(indexOfMessages);
            appNames.remove(getActivity().getResources().getString(R.string.messages));
        }

    }

    /**
     * Removes the calendar tile, which uses the R.string.calendar label both here and where it is
     * added.
     */
    public void removeCalenderApp(){
        int indexOfCalendar = appNames.indexOf(getActivity().getResources().getString(R.string.calendar));
        if(indexOfCalendar != -1){
            appImages.remove(indexOfCalendar);
            appNames.remove(getActivity().getResources().getString(R.string.calendar));
        }

    }

    /**
     * Removes the bulletin tile. That tile exists only when appType is not GREENWOOD,
     * CommonMethods.isTSNS() is false and bullVis is "1".
     */
    public void removeBulletinApp(){
        int indexOfBulletin = appNames.indexOf(getActivity().getResources().getString(R.string.bulletin));
        if(indexOfBulletin != -1){
            appImages.remove(indexOfBulletin);
            appNames.remove(getActivity().getResources().getString(R.string.bulletin));
        }

    }

    /**
     * Unlike the other remove methods, keeps the looked-up index in the field indexAtt instead of
     * a local. onViewCreated calls it in the branch for users who are not a parent, student or
     * teacher.
     */
    public void removeAttendanceaApp(){
        indexAtt = appNames.indexOf(getActivity().getResources().getString(R.string.attendance));
        if(indexAtt != -1){
            appImages.remove(indexAtt);
            appNames.remove(getActivity().getResources().getString(R.string.attendance));
        }

    }

    /**
     * Removes the leave tile, matched by the R.string.Leave label. That tile is added for
     * teachers, and for parents when appType is IBUZZ, at the listed school ids.
     */
    public void removeleaveApp(){
        int indexOfLeave = appNames.indexOf(getActivity().getResources().getString(R.string.Leave));
        if(indexOfLeave != -1){
            appImages.remove(indexOfLeave);
            appNames.remove(getActivity().getResources().getString(R.string.Leave));
        }

    }

    /**
     * Inflates the landing layout without attaching it, because the fragment framework adds the
     * returned view to container. The root is also kept in the view field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.landing_page_fragment, container, false);
        view = rootView;
        return rootView;
    }

    /**
     * Tells callers of the NavigationFragment method which navigation type this screen is.
     */
    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Landing;
    }

    // Maps the tapped app icon to its navigation menu item
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Stays 0 when the icon id matches no case, and 0 then goes to the menu lookup in the
        // final else.
        int idToSelect = 0;
        // The switch keys on the icon resource id, not on the label. Tiles with custom labels such
        // as groupName or documentName still route by their icon, and two tiles sharing an icon go
        // to the same destination.
        switch (appImages.get(position))
        {
            case R.drawable.lead:
            {
                idToSelect = R.id.nav_leads;
                break;

            }

            case R.drawable.feed:
            {
                idToSelect = R.id.nav_feeds;
                break;
            }

            case R.drawable.messages:
            {
                idToSelect = R.id.nav_messages;
                break;

            }

            case R.drawable.calendar_icon:
            {
                idToSelect = R.id.nav_calendar;
                break;
            }
            case R.drawable.virtual_icon:
                {
                    idToSelect = R.id.video_chat;
                    break;
                }

            case R.drawable.quiz:
            {
                idToSelect = R.id.quizz;
                break;
            }

            case R.drawable.assessment:
            {
                idToSelect = R.id.nav_assessment;
                break;
            }

            case R.drawable.attendance:
            {
                idToSelect = R.id.nav_attendance;
                break;
            }


            // Parents and students get this assignment icon. Teachers get one of the next two
            // icons, chosen by postAssignmentVisibility, and each leads to a different menu id.
            case R.drawable.assignment:
            {
                idToSelect = R.id.nav_schoolwork;
                break;
            }
            case  R.drawable.assignment_schoolwork:
            {
                idToSelect =R.id.nav_teacher_schoolwork;
            break;
            }

            case R.drawable.assignment_postassignment:
            {
                idToSelect = R.id.nav_teacher_assignment;
                break;
            }
            case R.drawable.student_assignment:
            {
                idToSelect = R.id.student_schoolwork;
                break;
            }
            case R.drawable.transporthome:
            {
                idToSelect = R.id.nav_transport;
                break;
            }
            case R.drawable.homeescortlogo:
            {
                idToSelect = R.id.nav_escortcard;
                break;
            }
            case R.drawable.report_card:
            {
                idToSelect = R.id.nav_reportCard;
                break;
            }
            case R.drawable.timetable:
            {
                idToSelect = R.id.nav_timetable;
                break;
            }
            case R.drawable.fee:
            {
                idToSelect = R.id.nav_fee;
                break;
            }
            // Leave, ticketing, student record and charts icons come from mipmap rather than
            // drawable resources. Each case label must use the same resource the tile was added
            // with, or the tap falls through with idToSelect 0.
            case R.mipmap.leave:
            {
                idToSelect = R.id.nav_leave;
                break;
            }
            case R.drawable.directmsg:
            {
                idToSelect = R.id.nav_directmsg;
                break;

            }
            case R.drawable.groups:
            {
                idToSelect = R.id.nav_groups;
                break;
            }
            case R.drawable.cie:
            {
                idToSelect = R.id.nav_cia;
                break;
            }
            case R.drawable.feecollection:
            {
                idToSelect = R.id.nav_feeCollection;
                break;
            }
            case R.drawable.settings:
            {
                idToSelect = R.id.nav_settings;
                break;
            }
            case R.drawable.home_documents:
            {
                idToSelect = R.id.nav_document;
                break;
            }
            case R.drawable.markermax:
            {
                idToSelect = R.id.max;
                break;
            }
            case R.mipmap.ticketing:
            {
                idToSelect = R.id.nav_ticketing;
                break;
            }
            case R.mipmap.student_record:
            {
                idToSelect = R.id.nav_student_record;
                break;
            }
            case R.drawable.bulletin_ico:
            {
                idToSelect = R.id.nav_bulletin;
                break;
            }
            case R.mipmap.charts:
            {
                idToSelect = R.id.nav_charts;
                break;
            }
        }

        // Tiles that need more than a menu selection call a dedicated MainActivity method.
        // Ticketing, transport and fee take that route only for the school ids listed in each
        // condition; otherwise they reach the final else like any other tile. For example, a fee
        // tap with schoolId "299584" calls FwssFee(), while the same tap at another school selects
        // the nav_fee menu item.
        if(idToSelect == R.id.nav_ticketing
                && ((schoolId.equalsIgnoreCase("299595")||schoolId.equalsIgnoreCase("299657") || schoolId.equalsIgnoreCase("299658") || schoolId.equalsIgnoreCase("290176")) ))
        {
            ((MainActivity)getActivity()).ticketing();
        }
        else if (idToSelect == R.id.nav_charts)
        {
            ((MainActivity) getActivity()).charts();
        }
        else if (idToSelect == R.id.nav_assessment)
        {
            ((MainActivity) getActivity()).assessment();
        }
        else if(idToSelect==(R.id.nav_transport) && (schoolId.equalsIgnoreCase("299595") ) )
        {
           ((MainActivity)getActivity()).transport();
        }

        else if(idToSelect==(R.id.nav_fee) && (schoolId.equalsIgnoreCase("299595") || schoolId.equalsIgnoreCase("299584") ) )
        {
            ((MainActivity)getActivity()).FwssFee();
        }

        else
        {
            ((MainActivity)getActivity()).onNavigationItemSelected(((MainActivity)getActivity()).navigationView.getMenu().findItem(idToSelect));
        }

    }


    /**
     * Rebuilds the tile lists each time the view is created, then binds them to the grid. Tiles
     * are appended in block order, so moving a block moves its tile; only feeds and groups insert
     * near the front. The role chain further down runs exactly one of its parent, student, teacher
     * or other branches, and the app-type and school-id checks after it append extra tiles.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        User activeUser = getActiveUser();
        llAddView = (LinearLayout) v.findViewById(R.id.llAddView);
        // If reading the school id throws, the exception is printed and schoolId keeps its
        // previous value, which is null on the first creation.
        try {
            schoolId = activeUser.getSchoolId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // appNames and appImages start empty on every view creation. The order of the blocks below
        // is the order of icons in the grid.
        appNames = new ArrayList<>(Arrays.asList());
        appImages = new ArrayList<>(Arrays.asList());
        groupName = activeUser.groupName();
        groupVisibility= activeUser.groupAppVisibility();
        documentName = activeUser.DocumentName();
        assesName = activeUser.assessmentName();
        listIIS=Arrays.asList(ConstantsFile.iis);
        // Stores the user's currency name under the "currency" key of LocalPreferenceManager on
        // every view creation.
        LocalPreferenceManager.getInstance().setPreference("currency", getActiveUser().currencyName());
        // All flags are read before any tile is added. They are compared with equalsIgnoreCase
        // below, so a null flag throws rather than hiding the tile.
        bullVis = activeUser.bulletinVisibility();
        transportVisibility = activeUser.transportVisibility();
        timetableVisibility = activeUser.timeTableVisibility();
        feeCollectionVisibility = activeUser.feeCollectionVisibility();
        assesVisibility = activeUser.assessmentVisibility();
        reportCardVisibility = activeUser.ReportCardVisibility();
        feeVisibility=activeUser.feeVisibility();
        postAssignmentVisibility = activeUser.postAssignmentVisibility();
        documentVisibility = activeUser.documentVisibility();
        virtualVisibility = activeUser.virtualVisibility();
        quizzVisibility = activeUser.quizzAppVisibility();
        attendanceVisibility =activeUser.attendanceVisibility();
        calenderVisibility = activeUser.calenderVisibility();
        feedsVisibility = activeUser.feedsVisibility();
        messageVisibility = activeUser.messageVisibility();


            Log.d("groupnamee",String.valueOf(groupName));
            Log.d("groupvisibility",groupVisibility);

        // Feeds, groups and messages need a non-null groupName as well as their own flag set to
        // "1". Feeds is inserted at index 0, ahead of everything.
        if(feedsVisibility.equalsIgnoreCase("1")){
            if (groupName != null) {
                Log.d("groupnamee1",groupName);
                appNames.add(0, getActivity().getResources().getString(R.string.feeds));
                appImages.add(0, R.drawable.feed);
            }
        }
        // Groups goes at index 1, or at index 0 when the lists are still empty. Groups is shown
        // under groupName rather than a fixed label.
        if(groupVisibility.equalsIgnoreCase("1")){
            if (groupName != null) {
                Log.d("groupnamee1",groupName);
                // Only feeds can already be in the list at this point. With feeds shown the grid
                // starts feeds, groups; otherwise groups comes first.
                int groupPosition = Math.min(1, appNames.size());
                appNames.add(groupPosition, groupName);
                appImages.add(groupPosition, R.drawable.groups);
            }
        }
        // Messages uses the R.string.message label with the directmsg icon, so a tap routes to
        // nav_directmsg.
        if(messageVisibility.equalsIgnoreCase("1")){
            if (groupName != null) {
                Log.d("groupnamee1",groupName);
                appNames.add(getActivity().getResources().getString(R.string.message));
                appImages.add(R.drawable.directmsg);
            }
        }
        if(calenderVisibility.equalsIgnoreCase("1")){
            appNames.add(getActivity().getResources().getString(R.string.calendar));
            appImages.add(R.drawable.calendar_icon);
        }
        // Virtual Class and Tests use fixed English labels rather than string resources.
        if(virtualVisibility.equalsIgnoreCase("1")){
            appNames.add("Virtual Class");
            appImages.add(R.drawable.virtual_icon);
        }
        if(quizzVisibility.equalsIgnoreCase("1")){
            appNames.add("Tests");
            appImages.add(R.drawable.quiz);
        }
        // The assessment tile takes its label from the user's assessmentName.
        if(assesVisibility.equalsIgnoreCase("1")){
            appNames.add(assesName);
            appImages.add(R.drawable.assessment);
        }
        if(activeUser.isStudent()){
            if (schoolId.equalsIgnoreCase("299678")) {
            }
        }
        // This block reads resources through the fragment, while the others go through
        // getActivity(). Both need the fragment to be attached.
        if(attendanceVisibility.equalsIgnoreCase("1")){
            appNames.add(getResources().getString(R.string.attendance));
            appImages.add(R.drawable.attendance);
        }
            // Logs the index from the last removeAttendanceaApp call, which has not run yet in
            // this pass. On first creation it logs 0.
            Log.e("indexattendance",""+indexAtt);


        // Parent tiles are assignments unless postAssignmentVisibility is "2", and transport when
        // its flag is "1". For appType IBUZZ, an escort card or ticketing tile is added for a few
        // listed school ids.
        if (activeUser.isParent())
        {

            if(!postAssignmentVisibility.equalsIgnoreCase("2")) {
                appNames.add(getActivity().getResources().getString(R.string.assignments));
                appImages.add(R.drawable.assignment);
            }
            if(transportVisibility.equalsIgnoreCase("1")){
                Log.d("insidetransport","inside");
                appNames.add(getActivity().getResources().getString(R.string.transport));
                appImages.add(R.drawable.transporthome);
            }


            if (MainActivity.appType == AppType.ABWA) {
            }
           else  if(MainActivity.appType == AppType.SNS){
            }
            else if(MainActivity.appType == AppType.PGGS){
            }
            else if(MainActivity.appType == AppType.ANDREWS){
            }
            else if(MainActivity.appType == AppType.VCH){

            }
            else if(MainActivity.appType == AppType.GREENWOOD){
            }
            else if(MainActivity.appType == AppType.WINMORE){
            }
            else if(MainActivity.appType == AppType.GHPS){
            }
            else if(MainActivity.appType == AppType.JAMBOREE){
            }
            else if(MainActivity.appType==AppType.IBUZZ){
                // The school ids in this chain are distinct, so at most one extra tile is added
                // here.
                if(schoolId.equals("299372")){
                }
                else if(schoolId.equals("299373")){
                }
                else if(schoolId.equals("299258"))
                {
                }
                else if(schoolId.equals("299627")){
                    appNames.add(getActivity().getResources().getString(R.string.escort_card));
                    appImages.add(R.drawable.homeescortlogo);
                }
                else if(schoolId.equals("299583")){
                    appNames.add(getActivity().getResources().getString(R.string.escort_card));
                    appImages.add(R.drawable.homeescortlogo);
                }
                else if(schoolId.equals("299595")){
                    appNames.add(getActivity().getResources().getString(R.string.ticketing));
                    appImages.add(R.mipmap.ticketing);
                }

                else if(schoolId.equals("290176")){
                    appNames.add(getActivity().getResources().getString(R.string.ticketing));
                    appImages.add(R.mipmap.ticketing);
                }
            }
        }
        else if (activeUser.isStudent() && !schoolId.equalsIgnoreCase("299640") && !schoolId.equalsIgnoreCase("299639"))  {
            // Students at the two school ids excluded above reach the next branch and get no
            // assignments tile. Every other student gets it unless the flag is "2".
            if(postAssignmentVisibility.equalsIgnoreCase("2")) {
                Log.d("student2", "student");
            }
            else
            {
                Log.d("student1","student");
                appNames.add(getActivity().getResources().getString(R.string.assignments));
                appImages.add(R.drawable.assignment);
            }
        } else if(activeUser.isStudent() && (schoolId.equalsIgnoreCase("299640") || schoolId.equalsIgnoreCase("299639"))){
            Log.d("student2", "studentdfdd");
        }else if (activeUser.isParent()){

            if(!postAssignmentVisibility.equalsIgnoreCase("2")) {
                appNames.add(getActivity().getResources().getString(R.string.assignments));
                appImages.add(R.drawable.assignment);
            }
        }
        else if(activeUser.isTeacher())
        {
            Log.d("insideteacher","teacher");

            // For teachers, "1" gives the SchoolWork tile, "0" gives the post-assignment tile, and
            // any other value gives neither.
            if(postAssignmentVisibility.equalsIgnoreCase("1")) {
                appNames.add("SchoolWork");
                appImages.add(R.drawable.assignment_schoolwork);
            }
            else if(postAssignmentVisibility.equalsIgnoreCase("0"))
           {
            appNames.add(getActivity().getResources().getString(R.string.assignments));
            appImages.add(R.drawable.assignment_postassignment);
           }


            listIIS=Arrays.asList(ConstantsFile.iis);

            if(listIIS.contains(ConstantsFile.getActiveUser().getSchoolId())) {
                Log.d("insideiish","inside");
                Log.d("insideiish","inside");
            }

            // Leave appears for the four listed school ids and ticketing for two of them, so a
            // teacher at either of those two gets both tiles.
            if("299584".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299657".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299658".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299680".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()))
            {
                appNames.add(getActivity().getResources().getString(R.string.Leave));
                appImages.add(R.mipmap.leave);
            }
            if("299657".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299658".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()))
            {
                appNames.add(getActivity().getResources().getString(R.string.ticketing));
                appImages.add(R.mipmap.ticketing);
            }

            if (schoolId.equalsIgnoreCase("299640")) {
            } else if (schoolId.equalsIgnoreCase("299639")) {
            }
        }
        else{
            Log.d("insidenonteacher","nonteacher");
            if(postAssignmentVisibility.equalsIgnoreCase("1")) {
                appNames.add("SchoolWork");
                appImages.add(R.drawable.assignment_schoolwork);
            }
            else if(postAssignmentVisibility.equalsIgnoreCase("0"))
        {
            appNames.add(getActivity().getResources().getString(R.string.assignments));
            appImages.add(R.drawable.assignment_postassignment);
        }
        // Users who are neither parent, student nor teacher lose the attendance tile even when
        // attendanceVisibility was "1".
        removeAttendanceaApp();
        }



        // From here on the blocks run for every role and append after the role-specific tiles.
        if(activeUser.canAccessCIA())
        {
            appNames.add(getActivity().getResources().getString(R.string.cia));
            appImages.add(R.drawable.cie);
        }


        // These are per-app-type parent tiles. An escort card can also come from the IBUZZ blocks
        // and from canAccessEscortCard below. No block checks whether the label is already
        // present, so it can appear more than once.
        if (MainActivity.appType == AppType.SNS && activeUser.isParent()) {
            appNames.add(getActivity().getResources().getString(R.string.escort_card));
            appImages.add(R.drawable.homeescortlogo);
            appNames.add(getActivity().getResources().getString(R.string.studentRecord));
            appImages.add(R.mipmap.student_record);

        }
        if (MainActivity.appType == AppType.WINMORE && activeUser.isParent()) {
            appNames.add(getActivity().getResources().getString(R.string.escort_card));
            appImages.add(R.drawable.homeescortlogo);

        }
        if (MainActivity.appType == AppType.GREENWOOD && activeUser.isParent()) {
            appNames.add(getActivity().getResources().getString(R.string.escort_card));
            appImages.add(R.drawable.homeescortlogo);

        }
        if (MainActivity.appType == AppType.LAHS && activeUser.isParent()) {

        }
        if (MainActivity.appType == AppType.LAS && activeUser.isParent()) {
            appNames.add(getActivity().getResources().getString(R.string.escort_card));
            appImages.add(R.drawable.homeescortlogo);

        }
        if (MainActivity.appType == AppType.ANDREWS && activeUser.isParent()) {
            appNames.add(getActivity().getResources().getString(R.string.escort_card));
            appImages.add(R.drawable.homeescortlogo);

        }
        if (MainActivity.appType == AppType.PGGS && activeUser.isParent()) {

        }

        // Transport here depends on CommonMethods.shouldShowTransportApp(), not on
        // transportVisibility. An IBUZZ parent can get a transport tile from both checks.
        if (MainActivity.appType == AppType.GHPS && activeUser.isParent()) {
            if (CommonMethods.shouldShowTransportApp()) {
                appNames.add(getActivity().getResources().getString(R.string.transport));
                appImages.add(R.drawable.transporthome);
            }

        }
        if (MainActivity.appType == AppType.IBUZZ && activeUser.isParent()) {
            if (!getActiveUser().getSchoolId().equalsIgnoreCase("299538")) {
            }
            if (CommonMethods.shouldShowTransportApp()) {
                appNames.add(getActivity().getResources().getString(R.string.transport));
                appImages.add(R.drawable.transporthome);
            }
            // Adds one escort card tile for each entry in ConstantsFile.rainbow that equals the
            // school id, so repeated entries in that array give repeated tiles.
            for(int i=0;i<ConstantsFile.rainbow.length;i++){
                if(ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase(ConstantsFile.rainbow[i])){
                    appNames.add(getActivity().getResources().getString(R.string.escort_card));
                    appImages.add(R.drawable.homeescortlogo);
                }
            }

            if("299584".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299657".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299658".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299680".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()))
            {
                appNames.add(getActivity().getResources().getString(R.string.Leave));
                appImages.add(R.mipmap.leave);
            }
            if("299545".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299537".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299578".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()) || "299538".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId()))
            {
                appNames.add(getActivity().getResources().getString(R.string.escort_card));
                appImages.add(R.drawable.homeescortlogo);
            }
            Log.d("schooliddd",ConstantsFile.getActiveUser().getSchoolId());
            if("299610".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId())){
                Log.d("srisschooliddd",ConstantsFile.getActiveUser().getSchoolId());
            }

        }

        if (MainActivity.appType == AppType.IBUZZ && activeUser.isStudent()  && !ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299639")) {

            if (ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299640")) {
            }
        }


        if (MainActivity.appType == AppType.VCH) {
        }
        // Bulletin is left out for GREENWOOD and whenever CommonMethods.isTSNS() is true. bullVis
        // is logged before its own check.
        if ((MainActivity.appType != AppType.GREENWOOD ) && !CommonMethods.isTSNS())
        {
            Log.e("bulletinvalueeee",bullVis);
            if(bullVis.equalsIgnoreCase("1")){
                appNames.add(getActivity().getResources().getString(R.string.bulletin));
                appImages.add(R.drawable.bulletin_ico);
            }
        }
        if(activeUser.canAccessEscortCard())
        {
            appNames.add(getActivity().getResources().getString(R.string.escort_card));
            appImages.add(R.drawable.homeescortlogo);
        }

        // A tap on the charts tile goes through MainActivity.charts() in onItemClick rather than
        // through the menu.
        if(activeUser.canAccessDashboard())
        {
            appNames.add(getActivity().getResources().getString(R.string.charts));
            appImages.add(R.mipmap.charts);
        }
        if(timetableVisibility.equalsIgnoreCase("1")){
            appNames.add(getActivity().getResources().getString(R.string.timeTable));
            appImages.add(R.drawable.timetable);
        }
        if(feeCollectionVisibility.equalsIgnoreCase("1")){
            appNames.add(getActivity().getResources().getString(R.string.feeCollect));
            appImages.add(R.drawable.feecollection);
        }
            // Fee collection and fee are separate tiles with separate flags and icons, and they
            // route to different menu ids.
            if(feeVisibility.equalsIgnoreCase("1")){
            appNames.add(getActivity().getResources().getString(R.string.fee));
            appImages.add(R.drawable.fee);
        }
        if(reportCardVisibility.equalsIgnoreCase("1")){
            appNames.add(getActivity().getResources().getString(R.string.report_card));
            appImages.add(R.drawable.report_card);
        }
        if(documentVisibility.equalsIgnoreCase("1")){
            // The documents tile is labelled with documentName and is skipped when that name is
            // null, even with the flag set.
            if(documentName!=null){
                appNames.add(documentName);
                appImages.add(R.drawable.home_documents);
            }
        }

    if (CommonMethods.isTSNS()) {
    }
        if(schoolId.equals("299655")||schoolId.equals("299656")){
            if (getActiveUser().isParent()) {
            } else if (getActiveUser().isTeacher()) {
            }
        }

        if (ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299635") && activeUser.isParent()) {
        }

        if (MainActivity.appType == AppType.ABWA && activeUser.isParent()) {
        }

        // Runs after every other tile is added, so feeds and messages are removed wherever they
        // ended up. Each removal looks its index up again, which keeps the two lists aligned.
        listIIS=Arrays.asList(ConstantsFile.iis);
        if(listIIS.contains(ConstantsFile.getActiveUser().getSchoolId())) {
            Log.d("insideiish","inside");
            Log.d("insideorr","inside");
            removeFeedsApp();
            removeMessagesApp();



        }



        // Binding happens last, once both lists hold their final contents. The grid position
        // passed to onItemClick then indexes appImages directly.
        childListView = (GridView) getActivity().findViewById(R.id.appsGrid);
        childListAdapter = new AppsGridAdapter(getActivity(),appImages, appNames);
        childListView.setAdapter(childListAdapter);
        childListView.setOnItemClickListener(this);
    }

    /**
     * Nothing is rebuilt on resume; the grid keeps the tiles from the last onViewCreated.
     */
    @Override
    public void onResume()
    {
        super.onResume();

    }
    /**
     * Only delegates to the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }


}
