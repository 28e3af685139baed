package com.dravolin.ibuzz.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dravolin.ibuzz.databinding.PostViewRightBinding;
import com.dravolin.ibuzz.entities.dravolin.Post;

/**
 * The post_view_right form of a post, used where a single post heads a screen: what PostView
 * shows (avatar, name, time, group, text, images, documents and links, address).
 */
public class PostViewRight extends FrameLayout {

    private final PostViewRightBinding binding;

    public PostViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PostViewRightBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Shows the given post, as PostView.setForPost does.
     */
    public void setForPost(Post post, boolean groupNameRendering, boolean isOwner) {
        binding.posterName.setText(PostView.fullName(post.getFirstname(), post.getLastname()));
        binding.postText.setText(post.getText());
        binding.posterGroup.setText(post.getGroupName());
        binding.posterGroup.setVisibility(groupNameRendering ? VISIBLE : GONE);
        binding.ivDelete.setVisibility(isOwner ? VISIBLE : GONE);
        binding.mAddress.setText(post.getAddress());
        binding.locParentView.setVisibility(TextUtils.isEmpty(post.getAddress()) ? GONE : VISIBLE);
        binding.btnLocation.setVisibility(TextUtils.isEmpty(post.getAddress()) ? GONE : VISIBLE);
        binding.readMore.setVisibility(GONE);
        binding.tvView.setVisibility(GONE);
        binding.ivInfo.setVisibility(GONE);
        PostView.showHeader(post, binding.posterAvatar, binding.postDescriptionA, binding.dotGroupType);
        PostView.showMedia(post, binding.attachments, binding.llAttachmnt);
    }
}
