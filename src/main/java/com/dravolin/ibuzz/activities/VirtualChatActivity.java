/*
 * Builds the page in code: a padded vertical page whose heading names the group, which showListOf
 * then ends with a list. That list is fed by the server's online classes for groupId. Each
 * ClassAdapter row binds one OnlineClassModel: class name, formatted start and end times, link and
 * status. Tapping the link starts an ACTION_VIEW intent for it.
 */
package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.databinding.RowVirtualChatBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.landingPage.LandingPageInterface;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.virtualClass.OnlineClassModel;

import java.util.List;


/**
 * The virtual class of a group, opened from the virtual class section with extras "groupId",
 * "groupName" and "ispost" (always false there). It lists the group's online classes from the
 * server in row_virtual_chat rows; a class's link opens the meeting.
 */
public class VirtualChatActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupId = getIntent().getStringExtra("groupId");
        String groupName = getIntent().getStringExtra("groupName");

        setTitle(R.string.menu_video_chat);
        LinearLayout root = paddedPage();
        TextView name = new TextView(this);
        // The group id stands in when the name is absent, and an empty string when both are null.
        // For example, name null with id "g7" formats act2_group with "g7".
        String shown = groupName != null ? groupName : groupId;
        name.setText(getString(R.string.act2_group, shown == null ? "" : shown));
        root.addView(name);
        // This needs a current session, because getInstance() is dereferenced directly.
        // ClassAdapter::new fits Func1 because its constructor takes the item list. showListOf
        // runs the call off the main thread and turns null data into an empty list before making
        // the adapter.
        showListOf(root, R.string.virtual_class_none,
                ServiceGenerator.createService(LandingPageInterface.class, UserSession.getInstance().getToken())
                        .getOnlineClasses(groupId),
                ClassAdapter::new);
    }

    /**
     * An inner class, so it can use the screen's getString and startActivity.
     */
    private class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.Holder> {

        /**
         * Never null when built by showListOf, which replaces null data with an empty list.
         */
        private final List<OnlineClassModel> classes;

        ClassAdapter(List<OnlineClassModel> classes) {
            this.classes = classes;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RowVirtualChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final OnlineClassModel online = classes.get(position);
            holder.binding.tvClassName.setText(online.class_name);
            holder.binding.tvStartTime.setText(getString(R.string.virtual_class_start, online.start_time));
            holder.binding.tvEndTime.setText(getString(R.string.virtual_class_end, online.end_time));
            holder.binding.tvLink.setText(online.link);
            holder.binding.tvStatus.setText(online.status);
            // The listener is set again on every bind and captures this position's model, so a
            // recycled holder opens the link it now shows.
            holder.binding.tvLink.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(online.link))));
        }

        @Override
        public int getItemCount() {
            return classes.size();
        }

        /**
         * Keeps the binding so a row's views are looked up once, when the row is inflated.
         */
        class Holder extends RecyclerView.ViewHolder {
            final RowVirtualChatBinding binding;

            Holder(RowVirtualChatBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
