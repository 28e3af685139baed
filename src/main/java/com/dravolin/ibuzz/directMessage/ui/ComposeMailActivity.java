/*
 * Lets the user write a new direct message, or reply to, reply to all, forward or finish a draft
 * of an existing one, and sends it through DirectMessageInterface. onResume fetches the
 * configuration, which sets the Cc, Bcc and group flags. When the "compose_mail" preference read
 * at start (bValue) is true, it also loads the thread through hitViewMessage, setMediaData and
 * getExtras, which prefill recipients, subject, body and attachments from the intent extras and
 * the first message. Recipients come from server suggestions and are kept in three
 * ComposeMailModel lists shown in grids. Files are uploaded with the S3 TransferUtility and join
 * postAttachments only when the upload completes, and sending copies the chip ids into ToId, ToCc
 * and ToBcc and picks the request by showData.
 */
package com.dravolin.ibuzz.directMessage.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.MessageNewModel;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.post.NewPostRequest;
import com.dravolin.ibuzz.apis.interfaces.post.PostAttachment;
import com.dravolin.ibuzz.directMessage.DirectMessageInterface;
import com.dravolin.ibuzz.directMessage.adapter.ComposeMailAdapter;
import com.dravolin.ibuzz.directMessage.adapter.GroupsListAdapter;
import com.dravolin.ibuzz.directMessage.adapter.MailThreadAdapter;
import com.dravolin.ibuzz.directMessage.adapter.SuggestionListAdapter;
import com.dravolin.ibuzz.directMessage.model.ComposeMailJsonModel;
import com.dravolin.ibuzz.directMessage.model.ComposeMailModel;
import com.dravolin.ibuzz.directMessage.model.ConfigurationModel;
import com.dravolin.ibuzz.directMessage.model.DirectMessageMediaModel;
import com.dravolin.ibuzz.directMessage.model.ForwardModel;
import com.dravolin.ibuzz.directMessage.model.MailSendModel;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;
import com.dravolin.ibuzz.directMessage.model.QueryGroupModel;
import com.dravolin.ibuzz.directMessage.model.RecipientUserModel;
import com.dravolin.ibuzz.directMessage.model.ReplyModel;
import com.dravolin.ibuzz.directMessage.model.SuggestionListModel;
import com.dravolin.ibuzz.directMessage.model.ViewMessageModel;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.helpers.AppPreferences;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.services.AWSService;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Besides its own view clicks, the activity receives the file picker's results, taps on a
 * suggestion row through click, and taps on a group row in the groups dialog through groupClick.
 */
public class ComposeMailActivity extends StandaloneActivity implements View.OnClickListener, FilePickerCallback, SuggestionListAdapter.OnClick, GroupsListAdapter.OnGroupClick {
    public static final String TAG = "ComposeMailActivity";
    /**
     * Set to this activity in onCreate and used as the Context for adapters, dialogs, toasts and
     * the file picker.
     */
    private ComposeMailActivity context;
    private ImageView ivArrow, ivMenu, ivAttachment, ivSend, ivDot, ivBack,ivPin;
    private LinearLayout llCc, llBcc;
    private EditText etTo, etCc, etBcc, etSubject, etComposeMail, etSelectGroup;
    private RecyclerView rvData,rvMailThread;
    private LinearLayout llMsgBody, llDoc, llGroups, llgroup;
    private ViewGroup.LayoutParams layParams;
    //progress bar
    private ProgressDialog pd;
    /**
     * Filled in initViews with five MessageNewModel entries whose ids are "A0" through "A4".
     */
    private ArrayList<MessageNewModel> al;
    private GridView llText, grid, gridCc, gridBcc;
    /**
     * Chosen recipients for the To, Cc and Bcc grids, each holding a display name and an id. They
     * are created in setListeners, so that method must run before any suggestion click or prefill
     * adds to them.
     */
    private ArrayList<ComposeMailModel> alComposeMail, alComposeMailcc, alComposeMailbcc;
    /**
     * ToCc, ToBcc and ToId hold only ids. They are cleared and rebuilt from the three chip lists
     * right before each send or draft save, and the request models copy from them.
     */
    private ArrayList<String> ToCc;
    private ArrayList<String> ToBcc;
    private ArrayList<String> ToId;
    /**
     * Flags and values copied from the configuration response, where "1" means enabled. They stay
     * null until that response arrives, and queryGroup and groupEnable are read again in
     * getExtras.
     */
    private String bccEnabled, ccEnabled, queryGroup, groupId, groupName, groupEnable;
    private TextView etToGroups;
    private ImageView ivCrossGroup;
    /**
     * Set by click just before it empties the field with setText(""). The watcher run caused by
     * that change sees the flag, resets it and skips the suggestion lookup.
     */
    private Boolean setFlag = false;
    private String cc;
    private String bcc;
    private Dialog dialog;
    private String subject;
    private String mailBody;
    /**
     * Request code passed with the permission request made from the attachment icon.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * All three permissions must be granted before the attachment icon opens the file picker, as
     * checked in verifyStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };
    private FilePicker filePicker;
    /**
     * showData starts as "compose" and is replaced in getExtras by the "show_data" extra.
     * onClick's send branch switches on it, and any value other than reply, reply_all or forward
     * sends a new mail.
     */
    private String showData, senderUserId,senderId,userId,type;
    /**
     * The first message of msgDetails after setMediaData's reverse sort, used for prefilling
     * recipients and subject.
     */
    private ViewMessageModel mailChainData;
    private NewPostRequest newPost;
    /**
     * Filled from intent extras by the configuration response when bValue is true. Otherwise
     * msgType is set to the empty string, so comparisons against "draft" or "inbox" then fail.
     */
    private String msgType,msgId;
    /**
     * Attachments that go into every request. Entries are added when an upload completes or from a
     * draft's media, and a chip's cross removes every entry with the chip's name.
     */
    private ArrayList<PostAttachmentNew> postAttachments;
    private ArrayList<SuggestionListModel> suggestedList;
    /**
     * Which field produced the current suggestion query: 0 for To, 1 for Cc, 2 for Bcc. It is
     * handed to the suggestion adapter and returns as diffCheck in click.
     */
    private int disffData;
    private ArrayList<ArrayList<PostAttachment>> postAllAttachments;
    /**
     * The loaded thread, null until viewMsg answers. The configuration handler loads it only while
     * it is null, so later resumes do not prefill again.
     */
    private ArrayList<ViewMessageModel> msgDetails;
    private GridView gridGroups;
    /**
     * True when the configuration enables the query group. Then the To field is locked to that
     * group and suggestion clicks are ignored.
     */
    private boolean isQueryGroup;
    private ArrayList<QueryGroupModel> groupDetails;
    /**
     * bDraft is set only by a reply_all send and, with a "draft" msgType, makes hitReplyApi send
     * message_type "draft". isParentQuery stays true until the query group chip is added or the
     * attachment icon is tapped, and that keeps the chip from being added twice.
     */
    private boolean bDraft = false,isParentQuery = true;
    /**
     * Id of the group tapped in the groups dialog. The empty string means none was chosen, and
     * send adds it to ToId only when parent groups are enabled.
     */
    private String clickGroupId = "";
    private View tvDiscard,tvDraft;
    private LocalPreferenceManager pref;
    private DirectMsgGroupsSingleton singletonInstance;
    private ArrayList<ViewMessageModel> mailChain;
    /**
     * Read once from the "compose_mail" preference. True means this screen works on an existing
     * message whose sender, message id, user id and type come from intent extras.
     */
    private boolean bValue;
    private TextView textview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews finds the views, setListeners uses them and creates the
        // recipient lists, and initVariables creates the id lists and reads bValue. All of this
        // happens before onResume fetches the configuration.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_mail);

        // Orientation is fixed to portrait only when the portrait_only resource is true for the
        // current configuration.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck", "true");
        }
        context = this;
        initViews();
        setListeners();
        initVariables();
        final LinearLayout llAddView = (LinearLayout) findViewById(R.id.llAddView);
        // The banner is added only when the active user's isAddEnable is "1". Its container is
        // shown only after an ad has loaded, and the cross icon hides it again.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout lladd = (LinearLayout) findViewById(R.id.lladd);
            AdView mAdView = ConstantsFile.adview(this);
            lladd.addView(mAdView);

            mAdView.setAdListener(new AdListener() {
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

            ImageView ivCross = (ImageView) findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        } else {
            llAddView.setVisibility(View.GONE);
        }

        // Turns off the translucent status bar so the window can draw the bar's background in
        // themeGrayColor.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.themeGrayColor));


    }

    @Override
    public void onBackPressed() {
        // For an existing message, "bvalue" true and the current msgType are left in
        // LocalPreferenceManager before the screen closes. The back icon and the Discard option
        // store the same values.
        super.onBackPressed();
        if (bValue) {
            pref.setPreference("bvalue",true);
            pref.setPreference("msgtype",msgType);
            finish();
        }
        else {
            finish();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the file picker or a permission prompt.
        // The response handler guards its one-time prefill with the msgDetails null check and
        // isParentQuery.
        hitConfigurationApi();
        newPost = new NewPostRequest();
    }

    private void initVariables() {
        ToId = new ArrayList<>();
        ToCc = new ArrayList<>();
        ToBcc = new ArrayList<>();
        postAttachments = new ArrayList<>();
        postAllAttachments = new ArrayList<>();
        suggestedList = new ArrayList<>();
         // The preference manager and the groups singleton are both taken from their getInstance
         // methods.
         pref = LocalPreferenceManager.getInstance();
         singletonInstance = DirectMsgGroupsSingleton.getInstance();
         bValue = LocalPreferenceManager.getInstance().getBooleanPreference("compose_mail");
         showData="compose";
    }


    private void setListeners() {
        ivArrow.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivAttachment.setOnClickListener(this);
        alComposeMail = new ArrayList<>();
        alComposeMailcc = new ArrayList<>();
        alComposeMailbcc = new ArrayList<>();
        ivSend.setOnClickListener(this);
        ivDot.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        etSelectGroup.setOnClickListener(this);
        etTo.addTextChangedListener(new GenericTextWatcher(etTo));
        etCc.addTextChangedListener(new GenericTextWatcher(etCc));
        etBcc.addTextChangedListener(new GenericTextWatcher(etBcc));
    }

    private void initViews() {

        llCc = findViewById(R.id.llCc);
        llBcc = findViewById(R.id.llBcc);
        ivArrow = findViewById(R.id.ivArrow);
        ivAttachment = findViewById(R.id.ivAttachment);
        ivMenu = findViewById(R.id.menu);
        etTo = findViewById(R.id.etTo);
        etCc = findViewById(R.id.etCc);
        etBcc = findViewById(R.id.etBcc);
        etSubject = findViewById(R.id.etSubject);
        etComposeMail = findViewById(R.id.etComposeMail);
        rvData = findViewById(R.id.rvData);
        rvMailThread = findViewById(R.id.rvMailThread);
        llMsgBody = findViewById(R.id.llMsgBody);
        ivSend = findViewById(R.id.ivSend);
        grid = findViewById(R.id.grid);
        gridCc = findViewById(R.id.gridCc);
        gridBcc = findViewById(R.id.gridBcc);
        llDoc = findViewById(R.id.llDoc);
        ivDot = findViewById(R.id.ivDot);
        ivBack = findViewById(R.id.ivBack);
        etToGroups = findViewById(R.id.etToGroups);
        etSelectGroup = findViewById(R.id.etSelectGroup);
        llGroups = findViewById(R.id.llGroups);
        etSelectGroup.setFocusable(false);
        llgroup = findViewById(R.id.llgroup);
        ivCrossGroup = findViewById(R.id.ivCrossGroup);
        al = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            MessageNewModel model = new MessageNewModel();
            model.setId("A" + i);
            al.add(model);
        }
    }

    /**
     * A new SuggestionListAdapter is built for each response, from the current suggestedList and
     * the field index it belongs to.
     */
    private void setAdapter(int disffData) {
        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvData.setAdapter(new SuggestionListAdapter(context, suggestedList, disffData));
    }

    /**
     * Small menu anchored to the top end of the window, with Discard and Save as draft. The dialog
     * field is shared with openScheduleDialog, so it always refers to whichever dialog was opened
     * last.
     */
    public void openDialog() {
         dialog = new Dialog(context);
        dialog.setContentView(R.layout.mail_dialog_layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.END);
         tvDiscard = dialog.findViewById(R.id.tvDiscard);
         tvDraft = dialog.findViewById(R.id.tvDraft);
         // Save as draft is hidden only when an existing message is open that is not itself a
         // draft. A new compose and an existing draft both show it.
         if (bValue && !"draft".equalsIgnoreCase(msgType)) {
             tvDraft.setVisibility(View.GONE);
         }
         else {
             tvDraft.setVisibility(View.VISIBLE);
         }
        tvDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discard records the same preferences as back for an existing message; for a new
                // compose it records "bvalue" as false.
                if (bValue) {
                    dialog.dismiss();
                    pref.setPreference("bvalue",true);
                    pref.setPreference("msgtype",msgType);
                    finish();
                }
                else {
                    pref.setPreference("bvalue",false);
                    dialog.dismiss();
                    finish();
                }

            }
        });

        tvDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The id lists are rebuilt here like in send, but the group chosen in the groups
               // dialog is not added.
               ToId.clear();
               ToCc.clear();
               ToBcc.clear();
                for (ComposeMailModel model:alComposeMail) {
                    ToId.add(model.getId());
                    Log.d("idkeyss",ToId.toString());
                }
                for (ComposeMailModel model:alComposeMailbcc) {
                    ToBcc.add(model.getId());
                    Log.d("idkeyss",ToBcc.toString());
                }
                for (ComposeMailModel model:alComposeMailcc) {
                    ToCc.add(model.getId());
                    Log.d("idkeyss",ToCc.toString());
                }
                Log.d("postAttchmentsize",postAttachments.size()+"");

                // A new mail goes to hitComposeMailApi with "save/draft", which takes its
                // saveDraft branch because the type is not "compose". An existing draft goes
                // through hitReplyApi, which sends message_type "save-draft" unless bDraft was set
                // earlier.
                if (!"draft".equalsIgnoreCase(msgType)) {
                    Log.d("insidedraftcompose","aa");
                    hitComposeMailApi("save/draft");
                }
                else {
                    Log.d("insidedraftreply","aa");
                    hitReplyApi();
                }

            }
        });

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Lists the parent groups from the configuration, which is groupDetails, in a vertical list.
     * Tapping a row calls groupClick, and tvSearch only closes the dialog.
     */
    public void openScheduleDialog() {
         dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_direct_msg_groups);
        Window window = dialog.getWindow();
        RecyclerView rvGroups = (RecyclerView) dialog.findViewById(R.id.rvGroups);
        rvGroups.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGroups.setAdapter(new GroupsListAdapter(this, groupDetails));
        TextView tvSearch = (TextView) dialog.findViewById(R.id.tvSearch);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.etSelectGroup:
                openScheduleDialog();
                break;
            case R.id.ivArrow:
                // The arrow reveals only the rows the configuration enables, then hides itself;
                // the configuration response hides the arrow when neither Cc nor Bcc is enabled.
                ivArrow.setVisibility(View.GONE);
                if ("1".equalsIgnoreCase(bccEnabled)) {
                    llBcc.setVisibility(View.VISIBLE);
                }
                if ("1".equalsIgnoreCase(ccEnabled)) {
                    llCc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivAttachment:
                // Clearing isParentQuery here stops later configuration responses, such as the one
                // after returning from the picker, from adding the query group chip.
                isParentQuery = false;
                // This branch only requests the permissions, and the picker opens on a tap made
                // while all three are granted.
                if (!verifyStoragePermissions(context)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    try {
                        fileOpen();
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.ivSend:
                // Cleared first so a repeated tap, for example after a failed request, does not
                // send duplicate ids.
                ToId.clear();
                ToCc.clear();
                ToBcc.clear();
                // With parent groups enabled, the group picked in the dialog is added to To as
                // one more recipient id.
                if ("1".equalsIgnoreCase(groupEnable) && !clickGroupId.isEmpty()) {
                    ToId.add(clickGroupId);
                }
                for (ComposeMailModel model:alComposeMail) {
                    ToId.add(model.getId());
                    Log.d("idkeyss",ToId.toString());
                }
                for (ComposeMailModel model:alComposeMailbcc) {
                    ToBcc.add(model.getId());
                    Log.d("idkeyss",ToBcc.toString());
                }
                for (ComposeMailModel model:alComposeMailcc) {
                    ToCc.add(model.getId());
                    Log.d("idkeyss",ToCc.toString());
                }

                Log.d("postAttchmentsize",postAttachments.size()+"");
               // Sample dispatch: "reply" sends through hitReplyApi, "reply_all" sets bDraft and
               // then uses the same call, "forward" uses hitForward, and the default "compose"
               // creates a new mail.
               if (showData.equalsIgnoreCase("reply")) {
                   hitReplyApi();
               }
               else if (showData.equalsIgnoreCase("reply_all")) {
                    bDraft = true;
                   hitReplyApi();
               }
               else if (showData.equalsIgnoreCase("forward")) {
                   hitForward();
               }
               else {

                   hitComposeMailApi("compose");
                   Log.d("postAttchmentstotal",postAttachments.toString());
               }

                break;
            case R.id.menu:
                openDialog();
                break;
            case R.id.ivBack:
                if (bValue) {
                    pref.setPreference("bvalue",true);
                    pref.setPreference("msgtype",msgType);
                    finish();
                }
                else {
                    finish();
                }

                break;
            case R.id.ivDot:
                // The thread icon is shown only for an existing message that is not a draft. The
                // icon swaps itself for the thread list, built from msgDetails.
                ivDot.setVisibility(View.GONE);
                rvMailThread.setVisibility(View.VISIBLE);
                rvMailThread.setLayoutManager(new LinearLayoutManager(context));
                rvMailThread.setAdapter(new MailThreadAdapter(context, msgDetails));
                break;
            case R.id.ivCrossGroup:
                llgroup.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds one ReplyModel from the rebuilt id lists, the subject and the body as HTML, and posts
     * it. Serves reply, reply all and saving an existing draft.
     */
    private void hitReplyApi() {
        final ReplyModel replyModel = new ReplyModel();
        replyModel.mail_to.addAll(ToId);
        Log.d("toid",alComposeMail.toString());
        replyModel.mail_cc.addAll(ToCc);
        Log.d("toCC",alComposeMailcc.toString());
        replyModel.mail_bcc.addAll(ToBcc);
        Log.d("toBCC",alComposeMailbcc.toString());
        replyModel.mail_subject = etSubject.getText().toString();
        Log.d("subjectttt",etSubject.getText().toString());
        // The body goes out as HTML made by Html.toHtml. getExtras turns a draft's body back into
        // styled text with Html.fromHtml.
        mailBody = Html.toHtml(etComposeMail.getText());
        replyModel.message_text = mailBody;
        Log.d("msgBodyy",etComposeMail.getText().toString());
        // Example cases: bDraft true with msgType "draft" sends "draft"; msgType "draft" without
        // bDraft sends "save-draft"; any other msgType, such as "inbox", sends "inbox".
        if (bDraft && msgType.equalsIgnoreCase("draft"))
        replyModel.message_type = "draft";
        else {
            replyModel.message_type = msgType.equalsIgnoreCase("draft") ? "save-draft" : "inbox";
        }

        // Same rule as hitViewMessage: inbox messages are addressed by the sender's id, any other
        // type by the user id extra.
        if (msgType.equalsIgnoreCase("inbox")) {
            replyModel.message_creater_id = senderId;
        }
        else {
            replyModel.message_creater_id = userId;
        }
        Log.d("senderrridd",senderId);
        replyModel.message_id = msgId;
        Log.d("msgIdd",msgId);
        replyModel.attachments.addAll(postAttachments);
        Log.d("replyymodell",replyModel.toString());
        showPd(true);

        try {
            // The request runs on a new thread and its callbacks come back on the main thread, so
            // they can touch views. onNext shows a toast and closes the screen, and onCompleted or
            // onError hides the progress.
            ServiceGenerator.createService(DirectMessageInterface.class, UserSession.getInstance().getToken())
                    .reply(replyModel)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<MailSendModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            try {
                                Alert.show(context, getString(R.string.error), e.getMessage());
                            } catch (Exception ex) {
                            }
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<MailSendModel> mailSendModelAPIResponse) {
                            Log.d("responseData", mailSendModelAPIResponse.toString());
                            Toast.makeText(context,"Sent Successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        } catch (IllegalStateException e) {
            showPd(false);
        } catch (Exception e) {
            showPd(false);
        }
    }

    /**
     * Builds a ForwardModel with the same recipients, subject, attachments, message id and creator
     * rule as a reply and posts it. Its message_type is always "inbox".
     */
    private void hitForward() {
        final ForwardModel forwardModel = new ForwardModel();
        forwardModel.mail_to.addAll(ToId);
        Log.d("toid",alComposeMail.toString());
        forwardModel.mail_cc.addAll(ToCc);
        Log.d("toCC",alComposeMailcc.toString());
        forwardModel.mail_bcc.addAll(ToBcc);
        Log.d("toBCC",alComposeMailbcc.toString());
        forwardModel.mail_subject = etSubject.getText().toString();
        Log.d("subjectttt",etSubject.getText().toString());
        mailBody = Html.toHtml(etComposeMail.getText());
        forwardModel.message_text = mailBody;
        Log.d("msgBodyy",etComposeMail.getText().toString());
        forwardModel.attachments.addAll(postAttachments);
        forwardModel.message_id = msgId;
        // This plain text replaces the HTML body set a few steps earlier, so a forward sends the
        // body as typed text.
        forwardModel.message_text = etComposeMail.getText().toString();
        Log.d("msgBodyy",etComposeMail.getText().toString());
        forwardModel.message_type = "inbox";
        if (msgType.equalsIgnoreCase("inbox")) {
            forwardModel.message_creater_id = senderId;
        }
        else {
            forwardModel.message_creater_id = userId;
        }
        Log.d("senderrridd",senderId);
        Log.d("replyymodell",forwardModel.toString());
        showPd(true);
        try {
            ServiceGenerator.createService(DirectMessageInterface.class, UserSession.getInstance().getToken())
                    .forward(forwardModel)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<MailSendModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            try {
                                Alert.show(context, getString(R.string.error), e.getMessage());
                            } catch (Exception ex) {
                            }
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<MailSendModel> ComposeMailSendModelAPIResponse) {
                            Log.d("responseData", ComposeMailSendModelAPIResponse.toString());
                            Toast.makeText(context,"Sent Successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        } catch (IllegalStateException e) {
            showPd(false);
        } catch (Exception e) {
            showPd(false);
        }
    }

    /**
     * A new picker is made for each tap and allows several files. The chosen files come back
     * through onActivityResult, then filePicker.submit, then onFilesChosen.
     */
    public void fileOpen() {
        filePicker = getFilePicker();
        filePicker.allowMultiple();
        filePicker.pickFile();
    }

    private FilePicker getFilePicker() {
        // Stored in the field so onActivityResult can hand the result to the same instance.
        filePicker = new FilePicker(context); //Create a new instance
        filePicker.setFilePickerCallback(this);
        // The cache location comes from getSavedCacheLocation.
        filePicker.setCacheLocation(getSavedCacheLocation());

        return filePicker;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful PICK_FILE result with data goes to the picker. If filePicker is null,
        // for example after the activity was recreated, the result is dropped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Picker.PICK_FILE) {
                if (filePicker != null) {
                    if (data != null) {
                        filePicker.submit(data);
                    }
                }
            }
        }
    }

    /**
     * Maps the saved cache setting to the value passed to the picker: 1 gives 100, 2 gives 300, 3
     * gives 400, and anything else, including unset values, gives 200.
     */
    public int getSavedCacheLocation() {
        AppPreferences appPreferences = new AppPreferences(ComposeMailActivity.this);
        int locationId = appPreferences.getCacheLocation();
        if (locationId == 1) {
            return 100;
        } else if (locationId == 2) {
            return 300;
        } else if (locationId == 3) {
            return 400;
        } else {
            return 200;
        }
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        // Each chosen file starts its own upload from its original path, one call to performUpload
        // per file, in list order.
        for (ChosenFile files : list) {
            File pic = new File(files.getOriginalPath());
            performUpload(pic);
        }
    }

    /**
     * Uploads one file under a new random key and, once the upload completes, adds it to
     * postAttachments and shows a removable chip for it. The progress indicator is shown at start
     * and hidden on completion, on error or on any exception.
     */
    private void performUpload(File pic) {
        try {
            showPd(true);
            AWSService aws = new AWSService(this);
            TransferUtility transferUtility = aws.getTransferUtility();
            final String imageName = pic.getName();
            // Size in kilobytes by integer division, so 1536 bytes gives 1; the attachment itself
            // always reports "0.0 KB".
            fileSize = pic.length() / 1024;

            final String mimeType = Utilities.getMimeType(ComposeMailActivity.this, Uri.fromFile(pic));
            Log.d("imageename", imageName);
            Log.d("filesize", fileSize + "");
            // The extension is everything from the last dot on: "report.final.pdf" gives ".pdf",
            // and a name without a dot gives an empty extension.
            int dotIndex = imageName.lastIndexOf(".");
            String extension = dotIndex >= 0 ? imageName.substring(dotIndex) : "";
            Log.d("imageenamelast", extension);

            // A random UUID keeps keys unique even when two files share a name, for example
            // "3f2a…-….pdf".
            String key = UUID.randomUUID().toString() + extension;

            Log.d(TAG, "Need to upload = " + pic +
                    ", Mime = " + mimeType);

            String bucketName = "media.example";
            final String finalUrl = AWSService.getS3UrlForItem(bucketName, key);
            final PostAttachmentNew newAttachment = new PostAttachmentNew();
            newAttachment.setMime(mimeType);
            newAttachment.setName(imageName);
            newAttachment.setUrl(finalUrl);
            newAttachment.setSize("0.0 KB");
            // The URL is computed from bucket and key before any bytes are sent. The attachment is
            // recorded only when the upload completes.
            final TransferObserver observer = transferUtility.upload(
                    bucketName,
                    key,
                    pic);

            observer.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    Log.d(TAG, "Upload state = " + state);

                    if (state.equals(TransferState.COMPLETED)) {
                        Log.d(TAG, "Upload Complete at: " + finalUrl);
                        // The attachment joins the request lists only here, so a file that fails
                        // or is still uploading is not sent.
                        postAttachments.add(newAttachment);
                        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View itsView = layoutInflater.inflate(R.layout.compose_to_me, null);
                        final TextView textView = itsView.findViewById(R.id.tv);
                        final ImageView ivCross = itsView.findViewById(R.id.ivCross);
                        LinearLayout llLayout = itsView.findViewById(R.id.llLayout);
                        textView.setText(imageName);
                        llDoc.setPadding(5,5,5,5);
                        // Index 0 puts the newest chip first in llDoc.
                        llDoc.addView(itsView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        showPd(false);

                        ivCross.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                llDoc.removeView(itsView);
                                // Removal matches on the file name, so if two attachments share a
                                // name, one cross removes both from the list while only its own
                                // chip leaves the layout.
                                for (ListIterator iterator = postAttachments.listIterator(); iterator.hasNext(); ) {
                                    PostAttachmentNew obj = (PostAttachmentNew) iterator.next();
                                    if (obj.getName().equals(textView.getText().toString())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        });
                    }

                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }

                @Override
                public void onError(int id, Exception ex) {
                    // On failure the attachment is never added and no chip is shown.
                    Log.e(TAG, "Unable to upload", ex);
                    showPd(false);
                }

            });
        } catch (Exception ex) {
            showPd(false);
        }

    }

    private long fileSize;

    /**
     * Returns true only when write storage, read storage and camera are all granted; one missing
     * permission gives false.
     */
    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (permission == PackageManager.PERMISSION_GRANTED && permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Error callback of the file picker; errors are ignored.
     */
    @Override
    public void onError(String s) {

    }

    /**
     * One watcher per recipient field. The stored view tells afterTextChanged which field changed,
     * and that picks the suggestion target.
     */
    private class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void afterTextChanged(Editable editable) {
            int count = editable.length();
            try {
                // Example: typing "jo" hides the suggestion list and shows the body, and typing
                // "joh" sends "joh" to the server with the field's index. Any exception in this
                // method is swallowed.
                if (!setFlag) {
                    if (editable.length() >= 3) {
                        switch (view.getId()) {

                            // Fields map to indices: To gives 0, Cc gives 1, Bcc gives 2, and
                            // click uses the same numbers to pick a list.
                            case R.id.etTo:
                                disffData = 0;
                                break;
                            case R.id.etCc:
                                disffData = 1;
                                break;

                            case R.id.etBcc:
                                disffData = 2;
                                break;
                        }
                        Log.d("counttt", editable.length() + "");
                        rvData.setVisibility(View.VISIBLE);
                        llMsgBody.setVisibility(View.GONE);
                        hitSuggestionList(editable.toString(),disffData);
                    }
                    else {
                        Log.d("notcounttt", count + "");
                        rvData.setVisibility(View.GONE);
                        llMsgBody.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Consumes the flag set by click, so the change made by clearing the field
                    // after a pick does not start a lookup.
                    setFlag = false;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Asks the server for matches to the typed text. Each qualifying keystroke sends its own
     * request, and whichever response arrives last sets the list.
     */
    private void hitSuggestionList(String s, final int disffData) {
        try {
            Log.d("letters",s);
            ServiceGenerator.createService(DirectMessageInterface.class, UserSession.getInstance().getToken())
                    .getSuggestionList(s)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<ArrayList<SuggestionListModel>>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                        }

                        @Override
                        public void onNext(APIResponse<ArrayList<SuggestionListModel>> suggestionList) {
                            Log.d("responseData", suggestionList.toString());
                            // The old list is emptied, then the field is pointed at the response's
                            // list, and a new adapter receives it together with the index captured
                            // for this request.
                            suggestedList.clear();
                            suggestedList = suggestionList.getData();
                            setAdapter(disffData);
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    public void click(SuggestionListModel suggestionListModel,int diffCheck) {
        // While the query group is active the To field is locked, so picks are ignored.
        if (!isQueryGroup) {
            // The suggestion's key becomes the chip name and its value the recipient id. Picking
            // the same person twice adds two chips.
            ComposeMailModel cm = new ComposeMailModel();
            cm.setName(suggestionListModel.getKey().toString());
            cm.setId(suggestionListModel.getValue().toString());
            // Set before setText("") so the watcher run that the clearing causes skips the lookup.
            setFlag = true;
            rvData.setVisibility(View.GONE);
            llMsgBody.setVisibility(View.VISIBLE);
            if (diffCheck == 0) {
                alComposeMail.add(cm);
                // Every pick rebuilds the grid's adapter from the whole list.
                grid.setAdapter(new ComposeMailAdapter(alComposeMail, context,isQueryGroup));
                etTo.setText("");
                Log.d("arraymsg", alComposeMail.toString());
            } else if (diffCheck == 1) {
                alComposeMailcc.add(cm);
                gridCc.setAdapter(new ComposeMailAdapter(alComposeMailcc, context,isQueryGroup));
                etCc.setText("");
                Log.d("arraymsgcc", alComposeMailcc.toString());
            } else if (diffCheck == 2) {
                alComposeMailbcc.add(cm);
                gridBcc.setAdapter(new ComposeMailAdapter(alComposeMailbcc, context,isQueryGroup));
                etBcc.setText("");
                Log.d("arraymsgbcc", alComposeMailbcc.toString());
            }
        }
    }


    /**
     * Fetches the configuration and applies it. It stores the Cc, Bcc, query group and parent
     * group flags and toggles their rows, then either starts loading the existing message or
     * prepares a new compose.
     */
    private void hitConfigurationApi() {
        try {
            ServiceGenerator.createService(DirectMessageInterface.class, UserSession.getInstance().getToken())
                    .getConfig()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<ConfigurationModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                        }

                        @Override
                        public void onNext(APIResponse<ConfigurationModel> configuration) {
                            Log.d("responseData", configuration.toString());
                            bccEnabled = configuration.getData().getBccEnabled();
                            ccEnabled = configuration.getData().getCcEnabled();
                            queryGroup = configuration.getData().getQuery_group_enabled();
                            groupEnable = configuration.getData().getIs_parent_groups_enabled();
                            // With the query group on, its id and name are kept; getExtras or the
                            // new-compose branch below then turn them into the fixed To chip.
                            if (queryGroup.equalsIgnoreCase("1")) {
                                isQueryGroup = true;
                                groupId = configuration.getData().getQuery_group_details().getGroup_id();
                                groupName = configuration.getData().getQuery_group_details().getName();
                            } else {
                                isQueryGroup = false;
                            }
                            // With parent groups on, the groups row is shown and the group list is
                            // kept for openScheduleDialog.
                            if (groupEnable.equalsIgnoreCase("1")) {
                                llGroups.setVisibility(View.VISIBLE);
                                groupDetails = configuration.getData().getParent_group_details();
                            } else {
                                llGroups.setVisibility(View.GONE);
                            }
                            // The arrow that reveals Cc and Bcc is hidden only when both are
                            // disabled.
                            if (!bccEnabled.equalsIgnoreCase("1") && !ccEnabled.equalsIgnoreCase("1")) {
                                ivArrow.setVisibility(View.GONE);
                            } else {
                                ivArrow.setVisibility(View.VISIBLE);
                            }
                            if (bValue) {
                                senderId = getIntent().getStringExtra("sender_id");
                                msgId = getIntent().getStringExtra("message_id");
                                userId = getIntent().getStringExtra("userid");
                                msgType= getIntent().getStringExtra("msgType");
                                // Loaded once: a later resume (back from the file picker) would
                                // add the recipients and draft attachments again.
                                if (msgDetails == null)
                                    hitViewMessage();
                                // Drafts hide the thread icon; any other existing message shows
                                // it.
                                if (msgType.equalsIgnoreCase("draft"))
                                    ivDot.setVisibility(View.GONE);
                                else {
                                    ivDot.setVisibility(View.VISIBLE);
                                }
                            }
                            else {
                                // A new compose gets an empty msgType, so draft and inbox
                                // comparisons elsewhere are false.
                                msgType = "";
                                ivDot.setVisibility(View.GONE);
                                if (isQueryGroup && isParentQuery) {
                                    // Added once, as after the attachment icon's tap.
                                    isParentQuery = false;
                                    // The To field is locked and the query group becomes its only
                                    // chip.
                                    etTo.setFocusable(false);
                                    etTo.setEnabled(false);
                                    ComposeMailModel cm = new ComposeMailModel();
                                    cm.setName(groupName);
                                    cm.setId(groupId);
                                    alComposeMail.add(cm);
                                    grid.setAdapter(new ComposeMailAdapter(alComposeMail, context, isQueryGroup));
                                } else {
                                    etTo.setFocusable(true);
                                    etTo.setEnabled(true);
                                }
                            }

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Creates one ProgressDialog on first use and reuses it, then shows or dismisses it.
     * hitComposeMailApi is its caller here.
     */
    protected void showPdd(boolean isShow) {
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setTitle(getResources().getString(R.string.pleaseWait));
            pd.setMessage(getResources().getString(R.string.loading));
        }
        if (isShow)
            pd.show();
        else
            pd.dismiss();
    }


    /**
     * Sends a new mail when type is "compose" and saves a draft for any other value; both use one
     * ComposeMailJsonModel. Recipients go in as the ids from ToId, ToCc and ToBcc, not as the text
     * left in the fields.
     */
    private void hitComposeMailApi(String type) {
        showPdd(true);
        subject = etSubject.getText().toString();
        Html.toHtml(etComposeMail.getText());

        mailBody = Html.toHtml(etComposeMail.getText());
        cc = etCc.getText().toString();
        bcc = etBcc.getText().toString();
        final ComposeMailJsonModel composeMailJsonModel = new ComposeMailJsonModel();
        composeMailJsonModel.mail_subject = subject;
        composeMailJsonModel.message_text = mailBody;
        composeMailJsonModel.mail_to.addAll(ToId);
        composeMailJsonModel.mail_cc.addAll(ToCc);
        composeMailJsonModel.mail_bcc.addAll(ToBcc);
        composeMailJsonModel.attachments.addAll(postAttachments);
        Log.d("composemodel",composeMailJsonModel.toString());
        try {
            DirectMessageInterface dm = ServiceGenerator.createService(DirectMessageInterface.class, UserSession.getInstance().getToken());
            if (type.equalsIgnoreCase("compose")) {
                // On success the server's response message is shown as a toast and the screen
                // closes.
                dm.composeMail(composeMailJsonModel)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<APIResponse<MailSendModel>>() {
                            @Override
                            public void onCompleted() {
                                Log.i("hello", "Attendance Data fetched!");
                                showPdd(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                                try {
                                    Alert.show(context, getString(R.string.error), e.getMessage());
                                } catch (Exception ex) {
                                }
                                showPdd(false);
                            }

                            @Override
                            public void onNext(APIResponse<MailSendModel> composeMailSendModelAPIResponse) {
                                Log.d("responseData", composeMailSendModelAPIResponse.toString());
                                Toast.makeText(context, composeMailSendModelAPIResponse.response.message, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            } else {
                // Draft path: same model and same callbacks, but posted through saveDraft.
                dm.saveDraft(composeMailJsonModel)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<APIResponse<MailSendModel>>() {
                            @Override
                            public void onCompleted() {
                                Log.i("hello", "Attendance Data fetched!");
                                showPdd(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                                try {
                                    Alert.show(context, getString(R.string.error), e.getMessage());
                                } catch (Exception ex) {
                                }
                                showPdd(false);
                            }

                            @Override
                            public void onNext(APIResponse<MailSendModel> composeMailSendModelAPIResponse) {
                                Log.d("responseData", composeMailSendModelAPIResponse.toString());
                                Toast.makeText(context, composeMailSendModelAPIResponse.response.message, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            }

        } catch (IllegalStateException e) {
            showPdd(false);
            Log.d(TAG, "Exceptionnn", e);
        } catch (Exception e) {
            showPdd(false);
            Log.d(TAG, "Exception", e);

        }
    }


    /**
     * Prefills the screen for an existing message. It runs only from setMediaData, after
     * msgDetails has loaded and been sorted. It reads "show_data" and uses the first message for
     * recipients and subject, plus body and attachments when msgType is "draft".
     */
    public void getExtras() {
        showData = getIntent().getStringExtra("show_data");
        mailChainData = msgDetails.get(0);
        senderUserId = mailChainData.getSenderUserid();
        // With the query group on, To is fixed to that group and no recipients come from the
        // message, whatever show_data says.
        if (queryGroup.equalsIgnoreCase("1")) {
            ComposeMailModel cm = new ComposeMailModel();
            cm.setName(groupName);
            cm.setId(groupId);
            alComposeMail.add(cm);
            grid.setAdapter(new ComposeMailAdapter(alComposeMail, context,isQueryGroup));
            etTo.setEnabled(false);
            etTo.setFocusable(false);
        }
        else {
            etTo.setEnabled(true);
            etTo.setFocusable(true);
            switch (showData) {
                case "reply":
                    // Reply: if the active user sent the message, To gets every recipient except
                    // the active user; otherwise To gets only the sender.
                    if (mailChainData.getSenderUserid().equalsIgnoreCase(getActiveUser().getId())) {
                        for (RecipientUserModel m : mailChainData.getRecipientUser()) {
                            if (!m.getUserId().equalsIgnoreCase(getActiveUser().getId())) {
                                ComposeMailModel cm = new ComposeMailModel();
                                cm.setName(m.getUserName());
                                Log.d("inreplytoid", m.getUserName());
                                cm.setId(m.getUserId());
                                alComposeMail.add(cm);
                            }
                        }
                    } else {
                        ComposeMailModel cm = new ComposeMailModel();
                        cm.setName(mailChainData.getSenderUsername());
                        Log.d("inreplytoid", mailChainData.getSenderUsername());
                        cm.setId(mailChainData.getSenderUserid());
                        alComposeMail.add(cm);
                    }
                    grid.setAdapter(new ComposeMailAdapter(alComposeMail, context, isQueryGroup));
                    break;
                // Reply all, example: U2 receives a mail from U1 to U2 and U3 with U4 in Cc. To
                // becomes U1 and U3, Cc becomes U4, and the Cc row is shown.
                case "reply_all":
                    if (mailChainData.getSenderUserid().equalsIgnoreCase(getActiveUser().getId())) {
                        for (RecipientUserModel m : mailChainData.getRecipientUser()) {
                            if (!m.getUserId().equalsIgnoreCase(getActiveUser().getId())) {
                                ComposeMailModel cm = new ComposeMailModel();
                                cm.setName(m.getUserName());
                                Log.d("inreplyalltoid", m.getUserName());
                                cm.setId(m.getUserId());
                                alComposeMail.add(cm);
                            }
                        }
                    } else {
                        ComposeMailModel cm = new ComposeMailModel();
                        cm.setName(mailChainData.getSenderUsername());
                        Log.d("inreplytoid", mailChainData.getSenderUsername());
                        cm.setId(mailChainData.getSenderUserid());
                        alComposeMail.add(cm);
                        for (RecipientUserModel m : mailChainData.getRecipientUser()) {
                            if (!m.getUserId().equalsIgnoreCase(getActiveUser().getId())) {
                                ComposeMailModel cm1 = new ComposeMailModel();
                                cm1.setName(m.getUserName());
                                Log.d("inreplytoid", m.getUserName());
                                cm1.setId(m.getUserId());
                                alComposeMail.add(cm1);
                            }
                        }
                    }

                    grid.setAdapter(new ComposeMailAdapter(alComposeMail, context, isQueryGroup));
                    for (RecipientUserModel m : mailChainData.getRecipientCcUser()) {
                        ComposeMailModel cm = new ComposeMailModel();
                        if (!m.getUserId().equalsIgnoreCase(getActiveUser().getId())) {
                            cm.setName(m.getUserName().toString());
                            cm.setId(m.getUserId().toString());
                            alComposeMailcc.add(cm);
                        }
                    }
                    // Bcc recipients are copied without filtering out the active user. The Bcc row
                    // and grid are filled only when the message is a draft.
                    for (RecipientUserModel m : mailChainData.getRecipientBccUser()) {
                        ComposeMailModel cm = new ComposeMailModel();
                        cm.setName(m.getUserName().toString());
                        cm.setId(m.getUserId().toString());
                        alComposeMailbcc.add(cm);
                    }
                    if (alComposeMailcc.size() != 0) {
                        gridCc.setAdapter(new ComposeMailAdapter(alComposeMailcc, context, isQueryGroup));
                        llCc.setVisibility(View.VISIBLE);
                    }
                    if (alComposeMailbcc.size() != 0) {
                        if (msgType.equalsIgnoreCase("draft")) {
                            llBcc.setVisibility(View.VISIBLE);
                            gridBcc.setAdapter(new ComposeMailAdapter(alComposeMailbcc, context, isQueryGroup));
                        }

                    }

                    break;
                // Forward prefills no recipients; only the subject, and the draft content where it
                // applies, are set below.
                case "forward":
                    break;

            }
        }

        // Hides the groups row again when parent groups are disabled.
        if (!groupEnable.equalsIgnoreCase("1"))
            llGroups.setVisibility(View.GONE);
        // A draft gets its subject, body and attachments back from the first message. Its
        // attachments are rebuilt as PostAttachmentNew entries with chips that work like freshly
        // uploaded ones.
        if (msgType.equalsIgnoreCase("draft")) {
            etSubject.setText(msgDetails.get(0).getSubject());
            ivDot.setVisibility(View.GONE);
            // The stored body is the HTML a send or save made of the text (Html.toHtml); shown as text.
            etComposeMail.setText(Html.fromHtml(msgDetails.get(0).getBody()));
            // Media entries come from setMediaData, so a draft's attachments are resent with their
            // stored URL, name and MIME type, and with size "0.0 KB".
            for (DirectMessageMediaModel m:msgDetails.get(0).getMedia()) {
                PostAttachmentNew att = new PostAttachmentNew();
                att.setMime(m.getMimeType());
                att.setName(m.getName());
                att.setUrl(m.getUrl());
                att.setSize("0.0 KB");
                postAttachments.add(att);
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View itsView = layoutInflater.inflate(R.layout.compose_to_me, null);
                final TextView textView = itsView.findViewById(R.id.tv);
                final ImageView ivCross = itsView.findViewById(R.id.ivCross);
                LinearLayout llLayout = itsView.findViewById(R.id.llLayout);
                textView.setText(m.getName());
                llDoc.setPadding(5,5,5,5);
                llDoc.addView(itsView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                ivCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llDoc.removeView(itsView);
                        for (ListIterator iterator = postAttachments.listIterator(); iterator.hasNext(); ) {
                            PostAttachmentNew obj = (PostAttachmentNew) iterator.next();
                            if (obj.getName().equals(textView.getText().toString())) {
                                iterator.remove();
                            }
                        }
                    }
                });
            }

        }
        else {
            // Any non-draft message only copies the subject and shows the thread icon.
            ivDot.setVisibility(View.VISIBLE);
            etSubject.setText(mailChainData.getSubject());
        }
        Log.d("arraymsg", alComposeMail.toString());

    }

    /**
     * Closes the groups dialog through the shared dialog field, shows the chosen group's name in
     * its own row and keeps its id for the next send.
     */
    @Override
    public void groupClick(QueryGroupModel queryGroupModel) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        llgroup.setVisibility(View.VISIBLE);
        etToGroups.setText(queryGroupModel.getName());
        clickGroupId = queryGroupModel.getGroup_id();
        ivCrossGroup.setOnClickListener(this);
    }
    /**
     * Loads the thread for msgId, passing senderId for inbox messages and userId otherwise. The
     * result goes to setMediaData, which prefills the screen.
     */
    private void hitViewMessage() {
        if (msgType.equalsIgnoreCase("inbox")) {
            type = senderId;

        }  else  {
            type = userId;
        }
        showPd(true);
        try {
            ServiceGenerator.createService(DirectMessageInterface.class, UserSession.getInstance().getToken())
                    .viewMsg(type,msgId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<ArrayList<ViewMessageModel>>>() {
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
                        public void onNext(APIResponse<ArrayList<ViewMessageModel>> messageModelAPIResponse) {
                            Log.d("responseData", messageModelAPIResponse.toString());
                            msgDetails = messageModelAPIResponse.getData();
                            setMediaData();

                        }
                    });
        } catch (IllegalStateException e) {
            showPd(false);
        } catch (Exception e) {
            showPd(false);
        }
    }

    /**
     * Turns each message's raw attachment JSON into DirectMessageMediaModel entries, sorts the
     * messages in reverse natural order, then calls getExtras. Each attachment object must contain
     * "size", "url", "name" and "mime", because get returns null for a missing key and getAsString
     * on it throws.
     */
    public void setMediaData() {
        for (ViewMessageModel model:msgDetails) {
            if (model.getAttachments().size() > 0) {
                // Numbering starts at 1 for each message: message "m7" with two attachments gives
                // ids "m7_1" and "m7_2".
                int mediaCount = 1;
                for (JsonElement j:model.getAttachments()) {
                    JsonObject jsonObject = (JsonObject) j;
                    DirectMessageMediaModel directMessageMediaModel = new DirectMessageMediaModel();
                    directMessageMediaModel.setId(model.getMessageId() + "_" + mediaCount);
                    directMessageMediaModel.setSize(jsonObject.get("size").getAsString());
                    directMessageMediaModel.setUrl(jsonObject.get("url").getAsString());
                    directMessageMediaModel.setName(jsonObject.get("name").getAsString());
                    directMessageMediaModel.setMimeType(jsonObject.get("mime").getAsString());
                    directMessageMediaModel.setType("link");
                    model.getMedia().add(directMessageMediaModel);
                    mediaCount++;
                }
            }
        }
        // The reverse order follows ViewMessageModel's own comparison, and getExtras takes element
        // 0 of the sorted list.
        Collections.sort(msgDetails,Collections.reverseOrder());
        getExtras();
    }


}
