/*
 * onCreate reads the group id, binds the list, the empty message and the header, and fills in the
 * group name. Each onResume first lists the posts already in the inherited realm, then starts a
 * sync on a new thread. When the sync completes, the name and the posts are rendered again from
 * the refreshed store. onPause unsubscribes, so a sync that finishes later does not update a
 * paused screen.
 */
package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.GroupPostAdapter;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonModel;
import com.dravolin.ibuzz.services.SyncService;

import java.util.ArrayList;

import io.realm.Sort;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The bulletin board of a group, opened from the bulletin section with extra "group_id": the
 * group's posts, newest first, from the local store, which a sync refreshes when the screen resumes.
 */
public class BulletinBoardActivity extends StandaloneActivity implements GroupPostAdapter.OnClick {

    /**
     * Null when the extra is missing; the store queries are skipped in that case.
     */
    private String groupId;
    private ListView list;
    private TextView empty;
    /**
     * Kept so onPause can cancel the running sync.
     */
    private Subscription syncSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_board);
        groupId = getIntent().getStringExtra("group_id");
        list = findViewById(R.id.group_posts_list);
        empty = findViewById(R.id.no_posts_message);
        setTitle(R.string.bulletin);
        showGroupName();
    }

    private void showGroupName() {
        Group group = groupId == null ? null : realm.where(Group.class).equalTo("id", groupId).findFirst();
        // Falls back to the id when the group is not stored or has no name. A null id shows an
        // empty name.
        String groupName = group != null && group.getName() != null ? group.getName() : groupId;
        ((TextView) findViewById(R.id.group_name)).setText(getString(R.string.act2_group, groupName == null ? "" : groupName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored posts appear at once, before the sync returns.
        showPosts();
        // Every resume starts a new sync; the previous one was cancelled in onPause.
        syncSubscription = SyncService.performSync()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SyncApiResponse>() {
                    @Override
                    public void onCompleted() {
                        // Skips redrawing a screen that is closing.
                        if (!isFinishing()) {
                            showGroupName();
                            showPosts();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed sync is only logged; the posts already shown stay.
                        Log.e("Bulletin", "Sync failed: " + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(SyncApiResponse response) {
                    }
                });
    }

    @Override
    protected void onPause() {
        if (syncSubscription != null) {
            syncSubscription.unsubscribe();
            syncSubscription = null;
        }
        super.onPause();
    }

    private void showPosts() {
        ArrayList<Post> posts = new ArrayList<>();
        // "on" sorted descending puts the newest post first.
        if (groupId != null)
            posts.addAll(realm.where(Post.class).equalTo("groupId", groupId).sort("on", Sort.DESCENDING).findAll());
        empty.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
        User user = getActiveUser();
        // A new adapter is built on every call. With no active user it gets a null id and the
        // non-parent flag.
        list.setAdapter(new GroupPostAdapter(this, posts, false, this, user == null ? null : user.getId(),
                new ArrayList<ReadPersonModel>(), "0", user != null && user.isParent()));
    }

    /**
     * Row taps do nothing on this screen.
     */
    @Override
    public void onclick(String activity_id, String user_id, int position) {
    }
}
