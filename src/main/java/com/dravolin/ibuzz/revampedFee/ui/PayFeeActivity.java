/*
 * Shows one child's fee details, installment schedule and past payment receipts, and starts an
 * online fee payment. onCreate reads a FeeDetail from the launching intent, binds the views, and
 * builds a two-page pager. The schedule page fills an expandable list from dues grouped per
 * payment option, and the receipts page loads receipts over Volley. Choosing a payment option or
 * ticking installments goes through managePayBtn, which keeps payAmt, isPayNowBtnEnable and the
 * pay button in step. Pressing pay first runs a client-version check; its answer either opens a
 * web view with a payment URL or asks PaytmGatewayHelper for a checksum, whose callback closes the
 * screen on success.
 */
package com.dravolin.ibuzz.revampedFee.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Urls;
import com.dravolin.ibuzz.Utilities.CommonMethods;
import com.dravolin.ibuzz.Utilities.DownloadFileFromURL;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.HelpSupportActivity;
import com.dravolin.ibuzz.activities.PaymentWebViewActivity;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.fragments.AppType;
import com.dravolin.ibuzz.interfacea.GroupsInterface;
import com.dravolin.ibuzz.revampedFee.FeeInterface;
import com.dravolin.ibuzz.revampedFee.FeeResApiInterface;
import com.dravolin.ibuzz.revampedFee.FeeWebServices;
import com.dravolin.ibuzz.revampedFee.adapters.ExpandableFeeScheduleAdapter;
import com.dravolin.ibuzz.revampedFee.adapters.FeePagerAdapter;
import com.dravolin.ibuzz.revampedFee.adapters.ReceiptsAdapter;
import com.dravolin.ibuzz.revampedFee.models.FeeDetail;
import com.dravolin.ibuzz.revampedFee.models.PaymentOption;
import com.dravolin.ibuzz.revampedFee.models.expandableList.ExpandableListWrapper;
import com.dravolin.ibuzz.revampedFee.models.expandableList.Heads;
import com.dravolin.ibuzz.revampedFee.models.receipts.PaymentWrapper;
import com.dravolin.ibuzz.revampedFee.models.receipts.ReceiptsApiResponse;
import com.dravolin.ibuzz.revampedFee.parsers.ExpandableListFramer;
import com.dravolin.ibuzz.revampedFee.paytm.PaytmGatewayHelper;
import com.dravolin.ibuzz.revampedFee.paytm.PaytmRequestHandler;
import com.dravolin.ibuzz.revampedFee.paytm.model.PaytmGateWayModel;
import com.dravolin.ibuzz.revampedFee.paytm.model.SaveTransDataModel;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends StandaloneActivity and overrides its getActiveUser to read the session's user from
 * Realm; the fields below hold view references and payment state shared by the callbacks.
 */
public class PayFeeActivity extends StandaloneActivity {

    public static final String PARAM_GROUP_ID = "groupId";
    /**
     * Request code that links the storage request made on a receipt PDF click to the branch in
     * onRequestPermissionsResult that resumes the download.
     */
    private static final int REQ_CODE_EXTERNAL_STORAGE_PERM = 1;
    /**
     * Both storage permissions are requested together, and the result handler needs every one of
     * them granted before it downloads.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    RoundedImageView childImg;
    LinearLayout extraFeeLay;
    TextView grade;
    TextView name;
    TextView payBtn;
    TextView feeScheduleTab;
    TextView paymentsTab;
    TextView feeSchedule;
    TextView paymentTv;
    RadioGroup paymentOptionsRg;
    ViewPager viewPager;
    ExpandableListView lvFeePager;
    FeePagerAdapter pagerAdapter;
    /**
     * Tag of the checked payment-option radio button, kept as a string. It is null until the user
     * changes the option, because the first button is checked before the change listener is
     * attached.
     */
    String checkedPayType;
    /**
     * Gates the pay path: payBtnListener and the Paytm dialog's continue button proceed only when
     * it is true. inItViews sets it false and managePayBtn recomputes it.
     */
    boolean isPayNowBtnEnable = true;
    private ReceiptsAdapter receiptsAdapter;
    /**
     * Amount to pay. It starts as the one-time total, and managePayBtn replaces it with the sum of
     * the leading checked installments, or 0 when none are checked.
     */
    double payAmt;
    FeeDetail childFeeDetail;
    private ExpandableFeeScheduleAdapter expandLvAdapter;
    /**
     * Schedule data keyed by payment-option id, which is the radio button id. It is filled in the
     * pager's passListView callback, and entry 1 is shown first.
     */
    private HashMap<Integer, ExpandableListWrapper> expandableListWrapperMap;
    PaytmGatewayHelper paytmGatewayHelper;
    /**
     * orderid, customerid and CHECKSUMHASH1 are written by CallVolley and read by
     * onStartTransaction, so the two must run in that order.
     */
    String orderid;
    String customerid,CHECKSUMHASH1;
    /**
     * Parked when storage permission has to be requested first, so the PDF download can resume in
     * onRequestPermissionsResult.
     */
    private String pendingPdfUrl, pendingPdfFileName;

    private View.OnClickListener busPayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private View.OnClickListener miscPayListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Shared static date appended to payment URLs and passed with checksum requests; it is not
     * assigned anywhere in this class.
     */
    public static String date="";
    private View.OnClickListener payBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Paying begins with the version check in forceUpdateData, and the gateway is chosen
            // in that call's onNext. While no installment is selected, only a toast appears.
            if (isPayNowBtnEnable) {
                forceUpdateData();
            } else
                Toast.makeText(PayFeeActivity.this, "Please Select Installments ", Toast.LENGTH_SHORT).show();
        }
    };
    private ReceiptsApiResponse receiptsRes;
    private PaymentWrapper receiptWrapper;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivSupport;
    /**
     * Payment-option tag meaning a single full payment. It is the initial pay type of the schedule
     * list, and it suppresses the extra-fee layout.
     */
    public static  String KEY_ONE_TIME_PAY ="onetime";

    String callbackUrl="https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=";
    /**
     * Sent as CALLBACK_URL both in CallVolley's form fields and in onStartTransaction's order map,
     * so the checksum is computed over the same value that is later submitted.
     */
    String verifyCheckSum=ServiceGenerator.onServer("http://192.168.43.36/Paytm_App_Checksum_Kit_PHP/verifyChecksum.php");
    String generateCheckSumUrl=ServiceGenerator.onServer("http://192.168.43.36/Paytm_App_Checksum_Kit_PHP/generateChecksum.php");



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_fee_activity);
        // Orientation is locked only when the portrait_only boolean resource is true.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck", "true");
        }
        Log.e("payfee", "aa");
        // Reading the extras and gateway flags is wrapped in a try. An IndexOutOfBoundsException
        // returns before any view is bound, which leaves the screen without listeners or data.
        try
        {
            Window window = getWindow();
            // Clearing the translucent status flag and drawing system bar backgrounds are both
            // needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.themeGrayColor));
        childFeeDetail = getChildDetailFromIntentExtras();
            childFeeDetail.getPaytm_enabled();
            Log.d("razorenabled",childFeeDetail.getHdfc_rozarpay_enabled());
        }
        catch(IndexOutOfBoundsException e)
        { return;
        }
        // Order matters here: inItViews finds the views that the next two calls use, and
        // bindDataToViews adds and pre-checks the radio buttons before the change listener below
        // exists, so that first check does not reach the listener.
        inItViews();
        bindDataToViews();
        setToolBar();
        // On a successful payment the helper's callback returns FEE_REQ_CODE as the result code
        // and closes the screen. On failure the screen stays open for another attempt.
        paytmGatewayHelper = new PaytmGatewayHelper(this, new PaytmGatewayHelper.PaytmCallBack() {
            @Override
            public void onPaytmResponse(boolean isSuccess, String orderId) {
                if (isSuccess) {
                    Toast.makeText(PayFeeActivity.this, "Payment SuccessFull", Toast.LENGTH_SHORT).show();
                    setResult(RevampedFeeNavFrag.FEE_REQ_CODE);
                    finish();
                } else
                    Toast.makeText(PayFeeActivity.this, "Payment UnSuccessFull", Toast.LENGTH_SHORT).show();
            }
        });
        // The pay amount starts at the one-time total, and managePayBtn overrides it once the list
        // reports its checked items.
        payAmt = childFeeDetail.getOneTimeTotFee();
        paymentOptionsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is the PaymentOption id set in addRadioBtnsToRg and the tag is
                // its key, so i also picks the matching wrapper in expandableListWrapperMap.
                RadioButton checkedRadioButton = (RadioButton) radioGroup.findViewById(i);
                checkedPayType = "" + checkedRadioButton.getTag();
                notifyExpandableAdapter(i, checkedPayType);

                // The extra-fee buttons are considered only for options other than the one-time
                // payment.
                if(!checkedPayType.equals(KEY_ONE_TIME_PAY))
                manageExtraFeeLay();
            }
        });
        // Without dues there is nothing to pay, so the button is hidden instead of wired to a
        // listener.
        if (childFeeDetail.getDues() != null)
            payBtn.setOnClickListener(payBtnListener);
        else
            payBtn.setVisibility(View.GONE);
        // The button is also hidden when every gateway is off: the paytm flag is 0 and both string
        // flags are "0".
        if (childFeeDetail.getPaytm_enabled()==0 && childFeeDetail.getHdfc_rozarpay_enabled().equalsIgnoreCase("0")&&childFeeDetail.getRazorpay_enabled().equalsIgnoreCase("0")) {
            payBtn.setVisibility(View.GONE);
        }
        setListenersToTabs();

        setAds();

    }

    /**
     * Adds a banner ad only when the active user's ad flag is "1". Otherwise the ad container is
     * hidden at once.
     */
    private void setAds() {
        final LinearLayout llAddView = findViewById(R.id.llAddView);
        if(getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout lladd = (LinearLayout) findViewById(R.id.lladd);
            com.google.android.gms.ads.AdView adView = ConstantsFile.adview(this);
            lladd.addView(adView);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen", "open");
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }
                @Override
                public void onAdLoaded() {
                    // The container is shown only after an ad has actually loaded, and the cross
                    // icon below hides it again.
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded", "loded");
                }
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks an ad.
                }
                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }
                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
            ImageView ivCross=findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAddView.setVisibility(View.GONE);
                }
            });

        }
        else
        {
            llAddView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the toolbar title to the fee string, and the back icon simply finishes this screen.
     */
    private void setToolBar() {
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setBackgroundResource(R.drawable.white_back);
        tvTitle.setText(getResources().getString(R.string.fee));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
    }

    /**
     * Returns the FeeDetail read from the intent in onCreate; it is null before then.
     */
    public FeeDetail getChildFeeDetail() {
        return childFeeDetail;
    }

    private void manageExtraFeeLay() {//show the bus fee pay button, if bus fee payment is enabled
        // extraFeeLay is set only in passListView once the schedule list exists, so this method
        // does nothing before that point.
        if (extraFeeLay != null && !checkedPayType.equals(KEY_ONE_TIME_PAY)) {
            TextView busFeePayBtn = extraFeeLay.findViewById(R.id.busFeePayBtn), miscFeePayBtn = extraFeeLay.findViewById(R.id.miscFeePayBtn);
            // Only the bus case is handled. Its button gets busPayListener, the misc button is
            // disabled, the main pay button is greyed and the layout is shown. When the bus flag
            // is 0, nothing changes.
            if (shouldShowBusPayBtn()) {
                enableBtn(busFeePayBtn, busPayListener);
                disableBtn(miscFeePayBtn);
                payBtn.setBackgroundColor(getResources().getColor(R.color.darkStudioGrey));
                extraFeeLay.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Attaches whichever listener is passed, despite the parameter names, and colours the button
     * as active.
     */
    private void enableBtn(TextView busFeePayBtn, View.OnClickListener miscPayListener) {
        busFeePayBtn.setOnClickListener(miscPayListener);
        busFeePayBtn.setBackgroundColor(getResources().getColor(R.color.feeBlue));
    }

    /**
     * Removing the click listener makes the button inert, and the grey colour shows that state.
     */
    private void disableBtn(TextView busFeePayBtn) {
        busFeePayBtn.setOnClickListener(null);
        busFeePayBtn.setBackgroundColor(getResources().getColor(R.color.darkStudioGrey));
    }

    /**
     * Fetches gateway details for the active user's school and id and passes them to startPayment.
     * The progress dialog is hidden on completion, on error, or if building the call throws.
     */
    private void getMID() {
        showPd(true);
        try {
            Log.d("stuid",getActiveUser().getId());
            FeeInterface mSubscriptionsService = ServiceGenerator.createReportCardService(FeeInterface.class, UserSession.getInstance().getToken());
            mSubscriptionsService.getMerchantId(getActiveUser().getSchoolId(), getActiveUser().getId())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<PaytmGateWayModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<PaytmGateWayModel> resource) {
                            startPayment(resource.getData());
                        }
                    });
        } catch (IllegalStateException ex) {
            showPd(false);
        } catch (Exception ex) {
            showPd(false);
        }
    }
    /**
     * Formats payAmt as text with two decimals when it is whole: 1500.0 gives "1500.0", then
     * "1500.00", while 1500.5 stays "1500.5". It then builds a JSON object of display fields,
     * currency, amount and prefilled email and contact from res; a JSON error appears as a toast.
     */
    public void startPayment(PaytmGateWayModel res) {
        String payAmt1=payAmt+"";
        if(payAmt1.endsWith(".0"))
            payAmt1=payAmt1+"0";
        final Activity activity = this;

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Razorpay Corp");
            options.put("description", "Demoing Charges");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", res.getCURRENCY());
            options.put("amount",payAmt1);

            JSONObject preFill = new JSONObject();
            preFill.put("email", res.getEmail());
            preFill.put("contact", res.getMobileNum());
            options.put("prefill", preFill);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }

    private boolean shouldShowBusPayBtn() {
       // Any nonzero bus-fee flag counts as enabled.
       return childFeeDetail.getPay_bus_fee() != 0;
    }

    private boolean shouldShowMiscPayBtn() {
        return childFeeDetail.getPay_misc_fee() != 0;
    }

    /**
     * Looks up the session's user id in the default Realm and returns a detached copy, so the
     * result stays usable after the finally block closes the Realm. Returns null when there is no
     * session or no matching user.
     */
    @Override
    public User getActiveUser() {
        if (UserSession.getInstance() == null) {
            return null;
        } else {
            String uid = UserSession.getInstance().getUserId();
            Realm realm = Realm.getDefaultInstance();
            try {
                User user = realm.where(User.class).equalTo("id", uid).findFirst();
                return user == null ? null : realm.copyFromRealm(user);
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Switches the schedule list to the wrapper for the chosen option id and recomputes the pay
     * button from its heads. It assumes passListView has already filled the map and that the map
     * has an entry for i.
     */
    private void notifyExpandableAdapter(int i, String checkedPayType) {
        ExpandableListWrapper expandableListWrapper = expandableListWrapperMap.get(i);
        expandLvAdapter.updateFeeExpandableAdapterDataSet(expandableListWrapper, "" + checkedPayType,childFeeDetail.getHdfc_rozarpay_enabled());
        managePayBtn(expandableListWrapperMap.get(i).getHeadList());
    }

    private void bindDataToViews() {
        // The payment-option radio group appears only when dues hold more than one key. With a
        // single key or none, it stays as laid out.
        if (childFeeDetail.getDues() != null && childFeeDetail.getDues().keySet().size() > 1) {
            paymentOptionsRg.setVisibility(View.VISIBLE);
            addRadioBtnsToRg();
        }

        // The child's name, class and avatar come from the local user store by student id. If no
        // user is found, those views keep their layout defaults.
        User user = CommonMethods.querySyncDbForUserId(childFeeDetail.getStudent_id());
        if(user!=null) {
            name.setText(user.getName());
            grade.setText(user.getClassName());

            if (user.hasAvatar()) {
                Picasso.get().load(user.getAvatarUrl()).placeholder(R.drawable.default_avatar).into(childImg);
            }
        }

        setPagerAdapter();
                    // Opening help also finishes this screen, so going back from help does not
                    // return here.
                    ivSupport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent mIntent = new Intent(PayFeeActivity.this, HelpSupportActivity.class);
                            startActivity(mIntent);
                            finish();
                        }
                    });
                }

    /**
     * Creates the pager adapter once; later calls only refresh it. The adapter calls back with
     * each page's views, so list data and receipt loading start when the pages are built, not
     * here.
     */
    private void setPagerAdapter() {
        if (null == pagerAdapter) {
            viewPager.setAdapter(pagerAdapter = new FeePagerAdapter(this, getActiveUser().getSchoolId(), new FeePagerAdapter.FeePagerCallBack() {
                @Override
                public void passListView(ExpandableListView listView, LinearLayout extraLayout, TextView emptyTv) {
                    // Dues are regrouped per payment option for this school. A null result means
                    // there is nothing to list, so the empty text is shown.
                    expandableListWrapperMap = new ExpandableListFramer().frameModelForExpandableList(childFeeDetail.getDues(), getActiveUser().getSchoolId().toString());
                    if (expandableListWrapperMap == null) {
                        emptyTv.setVisibility(View.VISIBLE);
                    } else {
                        emptyTv.setVisibility(View.GONE);
                        // Captures the extra-fee layout here; manageExtraFeeLay depends on it
                        // being non-null.
                        extraFeeLay = extraLayout;
                        // Entry 1 is shown first, with the one-time pay type, until the user picks
                        // another option.
                        ExpandableListWrapper expandableListWrapper = expandableListWrapperMap.get(1);
                        setExpandableFeeAdapter(listView, expandableListWrapper, KEY_ONE_TIME_PAY);
                    }
                }

                @Override
                public void passReceiptRecyclerView(RecyclerView recyclerView, ProgressBar progress1, TextView tvReceiptEmpty) {
                    // The receipts page loads through the Volley path, which stores the result in
                    // receiptsRes for setReceiptsAdapter.
                    hitReceiptsApiVolley(recyclerView, progress1, tvReceiptEmpty);
                }
            }));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps tab styling and pay button visibility in step when the user swipes
                    // instead of tapping a tab.
                    manageTabsBgAndPayBtnVisibility(i);

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } else
            pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on each receipts result. It hides the progress bar and shows the no-data text for a
     * null response or for a null or empty payment list. Otherwise it creates the adapter once and
     * afterwards only notifies it.
     */
    private void setReceiptsAdapter(RecyclerView recyclerView, ProgressBar progress1, TextView tvReceiptEmpty) {
        progress1.setVisibility(View.GONE);

        if (receiptsRes == null) {
           tvReceiptEmpty.setVisibility(View.VISIBLE);
            tvReceiptEmpty.setText(getResources().getString(R.string.no_data_available));
        } else if (receiptsRes != null && (receiptsRes.getData().getPayments() == null || receiptsRes.getData().getPayments().size() == 0)) {
        tvReceiptEmpty.setVisibility(View.VISIBLE);
            tvReceiptEmpty.setText(getResources().getString(R.string.no_data_available));
        } else {
            tvReceiptEmpty.setVisibility(View.GONE);
            if (receiptsAdapter == null)
                recyclerView.setAdapter(receiptsAdapter = new ReceiptsAdapter(this, receiptsRes, new ReceiptsAdapter.ReceiptsAdapterCallback() {
                    @Override
                    public void onPdfIconClick(String id, String fileName) {
                        String studentId = childFeeDetail.getStudent_id();
                        // The PDF URL is RECEIPT_PDF_DOWNLOAD_URL followed by student id, current
                        // session and receipt id, separated by slashes.
                        String pdUrl = Urls.RECEIPT_PDF_DOWNLOAD_URL + studentId + "/" + childFeeDetail.getCurrent_session() + "/" + id;
                        Log.e("pdUrl : ", pdUrl);


                        // If either storage permission is missing, the URL and file name are
                        // parked and a request is made. The download then resumes in
                        // onRequestPermissionsResult.
                        if (!CommonMethods.verifyPermissions(PayFeeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            pendingPdfUrl = pdUrl;
                            pendingPdfFileName = fileName;
                            ActivityCompat.requestPermissions(PayFeeActivity.this, PERMISSIONS_STORAGE, REQ_CODE_EXTERNAL_STORAGE_PERM);
                        } else {
                            new DownloadFileFromURL(PayFeeActivity.this, fileName).execute(pdUrl);
                        }
                    }
                }));
            else
                receiptsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled. An empty grantResults array skips the loop and
        // leaves allPermissionsGranted true.
        if (requestCode == REQ_CODE_EXTERNAL_STORAGE_PERM) {
            // Verify that each required permission has been granted
            boolean allPermissionsGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (allPermissionsGranted) {
                // The parked URL is cleared after starting, so a later grant does not download the
                // same file twice. On refusal the parked values stay and only a toast appears.
                if (pendingPdfUrl != null) {
                    new DownloadFileFromURL(this, pendingPdfFileName).execute(pendingPdfUrl);
                    pendingPdfUrl = null;
                }
                return;
            } else {
                Toast.makeText(this, "Required permissions not granted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rx variant of the receipts call. It stores a non-null PaymentWrapper in receiptWrapper and
     * re-renders through setReceiptsAdapter, also on error.
     */
    private void hitReceiptApi(final RecyclerView recyclerView, final ProgressBar progressBar, final TextView tvReceiptEmpty) {

        ServiceGenerator.createAppService(App.FEE, FeeResApiInterface.class, UserSession.getInstance().getToken())
                .hitReceiptsApi(childFeeDetail.getStudent_id(), ConstantsFile.getActiveUser().getId(), childFeeDetail.getCurrent_session())
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PaymentWrapper>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Callbacks may arrive off the main thread, so view updates go through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setReceiptsAdapter(recyclerView, progressBar, tvReceiptEmpty);
                            }
                        });
                    }

                    @Override
                    public void onNext(PaymentWrapper response) {
                        if(response!=null) {

                            receiptWrapper = response;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setReceiptsAdapter(recyclerView, progressBar, tvReceiptEmpty);
                                }
                            });
                        }
                    }

                });


    }

    /**
     * Volley path used by the pager. The response is cast to ReceiptsApiResponse and stored before
     * rendering, so a null res ends in the no-data text. A NullPointerException while reading the
     * ids is swallowed and leaves the progress bar showing.
     */
    private void hitReceiptsApiVolley(final RecyclerView recyclerView, final ProgressBar progressBar,  final TextView tvReceiptEmpty) {
        try{
            String studentid = childFeeDetail.getStudent_id();
            String userId = ConstantsFile.getActiveUser().getId();
            String currSession = childFeeDetail.getCurrent_session();
            new FeeWebServices().hitFeeReceiptsApi(this,studentid, userId, currSession, new VolleyResponseInterface() {
                @Override
                public void onResponse(BaseModel res, String errorMessage) {
                    receiptsRes = (ReceiptsApiResponse) res;
                    setReceiptsAdapter(recyclerView, progressBar, tvReceiptEmpty);

                }
            });

        }catch (NullPointerException npe){

        }

    }

    private void setExpandableFeeAdapter(ExpandableListView listView, ExpandableListWrapper model, String payType) {
       try {
        Log.d("rzorkey",childFeeDetail.getHdfc_rozarpay_enabled()+ "");
        // 1 if any payment gateway is enabled
        int isGatewayEnabled = childFeeDetail.getPaytm_enabled() == 1 ? 1 : 0;
        isGatewayEnabled = childFeeDetail.getHdfc_rozarpay_enabled().equalsIgnoreCase("1") ? 1 : isGatewayEnabled;
        isGatewayEnabled = childFeeDetail.getRazorpay_enabled().equalsIgnoreCase("1") ? 1 : isGatewayEnabled;
        // The adapter reports ticked installments through this callback, so managePayBtn
        // recomputes the amount and the button on every change.
        expandLvAdapter = new ExpandableFeeScheduleAdapter(PayFeeActivity.this, isGatewayEnabled, model, payType,childFeeDetail.getHdfc_rozarpay_enabled(), new ExpandableFeeScheduleAdapter.ExpandableListCallBack() {

            @Override
            public void awareActivityOfCheckInstallments(List<Heads> items) {
                managePayBtn(items);
            }
        });
        listView.setAdapter(expandLvAdapter);
        listView.setChildDivider(getResources().getDrawable(R.color.white));
       }
       catch(NullPointerException e)
       {
           e.printStackTrace();
       }
    }

   private  String pckgName;
    /**
     * Resets to the one-time total, then sums the totals of checked heads from the start of the
     * list and stops at the first unchecked one, so only a leading run counts. For example,
     * checked 500, checked 700, unchecked 300, checked 200 gives 1200.
     */
    private void managePayBtn(List<Heads> items) {
        pckgName= getApplicationContext().getPackageName();
        isPayNowBtnEnable = true;
        payAmt=childFeeDetail.getOneTimeTotFee();
        payBtn.setText("Pay Now " + (char) 8377 + " " + payAmt);
        payBtn.setBackground(getResources().getDrawable(R.drawable.bg_fee_blue_solid_round_edges));

        int selectedInstallment = 0;
        for (Heads model : items) {
            if (model.isChecked()) selectedInstallment += model.getTotal();
            else break;
        }
        // A positive sum becomes payAmt and enables paying. Zero sets payAmt to 0, disables paying
        // and asks the user to select schedules.
        if (selectedInstallment > 0) {
            payAmt = selectedInstallment;
            isPayNowBtnEnable = true;
            payBtn.setText("Pay Now " + (char) 8377 + " " + payAmt);
            payBtn.setBackground(getResources().getDrawable(R.drawable.bg_fee_blue_solid_round_edges));
        } else {
            payAmt = 0;
            isPayNowBtnEnable = false;
            payBtn.setBackgroundColor(getResources().getColor(R.color.darkStudioGrey));
            payBtn.setText("Select Schedules");
        }
    }

    /**
     * Each option becomes a radio button whose id is the option id and whose tag is the option
     * key. notifyExpandableAdapter relies on both. Only the first button is pre-checked.
     */
    private void addRadioBtnsToRg() {
        boolean firstTab = true;
        for (PaymentOption option : childFeeDetail.getPayment_options()) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setTag(option.getKey());
            radioButton.setText(option.getLabel());
            radioButton.setTypeface(getFont());
            radioButton.setId(option.getId());
            setRbButtonTint(radioButton);
            if (firstTab) {
                radioButton.setChecked(true);
                firstTab = false;
            }
            paymentOptionsRg.addView(radioButton);
        }
    }

    private FeeDetail getChildDetailFromIntentExtras() {
        // Only the serialized FeeDetail extra is used. The result is null when that extra is
        // absent.
        int modelPos = getIntent().getIntExtra(RevampedFeeNavFrag.MODEL_POS, 0);
        FeeDetail detailModel = (FeeDetail) getIntent().getSerializableExtra(RevampedFeeNavFrag.FEE_RES_MODEL_KEY);
        return detailModel;
    }

    private void inItViews() {
        viewPager = findViewById(R.id.feeViewPager);
        grade = findViewById(R.id.grade);
        name = findViewById(R.id.name);
        childImg = findViewById(R.id.childImg);
        lvFeePager = findViewById(R.id.listView);
        // feeSchedule and feeScheduleTab, and likewise paymentTv and paymentsTab, are looked up by
        // the same ids, so each pair is one view.
        feeSchedule = findViewById(R.id.feeScheduleTab);
        paymentTv = findViewById(R.id.paymentsTab);
        paymentOptionsRg = findViewById(R.id.paymentOptionsRg);
        feeScheduleTab = findViewById(R.id.feeScheduleTab);
        paymentsTab = findViewById(R.id.paymentsTab);
        feeSchedule.setTypeface(getFont());
        paymentTv.setTypeface(getFont());
        payBtn = (TextView) findViewById(R.id.payBtn);
        payBtn.setVisibility(View.VISIBLE);
        // Paying starts disabled until managePayBtn runs from a list callback or an option change.
        isPayNowBtnEnable = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        payBtn.startAnimation(animation);

        ivSupport = findViewById(R.id.ivPin);
    }

    public Typeface getFont() {
        // Loads the typeface from assets on every call, so each tab and radio button gets its own
        // instance.
        Typeface tf = Typeface.createFromAsset(getAssets(), "Helvetica-Normal.ttf");
        return tf;
    }

    public void setRbButtonTint(RadioButton rb) {
        // Button tint lists need API 21 or later; older devices keep the default radio colour.
        if (Build.VERSION.SDK_INT >= 21) {
            ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.feeBlue));
            rb.setButtonTintList(colorStateList);//set the color tint list
        }
    }

    private void manageTabsBgAndPayBtnVisibility(int i) {
        // Page 0 is the schedule: options fade in, and the pay button shows only when dues exist
        // and at least one gateway flag is on. Any other page fades the options out and hides the
        // button.
        if (i == 0) {
            paymentOptionsRg.animate().alpha(1).setDuration(300).start();
            feeScheduleTab.setBackground(getResources().getDrawable(R.drawable.bg_fee_blue_solid_tab));
            feeScheduleTab.setTextColor(getResources().getColor(R.color.white));
            paymentsTab.setBackground(getResources().getDrawable(R.drawable.bg_fee_blue_stroke));
            paymentsTab.setTextColor(getResources().getColor(R.color.black));
            if (childFeeDetail.getDues()!= null && (childFeeDetail.getPaytm_enabled()==1||childFeeDetail.getHdfc_rozarpay_enabled().equalsIgnoreCase("1")||childFeeDetail.getRazorpay_enabled().equalsIgnoreCase("1"))) payBtn.setVisibility(View.VISIBLE);
        } else {
            paymentOptionsRg.animate().alpha(0).setDuration(300).start();
            paymentsTab.setBackground(getResources().getDrawable(R.drawable.bg_fee_blue_solid_tab));
            feeScheduleTab.setBackground(getResources().getDrawable(R.drawable.bg_fee_blue_stroke));
            feeScheduleTab.setTextColor(getResources().getColor(R.color.black));
            paymentsTab.setTextColor(getResources().getColor(R.color.white));
            payBtn.setVisibility(View.GONE);
        }
    }

    private void setListenersToTabs() {
        // A tab tap restyles at once and then moves the pager, and the page listener may apply the
        // same styling again.
        feeScheduleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manageTabsBgAndPayBtnVisibility(0);
                viewPager.setCurrentItem(0);
            }
        });
        paymentsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manageTabsBgAndPayBtnVisibility(1);
                viewPager.setCurrentItem(1);
            }
        });
    }



    /**
     * Builds random order and customer ids and posts them, with fixed merchant fields, to url. On
     * success it stores the returned CHECKSUMHASH, or an empty string when absent, and then calls
     * onStartTransaction.
     */
    public void CallVolley(String url)
    {
        try{
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            Random r = new SecureRandom();
             // String concatenation, not addition: nextInt(2) gives 0 or 1, so the prefix is
             // 100000 or 200000, and the second draw is appended as digits. For example, 200000
             // and 42 give "ORDER20000042".
             orderid= "ORDER" + ( 1 + r.nextInt(2) ) * 100000 + r.nextInt(100000);
             // The same pattern with 10000, so 10000 followed by 7 gives "CUST100007".
             customerid="CUST" + ( 1 + r.nextInt(2) ) * 10000 + r.nextInt(10000);

            Log.e("callback",verifyCheckSum);
            StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Toast.makeText(getApplicationContext(), response,Toast.LENGTH_SHORT).show();
                        JSONObject jsonObject=new JSONObject(response.toString());
                        CHECKSUMHASH1=jsonObject.has("CHECKSUMHASH") ? jsonObject.getString("CHECKSUMHASH") : "";
                        Log.d("TestCheck", "LocalCheckSum : "+ (jsonObject.has("CHECKSUMHASH") ? jsonObject.getString("CHECKSUMHASH") : "") );
                        onStartTransaction();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(),""+error.toString(),Toast.LENGTH_SHORT).show();
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String,String> hashmap=new HashMap<>();
                    hashmap.put("MID","YOUR_PAYTM_MID");
                    hashmap.put("ORDER_ID", orderid);
                    hashmap.put("CUST_ID", customerid);
                    hashmap.put("INDUSTRY_TYPE_ID","Retail");
                    hashmap.put("CHANNEL_ID","WAP");
                    hashmap.put("TXN_AMOUNT","1.00");
                    hashmap.put("WEBSITE","APPSTAGING");
                    hashmap.put("CALLBACK_URL",verifyCheckSum);
                    Log.e("MAP",hashmap.toString());
                    return hashmap;
                }
            };
            requestQueue.add(request);
            // Turns off Volley's response cache for this POST.
            request.setShouldCache(false);
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),"--"+e,Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Sends the same field values as CallVolley, plus its checksum, to the staging payment service
     * so the checksum matches. The callbacks only log or show toasts and never finish the screen.
     */
    public void onStartTransaction() {
        PaytmPGService Service = PaytmPGService.getStagingService();

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("CALLBACK_URL", verifyCheckSum);
        paramMap.put("CHANNEL_ID","WAP");
        paramMap.put("CHECKSUMHASH",CHECKSUMHASH1);
        paramMap.put("CUST_ID",customerid);
        paramMap.put("INDUSTRY_TYPE_ID","Retail");
        paramMap.put("MID","YOUR_PAYTM_MID");
        paramMap.put("ORDER_ID",orderid);
        paramMap.put("TXN_AMOUNT","1.00");
        paramMap.put("WEBSITE","APPSTAGING");

        PaytmOrder Order = new PaytmOrder(paramMap);

        Service.initialize(Order,null);
        Service.startPaymentTransaction(this, true, true,
                new PaytmPaymentTransactionCallback() {
                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                    }

                    @Override
                    public void onTransactionResponse(Bundle inResponse) {
                        Log.d("TestCheck", "Payment Transaction is successful " + inResponse);
                        Log.d("LOG", "Payment Transaction is successful " + inResponse);

                        Toast.makeText(getApplicationContext(), "Payment Transaction response "+inResponse.toString(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void networkNotAvailable() {
                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                      String inErrorMessage, String inFailingUrl) {

                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                        Toast.makeText(PayFeeActivity.this, "Back pressed. Transaction cancelled", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                        Log.d("LOG", "Payment Transaction Failed " + inErrorMessage);
                        Toast.makeText(getBaseContext(), "Payment Transaction Failed ", Toast.LENGTH_LONG).show();
                    }

                });
    }


    /**
     * Hides the payment controls and sets FEE_REQ_CODE as the result, without finishing the
     * screen.
     */
    private void gatewayResponseHandler() {
        payBtn.setVisibility(View.GONE);
        paymentOptionsRg.setVisibility(View.GONE);
        setResult(RevampedFeeNavFrag.FEE_REQ_CODE);
    }

    private void showDgForPaytm() {
        // A one-element array lets the anonymous listeners change the chosen key. Net banking is
        // the default until the user picks another type.
        final String[] paymentKey = {"paytm_netbanking"};
        final Dialog dg = new Dialog(this);
        dg.setContentView(R.layout.dg_paytm_pay_type);
        dg.show();
        RadioGroup payTypeRg = dg.findViewById(R.id.payTypeRg);
        TextView continueBtn = dg.findViewById(R.id.continueBtn);

        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.net_banking:
                        paymentKey[0] = "paytm_netbanking";
                        break;
                    case R.id.paytm_card:
                        paymentKey[0] = "paytm_card";
                        break;
                }
            }
        });

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paymentKey[0].length() == 0) {
                    Toast.makeText(PayFeeActivity.this, "Please select the payment option.", Toast.LENGTH_SHORT).show();
                } else if (isPayNowBtnEnable) {
                    dg.dismiss();
                    paytmGatewayHelper.requestCheckSum("" + payAmt, paymentKey[0], "ANNUAL_FEE", date);
                }
            }
        });

    }

    /**
     * Sends the client-version map first, and only a non-null onNext goes on to payment. Errors
     * and thrown exceptions just hide the progress dialog.
     */
    private void forceUpdateData() {
        showPd(true);
        try {
            // The hard-coded version name becomes the third part of the client version string.
            String versionName = "1.10.16";
            Log.d("versionName",versionName);
            GroupsInterface mSubscriptionsService = ServiceGenerator.createServiceForgot(GroupsInterface.class);
            mSubscriptionsService.getForceUpdate(createForceUpdtae(versionName))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<String>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<String> resource) {
                            if(resource!=null) {

                              {  if(getActiveUser().getSchoolId().equalsIgnoreCase("299593")) {
                                    if(isPayNowBtnEnable) {
                                        if(childFeeDetail.getRazorpay_enabled().equalsIgnoreCase("1"))
                                        {
                                            Intent mIntent = new Intent(PayFeeActivity.this, PaymentWebViewActivity.class);
                                            // URL path parts: current session, school id, student
                                            // id, date and amount.
                                            mIntent.putExtra("url", Urls.RAZORPAY_URL+childFeeDetail.getCurrent_session()+"/"+ConstantsFile.getActiveUser().getSchoolId()+"/"+childFeeDetail.getStudent_id()+"/"+date+"/"+payAmt);
                                            startActivity(mIntent);
                                        }
                                        else {
                                            // This school's branch passes an empty payment key.
                                            paytmGatewayHelper.requestCheckSum("" + payAmt, "", "ANNUAL_FEE", date);
                                        }
                                    }
                                }

                                else  {
                                        if(childFeeDetail.getRazorpay_enabled().equalsIgnoreCase("1"))
                                        {
                                            Intent mIntent = new Intent(PayFeeActivity.this, PaymentWebViewActivity.class);
                                            // Here the second path part is the active user's id
                                            // instead of the school id.
                                            mIntent.putExtra("url", Urls.RAZORPAY_URL+ childFeeDetail.getCurrent_session() +"/"+ ConstantsFile.getActiveUser().getId() +"/"+ childFeeDetail.getStudent_id()+"/"+date+"/"+payAmt);
                                            startActivity(mIntent);
                                        }
                                        else {
                                    // Other schools request the checksum with the "paytm_card"
                                    // payment key.
                                    paytmGatewayHelper.requestCheckSum("" + payAmt, "paytm_card", "ANNUAL_FEE", date);
                                }
                                    }
                                }

                            }
                        }
                    });
        } catch (IllegalStateException ex) {
            Log.d("iseexception",ex.toString());
            showPd(false);
        } catch (Exception ex) {
            Log.d("eexception",ex.toString());
            showPd(false);
        }
   }

    /**
     * Derives the app type from the package name and returns a one-entry map for the version
     * check. For example, a name containing "sns" gives SNS, then currentAppType "sns", then
     * "Anroide/13.0.0/1.10.16/sns".
     */
    public  Map<String, String> createForceUpdtae(String versionName) {
        pckgName = getApplicationContext().getPackageName();
        // The first matching substring wins, so order matters: a name containing both "sns" and
        // "ghps" maps to SNS.
        if (pckgName.contains("rjs")) {
            appType = AppType.RAMJAS;
        } else if (pckgName.contains("abwa")) {
            appType = AppType.ABWA;
        } else if (pckgName.contains("sns")) {
            appType = AppType.SNS;
        } else if (pckgName.contains("pggs")) {
            appType = AppType.PGGS;
        } else if (pckgName.contains("andrews")) {
            appType = AppType.ANDREWS;
        } else if (pckgName.contains("vch")) {
            appType = AppType.VCH;
        } else if (pckgName.contains("sales")) {
            appType = AppType.SALES;
        }else if (pckgName.contains("greenwood")) {
            appType = AppType.GREENWOOD;
        } else if (pckgName.contains("winmore")) {
            appType = AppType.WINMORE;
        }else if(pckgName.contains("lahs")){
            appType = AppType.LAHS;
        }else if (pckgName.contains("littleangels")) {
            appType = AppType.LAS;
        }else if (pckgName.contains("ghps")) {
            appType = AppType.GHPS;
        }else if (pckgName.contains("jamboree")) {
            appType = AppType.JAMBOREE;
        }else if (pckgName.contains("teachlive")) {
            appType = AppType.TEACHLIVE;
        }
        else {
            // Any package name matching none of the substrings falls back to IBUZZ.
            appType = AppType.IBUZZ;
        }

        // appType fills currentAppType and appUpdateurl. RAMJAS, VCH and SALES have no case there,
        // so for them both fields keep their earlier values, which are null on the first call.
        appType(appType);

        HashMap<String, String> forgot = new HashMap<>();
        // platform/version code/version name/app type
        String schoolid = "Anroide/" + "13.0.0" + "/" + versionName + "/" + currentAppType;
        forgot.put("client_vesion", schoolid);
        Log.d("apptypee", "Anroide/" + "13.0.0" + "/" + versionName + "/" + currentAppType);
        return forgot;
    }

    /**
     * appType, currentAppType and appUpdateurl are set in createForceUpdtae and appType and read
     * by the version string and the update dialog.
     */
    private AppType appType;
    private String currentAppType;
    private android.view.Window window;
    private String appUpdateurl;

    /**
     * Shows an update prompt. UPDATE dismisses it, records is_app_update and opens appUpdateurl,
     * so appType must have set that field first.
     */
    public void openScheduleDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.common_dialog);
        window = dialog.getWindow();

        // Reassigns tvTitle to the dialog's title view, which replaces the toolbar title reference
        // held since setToolBar.
        tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText("You are using the older version of the app. Please Update to the latest version for using this functionality.");
        TextView btnSubmit = dialog.findViewById(R.id.tvSend);
        TextView cancellBtn = dialog.findViewById(R.id.tvCancel);
        btnSubmit.setText("UPDATE");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing())
                    dialog.dismiss();
                LocalPreferenceManager.getInstance().setPreference("is_app_update", true);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUpdateurl));
              startActivity(intent);
            }
        });
        cancellBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        // The layout is set after the content, so the dialog spans the full screen width with
        // wrapped height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

   /**
    * Maps an AppType to a store page address and a short type tag used in the version string; for
    * example, JAMBOREE gives "jamb".
    */
   public void appType(AppType appType) {
        switch (appType) {
            case IBUZZ:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz";
                currentAppType = "ibuzz";
                break;
            case SNS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.sns";
                currentAppType = "sns";
                break;
            case LAS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.littleangels";
                currentAppType = "las";
                break;
            case LAHS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.lahs";
                currentAppType = "lahs";
                break;
            case GHPS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.ghps";
                currentAppType = "ghps";
                break;
            case PGGS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.pggs.app";
                currentAppType = "pggs";
                break;
            case ANDREWS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.andrews";
                currentAppType = "andrews";
                break;
            case WINMORE:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.winmore.debug";
                currentAppType = "winmore";
                break;
            case JAMBOREE:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.jamboree";
                currentAppType = "jamb";
                break;
            case GREENWOOD:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.greenwoods";
                currentAppType = "greenwood";
                break;
            case ABWA:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.abwabuzz";
                currentAppType = "abwa";
                break;
            case TEACHLIVE:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.teachliveu";
                currentAppType = "teachlive";
                break;
        }
    }


   /**
    * Posts the gateway's transaction fields to the server behind a non-cancelable progress dialog.
    * Only code "200" with message "Success", in any case, reports success, sets FEE_REQ_CODE and
    * closes the screen.
    */
   public void sendPaytmResToServer(String ORDERID, String TRANSACTIONID, String TXNAMOUNT, String PAYMENTMODE, String BANKTRANSACTIONID, String BANKNAME, String RESPONSECODE, String CHECKSUMHASH) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please wait");
        pd.setCancelable(false);
        pd.show();
        PaytmRequestHandler ph = new PaytmRequestHandler();
        ph.sendRzotpayGateWayRes(context, ORDERID, TRANSACTIONID, TXNAMOUNT, PAYMENTMODE, BANKTRANSACTIONID, BANKNAME, RESPONSECODE, CHECKSUMHASH, new VolleyResponseInterface() {
            @Override
            public void onResponse(BaseModel res, String errorMessage) {
                pd.dismiss();
                if (res != null) {
                    Log.w("Response", "True");
                    // The cast assumes the handler returns a SaveTransDataModel. Any other reply,
                    // or a null res, only dismisses the dialog.
                    SaveTransDataModel.ResponseModel responseModel = ((SaveTransDataModel) res).getResponse();
                    if (responseModel.getCode().equals("200") && responseModel.getMessage().equalsIgnoreCase("Success")) {
                        Toast.makeText(PayFeeActivity.this, "Payment SuccessFull", Toast.LENGTH_SHORT).show();
                        setResult(RevampedFeeNavFrag.FEE_REQ_CODE);
                        finish();
                    }
                } else {
                    Log.w("Response", "False");
                }
            }
        });
    }

}
