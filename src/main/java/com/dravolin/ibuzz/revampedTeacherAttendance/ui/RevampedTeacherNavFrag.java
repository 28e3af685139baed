/*
 * Shows today's date, the teacher's first course and that course's students with their marks for
 * the day, built from three calls started in onResume. fetchCourses and fetchLegends run side by
 * side. fetchStudents starts only from the course reply, because it needs course.course_id. The
 * student list and the legend map are fields shared with the inner adapter, and each reply that
 * changes them calls notifyDataSetChanged, so the rows end up reflecting whichever reply arrived
 * last.
 */
package com.dravolin.ibuzz.revampedTeacherAttendance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.TeacherMarkAttendanceActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.AppTeacherAttendanceService;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.CourseResponse;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.StudentAttendanceData;
import com.dravolin.ibuzz.attendance.AttendanceWebConnectionHandler;
import com.dravolin.ibuzz.attendance.CourseDataModel;
import com.dravolin.ibuzz.attendance.models.AttendanceWrapper;
import com.dravolin.ibuzz.attendance.models.LegendsModel;
import com.dravolin.ibuzz.attendance.utils.AttendanceList;
import com.dravolin.ibuzz.databinding.RevampedTeacherAttendanceBinding;
import com.dravolin.ibuzz.databinding.RowMarkAttendanceNewBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.interfacea.MapActivityInterface;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Teacher attendance section: today's date and the teacher's class (the first course the server
 * lists for the teacher) over the class's students with their marks of the day. markAttendanceBtn
 * opens TeacherMarkAttendanceActivity on that course. Everything is fetched again on every resume,
 * so marks made there show on return.
 */
public class RevampedTeacherNavFrag extends NavigationFragment {

    private RevampedTeacherAttendanceBinding binding;
    /**
     * The course taken from the last course reply. It is null until that reply arrives, or when
     * the teacher has no course. openMarking and fetchStudents both read it.
     */
    private AttendanceList course;
    /**
     * Cleared and refilled in place, never reassigned, so the adapter always reads this same list.
     */
    private final List<StudentAttendanceData> students = new ArrayList<>();
    /**
     * Maps a legend code to its legend, filled by fetchLegends and kept in arrival order. The
     * adapter uses it to turn a student's status code into a full name.
     */
    private final Map<String, LegendsModel> legends = new LinkedHashMap<>();
    private StudentsAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for openMarking, which builds its intent with it, and for fetchLegends, which
        // passes it to the request.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RevampedTeacherAttendanceBinding.inflate(inflater, container, false);
        Date today = new Date();
        // The two-digit day of month, the full weekday name and the full month name with a
        // four-digit year, all in the device locale.
        binding.dayOfMonthTxt.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(today));
        binding.dayOfWeekTxt.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(today));
        binding.monthYearTxt.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(today));
        // Stays empty until the course reply names a course.
        binding.gradeName.setText("");
        adapter = new StudentsAdapter();
        binding.studentListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached before any reply, so the list starts empty and fills through
        // notifyDataSetChanged.
        binding.studentListRv.setAdapter(adapter);
        binding.markAttendanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarking();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both calls run on every resume, so coming back from TeacherMarkAttendanceActivity
        // reloads the marks. The day key uses Locale.US so its digits stay ASCII on any device
        // language; the same day is passed as both ends of the range.
        fetchCourses();
        fetchLegends(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
    }

    private void openMarking() {
        // Until a course is known the tap does nothing, and a reply without a course also hides
        // the button.
        if (course == null)
            return;
        Intent intent = new Intent(context, TeacherMarkAttendanceActivity.class);
        // The activity receives the course by its id and name, with status 0.
        intent.putExtra("status", 0);
        intent.putExtra("courseId", course.course_id);
        intent.putExtra("courseName", course.course_name);
        startActivity(intent);
    }

    private void fetchCourses() {
        // The progress indicator stays up until onCompleted or onError hides it. fetchStudents
        // shows no indicator of its own.
        showPd(true);
        // The request runs on a new thread and its callbacks run on the main thread, so onNext can
        // change views directly.
        ServiceGenerator.createAttendanceService(MapActivityInterface.class, UserSession.getInstance().getToken())
                .getCourseData(getActiveUser().getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<CourseDataModel>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        failed(e);
                    }

                    @Override
                    public void onNext(APIResponse<CourseDataModel> response) {
                        // A reply without data, or with an empty list, leaves course null, clears
                        // the grade name, hides the button and empties the list. With several
                        // courses only courses.get(0) is used; with three courses, the second and
                        // third are never shown.
                        List<AttendanceList> courses = response.getData() == null ? null : response.getData().getAttendanceList();
                        course = courses == null || courses.isEmpty() ? null : courses.get(0);
                        binding.gradeName.setText(course == null ? "" : course.course_name);
                        binding.markAttendanceBtn.setVisibility(course == null ? View.GONE : View.VISIBLE);
                        // The old students are cleared before the new course's students are
                        // fetched, so the previous list never stays under a new course name.
                        students.clear();
                        adapter.notifyDataSetChanged();
                        if (course != null)
                            fetchStudents();
                    }
                });
    }

    private void fetchStudents() {
        ServiceGenerator.createAppService(App.ATTENDANCE, AppTeacherAttendanceService.class, UserSession.getInstance().getToken())
                .getdata(getActiveUser().getId(), course.course_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(e);
                    }

                    @Override
                    public void onNext(CourseResponse response) {
                        // Replaces the list rather than appending to it, so repeated resumes do
                        // not duplicate rows. A reply without data leaves the list empty.
                        students.clear();
                        if (response.getData() != null)
                            students.addAll(response.getData().studentAttendance);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** The legends come with the attendance reply of the day. */
    private void fetchLegends(String day) {
        new AttendanceWebConnectionHandler().hitAttendanceApi(context, day, day, new VolleyResponseInterface() {
            @Override
            public void onResponse(BaseModel model, String message) {
                // A reply of any other model type is handled like a missing one.
                AttendanceWrapper wrapper = model instanceof AttendanceWrapper ? (AttendanceWrapper) model : null;
                // The reply is dropped when the fragment is no longer attached or any level of the
                // reply is missing. In that case the previous legends and text stay in place.
                if (!isAdded() || wrapper == null || wrapper.getResponse() == null || wrapper.getResponse().getData() == null)
                    return;
                legends.clear();
                StringBuilder text = new StringBuilder();
                for (LegendsModel legend : wrapper.getResponse().getData().legends) {
                    // A later legend with a code already seen replaces the map entry, but its text
                    // is still appended, so that code appears twice in the legend line.
                    legends.put(legend.getCode(), legend);
                    // The three-space separator goes only between entries. Codes X and Y give "X:
                    // <full name of X>   Y: <full name of Y>".
                    text.append(text.length() == 0 ? "" : "   ").append(legend.getCode()).append(": ").append(legend.getFull_name());
                }
                binding.legendTxt.setText(text.toString());
                // Rows redraw so that marks already shown switch from raw codes to full names.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void failed(Throwable e) {
        // Every failure is logged. The alert appears only while the fragment is attached, since
        // getString and getActivity need a host.
        Log.e("RevampedTeacherNavFrag", "Attendance fetch error: " + e.getMessage(), e);
        if (isAdded())
            Alert.show(getActivity(), getString(R.string.error), e.getMessage());
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.TeacherAttendance;
    }

    /** A student's name over the day's mark. */
    private class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RowMarkAttendanceNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            StudentAttendanceData student = students.get(position);
            // The lookup is by the raw status string, so a status whose code is not among the
            // legends shows that code itself.
            LegendsModel legend = legends.get(student.status);
            holder.row.text.setText(student.name);
            // A null or empty status shows the not_marked text, whatever the legends contain.
            if (student.status == null || student.status.isEmpty())
                holder.row.subTxt.setText(R.string.not_marked);
            else
                holder.row.subTxt.setText(legend == null ? student.status : legend.getFull_name());
            // The admission and roll number parts of the shared row layout are hidden on every
            // bind.
            holder.row.llAdmiNo.setVisibility(View.GONE);
            holder.row.llRollNo.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return students.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final RowMarkAttendanceNewBinding row;

            Holder(RowMarkAttendanceNewBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
