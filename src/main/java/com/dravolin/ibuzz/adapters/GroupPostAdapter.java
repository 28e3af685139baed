/*
 * Binds a list of Post objects to list rows, inflating post_view_list_item once per row and
 * reusing it through a ViewHolder kept in the view's tag. Each time a row shows a post owned by
 * someone else, getView checks the post's reader ids and the receipts already queued in the shared
 * ReadUnreadSingleton. If neither holds the user, it queues one read receipt stamped with the
 * current time. Homework or classwork posts get a view link that opens SchoolWorkDetailActivity,
 * but a parent is stopped with a toast while the assign date is after today. Delete clicks go to
 * the OnClick callback, and address clicks go to the hosting context.
 */
package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.SchoolWorkDetailActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.groupAttachmentPreview.ReadUnreadSingleton;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonModel;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadUnreadModel;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadUnreadSendModel;
import com.dravolin.ibuzz.helpers.AdapterUpdater;
import com.dravolin.ibuzz.interfacea.FragmentGroupInterface;
import com.dravolin.ibuzz.interfacea.GrouppostLocationInterface;
import com.dravolin.ibuzz.interfacea.GroupsInterface;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.views.PostView;
import com.dravolin.ibuzz.views.PostViewRight;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements AdapterUpdater so outside code can ask for a redraw through updateList after changing
 * the shared post list.
 */
public class GroupPostAdapter extends BaseAdapter implements AdapterUpdater {
    public static final String TAG = "PostsViewListAdapter";
    public Context context;
    GrouppostLocationInterface mLocationinterface;
    ArrayList<Post> groupPostModels;
    private boolean isowner;
    private boolean isGroupNameRenderingEnabled;
    private OnClick onClick;
    /**
     * Start index of the slice of alReadUnreadSendModels that hitReadApi sends; nothing in the
     * shown code changes it from 0.
     */
    int x = 0;
    /**
     * Batch that hitReadApi sends to the server, kept apart from the singleton queue that getView
     * fills; cleared when a non-null response arrives.
     */
    private ArrayList<ReadUnreadSendModel> alReadUnreadSendModels = new ArrayList<>();
    private ArrayList<ReadPersonModel> alPerson;
    private String userId;
    /**
     * Scratch lists are fields, so each getView call clears them before refilling them for the
     * current row; otherwise ids from earlier rows would hide a post's missing receipt.
     */
    private ArrayList<String> readPersons = new ArrayList<>();
    private ArrayList<String> activityId = new ArrayList<>();
    private boolean isRead = false;
    ArrayList<ReadUnreadSendModel> alReadUnread = new ArrayList<>();
    private String total;
    /**
     * Process-wide receipt queue shared with other screens; getView reads it to avoid duplicates
     * and hands each new receipt to setAlReadUnread.
     */
    private final ReadUnreadSingleton singletonInstance;
    private final LocalPreferenceManager preference;
    private final Gson gson;
    boolean isparent;

    /**
     * The post list is kept by reference, not copied, so callers that change it must call
     * updateList; isparent turns on the future-assignment check in the view link.
     */
    public GroupPostAdapter(Context context, ArrayList<Post> groupPostModels, boolean isGroupNameRenderingEnabled, OnClick onClick, String userId, ArrayList<ReadPersonModel> alPersonCount, String total, boolean isparent) {
        this.context = context;
        this.groupPostModels = groupPostModels;
        this.isGroupNameRenderingEnabled = isGroupNameRenderingEnabled;
        this.onClick = onClick;
        this.userId = userId;
        this.alPerson = alPersonCount;
        gson = new Gson();
        this.total = total;
        this.isparent = isparent;
        singletonInstance = ReadUnreadSingleton.getInstance();
        preference = LocalPreferenceManager.getInstance();
    }

    @Override
    public int getCount() {
        // Requires a non-null list, because size() is called here.
        return groupPostModels.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void updateList() {
        notifyDataSetChanged();
    }

    /**
     * Both branches run the same receipt check, so a receipt is queued whether the row was just
     * inflated or recycled for a newly visible post.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        Log.d("getvieww", "hello");

        if (convertView == null) {
            Log.d("insideview", "hello");

            holder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.post_view_list_item, viewGroup, false);
            // isowner is reset only on inflation and never set true here, so setForPost always
            // receives false from this adapter.
            isowner = false;
            holder.postView = convertView.findViewById(R.id.post_view);
            activityId.clear();
            readPersons.clear();
            holder.tvView = convertView.findViewById(R.id.tvView);
            holder.ivDelete = convertView.findViewById(R.id.ivDelete);
            holder.tvtext = convertView.findViewById(R.id.tvtext);

            holder.ivTick = convertView.findViewById(R.id.ivTick);
            convertView.setTag(holder);
            holder.ivDelete.setVisibility(View.GONE);

            // Collects the activity ids already queued so that a post gets at most one receipt,
            // even though getView runs again on every scroll or redraw. Example: post p1 by
            // another owner, viewer ids [u2], user u1 and an empty queue, so a receipt for p1 is
            // queued. On the next render p1 is found in activityId and skipped.
            for (ReadUnreadSendModel readUnreadSendModel1 : singletonInstance.getAlReadUnread()) {
                activityId.add(readUnreadSendModel1.getActivity_id());
            }

            // Queue a read receipt for posts by others that this user has not viewed yet
            if (!groupPostModels.get(position).getOwnerId().equalsIgnoreCase(userId)) {
                // Owner and viewer ids are compared case-insensitively for ownership, but
                // readPersons.contains compares exactly.
                for (ReadPersonModel readPersonModel : groupPostModels.get(position).getReadpersons()) {
                    readPersons.add(readPersonModel.getViewer_id());
                }
                if (!readPersons.contains(userId) && !activityId.contains(groupPostModels.get(position).getId())) {
                    Log.d("insidereadview", "hello");
                    ReadUnreadSendModel readUnreadSendModel = new ReadUnreadSendModel();
                    readUnreadSendModel.setActivity_id(groupPostModels.get(position).getId());
                    readUnreadSendModel.setGroup_id(groupPostModels.get(position).getGroupId());
                    readUnreadSendModel.setGroup_owner_id(groupPostModels.get(position).getOwnerId());
                    readUnreadSendModel.setView_date(dateandtime());
                    readUnreadSendModel.setRead_status("2");

                    singletonInstance.setAlReadUnread(readUnreadSendModel);
                    Log.d("singletondata", "" + singletonInstance.getAlReadUnread().size());
                }
            }
            if (groupPostModels.get(position).getOwnerId().equalsIgnoreCase(userId) && groupPostModels.get(position).getReadStatus().equalsIgnoreCase("1")) {
                if (groupPostModels.get(position).getOwnerId().equalsIgnoreCase(userId)) {
                }
            }
            Log.d("insidegetview", "hello");

        } else {
            // A recycled row reuses the holder stored by setTag, so no findViewById lookups are
            // repeated.
            holder = (ViewHolder) convertView.getTag();
            activityId.clear();
            readPersons.clear();
            Log.d("outsideview", "hello");

            for (ReadUnreadSendModel readUnreadSendModel1 : singletonInstance.getAlReadUnread()) {
                activityId.add(readUnreadSendModel1.getActivity_id());
            }

            if (!groupPostModels.get(position).getOwnerId().equalsIgnoreCase(userId)) {
                for (ReadPersonModel readPersonModel : groupPostModels.get(position).getReadpersons()) {
                    readPersons.add(readPersonModel.getViewer_id());
                }
                if (!readPersons.contains(userId) && !activityId.contains(groupPostModels.get(position).getId())) {
                    Log.d("insidereadview", "hello");
                    ReadUnreadSendModel readUnreadSendModel = new ReadUnreadSendModel();
                    readUnreadSendModel.setActivity_id(groupPostModels.get(position).getId());
                    readUnreadSendModel.setGroup_id(groupPostModels.get(position).getGroupId());
                    readUnreadSendModel.setGroup_owner_id(groupPostModels.get(position).getOwnerId());
                    readUnreadSendModel.setView_date(dateandtime());
                    readUnreadSendModel.setRead_status("2");

                    singletonInstance.setAlReadUnread(readUnreadSendModel);
                    Log.d("singletondata1", "" + singletonInstance.getAlReadUnread().size());

                }
            }
            if (groupPostModels.get(position).getOwnerId().equalsIgnoreCase(userId) && groupPostModels.get(position).getReadStatus().equalsIgnoreCase("1")) {
                if (groupPostModels.get(position).getOwnerId().equalsIgnoreCase(userId)) {
                }
            }
            Log.d("outsidegetview", "hello1");

        }

        // A new listener is set on every bind so that it captures the current position rather than
        // the one the recycled view showed before.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.onclick(groupPostModels.get(position).getId(), groupPostModels.get(position).getUser_id(), position);

            }
        });

        // Any exception while binding is caught here, and the row is returned with whatever state
        // it had reached.
        final Post groupPostModel;
        try {
            if (groupPostModels != null) {
                groupPostModel = groupPostModels.get(position);
                holder.postView.setForPost(groupPostModels.get(position), isGroupNameRenderingEnabled, isowner);

                // Visibility is set in both branches because a recycled row may still show the
                // link from an earlier homework post.
                if (groupPostModel.isHomeworkOrClassWork()) {
                    holder.tvView.setVisibility(View.VISIBLE);
                    holder.tvView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The assign date arrives as yyyy-MM-dd and is turned into the MMM
                            // dd,yyyy form that getMonth parses and the toast shows.
                            String date = changeDateFormat(groupPostModel.getAssignDate());

                            // Only parents are blocked, and only when the assign day is strictly
                            // after today. An unparseable date becomes an empty string, which
                            // parseDate maps to the epoch, so it counts as past and the detail
                            // screen opens.
                            if (getMonth(date).equalsIgnoreCase("0") && isparent) {
                                Toast.makeText(context, "This assignment will be available to you on: " + date, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(context, SchoolWorkDetailActivity.class);
                            intent.putExtra("isFromFeeds", true);
                            intent.putExtra("assignmentId", groupPostModel.getAssignmentId());
                            intent.putExtra("assignmentUserId", groupPostModel.getAssignmentUserId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.tvView.setVisibility(View.GONE);
                }
            }

            // Runs only when the context implements FragmentGroupInterface; it is then cast to
            // GrouppostLocationInterface and given the post's lat, lon and address.
            holder.postView.mAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (context instanceof FragmentGroupInterface) {
                        mLocationinterface = (GrouppostLocationInterface) context;
                        if (mLocationinterface != null) {
                            mLocationinterface.onLocationCallBack(groupPostModels.get(position).getLat(), groupPostModels.get(position).getLon(), groupPostModels.get(position).getAddress());
                        }
                    }
                }
            });

        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * Today is formatted and parsed back through the same day-only pattern, which drops the time
     * of day, so the two dates are compared at day precision. The same day returns "1", and only a
     * later day returns "0".
     */
    private String getMonth(String dateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
        Date nowDate = parseDate(dateFormat.format(new Date()));
        Date assignDate = parseDate(dateTime);

        Log.d("currentdate", nowDate.toString());
        Log.d("assigndate", assignDate.toString());

        if (assignDate.after(nowDate)) {
            return "0";
        }
        return "1";
    }

    /**
     * A string that does not match MMM dd,yyyy yields the epoch instead of an exception, so
     * callers always get a non-null Date.
     */
    private Date parseDate(String date) {
        try {
            return new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * Produces the view_date of queued receipts in yyyy-MM-dd HH:mm:ss, using the device's default
     * time zone.
     */
    private String dateandtime() {
        Calendar calender = Calendar.getInstance();
        Date todayDate = calender.getTime();
        System.out.println("Current time => " + todayDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String todayString = sdf.format(todayDate);
        Log.d("todaydate1", todayString);

        return todayString;

    }

    private void hitReadApi(Post groupPost) {
        try {
            // The slice length is the batch size divided by 5, rounded up. Example: 12 queued
            // receipts give ceil(2.4) = 3, so items x to x+3 are sent. An empty batch gives 0, and
            // an empty list is sent.
            int numSegments = (int) Math.ceil((double) alReadUnreadSendModels.size() / 5.0);

            Log.d("numSegments", "" + numSegments);

            ReadUnreadModel readUnreadModel = new ReadUnreadModel();
            readUnreadModel.activity_id = groupPost.getId();
            readUnreadModel.group_id = groupPost.getGroupId();
            readUnreadModel.group_owner_id = groupPost.getOwnerId();
            readUnreadModel.user_id = userId;
            // subList throws if x + numSegments passes the batch size, and the outer catch then
            // drops the request without a call.
            readUnreadModel.read_details = alReadUnreadSendModels.subList(x, x + numSegments);

            Log.d("xValue", "" + x);

            Log.d("activity_id", groupPost.getId());
            Log.d("group_owner_id", groupPost.getOwnerId());
            Log.d("user_id", userId);

            // The request is authorised with the current UserSession token, runs on a new thread,
            // and delivers its result on the Android main thread.
            ServiceGenerator.createService(GroupsInterface.class, UserSession.getInstance().getToken())
                    .getReadstatus(readUnreadModel)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<String>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);

                        }

                        @Override
                        public void onNext(APIResponse<String> stringAPIResponse) {
                            // The batch is cleared only after a non-null response, so an error
                            // leaves it in place for a later call.
                            if (stringAPIResponse != null) {
                                alReadUnreadSendModels.clear();
                            }

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Parses with the default locale's yyyy-MM-dd and formats with English month names. A parse
     * failure leaves d null, and an empty string is returned.
     */
    private static String changeDateFormat(String assignDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

        Date d = null;
        try {
            d = output.parse(assignDate);
        } catch (ParseException e) {
        }
        String formattedTime = "";
        if (d != null) {
            formattedTime = sdf.format(d);
        } else {
            formattedTime = "";
        }
        System.out.println("Monthhhhh :" + formattedTime);

        return formattedTime;
    }

    /**
     * Receives the post id, the post's user_id and the row position when the delete icon is
     * tapped.
     */
    public interface OnClick {
        void onclick(String activity_id, String user_id, int position);
    }

    /**
     * Cached in each row's tag; getView looks up only postView, tvView, ivDelete, tvtext and
     * ivTick, so the other fields stay null.
     */
    public static class ViewHolder {
        PostView postView;
        PostViewRight postViewRight;
        View viewSelected;
        ImageView ivDelete;
        TextView tvtext, tvView;
        ImageView ivInfo, ivTick;
    }

}
