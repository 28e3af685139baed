/*
 * Shows a pickup card for one child and the escort person: names, class details, contact fields
 * and two profile photos. It also holds a list view with PickCardEditListAdapter for editing. The
 * public child and person fields must be set before the view is created, because onCreateView and
 * onActivityCreated read them directly and newInstance does not set them. The GREENWOOD app type
 * maps different child fields into the same labels and encodes the admission number as a barcode.
 * Other app types also fill email and ID card fields. hideShowView switches between the card and
 * the edit list.
 */
package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.adapters.PickCardEditListAdapter;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortPerson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class PickCardFragment extends Fragment {


    public LinearLayout cardView;
    public LinearLayout editView;
    public ListView editablelist;
    public PickCardEditListAdapter adapter;
    public EscortChild child;
    public EscortPerson person;
    public RelativeLayout parentView;


    TextView childname,admsn,dob,classname,escortName,relation,phone,email,adhaar,gwsAdmission;
    RoundedImageView childImage,escortImage;
    ViewFlipper flipper;
    ImageView barImage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pick_card_fragment, container, false);

        cardView = (LinearLayout)view.findViewById(R.id.card);
        editView = (LinearLayout)view.findViewById(R.id.edit_list);
        childname = (TextView)view.findViewById(R.id.childname);
        // The adapter is built from person at view creation, so a person assigned later is not
        // seen by this adapter.
        adapter = new PickCardEditListAdapter(getActivity(),person);
        editablelist = (ListView)view.findViewById(R.id.editable_list);
        admsn= (TextView)view.findViewById(R.id.admsn);
        dob= (TextView)view.findViewById(R.id.dob);
        classname= (TextView)view.findViewById(R.id.classname);
        escortName= (TextView)view.findViewById(R.id.escortname);
        relation= (TextView)view.findViewById(R.id.relationship);
        phone= (TextView)view.findViewById(R.id.phone);
        childImage = (RoundedImageView)view.findViewById(R.id.profile_pic);
        escortImage = (RoundedImageView)view.findViewById(R.id.escort_pic);
        parentView = (RelativeLayout) view.findViewById(R.id.parent_view);

        // In this branch the admission, class and date-of-birth labels show grade, section and
        // session instead of the admission number, grade and date of birth.
        if (MainActivity.appType== AppType.GREENWOOD){
            editablelist.setAdapter(adapter);
            childname.setText(child.name);
            admsn.setText(child.grade);
            classname.setText(child.section);
            dob.setText(child.session);
            escortName.setText(person.name);
            relation.setText(person.relation);
            phone.setText(person.mobile_number);
            MultiFormatWriter writer = new MultiFormatWriter();
            try {
                // Encodes the admission number as a CODE_39 matrix 500 wide and 150 high, then
                // turns it into a bitmap. A WriterException is printed and the card still loads.
                BitMatrix matrix = writer.encode(child.admission_number, BarcodeFormat.CODE_39, 500, 150);
                BarcodeEncoder encoder = new BarcodeEncoder();
                encoder.createBitmap(matrix);
            }
            catch (WriterException e) {
                e.printStackTrace();
            }
        }else {
            // The email and ID card views are looked up only for non-GREENWOOD layouts, so they
            // stay null on GREENWOOD.
            email= (TextView)view.findViewById(R.id.email);
            adhaar=(TextView)view.findViewById(R.id.adhaar);
            editablelist.setAdapter(adapter);
            childname.setText(child.name);
            admsn.setText(child.admission_number);
            classname.setText(child.grade);
            dob.setText(child.DOB);
            escortName.setText(person.name);
            relation.setText(person.relation);
            phone.setText(person.mobile_number);
            email.setText(person.email);
            adhaar.setText(person.adhaar_card);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An empty image URL skips loading and leaves the view as the layout set it; profile_image
        // must not be null, because equals is called on it.
        if(!child.profile_image.equals("")){
            // The image is loaded with a default avatar placeholder, then resized to 100 by 100
            // and center-cropped into the round image view.
            Picasso.get()
                    .load(child.profile_image)
                    .placeholder(R.drawable.default_avatar)
                    .resize(100,100)
                    .centerCrop()
                    .into(childImage);
        }

        if(!person.profile_image.equals("")){
            Picasso.get()
                    .load(person.profile_image)
                    .placeholder(R.drawable.default_avatar)
                    .resize(100,100)
                    .centerCrop()
                    .into(escortImage);
        }
    }

    public static PickCardFragment newInstance() {
        PickCardFragment fragment = new PickCardFragment();
        return fragment;
    }

    /**
     * true shows the edit list and hides the card, and false does the reverse. It must be called
     * after onCreateView, because both layouts are assigned there.
     */
    public void hideShowView(Boolean b) {
        if(b) {
            cardView.setVisibility(View.GONE);
            editView.setVisibility(View.VISIBLE);
        }else {
            cardView.setVisibility(View.VISIBLE);
            editView.setVisibility(View.GONE);

        }
    }
}
