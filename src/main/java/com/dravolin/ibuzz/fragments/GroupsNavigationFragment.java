/*
 * Lists the active user's groups from the local Realm store, newest update first, and lets the
 * user filter them by name, pull to refresh, and open one group's posts. The layout view saved in
 * onCreateView is used in onActivityCreated to set up the optional ad banner. The search box, list
 * and refresh control are looked up on the host activity. A search rebuilds the query and swaps
 * the adapter's data. A refresh runs the sync service off the main thread and stops the spinner on
 * the main thread. A row click passes the group's id and counts to GroupPostsActivity.
 */
package com.dravolin.ibuzz.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.GroupPostsActivity;
import com.dravolin.ibuzz.adapters.GroupsAdapter;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.services.SyncService;

import java.util.Locale;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupsNavigationFragment extends NavigationFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "Groups";
    protected ListView groupListView;
    protected GroupsAdapter groupsAdapter;
    User activeUser;
    public EditText searchField;
    private String checkLocale;
    private LinearLayout llAddView;
    /**
     * Layout inflated in onCreateView, kept so onActivityCreated can find the ad views inside it.
     */
    private View view;
    private SwipeRefreshLayout pullToRefresh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nav_fragment_groups, container, false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activeUser = getActiveUser();
        llAddView = view.findViewById(R.id.llAddView);
        // The banner shows only when the user's flag equals "1", ignoring case; the cross button
        // hides it for the rest of this view's life.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            llAddView.setVisibility(View.VISIBLE);
            LinearLayout lladd = view.findViewById(R.id.lladd);
            lladd.addView(ConstantsFile.adview(getActivity()));
            ImageView ivCross = view.findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        } else {
            llAddView.setVisibility(View.GONE);
        }

        // onActivityCreated runs before onStart, so the base class has not opened Realm yet;
        // opening it here lets onStart reuse this instance instead of opening another.
        if (realm == null)
            realm = Realm.getDefaultInstance();

        // Only groups whose againstUserId matches the signed-in user are shown, ordered by
        // updated_ts from most recent to oldest.
        RealmResults<Group> groups = realm.where(Group.class).equalTo("againstUserId", activeUser.getId())
                .sort("updated_ts", Sort.DESCENDING)
                .findAll();
        // These views are looked up on the activity, not on this fragment's layout, so the
        // activity's layout must contain them.
        searchField = (EditText) getActivity().findViewById(R.id.search_text);
        groupListView = (ListView) getActivity().findViewById(R.id.group_list);
        pullToRefresh = (SwipeRefreshLayout) getActivity().findViewById(R.id.pullToRefresh);
        // The adapter reads these static fields, so they are set before it is built; any other
        // screen that sets them changes them for every adapter.
        GroupsAdapter.context = getActivity();
        GroupsAdapter.isboolean = 0;
        groupsAdapter = new GroupsAdapter(groups);
        // Three colour stops, transparent, light grey and transparent, give a one-pixel divider
        // that fades out toward both edges.
        GradientDrawable dividerDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0, 0XFFCCCCCC, 0});
        groupListView.setDivider(dividerDrawable);
        groupListView.setDividerHeight(1);
        groupListView.setAdapter(groupsAdapter);
        groupListView.setOnItemClickListener(this);

        Locale mLocale = getResources().getConfiguration().locale;
        checkLocale = mLocale.getLanguage();
        // Arabic locales type right to left in the search box; every other language types left to
        // right.
        searchField.setTextDirection(checkLocale.equalsIgnoreCase("ar") ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke runs a new case-insensitive "contains" query on the group name,
                // limited to the same user. Unlike the first list, no sort is applied, so filtered
                // rows come back in Realm's own order.
                RealmResults<Group> groups = realm.where(Group.class).equalTo("againstUserId", activeUser.getId())
                        .contains("name", s.toString(), Case.INSENSITIVE)
                        .findAll();
                groupsAdapter.updateData(groups);
                groupsAdapter.notifyDataSetChanged();
            }
        });

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                 // This method performs the actual data-refresh operation.
                 SyncService.performSync()
                         .subscribeOn(Schedulers.newThread())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new Observer<SyncApiResponse>() {

                     @Override
                     public void onNext(SyncApiResponse item) {

                         // The spinner stops on the first response item; onCompleted leaves it as
                         // it is.
                         pullToRefresh.setRefreshing(false);

                     }

                     @Override
                     public void onCompleted() {
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "Sync failed", e);
                         // On failure the error is logged and the spinner is stopped, so the user
                         // can pull again.
                         pullToRefresh.setRefreshing(false);
                     }
                 });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The row views are read before the item is checked, because the typefaces and the count
        // text are changed on this same row.
        Log.i(TAG, "Group At #" + position + " Clicked.");
        TextView tvGroupName = (TextView) view.findViewById(R.id.group_name);
        TextView tvOwnerName = (TextView) view.findViewById(R.id.owner);
        TextView identity = (TextView) view.findViewById(R.id.identity);
        TextView tvPostsCount = (TextView) view.findViewById(R.id.posts_count);

        Group selectedGroup = groupsAdapter.getItem(position);
        // Positions with no group behind them are ignored, and no styling or navigation happens.
        if (selectedGroup == null)
            return;

        // Setting NORMAL on all four labels clears any bold styling on the clicked row.
        tvGroupName.setTypeface(null, Typeface.NORMAL);
        tvOwnerName.setTypeface(null, Typeface.NORMAL);
        identity.setTypeface(null, Typeface.NORMAL);
        tvPostsCount.setTypeface(null, Typeface.NORMAL);

        String groupId = selectedGroup.getId();
        Intent GroupPostsIntent = new Intent(getActivity(), GroupPostsActivity.class);
        GroupPostsIntent.putExtra("groupId", groupId);
        GroupPostsIntent.putExtra("feed_count", selectedGroup.getFeedsCount());
        GroupPostsIntent.putExtra("ispost", false);
        Log.d("postcount", tvPostsCount.getText().toString());
        // The posts count is sent as the text shown on the row, and as the entity's feed count
        // above, so the next screen receives both values.
        GroupPostsIntent.putExtra("grouppost", tvPostsCount.getText().toString());

        // The catch_up preference is set to true before the posts screen starts.
        LocalPreferenceManager.getInstance().setPreference("catch_up", true);

        startActivity(GroupPostsIntent);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        // The count label is cleared after the intent is built, so the value has already been
        // captured for the extra.
        tvPostsCount.setText("");
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Groups;
    }

}
