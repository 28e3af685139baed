/*
 * Shows one attendance row per student and lets the teacher change a mark from a dialog, sending
 * each choice to the attendance service right away. dateDidChanged stores the day, refreshes the
 * title and the empty-list warning, and fetches the legends. Rows then resolve each student's
 * status code to a legend's full name and colour. Until the legends arrive, tapping a row does
 * nothing and marked rows show the raw code on grey. A successful send writes the returned status
 * into the same student object, so the list redraws from completeData without a reload.
 */
package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.TeacherMarkAttendanceActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.AppTeacherAttendanceService;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.StudentAttendanceData;
import com.dravolin.ibuzz.attendance.AttendanceWebConnectionHandler;
import com.dravolin.ibuzz.attendance.models.AttendanceWrapper;
import com.dravolin.ibuzz.attendance.models.LegendsModel;
import com.dravolin.ibuzz.databinding.RowMarkAttendanceNewBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Students of a course or class for the teacher's attendance screen. The activity fills
 * completeData and headingString, then calls dateDidChanged with the day shown
 * ("yyyy-MM-dd"). The activity's warning text shows when there is no student.
 * Each row shows the student's name and mark of the day; a tap offers the school's legends, and
 * the one picked is sent at once for the student, the course (courseId), the teacher and the day.
 */
public class MarkAttendanceAdapter extends BaseAdapter {

    public List<StudentAttendanceData> completeData = new ArrayList<>();
    public String headingString;
    public String courseId;
    public String teacherId;
    public String manageId;
    private String date;
    private Activity activity;
    /**
     * Holds the legends of the current day and is replaced as a whole on each reply. legend()
     * reads it by code, and chooseMark reads it by position.
     */
    private final List<LegendsModel> legends = new ArrayList<>();

    public MarkAttendanceAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before rows are tapped, because date is the day sent with each mark. completeData
     * should be filled first, since the warning is decided from getCount at this call.
     */
    public void dateDidChanged(String date) {
        this.date = date;
        if (headingString != null && !headingString.isEmpty()) {
            activity.setTitle(headingString + " (" + date + ")");
        }
        if (TeacherMarkAttendanceActivity.warningText != null) {
            TeacherMarkAttendanceActivity.warningText.setVisibility(getCount() == 0 ? View.VISIBLE : View.GONE);
        }
        loadLegends();
        // Redraws at once with the old legends; the reply to loadLegends redraws again when it
        // lands.
        notifyDataSetChanged();
    }

    /** The legends come with the attendance reply of the day. */
    private void loadLegends() {
        // The same date is passed as both ends of the range, so the request covers exactly the
        // shown day.
        new AttendanceWebConnectionHandler().hitAttendanceApi(activity, date, date, new VolleyResponseInterface() {
            @Override
            public void onResponse(BaseModel model, String message) {
                AttendanceWrapper wrapper = model instanceof AttendanceWrapper ? (AttendanceWrapper) model : null;
                // If any layer is missing, the old legends stay in place and only a log line is
                // written.
                if (wrapper == null || wrapper.getResponse() == null || wrapper.getResponse().getData() == null) {
                    Log.e("MarkAttendanceAdapter", "No legends: " + message);
                    return;
                }
                legends.clear();
                legends.addAll(wrapper.getResponse().getData().legends);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Linear search by exact, case-sensitive code. Returns null when no legend matches or none are
     * loaded yet.
     */
    private LegendsModel legend(String code) {
        for (LegendsModel legend : legends) {
            if (legend.getCode().equals(code)) return legend;
        }
        return null;
    }

    @Override
    public int getCount() {
        return completeData == null ? 0 : completeData.size();
    }

    @Override
    public Object getItem(int position) {
        return completeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowMarkAttendanceNewBinding binding;
        if (convertView == null) {
            binding = RowMarkAttendanceNewBinding.inflate(LayoutInflater.from(activity), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (RowMarkAttendanceNewBinding) convertView.getTag();
        }
        final StudentAttendanceData student = completeData.get(position);
        binding.text.setText(student.name);
        LegendsModel legend = legend(student.status);
        // There are three display cases. No status shows the not-marked text and the default
        // avatar. A known code shows the legend's name and colour. An unknown code, for example
        // "P" before the legends load, shows "P" on grey.
        if (student.status == null || student.status.isEmpty()) {
            binding.subTxt.setText(R.string.not_marked);
            binding.imageView.setImageResource(R.drawable.default_avatar);
        } else {
            binding.subTxt.setText(legend == null ? student.status : legend.getFull_name());
            binding.imageView.setImageDrawable(new ColorDrawable(legend == null ? Color.GRAY : parseColour(legend.getColor_code())));
        }
        binding.llAdmiNo.setVisibility(View.GONE);
        binding.llRollNo.setVisibility(View.GONE);
        // A new listener is set on each bind, so a recycled row always acts on the student now at
        // its position.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMark(student);
            }
        });
        return binding.getRoot();
    }

    private void chooseMark(final StudentAttendanceData student) {
        // With no legends there is nothing to offer, so the tap is ignored instead of opening an
        // empty dialog.
        if (legends.isEmpty()) {
            return;
        }
        String[] names = new String[legends.size()];
        // names[i] mirrors legends.get(i), which lets the dialog's index pick the code directly.
        for (int i = 0; i < names.length; i++) names[i] = legends.get(i).getFull_name();
        new AlertDialog.Builder(activity)
                .setTitle(student.name)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendMark(student, legends.get(which).getCode());
                    }
                })
                .show();
    }

    private void sendMark(final StudentAttendanceData student, String code) {
        // The request runs on a new thread and results are delivered on the main thread, so the
        // row update and the alert run on the UI thread as Android views require.
        ServiceGenerator.createAppService(App.ATTENDANCE, AppTeacherAttendanceService.class, UserSession.getInstance().getToken())
                .markAttendance(teacherId, courseId, student.student_id, date, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<StudentAttendanceData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("MarkAttendanceAdapter", "Mark not stored: " + e.getMessage(), e);
                        Alert.show(activity, activity.getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<StudentAttendanceData> response) {
                        // A reply without data leaves the student's old status; the list is
                        // redrawn either way.
                        if (response.getData() != null) {
                            student.status = response.getData().status;
                        }
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * A code that Color.parseColor rejects, for example "#12", gives grey instead of failing the
     * row.
     */
    private static int parseColour(String code) {
        try {
            return Color.parseColor(code);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }
}
