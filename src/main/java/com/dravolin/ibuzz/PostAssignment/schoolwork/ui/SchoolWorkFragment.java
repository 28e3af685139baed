/*
 * Builds the teacher's class list. onCreateView inflates the layout, attaches the inner adapter
 * over the shared classes list and starts the fetch. The fetch asks the assignment service for the
 * active user's classes on a new thread. On the main thread it then either replaces the list's
 * contents and refreshes the adapter, or logs the error and shows an alert. Tapping a row copies
 * that class's year, groups, locker flag, sections and name into an Intent for AssignWorkActivity.
 */
package com.dravolin.ibuzz.PostAssignment.schoolwork.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.PostAssignment.schoolwork.model.TeacherClassModel;
import com.dravolin.ibuzz.PostAssignment.schoolwork.schoolWorkInterface.SchoolWorkInterface;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.databinding.LabelRowBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Teacher schoolwork section: the teacher's classes, one row each ("Grade 6 (A, B)"). A tap opens
 * AssignWorkActivity for that class with the extras it reads: assignmnet_year, groups, locker,
 * sections and selected_class.
 */
public class SchoolWorkFragment extends NavigationFragment {

    private static final String TAG = "TeacherSchoolWork";

    /**
     * Final and shared with the adapter, so it is cleared and refilled in place, never replaced.
     */
    private final ArrayList<TeacherClassModel> classes = new ArrayList<>();
    private RecyclerView rvData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_list, container, false);
        rvData = view.findViewById(R.id.rvData);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is set before the fetch starts, so the response always has an adapter to
        // notify.
        rvData.setAdapter(new ClassAdapter());
        // Runs on every onCreateView, so each time the view is recreated the classes are fetched
        // again.
        fetchClasses();
        return view;
    }

    private void fetchClasses() {
        // The current session's token authenticates the call, and the active user's id is sent as
        // the user_id query value.
        ServiceGenerator.createAssignmentService(SchoolWorkInterface.class, UserSession.getInstance().getToken())
                .getClasses(getActiveUser().getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<ArrayList<TeacherClassModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Classes fetch error: " + e.getMessage(), e);
                        // Skips the alert when the fragment has no activity, since both getString
                        // and the dialog need one.
                        if (getActivity() != null)
                            Alert.show(getActivity(), getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<ArrayList<TeacherClassModel>> response) {
                        // Cleared first so a repeated fetch replaces the rows instead of adding to
                        // them; a null response or null data leaves the list empty.
                        classes.clear();
                        if (response != null && response.getData() != null)
                            classes.addAll(response.getData());
                        // Runs on the main thread because of observeOn, which RecyclerView updates
                        // require.
                        rvData.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    private void openClass(TeacherClassModel model) {
        Intent intent = new Intent(getActivity(), AssignWorkActivity.class);
        // These extra keys are the ones AssignWorkActivity reads, so they must stay exactly as
        // written.
        intent.putExtra("assignmnet_year", model.getYear());
        // The groups ArrayList travels as a Serializable extra, which relies on GroupCourseModel
        // implementing Serializable.
        intent.putExtra("groups", model.getGroups());
        intent.putExtra("locker", model.getLocker());
        intent.putExtra("sections", model.getSections());
        intent.putExtra("selected_class", model.getClass_name());
        startActivity(intent);
    }

    private class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            final LabelRowBinding binding;

            ViewHolder(LabelRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LabelRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final TeacherClassModel model = classes.get(position);
            // For class "Grade 6" with sections A and B the label reads "Grade 6 (A, B)"; with no
            // sections it reads "Grade 6 ()".
            holder.binding.label.setText(model.getClass_name() + " (" + TextUtils.join(", ", model.getSections()) + ")");
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openClass(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return classes.size();
        }
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.TeacherSchoolWork;
    }
}
