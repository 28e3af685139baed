/*
 * Binds each escort child to a list row with a photo, a name and a grade line, loading remote
 * photos with Picasso. Rows are recycled through the binding stored as the view tag, so every bind
 * resets each widget it touches.
 */
package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.databinding.ChildListItemBinding;
import com.dravolin.ibuzz.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Children of the escort-card response, one row each with photo, name and class. Callers replace
 * children and call notifyDataSetChanged.
 */
public class EscortChildAdapter extends BaseAdapter {

    public ArrayList<EscortChild> children = new ArrayList<>();
    private Context context;

    public EscortChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getItem(int position) {
        return children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildListItemBinding binding;
        if (convertView == null) {
            binding = ChildListItemBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ChildListItemBinding) convertView.getTag();
        }
        EscortChild child = children.get(position);
        binding.nameText.setText(child.name);
        // Grade and section are joined with one space. A null grade becomes empty, and a null or
        // empty section is left off: grade "5" with section "B" gives "5 B", and grade null with
        // section "B" gives " B".
        String grade = child.grade == null ? "" : child.grade;
        if (child.section != null && !child.section.isEmpty()) grade = grade + " " + child.section;
        // The status text slot is reused to show the grade, while the other attendance widgets
        // stay hidden.
        binding.todayStatus.setText(grade);
        binding.todayStatusThumb.setVisibility(View.GONE);
        binding.presentText.setVisibility(View.GONE);
        binding.absentText.setVisibility(View.GONE);
        binding.leaveText.setVisibility(View.GONE);
        binding.totalText.setVisibility(View.GONE);
        if (child.profile_image != null && !child.profile_image.isEmpty()) {
            Picasso.get().load(child.profile_image).placeholder(R.drawable.default_avatar).into(binding.avatar);
        } else {
            // Cancelling first stops a Picasso load still pending for the previous child of this
            // recycled row from replacing the default avatar later.
            Picasso.get().cancelRequest(binding.avatar);
            binding.avatar.setImageResource(R.drawable.default_avatar);
        }
        return binding.getRoot();
    }
}
