/*
 * Shows schools in a RecyclerView and filters them by name as the user types. allSchools keeps the
 * full list given at construction, and shown is the filtered list that binding reads. updateList
 * rebuilds shown from allSchools each time, so a new filter never narrows an already filtered
 * list. Taps pass the row's school to the listener until clearResources drops it.
 */
package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.SchoolListModel;
import com.dravolin.ibuzz.activities.SchoolSelectActivity;
import com.dravolin.ibuzz.databinding.SchoolOptionItemBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

/**
 * School picker rows (logo and name). updateList filters the full list by name; the activity's
 * warning text shows when nothing matches.
 */
public class SchoolsListAdapter extends RecyclerView.Adapter<SchoolsListAdapter.ViewHolder> {

    private Context context;
    private RecyclerViewClickListener listener;
    private ArrayList<SchoolListModel> allSchools;
    private ArrayList<SchoolListModel> shown;

    public SchoolsListAdapter(Context context, RecyclerViewClickListener listener, ArrayList<SchoolListModel> schools) {
        this.context = context;
        this.listener = listener;
        this.allSchools = schools;
        // shown is a copy, so replacing it never touches the caller's list, while allSchools still
        // refers to that list.
        this.shown = new ArrayList<>(schools);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SchoolOptionItemBinding binding;

        ViewHolder(SchoolOptionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SchoolOptionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SchoolListModel school = shown.get(position);
        holder.binding.schoolName.setText(school.getSchoolName());
        if (school.getSchoolImage() != null && !school.getSchoolImage().isEmpty()) {
            // No placeholder is set. An empty or null image URL clears the logo, so a recycled row
            // shows no old school's logo.
            Picasso.get().load(school.getSchoolImage()).into(holder.binding.schoolLogo);
        } else {
            holder.binding.schoolLogo.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.recyclerViewListClicked(v, school);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown == null ? 0 : shown.size();
    }

    public void updateList(String text) {
        // Matching is a case-insensitive substring test in the default locale after the query is
        // trimmed; for example, " oak " matches "Green Oak School". An empty or null query keeps
        // every school.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        shown = new ArrayList<>();
        for (SchoolListModel school : allSchools) {
            // A school with no name matches only the empty query.
            String name = school.getSchoolName() == null ? "" : school.getSchoolName().toLowerCase(Locale.getDefault());
            if (name.contains(query)) shown.add(school);
        }
        if (context instanceof SchoolSelectActivity) {
            ((SchoolSelectActivity) context).hideWarningText(shown.isEmpty());
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the context and listener so the adapter no longer holds the activity. After this call,
     * taps are ignored and updateList no longer updates the warning.
     */
    public void clearResources() {
        context = null;
        listener = null;
    }
}
