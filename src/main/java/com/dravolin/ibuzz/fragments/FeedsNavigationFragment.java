/*
 * Shows a paged feed of group posts in a list and lets the user delete a post or open who has read
 * it. onActivityCreated wires the views and loads page 1 through getPost; each response is parsed,
 * one JSON object at a time, into Post objects with their Media in the per-page list alPost, which
 * is then appended to alPostAll, the list the adapter displays. A scroll listener asks for the
 * next page when the user nears the end of the list. A long-press or the adapter's onclick
 * callback stores the chosen index and ids; the dustbin opens a confirm dialog whose OK sends a
 * delete request and, on a response, removes that index from alPostAll. A Realm instance opened on
 * creation, or lazily while parsing, is closed in onDestroy, and an ad banner is added for users
 * whose ad flag is "1".
 */
package com.dravolin.ibuzz.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.FeedsDataModel;
import com.dravolin.ibuzz.FeedsService;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.GroupPostAdapter;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Media;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.groupAttachmentPreview.ReadUnreadSingleton;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonModel;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadUnreadSendModel;
import com.dravolin.ibuzz.groupAttachmentPreview.ui.ReadPersonActivity;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.interfacea.GroupsInterface;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements GroupPostAdapter.OnClick so that delete taps inside a list row reach onclick, which
 * shares the confirm dialog with the dustbin icon.
 */
public class FeedsNavigationFragment extends NavigationFragment implements GroupPostAdapter.OnClick{

    private static final int PAGE_START = 1;
    /**
     * Holds only the posts parsed from the latest response; getPost clears it at the start of each
     * response and then copies it into alPostAll.
     */
    private ArrayList<Post> alPost;
    /**
     * Every post loaded so far, across pages, in display order; the adapter is built on this same
     * list, so the long-press, the info click and delete all index into it.
     */
    private ArrayList<Post> alPostAll = new ArrayList<Post>();
    private ArrayList<String> arPerson = new ArrayList<String>();
    private ArrayList<ReadPersonModel> alPerson = new ArrayList<ReadPersonModel>();
    private View view;
    private Realm realm;
    private ListView postsListView;
    private JsonArray attachedObjects;
    private String ownerId;
    private ProgressBar progressBar;
    private SwipeRefreshLayout pullToRefresh;
    private ImageView ivDustbin, ivInfo;
    private GroupPostAdapter groupPostAdapter;
    /**
     * Index in alPostAll that deletePostData removes when the delete response arrives; set by a
     * long-press or by onclick.
     */
    int position = 0;
    private String duedate;
    private LinearLayout llAddView;
    private AdView adView;
    private boolean isLastPage = false;
    private int totalPage;
    /**
     * Page number sent to the feed service; starts at 1 and grows by one for each scroll-triggered
     * fetch.
     */
    private int currentPage = PAGE_START;
    private ArrayList<ReadUnreadSendModel> alReadUnreadSendModels= new ArrayList<>();
    private ReadUnreadSingleton singletonInstance;
    int x = 0;
    private int deletePosition;
    private String clickedId;
    private String clickedGroupId;
    private String clickedUserId;
    private View footer;
    /**
     * Item count seen when the last requested page arrived; the scroll listener clears loading
     * only once the list grows past it.
     */
    private int previousTotal = 0;
    /**
     * Starts true so the first onScroll calls cannot request page 2 before page 1 has filled the
     * list.
     */
    private boolean loading = true;

    /**
     * Number of rows from the end of the list at which the next page is requested.
     */
    private int visibleThreshold = 50;
    private ImageView ivCross;
    private Dialog dialog;
    private Window window;
    private TextView tvOk;
    private TextView tvCancel;
    private ArrayList<JsonObject> data;
    /**
     * Next page number reported by the server; 0 means there is no further page, and it also
     * blocks scroll fetches until the first response has arrived.
     */
    private int nextPage = 0;
    private int itemCount = 0;
    private int total;
    private int TOTAL_PAGES;
    /**
     * Set by the first scroll-state change, so layout-time onScroll calls do not start a fetch
     * before the user touches the list.
     */
    private boolean firstScroll = false;
    /**
     * True until the first non-null response; while true, getPost shows and hides the blocking
     * progress dialog.
     */
    private boolean ispd = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nav_fragment_feeds, container, false);
        setAds();
        return view;
    }

    private void setAds() {
        if(getActiveUser()!=null)
        {
            final LinearLayout llAddView = (LinearLayout) view.findViewById(R.id.llAddView);
            // Only the exact string "1", ignoring case, turns ads on; any other value hides the ad
            // container.
            if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
                final LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.lladd);
                // The banner is added to lladd, but its outer container llAddView stays as the
                // layout sets it until onAdLoaded makes it visible.
                AdView mAdView = ConstantsFile.adview(getActivity());
                mLinearLayout.addView(mAdView);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        Log.d("adopen", "open");
                    }

                    @Override
                    public void onAdLoaded() {
                        llAddView.setVisibility(View.VISIBLE);
                        Log.d("adloaded", "loded");
                    }
                });
                ImageView ivCross = (ImageView)view.findViewById(R.id.ivCross);
                ivCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cross only hides the container for this view; the AdView stays
                        // attached inside it.
                        llAddView.setVisibility(View.GONE);
                    }
                });
            } else {
                llAddView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // Reuses an instance already opened by an earlier call, so only one Realm is held and
        // onDestroy closes it.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        alPost = new ArrayList<>();
        // The list, dustbin and info icons are looked up in the activity's view tree, not in this
        // fragment's view, so they must exist in the hosting activity's layout.
        postsListView = (ListView) activity.findViewById(R.id.feed_posts_list);
        ivDustbin = (ImageView) getActivity().findViewById(R.id.ivDustbin);
        ivInfo = (ImageView) getActivity().findViewById(R.id.ivInfo);
        llAddView = (LinearLayout) view.findViewById(R.id.llAddView);
        // A long-press selects a post: it records that row's ids and index for the dustbin and
        // info actions that follow.
        postsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                Log.d("long clicked","pos: " + arg2);
                ivDustbin.setVisibility(View.VISIBLE);
                if(alPost!=null)
                {
                    // arg2 is the row index, which matches the alPostAll index because the adapter
                    // is built directly on alPostAll.
                    clickedId = alPostAll.get(arg2).getId();
                    clickedUserId = alPostAll.get(arg2).getUser_id();
                    clickedGroupId = alPostAll.get(arg2).getGroupId();
                    // The info icon is shown only when the post's read status is "1" and its owner
                    // is the active user.
                    if(!alPostAll.get(arg2).getReadStatus().equalsIgnoreCase("1") || !getActiveUser().getId().equalsIgnoreCase(alPostAll.get(arg2).getOwnerId()))
                    {
                        ivInfo.setVisibility(View.GONE);
                    }
                    else ivInfo.setVisibility(View.VISIBLE);
                    // Both fields take the index; position is what delete removes, deletePosition
                    // is what the info action opens.
                    position = deletePosition = arg2;
                }
                // Returning true consumes the event, so a normal item click does not fire after
                // the long-press.
                return true;
            }
        });
        ivDustbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClassDialog(clickedId,clickedUserId);

            }
        });
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context stored in onAttach.
                Intent in = new Intent(context, ReadPersonActivity.class);
                // The selected Post is handed over through a static field on ReadPersonActivity,
                // while the ids travel as Intent extras.
                ReadPersonActivity.post = alPostAll.get(deletePosition);
                in.putExtra("activity_id",clickedId);
                in.putExtra("group_id",clickedGroupId);
                startActivity(in);

                ivInfo.setVisibility(View.GONE);
                ivDustbin.setVisibility(View.GONE);
            }
        });
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.item_progress, null, false);
        // Paging rule: a fetch starts only when loading is false, the remaining rows are within
        // visibleThreshold, nextPage is not 0 and the user has scrolled at least once.
        postsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.d("scrollstate","scroll");
                firstScroll = true;

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.d("scrollable","scroll");
                if (loading ) {
                    // The list has grown since the last request, meaning the requested page has
                    // been appended, so another request may start.
                    if (totalItemCount > previousTotal) {

                        loading = false;

                        Log.d("secondcroll",""+currentPage);

                        previousTotal = totalItemCount;
                    }
                }
                // visibleThreshold is the margin, so the next page is fetched only when the user
                // nears the end of the list.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && nextPage!=0 && firstScroll) {
                    // Example: with 100 items, 10 visible and the first visible at 45, 90 <= 95
                    // triggers a fetch; with the first visible at 35, 90 <= 85 does not.
                    currentPage = currentPage + 1;
                    Log.d("currentpage",""+currentPage);
                    getPost();

                    // Set right after the request starts so later onScroll calls do not start the
                    // same page again before the list grows.
                    loading = true;
                }
            }
        });
        progressBar = (ProgressBar) activity.findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner by multiplying its drawable with the colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"), PorterDuff.Mode.MULTIPLY);
        if(Utilities.isNetworkConnected(getActivity())) {
            singletonInstance = ReadUnreadSingleton.getInstance();
            // Clears the shared read/unread list held by the singleton before the first page
            // loads.
            singletonInstance.getAlReadUnread().clear();
            getPost();
        }
        else
            Toast.makeText(getActivity(), "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Feeds;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context in the inherited field, which the info click uses to build its
        // Intent.
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in onActivityCreated or newExtractPostData and clears the field,
        // so a later lazy open makes a new instance.
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroy();
    }

    private void showProgress(boolean isLoaderVisible) {
        progressBar.setVisibility(isLoaderVisible ? View.VISIBLE : View.GONE);
    }

    private void getPost() {
        // The blocking dialog is shown only until the first non-null response; later pages load
        // without it.
        if(ispd)
        {
            showPd(true);
        }

        try{
            // The page number is sent as a string; the response comes back through the callback,
            // and any exception thrown while starting the call is caught and ignored below.
            new FeedsService().hitApi(getActivity(),currentPage+"" , new VolleyResponseInterface() {
                @Override
                public void onResponse(BaseModel mResponseModel, String statusCode) {
                    // Cleared first so that alPost holds only this response's posts before they
                    // are appended to alPostAll.
                    alPost.clear();
                    showProgress(false);
                    if(mResponseModel!=null){
                        if(ispd)
                        {
                            showPd(false);
                        }
                        // After the first response with a model, no later page shows the dialog,
                        // even if the request fails.
                        ispd = false;
                        final FeedsDataModel response = (FeedsDataModel) mResponseModel;

                        if(response!=null) {
                            if (response.getStatus().equalsIgnoreCase("200")) {

                                data = response.getResponse().getData().getFeeds();
                                nextPage = response.getResponse().getData().getNext_page();

                                total = response.getResponse().getData().getTotal();
                                TOTAL_PAGES = response.getResponse().getData().getPages();
                                // isLastPage becomes true when the page is past the reported page
                                // count or the server sends no next page, for example page 3 of 3
                                // with nextPage 0.
                                if (currentPage <= TOTAL_PAGES && nextPage != 0) {
                                    Log.d("pageee", "" + currentPage);
                                } else {
                                    isLastPage = true;
                                }
                                Log.d("datasize", "" + (data != null ? data.size() : 0));
                                // An empty or missing feed array adds nothing; on the first page
                                // this leaves the list without an adapter.
                                if (data != null && data.size() != 0) {

                                    for (int i = 0; i < data.size(); i++) {
                                        JsonObject postsObj = data.get(i).getAsJsonObject();
                                        // Posts that fail to parse are left out of alPost, so a
                                        // page can add fewer posts than it had feed objects.
                                        newExtractPostData(postsObj);
                                    }
                                    if (alPost != null && alPost.size() > 0) {
                                        alPostAll.addAll(alPost);
                                    }
                                    Log.d("outsideadapter", "" + data.size());
                                    // The adapter is created on the first page that has posts;
                                    // later pages only notify it, because it already wraps
                                    // alPostAll.
                                    if (groupPostAdapter == null) {

                                        setAdapterData();
                                    } else {
                                        Log.d("insidenotify", "" + data.size());
                                        groupPostAdapter.notifyDataSetChanged();
                                    }

                                }


                            } else {
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else  {
                            Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                        }

                    }  else {
                        // With a null model, ispd stays true, so the next getPost shows the dialog
                        // again.
                        if(ispd)
                        {
                            showPd(false);
                        }
                    }
                }
            });

        }
        catch (Exception e) {
        }
    }

    /**
     * Turns one feed object into a Post and appends it to alPost. Any exception from a missing or
     * wrongly typed required field is caught at the end, so that post is left out, while the inner
     * try blocks keep only a few optional fields from dropping it.
     */
    private void newExtractPostData(JsonObject postObj) {

        try {
            // Required: activity_id, group_id, group_name, group_type and status must be readable
            // as strings, or the post is dropped.
            String activity_id = postObj.get("activity_id").getAsString();
            String user_id = postObj.get("group_id").getAsString();
            String id = postObj.get("group_id").getAsString();
            String group_name = postObj.get("group_name").getAsString();
            String group_type = postObj.get("group_type").getAsString();
            String read_status = postObj.get("status").getAsString();
            // read_details must be present and be a JSON array; otherwise getAsJsonArray throws
            // and the post is dropped.
            JsonArray jsonArray = postObj.get("read_details").getAsJsonArray();
            if (realm == null) {
                realm = Realm.getDefaultInstance();
            }
            Post post = new Post();
            post.setGroupType(group_type);
            post.setGroupName(group_name);
            // first_name, user_id and profile_image_url inside activity_user_info are required;
            // last_name and middle_name are optional.
            post.setFirstname(postObj.getAsJsonObject("activity_user_info").get("first_name").getAsString());
            post.setUser_id((postObj.getAsJsonObject("activity_user_info").get("user_id").getAsString()));
            if(postObj.getAsJsonObject("activity_user_info").has("last_name"))
                post.setLastname(postObj.getAsJsonObject("activity_user_info").get("last_name").getAsString());
            // middle_name is also skipped when it is JSON null, unlike last_name, which is only
            // checked for presence.
            if(postObj.getAsJsonObject("activity_user_info").has("middle_name")
                    && !postObj.getAsJsonObject("activity_user_info").get("middle_name").isJsonNull())
                post.setMiddlename(postObj.getAsJsonObject("activity_user_info").get("middle_name").getAsString());
            post.setProfileimageurl(postObj.getAsJsonObject("activity_user_info").get("profile_image_url").getAsString());

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // A missing or unreadable timestamp is logged but does not drop the post.
                post.setOn(postObj.get("activity_updated_ts").getAsString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            post.setId(activity_id);
            post.setGroupId(id);
            post.setReadStatus(read_status);

                // activity_object_type is required, and it decides the photo-album, medias and
                // links handling below.
                String activity_object_type = postObj.get("activity_object_type").getAsString();
                post.setPostType(activity_object_type);
                JsonObject activity_object = postObj.getAsJsonObject("activity_object");

                // For photo albums, album_content defaults to an empty string when absent.
                boolean isPhotoAlbum = postObj.get("activity_object_type").getAsString().equalsIgnoreCase("photo_albums");
                if (isPhotoAlbum) {
                    if (activity_object.has("album_content")) {
                        post.setAlbumContent(activity_object.get("album_content").getAsString());
                    } else {
                        post.setAlbumContent("");
                    }
                }
                // The owner id set here is what the long-press compares with the active user to
                // decide whether the info icon shows.
                if (activity_object != null) {
                    ownerId = activity_object.get("user_id").getAsString();
                    post.setOwnerId(ownerId);

                    setPostIfHeaderIsHomeWorkOrClassWork(post, activity_object);
                    String text = null;
                    // When content exists, due_date and assignDate are required too; missing
                    // either drops the post.
                    if (activity_object.has("content")) {
                        text = activity_object.get("content").getAsString();
                        duedate = activity_object.get("due_date").getAsString();
                        post.setAssignDate(activity_object.get("assignDate").getAsString());
                        if (text != null) {
                            // Each src="..." attribute in the content becomes an image Media.
                            // Example: two img tags in post 123 give ids 123_m1 and 123_m2, named
                            // "Math Expression 1" and "Math Expression 2".
                            Pattern p = Pattern.compile("src=\"([^\"]+)\"",Pattern.MULTILINE);
                          Matcher m = p.matcher(text);
                           int i = 0;
                           while (m.find()) {
                               i++;
                              String url = m.group(1);
                             Media media = new Media();

                             media.setId(post.getId() + "_m" + i);
                              media.setName("Math Expression " + i);
                             media.setUrl(url);
                              media.setMimeType("image/png");
                             media.setType("image");
                            post.getMedia().add(media);
                              media.setPost(post);
                        }

                            // Both forms of br tag become newlines before the HTML is stripped.
                            text = text.replaceAll("<br/>", "\n").replaceAll("<br />", "\n");

                            // The last word is taken from the text before HTML is stripped and is
                            // used below to detect a trailing midnight time.
                            String lastword = text.substring(text.lastIndexOf(" ") + 1);
                            Log.d("lastword",lastword);

                            text = text.replaceAll("\n","%%br%%"); // line breaks are masked so that stripping HTML does not turn them into spaces
                            text = Utilities.stripHtmlAndSpecialCharacters(text);
                            text = text.replaceAll("%%br%%","\n").trim();

                            // Example: "Read chapter 5 00:00:00" has the last word "00:00:00", so
                            // the text after the final space is cut, leaving "Read chapter 5".
                            if(lastword.equalsIgnoreCase("00:00:00"))
                            {
                                text = text.substring(0,text.lastIndexOf(" "));
                                // Logs up to the last three characters that remain.
                                Log.d("insideword",text.substring(Math.max(0, text.length() - 3),text.length()));
                            }
                            StringBuilder builder = new StringBuilder();
                            builder.append(text);
                            builder.append("\n");
                            builder.append("\n");
                            // The text always ends with two newlines; the "Due Date: " line is
                            // added only when due_date is not empty.
                            if(!duedate.equalsIgnoreCase("")) {
                                String appendDate = "Due Date: " + duedate;
                                builder.append(appendDate);
                            }
                            Log.d("duedate",duedate);
                            text = builder.toString();

                        }

                    }
                    // Without content, the text falls back to the related object type plus "
                    // item.", then to the title; if neither key exists the text stays null.
                    if (text == null) {
                        if (activity_object.has("related_object_type")) {
                            text = activity_object.get("related_object_type").getAsString() + " item.";
                        } else if (activity_object.has("title")) {
                            try {
                                text = activity_object.get("title").getAsString();
                            } catch (UnsupportedOperationException uoe) {
                                // A title that is not a primitive makes getAsString throw
                                // UnsupportedOperationException; the post keeps an empty text
                                // instead of being dropped.
                                text = "";
                                Log.e("Exception", "while paring post with Post id : " + activity_id);
                            }
                        }
                    }

                    post.setText(text);
                    if (activity_object.has("attached_objects")) {
                        // attached_objects is a string holding JSON, so it is parsed again in
                        // extractPostAttachedObjects; a JSON null skips it.
                        if (activity_object.get("attached_objects") != JsonNull.INSTANCE) {
                            extractPostAttachedObjects(activity_id, post, activity_object.get("attached_objects").getAsString());
                        }
                    }
                    // medias and links each add one Media built from fields of activity_object
                    // itself.
                    if (activity_object_type.equals("medias")) {
                        extractPostMedias(post, activity_object);
                    }
                    if (activity_object_type.equals("links")) {
                        extractPostLinks(post, activity_object);
                    }
                }

            // Reached only when no uncaught exception was thrown above, so alPost holds only fully
            // parsed posts.
            alPost.add(post);
        } catch (Exception e) {
        }
    }


    private void extractPostLinks(Post post, JsonObject post_media) {
        // link, title and link_id are required; an exception here reaches newExtractPostData's
        // catch and drops the whole post.
        String link = post_media.get("link").getAsString();
        String title = post_media.get("title").getAsString();

        Media media = new Media();
        // The media id joins the post id and link_id, for example "123_9".
        media.setId(post.getId() + "_" + post_media.get("link_id").getAsString());
        media.setName(title);
        media.setUrl(link);
        media.setMimeType("docs");
        media.setType("link");
        post.getMedia().add(media);
        media.setPost(post);
    }

    private void setPostIfHeaderIsHomeWorkOrClassWork(Post post, JsonObject activity_object) {
        if (activity_object.has("header")) {
            try {
                String type = activity_object.get("header").getAsString();
                // The header must match one of the two strings exactly, case included.
                if (type.equals("published homework") || type.equals("published classword")) {
                    if (activity_object.has("user_id") && (!activity_object.get("user_id").isJsonNull())) {
                        String userId = activity_object.get("user_id").getAsString();
                        String assignmentId = parseAssignmentIdFromJson(activity_object);
                        // The post is marked as homework or classwork only when both the user id
                        // and the parsed assignment id are non-empty.
                        if (userId.length() > 0 && assignmentId.length() > 0) {
                            post.setAssignmentId(assignmentId);
                            post.setAssignmentUserId(userId);
                            post.setHomeworkOrClassWork(true);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Finds the assignment id in the content HTML, returning "" when none is found.
     */
    private String parseAssignmentIdFromJson(JsonObject activity_object) {
        if (activity_object.has("content")) {
            String userId = activity_object.get("content").getAsString();
            // The greedy group runs from "assignments/view" to the last quote on that line; the
            // loop keeps the group of the last match found.
            Pattern MY_PATTERN = Pattern.compile("assignments\\/view(.*)\\\"");
            Matcher m = MY_PATTERN.matcher(userId);
            String s = "";
            while (m.find()) {
                s = m.group(1);
            }
            if (s.length() > 0) {
                try {
                    // Example: group "/42/" gives from 0 and to 3, so substring(1, 3) returns
                    // "42". A group with a single slash yields "", and one with no slash throws
                    // and falls through to "".
                    int from = s.indexOf("/");
                    int to = s.lastIndexOf("/");
                    return s.substring(from + 1, to);
                } catch (Exception ex) {
                }

            }
        }
        return "";
    }

    private void extractPostAttachedObjects(String activityId, Post post, String attachedObjectString) {
        JsonParser parser = new JsonParser();
        try {
            // A string that does not parse to a JSON array throws and is caught below, leaving the
            // post with no attachments.
            attachedObjects = (JsonArray) parser.parse(attachedObjectString);

            if (attachedObjects != null && attachedObjects.size() > 0) {
                for (JsonElement item : attachedObjects) {
                    JsonObject attachedObj = (JsonObject) item;
                    // id, url and name are required for each item; a failure on one item keeps the
                    // items already added and skips the rest.
                    String id = activityId + "_" + attachedObj.get("id").getAsString();
                    String mime = null;
                    String type = "image";
                    if (attachedObj.has("mime"))
                        mime = attachedObj.get("mime").getAsString();
                    String url = attachedObj.get("url").getAsString();
                    String name = attachedObj.get("name").getAsString();

                    // Example: mime "image/jpeg" stays "image", while "application/pdf" or a
                    // missing mime becomes "link".
                    if (mime == null || !mime.contains("image")) {
                        type = "link";
                    }
                    Media media = new Media();
                    media.setId(id);
                    media.setUrl(url);
                    media.setName(name);
                    media.setMimeType(mime);
                    media.setType(type);
                    post.getMedia().add(media);
                    media.setPost(post);
                }
            }
        } catch (Exception ex) {
        }
    }

    private void extractPostMedias(Post post, JsonObject post_media) {

        String link = post_media.get("link").getAsString();
        String title = post_media.get("title").getAsString();

        Media media = new Media();
        // The media id uses the link itself, for example "123_" followed by the URL.
        media.setId(post.getId() + "_" + link);
        media.setName(title);
        media.setUrl(link);
        String properties = null;

        String type = "link";
        // properties is a JSON string; it is parsed, and a parse failure propagates and drops the
        // post.
        if (post_media.has("properties") && !post_media.get("properties").isJsonNull()) {
            properties = post_media.get("properties").getAsString();
            JsonParser parser = new JsonParser();
            JsonElement propertiesElement = parser.parse(properties);
            if (propertiesElement.isJsonObject()) {
                JsonObject propertiesObject = (JsonObject) propertiesElement;
                String mime = null;
                if (propertiesObject.has("network"))
                    mime = propertiesObject.get("network").getAsString();
                String thumb = (propertiesObject.has("thumbnail_url")) ? propertiesObject.get("thumbnail_url").getAsString() : null;
                media.setThumbnailUrl(thumb);
                media.setMimeType(mime);
                // Only properties that parse to a JSON object make the media a video, with network
                // as its mime type and an optional thumbnail.
                type = "video";
            }
        }
        media.setType(type);
        post.getMedia().add(media);
        media.setPost(post);
    }

    /**
     * Adapter callback. The position stored here (or by a long-press) is the index that a
     * successful delete removes from alPostAll.
     */
    @Override
    public void onclick(String activityId, String userId, int position) {
        // Stored in the shared field, so a later long-press before the delete response arrives
        // changes which row is removed.
        this.position = position;
        openClassDialog(activityId,userId);
    }

    private void deletePostData(String activity_id, String activity_user_id) {

        showPd(true);
        try {
            // The request runs on a new thread and its callbacks run on the main thread, so the
            // list and adapter can be changed in onNext.
            ServiceGenerator.createService(GroupsInterface.class, UserSession.getInstance().getToken())
                    .getData(createDeleteMap(activity_id, activity_user_id))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<String>>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted and onError both hide the progress dialog that was shown
                            // at the start.
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<String> responseData) {
                            // Any non-null response removes the row at the current position,
                            // whatever message it carries, and the adapter is refreshed.
                            if (responseData != null) {
                                   Toast.makeText(getActivity(),responseData.response.message,Toast.LENGTH_LONG).show();
                                   alPostAll.remove(position);
                                   groupPostAdapter.notifyDataSetChanged();

                            }
                        }
                    });
        } catch (IllegalStateException e) {
            // Exceptions while building or subscribing hide the dialog so it does not stay on
            // screen.
            showPd(false);
            Log.d("illegalException",e.toString());
        }
        catch (Exception e) {
            showPd(false);
            Log.d("OutsideException",e.toString());
        }
    }

    /**
     * Confirm dialog shared by the dustbin icon and the adapter callback; a new Dialog is created
     * on each call and kept in the dialog field for its button handlers.
     */
    public void openClassDialog(final String activity_id, final String activityUser_id) {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.common_dialog);

        window = dialog.getWindow();

        // get & initialise dialog widgets
        tvOk = (TextView) dialog.findViewById(R.id.tvSend);
        tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        // OK starts the delete and hides both selection icons before dismissing.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePostData(activity_id,activityUser_id);
                ivDustbin.setVisibility(View.GONE);
                ivInfo.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        // Cancel only hides the icons; the stored position stays as it was.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDustbin.setVisibility(View.GONE);
                ivInfo.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        // set dialog window size
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // set dialog properties and show dialog
        dialog.setCanceledOnTouchOutside(true);
        // Touching outside dismisses the dialog without running the Cancel handler, so the dustbin
        // and info icons stay visible.
        dialog.show();

    }

    public Map<String, Object> createDeleteMap(String activity_id, String activity_user_id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("activity_id", activity_id);
        params.put("activity_user_id", activity_user_id);
        // The active user's id is sent with the post's activity and owner ids.
        params.put("user_id",getActiveUser().getId());
        return params;
    }

    private void setAdapterData(){
        Log.d("insideadapter","inside");
        // Rows are enabled for parents or students, as passed to the adapter.
        boolean isEnabled = getActiveUser().isParent() || getActiveUser().isStudent();

        // The adapter gets alPostAll itself, so later addAll and remove calls followed by
        // notifyDataSetChanged update what is shown; alPerson is passed empty.
        groupPostAdapter = new GroupPostAdapter(getActivity(),alPostAll,true, FeedsNavigationFragment.this, getActiveUser().getId(),alPerson,"0",isEnabled);
        postsListView.setAdapter(groupPostAdapter);
        groupPostAdapter.notifyDataSetChanged();
    }
}
