/*
 * Builds the settings screen of the navigation drawer. On creation it fills a two-entry language
 * spinner and, when the active user's ad flag is "1", an ad banner. Once the activity exists it
 * binds the user's name, e-mail, avatar and notification switch, routes the link rows to this
 * class's onClick, and hides rows by app type, password flag and server mode. Picking a language
 * goes through onItemSelected to ChangeLocale, which rewrites the resource configuration, stores a
 * boolean "locale" preference and starts MainActivity. Toggling notifications writes a "1"/"2"
 * preference and updates the user's Realm record.
 */
package com.dravolin.ibuzz.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.AvatarUpdateActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.PrivacyPolicyActivity;
import com.dravolin.ibuzz.activities.SupportActivity;
import com.dravolin.ibuzz.changePassword.ui.ChangePasswordActivity;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.Locale;

/**
 * Serves as the click listener for the link rows and the item listener for the language spinner;
 * position 0 means English and 1 Arabic, both in itemsLang and in onItemSelected.
 */
public class SettingsNavigationFragment extends NavigationFragment implements View.OnClickListener,AdapterView.OnItemSelectedListener {
    public static final String TAG = "Settings";

    private View v;
    private AppType appType;
    private RoundedImageView avatar;
    private TextView userName;
    private TextView userEmail;
    private Switch notificationsSwitch;
    private TextView versionText;
    private TextView deviceInfo;
    private TextView textView;
    private String pckgName, lang;
    private RelativeLayout changePassword;
    private RelativeLayout rlLanguage;
    /**
     * Indexed in step with itemsLang: choosing entry i in the dialog stores items[i] in lang.
     */
    private final String[] items = new String[]{"en", "rAE"};
    private String[] itemsLang;
    private static String Arabic;
    /**
     * Cleared by the first onItemSelected call, so the selection made in code in onCreateView does
     * not change the locale and restart the app.
     */
    private boolean isFirstTime = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.nav_fragment_settings, container, false);
        pckgName = getActivity().getPackageName();
        Spinner languagespinner = (Spinner)v.findViewById(R.id.language);
        // Labels come from string resources, so they show in whatever language the resources are
        // currently configured for.
        itemsLang = new String[]{getResources().getString(R.string.english), getResources().getString(R.string.arabic)};
        languagespinner.setPrompt("select language");
        languagespinner.setOnItemSelectedListener(this);
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter=new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, itemsLang);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);


        // attaching data adapter to spinner
        languagespinner.setAdapter(dataAdapter);
        // Preselects the entry for the current resource locale: language "ar" gives position 1,
        // any other language gives 0. The spinner reports this selection through one
        // onItemSelected call, which isFirstTime absorbs.
        languagespinner.setSelection(getResources().getConfiguration().locale.getLanguage().equals("ar") ? 1 :0);
        // Runs after inflation because setAds looks its views up in v.
        setAds();
        return v;
    }

    private void setAds() {
        final LinearLayout llAddView = v.findViewById(R.id.llAddView);
        // The flag is a string compared without case; only "1" builds the ad, any other value
        // hides the ad container.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout lladd = v.findViewById(R.id.lladd);
            AdView adView = ConstantsFile.adview(getActivity());

            lladd.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Only a successful load shows the container; onAdFailedToLoad leaves its
                    // visibility as it was.
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded", "loded");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen", "open");
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }

            });
            final ImageView ivCross = v.findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lets the user dismiss the ad container for the life of this view.
                    llAddView.setVisibility(View.GONE);
                }
            });
        }else {
            llAddView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        adapterView.getItemAtPosition(i).toString();
            // The first callback comes from the initial setSelection, not from the user
            if (isFirstTime) {
                isFirstTime = false;
            } else {
                // Maps the spinner position to a language code: 0 to "en", 1 to "ar"; other
                // positions do nothing.
                if (i == 0) {
                    ChangeLocale("en");
                } else if (i == 1) {
                    ChangeLocale("ar");
                }
            }

    }

    public void ChangeLocale(String lang){
        // Sets the default locale and pushes a fresh Configuration holding only that locale into
        // the activity's resources, so strings loaded afterwards resolve in the new language.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

        // The stored boolean is read back from the updated configuration: after ChangeLocale("ar")
        // it is true, after ChangeLocale("en") it is false.
        if (getResources().getConfiguration().locale.getLanguage().equals("ar")){
            LocalPreferenceManager.getInstance().setPreference("locale", true);
        }else {
            LocalPreferenceManager.getInstance().setPreference("locale", false);
        }
        // Starting MainActivity again makes the screens inflate anew with the updated resources.
        Intent mainIntent = new Intent(getActivity(), MainActivity.class);
        startActivity(mainIntent);
        finish();
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public Dialog onCreateDialog(Bundle savedInstanceState)
    {

        // Offers the same labels as the spinner with nothing preselected (-1); a tap only records
        // the matching code from items in lang and does not apply it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("")
                .setSingleChoiceItems(itemsLang, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        lang = items[i];
                    }
                });

        AlertDialog alert = builder.create();
        return alert;
    }

    private void restartActivityInLanguage(String lang) {

        // Update language
        Locale myLocale = new Locale(lang);

        Configuration conf = new Configuration();
        conf.locale = myLocale;

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(conf, dm);

        // Need to refresh Activity
        getActivity().recreate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Obtain device info
        try {
            // Tokens are printed only when ServiceGenerator is not pointing at production; a
            // NullPointerException from either token lookup is swallowed so the screen still
            // builds.
            if (!ServiceGenerator.isPointingProduction()) {
                ConstantsFile.print("hello :- ", "testing Token: " + UserSession.getInstance().getToken() + "\n\n" + "Firebase:\n" + FirebaseInstanceId.getInstance().getToken());
            }
        } catch (NullPointerException e) {
        }

        Activity activity = getActivity();
        User user = getActiveUser();

        // Views are found through the activity instead of v; by onActivityCreated the fragment's
        // view is attached to the activity's hierarchy, so these lookups reach it.
        versionText = (TextView) activity.findViewById(R.id.versionText);
        avatar = (RoundedImageView) activity.findViewById(R.id.avatar);
        userName = (TextView) activity.findViewById(R.id.user_name);
        userEmail = (TextView) activity.findViewById(R.id.user_email);
        notificationsSwitch = (Switch) activity.findViewById(R.id.notifications_switch);
        deviceInfo = (TextView) activity.findViewById(R.id.firebase_identity_field);
        textView = (TextView) activity.findViewById(R.id.language_text);
        rlLanguage = (RelativeLayout) activity.findViewById(R.id.rlLanguage);
        changePassword = activity.findViewById(R.id.changePassword);
        // The change-password row is hidden when the user's flag is "1" and shown for any other
        // value.
        changePassword.setVisibility(user.isChangePassword().equalsIgnoreCase("1")?View.GONE:View.VISIBLE);

        userName.setText(user.getName());
        userEmail.setText(user.getEmail());

        // The preference stores "2" for off; any other stored value checks the switch.
        if (LocalPreferenceManager.getInstance().getStringPreference("is_notification_enable").equalsIgnoreCase("2")) {
            notificationsSwitch.setChecked(false);
        } else {
            notificationsSwitch.setChecked(true);
        }

        // Applied after the preference, so the Realm user's flag decides the starting state; both
        // calls come before the listener is attached, so neither writes anything back.
        notificationsSwitch.setChecked(user.isNotificationsEnabled());
        notificationsSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                Log.d(TAG, "Notification -> " + isChecked);
                // The preference stores "1" for on and "2" for off, the values read back when the
                // screen is built.
                if (isChecked) {
                    LocalPreferenceManager.getInstance().setPreference("is_notification_enable", "1");

                } else {
                    LocalPreferenceManager.getInstance().setPreference("is_notification_enable", "2");
                }
                // The user is queried again by the session's id inside the listener, and the
                // change is written within a Realm transaction.
                String activeUserId = UserSession.getInstance().getUserId();
                // realm is opened here only if it is not already open.
                if (realm == null) {
                    realm = Realm.getDefaultInstance();
                }
                final User activeUser = realm.where(User.class).equalTo("id", activeUserId).findFirst();
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            activeUser.setNotificationsEnabled(isChecked);
                            realm.copyToRealmOrUpdate(activeUser);
                        }
                    });
                } finally {
                    // Closing in finally and setting realm to null means the next toggle opens a
                    // fresh instance even if the transaction threw.
                    if (realm != null) {
                        realm.close();
                        realm = null;
                    }
                }
            }
        });

        // All four rows share this class's onClick, which tells them apart by view id.
        activity.findViewById(R.id.general_link).setOnClickListener(this);
        activity.findViewById(R.id.support_link).setOnClickListener(this);
        activity.findViewById(R.id.policy_link).setOnClickListener(this);
        activity.findViewById(R.id.changePassword).setOnClickListener(this);
        // The language row is shown only when MainActivity's app type is IBUZZ.
        if (MainActivity.appType == AppType.IBUZZ) {
            rlLanguage.setVisibility(View.VISIBLE);
        } else {
            rlLanguage.setVisibility(View.GONE);
        }
        // In production the identity row is hidden; otherwise it stays visible and the tokens are
        // printed again.
        if (ServiceGenerator.isPointingProduction()) {
            activity.findViewById(R.id.firebase_identity).setVisibility(View.GONE);
        } else {
            ConstantsFile.print("hello :- ", "testing Token: " + UserSession.getInstance().getToken() + "\n\n" + "Firebase:\n" + FirebaseInstanceId.getInstance().getToken());
        }
        versionText.setText("Version: 1.10.16");
    }



    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        User user = getActiveUser();

        // An avatar is loaded only for a user that has one; Picasso shows the default drawable
        // until the image arrives. The avatar field is assigned in onActivityCreated, which runs
        // before onResume.
        if (user != null && user.hasAvatar()) {
            Picasso.get()
                    .load(user.getAvatarUrl())
                    .placeholder(R.drawable.default_avatar)
                    .into(avatar);
        }
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Settings;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the host activity to be a MainActivity; only the support row uses it,
        // through goToActivity.
        MainActivity activity = (MainActivity) getActivity();

        // Separate checks rather than else-if; a view has one id, so at most one branch runs.
        if (view.getId() == R.id.general_link) {
            Log.i(TAG, "General Settings");
            startActivity(new Intent(getActivity(), AvatarUpdateActivity.class));
            finish();
        }
        if (view.getId() == R.id.support_link) {
            Log.i(TAG, "Support");
            activity.goToActivity(SupportActivity.class);
        }
        if (view.getId() == R.id.policy_link) {
            Log.i(TAG, "Privacy Policy");
            startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
            finish();
        }
        if (view.getId() == R.id.changePassword) {
            startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
            finish();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void finish() {
    }

    private void startActivity(FragmentActivity activity) {
    }
}
