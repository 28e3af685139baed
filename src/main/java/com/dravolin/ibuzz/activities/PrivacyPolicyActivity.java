/*
 * Shows the privacy policy as HTML supplied through the getHTML hook of HtmlViewActivity, under
 * the settings_privacy title. A pin icon opens the help and support screen, and a banner ad is
 * added when the active user's ad flag allows it. onCreate must look up the views before setting
 * listeners, because setListeners uses ivPin, which initViews fills in.
 */
package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class PrivacyPolicyActivity extends HtmlViewActivity implements View.OnClickListener {

    private ImageView ivPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This class sets no layout of its own, so ivPin, llAddView, lladd and ivCross must exist
        // in the content the superclass sets up here.
        super.onCreate(savedInstanceState);
        initViews();
        initVariables();
        setListeners();
        setTitle(getString(R.string.settings_privacy));
        setAds();
    }

    private void initViews(){
        ivPin = findViewById(R.id.ivPin);
    }

    private void setListeners(){
        ivPin.setOnClickListener(this);
    }

    private void setAds(){
        LinearLayout llAddView=(LinearLayout) findViewById(R.id.llAddView);
        // isAddEnable returns a string; ads are shown only for "1", ignoring case, and any other
        // value hides the ad container.
        if(getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout llAdmain=(LinearLayout) findViewById(R.id.lladd);
            // The ad view goes into lladd, and llAddView is made visible only when an ad loads. A
            // failed load leaves its visibility unchanged.
            AdView adview= ConstantsFile.adview(this);
            llAdmain.addView(adview);
            // The anonymous listeners capture the container through final copies of the local
            // variable.
            final LinearLayout finalLlAddView = llAddView;
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    finalLlAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded","loded");
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen","open");
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClicked() {

                }
            });
            // The cross button hides the whole ad container; the ad view itself stays attached
            // inside it.
            ImageView ivCross= (ImageView)findViewById(R.id.ivCross);
            final LinearLayout finalLlAddView1 = llAddView;
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalLlAddView1.setVisibility(View.GONE);
                }
            });
        }else{
            llAddView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getHTML() {
        return "<div style=\"font-family: sans-serif\">We are committed to transparency around information that we collect from our users. We highly encourage our users to read our privacy policy and understand how we handle the information collected from you. " +
                "Here are a few important points we would like to highlight around what we do not do with your personal information, " +
                "We don’t send promotional mail or newsletters to you. " +
                "We don’t sell your personal information to any other businesses except under certain circumstances described in 'Business Transitions' below " +
                "We don’t tolerate inappropriate content on Dravolin" +
                "<br/>" +
                "<br/>" +
                "<b>Why do we collect Personal Information about our users and how do we use it?</b><br/>" +
                "<br/>" +
                "In order to use Dravolin, you must first complete the registration form. During registration you are required to give contact, age and gender information. We use this information to establish your identity, contact you about the services on our site in which you have expressed interest and to provide you an experience suitable for you. We store any information you knowingly enter on the Website, whether via computer, mobile or wireless device, or that you provide to us in any other way. When you use the website, you may set up your personal profile, join groups, send messages, post on board, create groups, create event invites, post photos, perform searches, post questions and answers, or use any other features and transmit information through various channels, depending on the kind of user you are, and as permitted by the functionality of the Website. The information we gather from users enables us to personalize and improve our services, and, in some cases, to allow our users to set up a user account and profile through the Website. In most cases, we retain such information so that either you can continue with your previous experience with our website or because it enables us to improve your experience of using Dravolin." +
                "</div>";
    }

    @Override
    public void onClick(View v) {
        // The screen finishes after opening help and support, so pressing back there does not
        // return to the policy.
        if(v.getId() == R.id.ivPin){
            startActivity(new Intent(PrivacyPolicyActivity.this, HelpSupportActivity.class));
            finish();
        }
    }

    private void initVariables(){

    }
}
