package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.view.View;

import com.dravolin.ibuzz.adapters.GroupPostAdapter;
import com.dravolin.ibuzz.databinding.ActivityGroupPostsBinding;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonModel;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;

import java.util.ArrayList;

/**
 * The posts of one group, from the local store. Extras: "groupId" (the group), "grouppost"
 * (the post count text of the row that was tapped), "ispost" (whether the user came to post;
 * posting is not offered here, so the compose row stays hidden). A caller may hand over the
 * group's list entry in {@link #group}.
 */
public class GroupPostsActivity extends StandaloneActivity implements GroupPostAdapter.OnClick {

    /** The tapped group's list entry; set by the caller before it starts this screen. */
    public static GroupsDataModel group;

    private ActivityGroupPostsBinding binding;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupPostsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        groupId = getIntent().getStringExtra("groupId");
        String countText = getIntent().getStringExtra("grouppost");

        String name = null;
        String abbr = null;
        if (group != null && groupId != null && groupId.equals(group.getBygroupId())) {
            name = group.getName();
            abbr = group.getGroupAbbr();
        } else if (groupId != null) {
            Group stored = realm.where(Group.class).equalTo("id", groupId).findFirst();
            if (stored != null)
                name = stored.getName();
        }
        if (name != null) {
            binding.groupName.setText(name);
            setTitle(name);
        }
        if (abbr == null && name != null && !name.isEmpty())
            abbr = name.substring(0, 1).toUpperCase();
        binding.groupIdentity.setText(abbr);
        binding.postsCount.setText(countText);
        binding.groupOwner.setVisibility(View.GONE);

        binding.llPost.setVisibility(View.GONE);
        binding.fabbb.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPosts();
    }

    private void showPosts() {
        ArrayList<Post> posts = new ArrayList<>();
        if (groupId != null)
            posts.addAll(realm.where(Post.class).equalTo("groupId", groupId).findAll());

        User user = getActiveUser();
        String userId = user == null ? null : user.getId();
        boolean isParent = user != null && user.isParent();
        binding.groupPostsList.setAdapter(new GroupPostAdapter(this, posts, false, this, userId,
                new ArrayList<ReadPersonModel>(), "0", isParent));
    }

    @Override
    public void onclick(String activity_id, String user_id, int position) {
    }
}
