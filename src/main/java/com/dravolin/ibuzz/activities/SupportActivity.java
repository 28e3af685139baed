/*
 * Shows a static support message in a text view, with a back button, a pin button that opens the
 * help-and-support screen, and an optional banner ad. Before inflating the layout, onCreate forces
 * the app locale to Arabic or English from the stored "locale" preference, so the strings loaded
 * afterwards come out in that language. The views, ads and listeners are then wired in a fixed
 * order, because the pin listener needs the view found by initViews. A separate Volley request
 * fetches a support email from the settings endpoint into the emailId field, using the session
 * token as a header.
 */
package com.dravolin.ibuzz.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.entities.UserSession;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import com.dravolin.ibuzz.services.ServiceGenerator;

public class SupportActivity extends StandaloneActivity {

    private TextView html_web_view;
    private Boolean locale;
    private ImageView ivPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A true preference selects Arabic and false selects English; both branches then apply the
        // same update steps.
        locale = LocalPreferenceManager.getInstance().getBooleanPreference("locale");
        if (locale) {
            Locale locale = new Locale("ar");
            Context context = getApplicationContext();
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();

            // The JVM default locale is set as well as the resource configuration, so
            // locale-sensitive formatting matches the displayed language.
            Locale.setDefault(locale);
            configuration.setLocale(locale);

            // On API 25 and above, the update goes to this activity's resources. On older levels it
            // goes to the application's own resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context = this;
            }
            context.getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
        } else {
            Locale locale = new Locale("en");
            Context context = getApplicationContext();
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();

            Locale.setDefault(locale);
            configuration.setLocale(locale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context = this;
            }
            context.getResources().updateConfiguration(configuration, resources.getDisplayMetrics());

        }
        // The locale update comes before this call so that strings in the inflated layout resolve
        // in the chosen language.
        setContentView(R.layout.activity_html_view);


        initViews();
        initVariables();
        setListeners();
        // The portrait lock depends on a boolean resource, so resource qualifiers can allow other
        // orientations on some configurations.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck", "true");
        }

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);

        tvTitle.setText(R.string.settings_support);
        ivBack.setBackgroundResource(R.drawable.white_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        html_web_view = (TextView) findViewById(R.id.html_web_view);
        // The text view gets the HTML parsed into styled text rather than raw markup.
        html_web_view.setText(Html.fromHtml(getHTML()));

        // Done before the pin listener, but it only touches the ad views and does not depend on
        // ivPin.
        setAds();
        ivPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupportActivity.this, HelpSupportActivity.class);
                startActivity(intent);
                // Finishing replaces this screen with the help screen, so pressing back from there
                // skips this one.
                finish();
            }
        });
    }

    private void initVariables() {

    }
    private void initViews() {
        ivPin = (ImageView) findViewById(R.id.ivPin);

    }
    private void setListeners() {

    }
    /**
     * Ads are shown only when the active user's flag equals "1", ignoring case; any other value
     * hides the ad container. In the ad case the container is made visible only once an ad
     * actually loads, and the cross button hides it again.
     */
    private void setAds(){
        final LinearLayout llAddView = (LinearLayout) findViewById(R.id.llAddView);
        // The flag comes back as a string, so it is compared as text rather than as a number.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout lladd=(LinearLayout)findViewById(R.id.lladd);
            AdView mAdView = ConstantsFile.adview(this);
            // The ad is placed in the inner layout, while visibility is controlled on the outer
            // llAddView that wraps it.
            lladd.addView(mAdView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(){
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded","loded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen","open");
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
            ImageView imCross=(ImageView)findViewById(R.id.ivCross);
            imCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        }
        else {
            llAddView.setVisibility(View.GONE);
        }
    }



    /**
     * Returns the same message as getHTML but without the head and stylesheet link in front of it.
     */
    protected String getBodyHTML() {
        String text = "<div style=\"font-family: sans-serif; text-align: center;\">For any kind of help or support,</br>please write a mail to</br><b>support@helpdesk.example</b></br>" +
                "or</br>contact your school administrator.</br></br>Thank You!" +
                "</div>";
        String html = text + "</body><html>";
        return html;
    }


    /**
     * Stays null until a request succeeds with a non-empty "data" string, or falls back to the
     * default address when parsing fails.
     */
    String emailId;

    private String getHTML() {
        String text = "<div style=\"font-family: sans-serif; text-align: center;\">For any kind of help or support,</br>please write a mail to</br><b>support@helpdesk.example</b></br>" +
                "or</br>contact your school administrator.</br></br>Thank You!" +
                "</div>";
        // The head links a stylesheet by relative name; the result is still passed to
        // Html.fromHtml, not to a web view.
        String css = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"web_view.css\" /></head><body>";
        String html = css + text + "</body><html>";
        return html;
    }

    private void hitApitoGetEmail() {
        // ServiceGenerator.onServer rewrites the fixed URL before use; the result is also logged
        // and used in the error messages.
        String url = ServiceGenerator.onServer("https://api.portal.example/api/mobile/user/get-settings-data");
        showPd(true);
        Log.e("Url", " : " + url.toString());
        // Each call creates its own request queue instead of sharing one.
        RequestQueue queue = Volley.newRequestQueue(context);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        showPd(false);
                        // A missing or JSON-null "response" key leaves emailId untouched; only a
                        // present object is read.
                        if (response.has("response") && !response.isNull("response")) {
                            try {
                                String result = response.getJSONObject("response").getString("data");
                                // An empty "data" string also leaves emailId as it was, but a
                                // missing key or a wrong type throws and sets the default instead.
                                if (result.length() > 0) {
                                    emailId = result;
                                }

                            } catch (Exception e) {
                                emailId = "support@helpdesk.example";
                            }
                        }
                        Log.e("Response", " " + response.toString());

                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showPd(false);
                Toast.makeText(context, "Error occured Please try again.", Toast.LENGTH_SHORT).show();
                // -1 marks errors such as timeouts, where Volley has no HTTP response to read a
                // status code from.
                int status = -1;
                if (error.networkResponse != null) {
                    status = error.networkResponse.statusCode;
                }
                // getMessage() can return null, and calling toString on it throws; the catch logs
                // the same line without the message.
                try {
                    Log.e("Response", "Error " + url + ",Error : " + error.getMessage().toString() + "Status : " + status);
                } catch (NullPointerException e) {
                    Log.e("Response", "Error " + url + "Status : " + status);
                }
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("TOKEN", UserSession.getInstance().getToken());
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Delegates unchanged, so the body is parsed exactly as JsonObjectRequest does by
                // default.
                return super.parseNetworkResponse(response);

            }
        };
        // With caching off, each call goes to the network instead of returning a stored response.
        jsonObjectRequest.setShouldCache(false);
        // A 60000 ms timeout with one retry and a multiplier of 1.0: Volley adds timeout ×
        // multiplier before the retry, so the second attempt waits 120000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(jsonObjectRequest);
    }

}
