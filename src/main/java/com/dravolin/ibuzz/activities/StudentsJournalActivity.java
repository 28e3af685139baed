package com.dravolin.ibuzz.activities;

import android.os.Bundle;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.StudentsJournalAdapter;
import com.dravolin.ibuzz.databinding.JournalingLayoutBinding;

/**
 * The students of a journaling class, opened from the journaling list. The list is the one
 * StudentsJournalAdapter holds.
 */
public class StudentsJournalActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JournalingLayoutBinding binding = JournalingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.menu_journaling);

        binding.list.setAdapter(new StudentsJournalAdapter(this));
    }
}
