package com.dravolin.ibuzz.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.databinding.PostViewBinding;
import com.dravolin.ibuzz.entities.dravolin.Media;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.squareup.picasso.Picasso;

/**
 * One post in a feed list, drawn from the post_view layout: the poster's avatar and name, the time,
 * the group (name and type dot), the text, the post's images (attachments) and its documents and
 * links (llAttachmnt), and the address of the post.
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
        binding.btnLocation.setVisibility(TextUtils.isEmpty(post.getAddress()) ? GONE : VISIBLE);
        binding.readMore.setVisibility(GONE);
        showHeader(post, binding.posterAvatar, binding.postDescriptionA, binding.dotGroupType);
        showMedia(post, binding.attachments, binding.llAttachmnt);
    }

    /** The avatar, the time and the group-type dot (with the group's initial). */
    static void showHeader(Post post, ImageView avatar, TextView time, TextView dot) {
        avatar.setImageResource(R.drawable.default_avatar);
        if (!TextUtils.isEmpty(post.getProfileimageurl())) {
            Picasso.get().load(post.getProfileimageurl()).placeholder(R.drawable.default_avatar).into(avatar);
        }
        time.setText(post.getOn());
        String type = post.getGroupType();
        dot.setBackgroundResource("subjectwise".equals(type) ? R.drawable.subjectwise_dot
                : "classwise".equals(type) ? R.drawable.classwise_dot : R.drawable.schoolwise_dot);
        String group = post.getGroupName();
        dot.setText(TextUtils.isEmpty(group) ? "" : group.substring(0, 1).toUpperCase());
    }

    /** Images go to the images strip; documents, links and videos become rows that open their address. */
    static void showMedia(Post post, LinearLayout images, LinearLayout files) {
        images.removeAllViews();
        files.removeAllViews();
        Context context = images.getContext();
        int size = (int) (160 * context.getResources().getDisplayMetrics().density);
        for (final Media media : post.getMedia()) {
            if ("image".equals(media.getType())) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setContentDescription(media.getName());
                image.setImageResource(R.drawable.ph_image);
                if (!TextUtils.isEmpty(media.getUrl())) {
                    Picasso.get().load(media.getUrl()).placeholder(R.drawable.ph_image).into(image);
                }
                images.addView(image);
            } else {
                TextView row = new TextView(context);
                // A link shows its address (its name is the post's title); a file shows its name.
                row.setText("docs".equals(media.getMimeType()) || TextUtils.isEmpty(media.getName()) ? media.getUrl() : media.getName());
                row.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ph_document, 0, 0, 0);
                row.setCompoundDrawablePadding((int) (8 * context.getResources().getDisplayMetrics().density));
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(media.getUrl()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                });
                files.addView(row);
            }
        }
        images.setVisibility(images.getChildCount() == 0 ? GONE : VISIBLE);
        files.setVisibility(files.getChildCount() == 0 ? GONE : VISIBLE);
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
