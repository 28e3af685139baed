/*
 * Shows the people who read, or received, a group post. The constructor copies the given list into
 * the adapter's own list and drops each entry whose viewer id equals the owner id, ignoring case.
 * Later changes to the caller's list therefore do not reach the adapter. Each bind looks the
 * viewer up among the synced users first and uses the server's fields only when no user is found.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.CommonMethods;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonResponseModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * People who read (or were delivered) a group post: each viewer id is looked up in the synced
 * users for name, class and avatar, else the server's own for that person. The group owner's own row is left out.
 */
public class ReadPersonAdapter extends RecyclerView.Adapter<ReadPersonAdapter.ViewHolder> {

    private Context context;
    /**
     * Filled once by the constructor and counted by getItemCount, so positions already exclude the
     * owner.
     */
    private ArrayList<ReadPersonResponseModel> persons = new ArrayList<>();

    public ReadPersonAdapter(Context context, ArrayList<ReadPersonResponseModel> persons, String groupOwnerId) {
        this.context = context;
        for (ReadPersonResponseModel person : persons) {
            // A null owner id filters nothing. Example: with owner "U12", entries "u12" and "U7"
            // leave only "U7".
            if (groupOwnerId == null || !groupOwnerId.equalsIgnoreCase(person.getViewer_id())) {
                this.persons.add(person);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, className;
        RoundedImageView avatar;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.user_name);
            className = view.findViewById(R.id.class_name);
            avatar = view.findViewById(R.id.avatar);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String viewerId = persons.get(position).getViewer_id();
        // The lookup runs again on every bind, also when a recycled row scrolls back into view.
        User user = CommonMethods.querySyncDbForUserId(viewerId);
        // Reset first because rows are recycled: a user without an avatar, or an empty server URL,
        // would otherwise keep the previous row's picture.
        holder.avatar.setImageResource(R.drawable.default_avatar);
        if (user != null) {
            holder.name.setText(user.getName());
            holder.className.setText(user.getClassName());
            if (user.hasAvatar()) {
                Picasso.get().load(user.getAvatarUrl()).placeholder(R.drawable.default_avatar).into(holder.avatar);
            }
        } else {
            // Not a synced user: the name, class and avatar the server sent.
            ReadPersonResponseModel person = persons.get(position);
            // Without a server name the raw viewer id is shown; the class falls back to "" so a
            // recycled row's old text is cleared.
            holder.name.setText(person.getViewer_name() == null ? viewerId : person.getViewer_name());
            holder.className.setText(person.getClass_name() == null ? "" : person.getClass_name());
            if (person.getProfile_image_url() != null && !person.getProfile_image_url().isEmpty()) {
                Picasso.get().load(person.getProfile_image_url()).placeholder(R.drawable.default_avatar).into(holder.avatar);
            }
        }
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }
}
