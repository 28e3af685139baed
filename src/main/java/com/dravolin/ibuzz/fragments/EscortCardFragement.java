/*
 * Shows a child and one escort on a card and swaps it for an editable list on demand. onCreateView
 * fills the student half from child and the escort half from person. It also builds the edit
 * adapter around that same person. It then listens to the adapter so every data change repaints
 * the escort half. hideShowView flips between the two views and does nothing until the binding
 * exists.
 */
package com.dravolin.ibuzz.fragments;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.PickCardEditListAdapter;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortPerson;
import com.dravolin.ibuzz.databinding.EscortCardFragmentBinding;
import com.squareup.picasso.Picasso;

/**
 * One page of the escort card: the child and one escort (father, mother, escort 1 or 2), with an
 * edit list that hideShowView(true) shows in place of the card. The activity sets child and
 * person before the view is created. The card shows the person again whenever the edit list's
 * adapter changes (after a save).
 */
public class EscortCardFragement extends Fragment {

    /**
     * Read directly in onCreateView, so it must be set before the view is created.
     */
    public EscortChild child;
    /**
     * May be null; the escort fields then keep whatever the layout holds.
     */
    public EscortPerson person;
    public PickCardEditListAdapter adapter;
    private EscortCardFragmentBinding binding;

    public static EscortCardFragement newInstance() {
        return new EscortCardFragement();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EscortCardFragmentBinding.inflate(inflater, container, false);
        // The adapter gets the same person reference that showPerson reads, so a repaint picks up
        // that object's current fields.
        adapter = new PickCardEditListAdapter(getActivity(), person);
        binding.editableList.setAdapter(adapter);
        binding.studentview.childname.setText(child.name);
        binding.studentview.admsn.setText(child.admission_number);
        binding.studentview.classname.setText(child.grade);
        binding.studentview.dob.setText(child.DOB);
        loadImage(child.profile_image, binding.studentview.profilePic);
        showPerson();
        // Registered after the first showPerson, so each notifyDataSetChanged on the adapter
        // redraws the escort half from person.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showPerson();
            }
        });
        // Each new view starts in card mode, whatever was asked before it existed.
        hideShowView(false);
        return binding.getRoot();
    }

    private void showPerson() {
        if (person != null) {
            binding.escortview.escortname.setText(person.name);
            binding.escortview.relationship.setText(person.relation);
            binding.escortview.phone.setText(person.mobile_number);
            binding.escortview.email.setText(person.email);
            binding.escortview.adhaar.setText(person.adhaar_card);
            loadImage(person.profile_image, binding.escortview.escortPic);
        }
    }

    private void loadImage(String url, android.widget.ImageView into) {
        // A null or empty address shows the default avatar at once instead of starting a Picasso
        // request; with a real address the avatar is only the placeholder while loading.
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).placeholder(R.drawable.default_avatar).into(into);
        } else {
            into.setImageResource(R.drawable.default_avatar);
        }
    }

    public void hideShowView(boolean edit) {
        // Calls made before onCreateView are ignored here.
        if (binding == null) return;
        binding.card.setVisibility(edit ? View.GONE : View.VISIBLE);
        binding.editList.setVisibility(edit ? View.VISIBLE : View.GONE);
    }
}
