/*
 * Lets the user choose a school and then go on to the login screen. The list screen's choice
 * arrives in onActivityResult, is written to the "MyPref" preferences and shown at once. The
 * continue button checks the stored flag, not any field of this screen, so a school saved in an
 * earlier session also lets the user continue. The static stack flag is set in onCreate and
 * cleared in onDestroy.
 */
package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.SchoolListModel;
import com.dravolin.ibuzz.databinding.ActivityChooseSchoolScreenBinding;
import com.dravolin.ibuzz.helpers.Alert;
import com.squareup.picasso.Picasso;

/**
 * First screen of the school-neutral app: the user picks a school from the public list
 * (SchoolSelectActivity) and continues to the login screen. The choice is stored where the
 * login screen reads it: preferences "MyPref", keys school_name, school_image and
 * is_school_selected.
 */
public class ChooseSchoolScreen extends StandaloneActivity {

    /** True while this screen is in the back stack; the login screen returns here then. */
    public static boolean isChooseScoolInStack;

    /**
     * Sent with the list request and matched in onActivityResult, so results of other requests are
     * ignored.
     */
    private static final int REQUEST_SELECT_SCHOOL = 101;

    private ActivityChooseSchoolScreenBinding binding;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseSchoolScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isChooseScoolInStack = true;

        // Both onCreate and the click handlers use this one preferences object, so they see the
        // same stored choice.
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Restores a choice saved in an earlier session; with none, the box keeps its layout text
        // and the logo is left unchanged.
        if (prefs.getBoolean("is_school_selected", false)) {
            showSchool(prefs.getString("school_name", ""), prefs.getString("school_image", ""));
        }

        // The box only opens the list; typing happens there.
        binding.searchBox.setFocusable(false);
        binding.searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(ChooseSchoolScreen.this, SchoolSelectActivity.class),
                        REQUEST_SELECT_SCHOOL);
            }
        });

        binding.continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the flag from preferences means a school picked now or in any earlier
                // session counts.
                if (!prefs.getBoolean("is_school_selected", false)) {
                    Alert.show(ChooseSchoolScreen.this, getString(R.string.error),
                            getString(R.string.choose_school_first));
                    return;
                }
                startActivity(new Intent(ChooseSchoolScreen.this, LoginActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent leaves the earlier choice as
        // it was.
        if (requestCode != REQUEST_SELECT_SCHOOL || resultCode != RESULT_OK || data == null)
            return;

        // A null extra means nothing was picked, and the stored choice is not touched.
        SchoolListModel school = (SchoolListModel) data.getSerializableExtra("result");
        if (school == null)
            return;

        // apply() writes in the background; the screen is updated from the picked school itself
        // rather than by reading the preferences back.
        prefs.edit()
                .putString("school_name", school.getSchoolName())
                .putString("school_image", school.getSchoolImage())
                .putBoolean("is_school_selected", true)
                .apply();
        showSchool(school.getSchoolName(), school.getSchoolImage());
    }

    private void showSchool(String name, String image) {
        binding.searchBox.setText(name);
        // A null or empty image address keeps whatever logo is already shown.
        if (image != null && !image.isEmpty()) {
            Picasso.get().load(image).placeholder(R.drawable.default_avatar).into(binding.schoolLogo);
        }
    }

    @Override
    protected void onDestroy() {
        isChooseScoolInStack = false;
        super.onDestroy();
    }
}
