/*
 * Loads the active user's groups from the default Realm once, in the constructor, and shows one
 * row per group name. The list is not reloaded afterwards.
 */
package com.dravolin.ibuzz.PostAssignment.schoolwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.databinding.LabelRowBinding;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.User;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The teacher's courses for schoolwork: the caller hands it only a context, so it reads the
 * active user's groups from Realm, one row per group name.
 */
public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so with no active user the adapter shows no rows.
     */
    private List<Group> courses = new ArrayList<>();

    public CourseListAdapter(Context context) {
        this.context = context;
        User user = ConstantsFile.getActiveUser();
        if (user != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                // Selects groups whose againstUserId equals the user's id. copyFromRealm detaches
                // the results so they stay readable after the Realm is closed below.
                courses.addAll(realm.copyFromRealm(realm.where(Group.class).equalTo("againstUserId", user.getId()).findAll()));
            } finally {
                // Runs in finally so the instance is closed even if the query throws, matching the
                // getDefaultInstance call.
                realm.close();
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LabelRowBinding binding;

        ViewHolder(LabelRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LabelRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row shows only the group name and has no click handling.
        holder.binding.label.setText(courses.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
