/*
 * Takes a list of child ids and, on every bind, looks the child up in the local Realm through
 * CommonMethods.querySyncDbForUserId, so each row shows the stored data as it is when the row is
 * drawn. A child that is found gets its name, its class and an avatar loaded with Picasso, or the
 * default image. An id with no stored user gives a blank row that ignores taps.
 */
package com.dravolin.ibuzz.Utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per child id: the stored child's name, class and avatar; a tap reports the row.
 */
public class CommonSiblingAdapter extends RecyclerView.Adapter<CommonSiblingAdapter.SiblingsViewHolder> {

    /**
     * Receives the row position, the stored child and the name shown in the row.
     */
    public interface SiblingAdapterCallback {
        void onClick(int pos, User user, String name);
    }

    private final Context context;
    private final List<String> childIds;
    private final SiblingAdapterCallback callback;

    public CommonSiblingAdapter(Context context, List<String> childIds, SiblingAdapterCallback callback) {
        this.context = context;
        this.childIds = childIds;
        this.callback = callback;
    }

    @Override
    public SiblingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_view, parent, false);
        return new SiblingsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SiblingsViewHolder holder, int position) {
        // A database query on every bind, on the main thread. The returned user is a detached
        // copy, so the listener below can keep it after the Realm closes.
        final User user = CommonMethods.querySyncDbForUserId(childIds.get(position));
        if (user == null) {
            holder.name.setText("");
            holder.className.setText("");
            // Cancelling any pending load stops an earlier Picasso request for this recycled row
            // from overwriting the default avatar.
            Picasso.get().cancelRequest(holder.childImage);
            holder.childImage.setImageResource(R.drawable.default_avatar);
            // Cleared so a recycled row does not keep the previous child's listener.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.name.setText(user.getName());
        holder.className.setText(user.getClassName());
        if (user.hasAvatar()) {
            Picasso.get()
                    .load(user.getAvatarUrl())
                    .placeholder(R.drawable.default_avatar)
                    .into(holder.childImage);
        } else {
            Picasso.get().cancelRequest(holder.childImage);
            holder.childImage.setImageResource(R.drawable.default_avatar);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at tap time, not the one from
                // binding. The name passed is the text currently shown in the row.
                callback.onClick(holder.getAdapterPosition(), user, holder.name.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return childIds == null ? 0 : childIds.size();
    }

    public class SiblingsViewHolder extends RecyclerView.ViewHolder {
        TextView name, className;
        ImageView childImage;

        public SiblingsViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.user_name);
            className = view.findViewById(R.id.class_name);
            childImage = view.findViewById(R.id.avatar);
        }
    }
}
