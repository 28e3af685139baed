/*
 * Builds an edit form as a list. Row 0 shows the photo, and the following rows hold one text field
 * each for the six person fields. Edits go only into tempPerson, a working copy that setupPerson
 * fills from person. saveData posts that copy; on success it copies the server's stored fields
 * back into person and redraws. editCount grows by one for each typed change that differs from the
 * working value and for each photo removal. Loader dialogs appear only when the activity is an
 * EscortCardActivity or a PickCardActivity.
 */
package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.BYImagePickerActivity;
import com.dravolin.ibuzz.activities.EscortCardActivity;
import com.dravolin.ibuzz.activities.PickCardActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate.EscortCardSaveService;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate.PostSaveEscortCard;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortPerson;
import com.dravolin.ibuzz.databinding.EscortEditListItemBinding;
import com.dravolin.ibuzz.databinding.EscortEditPicItemBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceError;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.squareup.picasso.Picasso;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Edit rows of an escort card person: the photo (change through the activity's image picker, or
 * remove), then first, middle and last name, mobile number, email and Aadhaar number. setupPerson starts an edit from the saved values in tempPerson;
 * saveData/saveDataSingle send tempPerson to the server and, once stored, show the stored values
 * in person. editCount counts the changes typed since the last save.
 */
public class PickCardEditListAdapter extends BaseAdapter {

    /**
     * LABELS follows the field order used by value and setValue, from index 0 (first name) to 5
     * (Aadhaar), so both switches must change along with it.
     */
    private static final int[] LABELS = {R.string.escort_first_name, R.string.escort_middle_name, R.string.escort_last_name,
            R.string.escort_mobile, R.string.escort_email, R.string.escort_adhaar};
    /**
     * Number of leading photo rows. Text rows start at this position, so position 3 is field 2,
     * the last name.
     */
    private static final int PHOTO_ROWS = 1;

    public int editCount;
    public PostSaveEscortCard tempPerson = new PostSaveEscortCard();
    public EscortPerson person;
    private Activity activity;

    public PickCardEditListAdapter(Activity activity, EscortPerson person) {
        this.activity = activity;
        this.person = person;
        // tempPerson must be filled before the first getView, which reads it for every row.
        setupPerson();
    }

    /** Fills tempPerson from the saved person. */
    public void setupPerson() {
        // Without a person, tempPerson keeps its defaults and getCount reports zero rows.
        if (person == null) return;
        // key and student_id are copied even though no row edits them, so the save sends them
        // unchanged.
        tempPerson.key = person.userType;
        tempPerson.student_id = person.student_id;
        tempPerson.profile_image = person.profile_image;
        tempPerson.first_name = person.first_name;
        tempPerson.middle_name = person.middle_name;
        tempPerson.last_name = person.last_name;
        tempPerson.mobile_number = person.mobile_number;
        tempPerson.email = person.email;
        tempPerson.adhaar_card = person.adhaar_card;
    }

    /** Sends the edited card of the father or mother (the argument, 0 at every call, is not used). */
    public void saveData(int from) {
        if (person == null) return;
        // The loader opens before the request and is closed on both outcomes, error and data.
        openLoader();
        ServiceGenerator.createService(EscortCardSaveService.class, UserSession.getInstance().getToken())
                .save(tempPerson)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<EscortPerson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("PickCardEditList", "Escort card save failed: " + e.getMessage(), e);
                        closeLoader();
                        Alert.show(activity, activity.getString(R.string.error), ServiceError.messageOf(e));
                    }

                    @Override
                    public void onNext(APIResponse<EscortPerson> response) {
                        closeLoader();
                        // Only the fields the server stored go back into person, including name,
                        // which no row edits. tempPerson is left as typed, so a further edit
                        // builds on it.
                        EscortPerson stored = response.getData();
                        person.first_name = stored.first_name;
                        person.middle_name = stored.middle_name;
                        person.last_name = stored.last_name;
                        person.name = stored.name;
                        person.mobile_number = stored.mobile_number;
                        person.email = stored.email;
                        person.adhaar_card = stored.adhaar_card;
                        person.profile_image = stored.profile_image;
                        Toast.makeText(activity, R.string.escort_card_saved, Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    }
                });
    }

    /** Sends the edited card of an escort. */
    public void saveDataSingle() {
        // Identical to saveData; both kinds of card share one request.
        saveData(0);
    }

    private void openLoader() {
        // Other activity types get no loader, and closeLoader likewise does nothing for them.
        if (activity instanceof EscortCardActivity)
            ((EscortCardActivity) activity).openLoader(EscortCardActivity.LOADER_MSG_3);
        else if (activity instanceof PickCardActivity)
            ((PickCardActivity) activity).openLoader(PickCardActivity.LOADER_MSG_3);
    }

    private void closeLoader() {
        if (activity instanceof EscortCardActivity)
            ((EscortCardActivity) activity).pDialog.cancel();
        else if (activity instanceof PickCardActivity)
            ((PickCardActivity) activity).pDialog.cancel();
    }

    private String value(int field) {
        switch (field) {
            case 0: return tempPerson.first_name;
            case 1: return tempPerson.middle_name;
            case 2: return tempPerson.last_name;
            case 3: return tempPerson.mobile_number;
            case 4: return tempPerson.email;
            // Any index past 4 maps to the Aadhaar number, so an index outside 0 to 5 still
            // returns a value instead of failing.
            default: return tempPerson.adhaar_card;
        }
    }

    private void setValue(int field, String text) {
        switch (field) {
            case 0: tempPerson.first_name = text; break;
            case 1: tempPerson.middle_name = text; break;
            case 2: tempPerson.last_name = text; break;
            case 3: tempPerson.mobile_number = text; break;
            case 4: tempPerson.email = text; break;
            default: tempPerson.adhaar_card = text; break;
        }
    }

    @Override
    public int getCount() {
        // Seven rows for a person: one photo row plus six fields.
        return person == null ? 0 : PHOTO_ROWS + LABELS.length;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 gives the working photo URL, and the other rows give the field's working text; for
        // example, position 4 gives the mobile number.
        return position < PHOTO_ROWS ? tempPerson.profile_image : value(position - PHOTO_ROWS);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep ListView from handing a text row to the photo position or the
        // reverse, although getView inflates a new view anyway.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < PHOTO_ROWS ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (position < PHOTO_ROWS) {
            return photoRow(parent);
        }
        final int field = position - PHOTO_ROWS;
        // A fresh row each time, so a text watcher never outlives the position it was added for.
        EscortEditListItemBinding binding = EscortEditListItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        binding.header.setText(LABELS[field]);
        // The text is set before the watcher is added, so filling the field does not count as an
        // edit.
        binding.value.setText(value(field));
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
                // Only text that differs from the working value counts, so a watcher firing with
                // an unchanged value adds nothing. Each differing keystroke adds one; for example,
                // typing "ab" into an empty field adds two.
                if (!text.equals(value(field))) {
                    setValue(field, text);
                    editCount++;
                }
            }
        });
        return binding.getRoot();
    }

    /** The photo row: the new or saved photo, Change opens the picker, Remove clears it. */
    private View photoRow(ViewGroup parent) {
        EscortEditPicItemBinding binding = EscortEditPicItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        if (tempPerson.profile_image != null && !tempPerson.profile_image.isEmpty()) {
            // Shows the working photo, so after Remove the default avatar appears even though
            // person still holds the saved image.
            Picasso.get().load(tempPerson.profile_image).placeholder(R.drawable.default_avatar).into(binding.escortPic);
        } else {
            binding.escortPic.setImageResource(R.drawable.default_avatar);
        }
        binding.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the activity is not a BYImagePickerActivity, the button does nothing.
                if (activity instanceof BYImagePickerActivity)
                    ((BYImagePickerActivity) activity).pickImage();
            }
        });
        binding.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is marked by an empty string, not null, and that value is what the next
                // save sends.
                tempPerson.profile_image = "";
                editCount++;
                notifyDataSetChanged();
            }
        });
        return binding.getRoot();
    }
}
