/*
 * Shows one post together with the people who have read it and those still remaining. The post
 * comes through the static post field, which must be set before launch, and the activity, group
 * and owner ids come from intent extras. Each onResume calls hitReadApi, which cancels any earlier
 * request and fetches read and delivery details. It then toggles the two sections and fills both
 * lists through setAdapter. onDestroy cancels the pending request.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.forgotPassword.forgotPassInterface.ForgotPasswordInterface;
import com.dravolin.ibuzz.groupAttachmentPreview.adapter.ReadPersonAdapter;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonBaseResponseModel;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonModel;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonRequestModel;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonResponseModel;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.views.PostViewRight;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadPersonActivity extends StandaloneActivity {
    private Context context;
    private RecyclerView rvData, rvUnread;
    private ArrayList<ReadPersonModel> alPerson = new ArrayList<>();
    private String activityId, groupId, groupOwnerId;
    /**
     * Assigned only by a response with status "200", and setAdapter is called only after that, so
     * it never sees them unset.
     */
    private ArrayList<ReadPersonResponseModel> readDetails, unreadDetails;
    private LinearLayout llReadBy, llunReadBy;
    private CardView cdReadBy;
    private PostViewRight postView;
    private TextView tvRemaining;
    private ImageView ivBack;
    /**
     * Holds the in-flight read request, so a later resume or destruction can unsubscribe it.
     */
    private Subscription readSubscription;
    /**
     * Static, so it is shared by all instances and must be assigned by the launching code before
     * this screen starts.
     */
    public static Post post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_person);
        // post is handed over in a static field, which a process the system restarted no longer
        // holds: the screen then closes, and the user opens it again from the feed.
        if (post == null) {
            finish();
            return;
        }
        context = this;
        initViews();
        initvariables();
        // These ids are used by hitReadApi from onResume. A missing extra leaves the id null.
        activityId = getIntent().getStringExtra("activity_id");
        groupId = getIntent().getStringExtra("group_id");
        groupOwnerId = getIntent().getStringExtra("group_owner_id");

    }

    /**
     * Fresh adapters are created on each response, so repeated resumes replace the lists instead
     * of appending to them.
     */
    private void setAdapter() {
        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvData.setAdapter(new ReadPersonAdapter(context, readDetails, groupOwnerId));

        // The unread list is skipped when it starts with the group owner
        if (!(unreadDetails.size()>0&&unreadDetails.get(0).getViewer_id().equalsIgnoreCase(groupOwnerId))){
            // This branch is also reached when unreadDetails is empty, which gives an empty list.
            // If the list starts with the owner, such as [owner, x], nothing is set here and
            // rvUnread keeps any earlier adapter.
            rvUnread.setLayoutManager(new LinearLayoutManager(context));
            rvUnread.setAdapter(new ReadPersonAdapter(context, unreadDetails, groupOwnerId));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen refetches both lists.
        hitReadApi();

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late response from updating views of a destroyed activity.
        if (readSubscription != null) {
            readSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initViews() {
        rvData = (RecyclerView) findViewById(R.id.rvData);
        rvUnread = (RecyclerView) findViewById(R.id.rvUnread);
        llReadBy = (LinearLayout) findViewById(R.id.llReadBy);
        cdReadBy = (CardView) findViewById(R.id.cdReadBy);
        llunReadBy = (LinearLayout) findViewById(R.id.llunReadBy);
        postView = (PostViewRight) findViewById(R.id.post_view);
        tvRemaining = (TextView) findViewById(R.id.tvRemaining);
        ivBack = (ImageView) findViewById(R.id.ivBack);
    }

    private void initvariables() {
        // post is non-null here because onCreate returns early otherwise.
        postView.setForPost(post, false, true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void hitReadApi() {
        // Progress is shown before the try, and every exit path, including both catches, hides it.
        showPd(true);
        try {
            ReadPersonRequestModel readPersonRequestModel = new ReadPersonRequestModel();
            readPersonRequestModel.setActivity_id(activityId);
            readPersonRequestModel.setGroup_id(groupId);
            readPersonRequestModel.setUser_id(getActiveUser().getId());
            Log.d("activityid", activityId);
            Log.d("groupIddd", groupId);
            Log.d("useridd", getActiveUser().getId());

            Observable<APIResponse<ReadPersonBaseResponseModel>> getForgotPasswordObservable = ServiceGenerator.createService(ForgotPasswordInterface.class, UserSession.getInstance().getToken()).read(readPersonRequestModel);

            // Cancelling the previous subscription stops an earlier, slower response from
            // overwriting a newer one after repeated resumes.
            if (readSubscription != null) {
                readSubscription.unsubscribe();
            }
            readSubscription = getForgotPasswordObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIResponse<ReadPersonBaseResponseModel>>() {
                @Override
                public void onCompleted() {
                    Log.i("hello", "Attendance Data fetched!");
                    showPd(false);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);

                    try {
                        // Any exception from showing the alert is swallowed, so the progress
                        // indicator is still hidden afterwards.
                        Alert.show(ReadPersonActivity.this, "Error","Could not fetch who read this post");
                    } catch (Exception ignored) {

                    }
                    showPd(false);
                }

                @Override
                public void onNext(APIResponse<ReadPersonBaseResponseModel> readPersonBaseResponseAPIResponse) {
                    Log.d("responseData",readPersonBaseResponseAPIResponse.toString());
                        // Status is compared as a string, ignoring case. Any other value leaves
                        // the lists, sections and count text unchanged.
                        if (readPersonBaseResponseAPIResponse.status.equalsIgnoreCase("200")) {
                            readDetails = readPersonBaseResponseAPIResponse.getData().getRead_details();
                        readPersonBaseResponseAPIResponse.getData().getDeliver_details();
                        // deliver_details feeds the unread list and the remaining count.
                        unreadDetails = readPersonBaseResponseAPIResponse.getData().getDeliver_details();
                        llReadBy.setVisibility(
                                readDetails.size() == 0 ? View.GONE : View.VISIBLE
                        );
                        llunReadBy.setVisibility(
                                unreadDetails.size() == 0 ? View.GONE : View.VISIBLE
                        );
                        if (unreadDetails.size() != 0) {
                            // For example, three unread entries show "3 remaining". With none, the
                            // text keeps its earlier value but its section is hidden.
                            tvRemaining.setText(unreadDetails.size() + " remaining");
                        }
                        // Adapters are set only when at least one list has entries. An all-empty
                        // response hides both sections and leaves any earlier adapters in place.
                        if (readDetails.size() != 0 || unreadDetails.size() != 0) {
                            setAdapter();
                        }


                    }

                }
            });
        } catch (IllegalStateException ignored) {
            // Any exception while building or starting the request only hides progress; no message
            // is shown.
            showPd(false);
        } catch (Exception ignored) {
            showPd(false);
        }

    }

}
