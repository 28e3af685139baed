/*
 * RecyclerView adapter that shows one row per key of a map from child ids to course lists. Each
 * bind takes a course from the list under that row's key, shows its name, and looks up the
 * matching User through CommonMethods to fill the name and avatar and attach a click handler that
 * reports the row to the callback. Row order follows the HashMap key-set order, rebuilt on every
 * bind, so it holds steady only while the map is unchanged.
 */
package com.dravolin.ibuzz.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.CommonMethods;
import com.dravolin.ibuzz.attendance.models.StudentCourseNameModel;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ParentCourseAdapter extends RecyclerView.Adapter<ParentCourseAdapter.SiblingsViewHolder> {

    /**
     * Implemented by the host to receive the tapped row position, its User, the displayed name and
     * the course's user id.
     */
    public interface SiblingAdapterCallback {
        void onClick(int position, User user, String name, String userId);
    }

    Context context;
    HashMap<String, ArrayList<StudentCourseNameModel>> childIdList;
    SiblingAdapterCallback callback;



    public ParentCourseAdapter(Context context, HashMap<String, ArrayList<StudentCourseNameModel>> childIdList, SiblingAdapterCallback callback) {
        this.context = context;
        this.childIdList = childIdList;
        this.callback = callback;

    }

    @Override
    public SiblingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_view, parent, false);
        SiblingsViewHolder viewHolder = new SiblingsViewHolder(v);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(final SiblingsViewHolder holder, final int position) {
        // The row position picks both the key and the element under it: row 1 reads element 1 of
        // the second key's list.
        final ArrayList<StudentCourseNameModel> courses = childIdList.get(keyAt(position));
        final String userId =  courses.get(position).getUser_id();
        holder.className.setText(courses.get(position).getName());
        final User user = CommonMethods.querySyncDbForUserId(userId);
        // Name, avatar and click listener are set only when a User is found for the course's user
        // id.
        if (user != null) {
            holder.name.setText(user.getName());
            // The avatar is loaded only when the user has one, with default_avatar shown until
            // Picasso finishes.
            if (user.hasAvatar())
                Picasso.get()
                        .load(user.getAvatarUrl())
                        .placeholder(R.drawable.default_avatar)
                        .into(holder.childImage);
            holder.rootLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the name as currently shown in the row rather than reading it again
                    // from the User.
                    callback.onClick(position, user, holder.name.getText().toString(),courses.get(position).getUser_id());
                }
            });
        }
    }

    private String keyAt(int position) {
        // Copies the key set into a list on each call, so the nth row maps to the nth key in
        // HashMap iteration order.
        return new ArrayList<>(childIdList.keySet()).get(position);
    }

    @Override
    public int getItemCount() {
        // A null map yields zero rows instead of throwing.
        if (childIdList != null)
        return childIdList.size();
    else
        return 0;

    }

    /**
     * Holds the four views of user_view, looked up once when the holder is created.
     */
    public class SiblingsViewHolder extends RecyclerView.ViewHolder {
        TextView name,className;
        RoundedImageView childImage;
        RelativeLayout rootLay;

        public SiblingsViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.user_name);
            className = view.findViewById(R.id.class_name);
            childImage = view.findViewById(R.id.avatar);
            rootLay = view.findViewById(R.id.rootLay);
        }
    }
}
