/*
 * Draws a leave request in two steps: first a header built at once from the intent extras, then
 * the request read from the leave service. The service's fields overwrite the name and class and
 * fill the dates, reason and status lines. The text views are final locals so the anonymous
 * observer can reach them. The page is set before the call, so the header shows while the request
 * loads.
 */
package com.dravolin.ibuzz.leaveManagement.parentView.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.leaveManagement.adminView.model.LeaveRequestModel;
import com.dravolin.ibuzz.leaveManagement.interfaces.StudentList;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.squareup.picasso.Picasso;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A leave request, opened from a leave notification. Extras: "leave_id", the child's
 * "student_id", "student_name", "student_image" and "student_class", and the flags
 * "leave_request_type_boolean", "leave_is_showing" and "leave_seen_status". It shows the child it
 * was opened for, then reads the request from the leave service (which marks it seen for a teacher)
 * and shows its dates, reason and status.
 */
public class LeaveRequestActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Leave);

        String leaveId = getIntent().getStringExtra("leave_id");
        String studentName = getIntent().getStringExtra("student_name");
        String studentImage = getIntent().getStringExtra("student_image");
        String studentClass = getIntent().getStringExtra("student_class");

        // The page is built in code as a vertical layout with 16 dp of padding on each side.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // The photo row is added only when the extra names an image, so a push without one starts
        // with the name.
        if (studentImage != null && !studentImage.isEmpty()) {
            ImageView image = new ImageView(this);
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            root.addView(image, new LinearLayout.LayoutParams(size, size));
            Picasso.get().load(studentImage).into(image);
        }
        final TextView name = new TextView(this);
        name.setText(studentName);
        root.addView(name);
        final TextView className = new TextView(this);
        // A missing class extra shows the label with an empty value, as a missing leave_id does on
        // the request line.
        className.setText(getString(R.string.act2_class, studentClass == null ? "" : studentClass));
        root.addView(className);
        TextView request = new TextView(this);
        request.setText(getString(R.string.act2_leave_request, leaveId == null ? "" : leaveId));
        root.addView(request);
        // Dates, reason and status stay blank until onNext fills them.
        final TextView dates = new TextView(this);
        final TextView reason = new TextView(this);
        final TextView status = new TextView(this);
        root.addView(dates);
        root.addView(reason);
        root.addView(status);
        setContentView(root);

        // The progress dialog opened here is closed by onCompleted or onError, whichever ends the
        // stream.
        showPd(true);
        // The call runs on a new thread and its results come back on the main thread, since onNext
        // and onError touch views.
        ServiceGenerator.createLeaveService(StudentList.class, UserSession.getInstance().getToken())
                .viewLeave(leaveId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<LeaveRequestModel>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        // The error's own message is shown under the generic error title.
                        Alert.show(LeaveRequestActivity.this, getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<LeaveRequestModel> response) {
                        LeaveRequestModel leave = response.getData();
                        // A response without data leaves the header from the extras and the blank
                        // lines as they were.
                        if (leave == null) {
                            return;
                        }
                        // The server's name and class replace those taken from the extras.
                        name.setText(leave.student_name);
                        className.setText(getString(R.string.act2_class, leave.student_class));
                        dates.setText(getString(R.string.leave_dates, leave.from_date, leave.to_date));
                        reason.setText(getString(R.string.leave_reason, leave.reason));
                        status.setText(getString(R.string.leave_status, leave.status));
                    }
                });
    }
}
