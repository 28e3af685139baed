/*
 * Lists fee schedules per sibling and launches payment for the one tapped. Each resume fetches the
 * schedule with an inline loader and feeds the response to a single RecyclerView adapter, which is
 * created once and updated after that. A tap starts PayFeeActivity for a result. When that result
 * comes back as FEE_REQ_CODE, the schedule is fetched again behind a blocking dialog. An ad banner
 * is added only when the active user's ad flag is "1".
 */
package com.dravolin.ibuzz.revampedFee.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.revampedFee.FeeWebServices;
import com.dravolin.ibuzz.revampedFee.adapters.FeeSiblingsAdapter;
import com.dravolin.ibuzz.revampedFee.models.FeeDetail;
import com.dravolin.ibuzz.revampedFee.models.FeeResponseModel;
import com.dravolin.ibuzz.revampedFee.parsers.TestCustomDeserialise;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class RevampedFeeNavFrag extends NavigationFragment {
    /**
     * Used as both request code and result code. onActivityResult acts only when both equal 22.
     */
    public static int FEE_REQ_CODE = 22;

    ProgressBar loader;


    FeeSiblingsAdapter siblingAdapter;
    ListView lvSiblings;

    /**
     * Intent extra keys under which the tapped sibling's position and FeeDetail are sent to
     * PayFeeActivity.
     */
    public static String FEE_RES_MODEL_KEY = "FEE_RES_MODEL_KEY";
    public static String MODEL_POS = "MODEL_POS";
     RecyclerView rvSiblings ;

    View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, toasts and the web call. ApiResponseHandler casts it to Activity, so
        // the host must be an Activity.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.frag_revamped_fee, container, false);
        // Binds loader and rvSiblings. onResume calls hitApi, which uses loader, so this must run
        // first.
        inItViews();

        setAds();

        return view;
    }

    private void setAds() {
        final LinearLayout llAddView = view.findViewById(R.id.llAddView);

        // The container stays as laid out until onAdLoaded makes it visible. Without the "1" flag
        // it is hidden.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout lladd = view.findViewById(R.id.lladd);
            AdView adView = ConstantsFile.adview(getActivity());
            lladd.addView(adView);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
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
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });

            ImageView ivCross = view.findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides only the container. The AdView stays attached to the layout.
                    llAddView.setVisibility(View.GONE);
                }
            });


        } else {
            llAddView.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, using the inline loader rather than the dialog.
        hitApi(false);
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Fee;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refetches behind the dialog and clears the adapter. The next response then refills the
        // same adapter instance.
        if (requestCode == FEE_REQ_CODE && resultCode == FEE_REQ_CODE) {
            hitApi(true);
            if (siblingAdapter != null) {
                siblingAdapter.clearDataSource();
                siblingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void showPd(boolean show) {
        // Skips the dialog when the fragment is detached, since context may no longer host a
        // window.
        if (!isAdded())
            return;

        // The dialog is created once and reused for every show and hide.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setTitle("Please Wait");
            pd.setMessage("Fetching fee schedule after Succesfull payment transaction");
            pd.setCanceledOnTouchOutside(false);
        }

        if(show)
            pd.show();
        else
            pd.dismiss();

    }

    /**
     * Parses the bundled ConstantsFile.feeWithMonthly JSON with TestCustomDeserialise and passes
     * the model to the same handler as the live response. The JSONObject built here is only
     * checked for a parse error.
     */
    private void fetchData1() {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(FeeResponseModel.class, new TestCustomDeserialise());

        Gson gson = gsonBuilder.setLenient().create();

        FeeResponseModel model = gson.fromJson(ConstantsFile.feeWithMonthly, FeeResponseModel.class);
        try{
            JSONObject object = new JSONObject(ConstantsFile.feeWithMonthly);
        }catch (JSONException e){
            e.printStackTrace();
        }
        ApiResponseHandler(model);



    }


    private void hitApi(boolean showProgress) {

        // The flag chooses the blocking dialog or the inline loader. The response hides both
        // regardless.
        if(showProgress)
            showPd(true);
        else
            loader.setVisibility(View.VISIBLE);

        FeeWebServices webServices = new FeeWebServices();
        webServices.hitScheduleApi(context, new VolleyResponseInterface() {
            @Override
            public void onResponse(BaseModel response, String responeStr) {
                loader.setVisibility(View.GONE);
                showPd(false);
                // A null response passes through to ApiResponseHandler, which shows "No Data
                // Found".
                FeeResponseModel feeResponseModel = (FeeResponseModel) response;
                ApiResponseHandler(feeResponseModel);
            }
        });
    }

    private void ApiResponseHandler(final FeeResponseModel model) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (model != null) {
                    setSiblingAdapter(model);
                } else {
                    Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void setSiblingAdapter(FeeResponseModel model) {
        // The first response creates the adapter and attaches the layout manager. Later responses
        // update the same adapter in place.
        if (siblingAdapter == null) {
            siblingAdapter = new FeeSiblingsAdapter(getContext(), model, new FeeSiblingsAdapter.SiblingViewClickInterface() {
                @Override
                public void onCLick(int position, FeeDetail feeDetail) {

                    Intent intent = new Intent(context, PayFeeActivity.class);
                    intent.putExtra(MODEL_POS, position);
                    intent.putExtra(FEE_RES_MODEL_KEY, feeDetail);
                    startActivityForResult(intent, FEE_REQ_CODE);
                }
            });
            rvSiblings.setLayoutManager(new LinearLayoutManager(context));
            rvSiblings.setAdapter(siblingAdapter);
        } else {
            siblingAdapter.updateDataSourceAndNotify(model);
        }
    }

    private void inItViews() {

        // Returns early when onCreateView has not yet inflated the layout.
        if (view == null)
            return;

        loader = view.findViewById(R.id.progress_bar);
        rvSiblings = view.findViewById(R.id.rvSiblings);
    }
}
