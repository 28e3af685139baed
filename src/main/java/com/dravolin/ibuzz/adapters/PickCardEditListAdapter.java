package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate.PostSaveEscortCard;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortPerson;
import com.dravolin.ibuzz.databinding.EscortEditListItemBinding;

/**
 * Edit rows of an escort card person: name, mobile number, email and relation. setupPerson
 * starts an edit from the saved values; saveData/saveDataSingle write the edited values back into
 * person. editCount counts the changes typed since the last save.
 */
public class PickCardEditListAdapter extends BaseAdapter {

    private static final int[] LABELS = {R.string.escort_name, R.string.escort_mobile, R.string.escort_email, R.string.escort_relation};

    public int editCount;
    public PostSaveEscortCard tempPerson = new PostSaveEscortCard();
    public EscortPerson person;
    private Activity activity;
    private String[] values = new String[LABELS.length];

    public PickCardEditListAdapter(Activity activity, EscortPerson person) {
        this.activity = activity;
        this.person = person;
        setupPerson();
    }

    /** Fills tempPerson and the edit values from the saved person. */
    public void setupPerson() {
        if (person == null) return;
        tempPerson.key = person.userType;
        tempPerson.profile_image = person.profile_image;
        values[0] = person.name;
        values[1] = person.mobile_number;
        values[2] = person.email;
        values[3] = person.relation;
    }

    /** Writes the edited values, from row {@code from} on, into person. */
    public void saveData(int from) {
        if (person == null) return;
        for (int i = from; i < values.length; i++) {
            apply(i);
        }
        if (tempPerson.profile_image != null) person.profile_image = tempPerson.profile_image;
        notifyDataSetChanged();
    }

    /** Writes every edited value into person. */
    public void saveDataSingle() {
        saveData(0);
    }

    private void apply(int row) {
        switch (row) {
            case 0: person.name = values[0]; break;
            case 1: person.mobile_number = values[1]; break;
            case 2: person.email = values[2]; break;
            default: person.relation = values[3]; break;
        }
    }

    @Override
    public int getCount() {
        return person == null ? 0 : LABELS.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row each time, so a text watcher never outlives the position it was added for.
        EscortEditListItemBinding binding = EscortEditListItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        binding.header.setText(LABELS[position]);
        binding.value.setText(values[position]);
        binding.value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!text.equals(values[position])) {
                    values[position] = text;
                    editCount++;
                }
            }
        });
        return binding.getRoot();
    }
}
