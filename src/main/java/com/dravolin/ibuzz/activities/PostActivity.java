/*
 * Shows one post, taken from the local Realm database by the id in the intent, marks it read and
 * titles the screen with its group's name. extractIntentExtras runs before the view is bound, so
 * post and group are already set, or still null, when PostView receives the post. The options menu
 * opens the group's post list.
 */
package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.views.PostView;

import io.realm.Realm;

public class PostActivity extends StandaloneActivity {

    public static final String PARAM_POST_ID = "postId";

    private Post post;
    private Group group;
    private PostView postView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        // Unlike the card screen, this one only logs the portrait_only flag and requests no
        // orientation.
        if(getResources().getBoolean(R.bool.portrait_only)){
            Log.e("portraitcheck","true");
        }

        extractIntentExtras();

        postView = findViewById(R.id.post_view);
        // The post is null when there are no extras, the id is empty, or no post matches. The last
        // argument is true only when the post has an owner id equal to the active user's id.
        if (post != null)
            postView.setForPost(post, true, post.getOwnerId() != null && post.getOwnerId().equals(getActiveUser().getId()));

        // With no post, group is null and getName throws; the catch leaves the default title in
        // place.
        try {
            setTitle(group.getName());
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.view_group:
                // Without a group, nothing is opened; both paths still fall through to the
                // superclass handler.
                if (group == null)
                    break;
                String groupId = group.getId();
                Intent intent = new Intent(PostActivity.this, GroupPostsActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("ispost", false);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the default Realm if none is open. When the post is unread, it is marked read in a
     * transaction; the Realm stays open while the screen shows the post and is closed at destroy.
     */
    private void extractIntentExtras(){
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String postId = extras.getString(PARAM_POST_ID);

            if(realm == null)
                realm = Realm.getDefaultInstance();

            if(postId != null && !postId.isEmpty()){
                // findFirst() returns null when no post has this id; the screen then shows no post.
                post = realm.where(Post.class).equalTo("id", postId).findFirst();
                if (post == null)
                    return;
                group = post.getGroup();

                // Already-read posts cause no write transaction.
                if(!post.isRead()){
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            post.setRead(true);
                            realm.insertOrUpdate(post);
                        }
                    });
                }
            }
        }
    }
}
