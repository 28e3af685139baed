package com.dravolin.ibuzz.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.databinding.PostViewBinding;
import com.dravolin.ibuzz.entities.dravolin.Post;

/**
 * One post in a feed list, drawn from the post_view layout: the poster's name, the group name, the
 * text and the address of the post.
 */
public class PostView extends FrameLayout {

    // The list adapter sets its own click listener on the address.
    public TextView mAddress;

    private final PostViewBinding binding;

    public PostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PostViewBinding.inflate(LayoutInflater.from(context), this, true);
        mAddress = binding.mAddress;
    }

    /**
     * Shows the given post. The group name shows only when groupNameRendering is set, the delete
     * icon only for the post's owner, and the address row only when the post has an address.
     */
    public void setForPost(Post post, boolean groupNameRendering, boolean isOwner) {
        binding.posterName.setText(fullName(post.getFirstname(), post.getLastname()));
        binding.postText.setText(post.getText());
        binding.posterGroup.setText(post.getGroupName());
        binding.posterGroup.setVisibility(groupNameRendering ? VISIBLE : GONE);
        binding.ivDelete.setVisibility(isOwner ? VISIBLE : GONE);
        mAddress.setText(post.getAddress());
        binding.locParentView.setVisibility(TextUtils.isEmpty(post.getAddress()) ? GONE : VISIBLE);
    }

    static String fullName(String firstName, String lastName) {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            name.append(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName);
        }
        return name.toString();
    }
}
