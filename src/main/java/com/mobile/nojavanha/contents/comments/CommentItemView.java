/*
 * Renders one Comment as a list row with its text, an author name and, when the comment carries a
 * user record, an avatar loaded through Fresco. init inflates item_comment into the view and binds
 * the three fields. setItem runs for each bound item and resets every field, because rows are
 * reused. It takes one of two branches: a user-linked one or a plain author-name one. In the user
 * branch, tapping the name or the avatar opens the social posts list for that user.
 */
package com.mobile.nojavanha.contents.comments;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.lib.recyclerview.SmartItemView;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityHelper;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.base.models.Comment;
import com.mobile.nojavanha.contents.posts.PostsListFragment;
import com.mobile.nojavanha.management.Utils;

public class CommentItemView extends SmartItemView<Comment> {

    @BindView(R.id.title) protected TextView title;
    @BindView(R.id.author) protected TextView author;
    @BindView(R.id.avatar) protected SimpleDraweeView avatar;

    public CommentItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.item_comment, this);
        ButterKnife.bind(this, this);
        setOnClickListener(this);
    }

    @Override public void setItem(final Comment comment, int position) {
        super.setItem(comment, position);
        if (Utils.hasValue(comment.getContent())) {
            title.setText(comment.getContent());
        }else {
            title.setText("");
        }

        if (Utils.hasValue(comment.getUserDto())) {
            author.setText(comment.getUserDto().getFullName());

            // The avatar is decoded at the list image width and height taken from the integer
            // resources, rather than at full size.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(comment.getUserDto().getAvatar()))
                    .setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_width_download),
                            getContext().getResources().getInteger(R.integer.image_list_height_download))).build();
            // Passing the old controller lets Fresco reuse it when the row is rebound.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(avatar.getController())
                    .setImageRequest(imageRequest)
                    .build();
            avatar.setController(controller);
            View.OnClickListener openUserProfile = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The user is checked again at tap time, and without a profile URL the tap
                    // does nothing. The Category built here carries id 17508 and the social menu
                    // title, which is the id CategoriesListFragment maps to SOCIAL posts.
                    if (comment.getUserDto() != null && comment.getUserDto().getProfileUrl() != null) {
                        ActivityHelper.openPosts(getContext(),
                                new Category(getContext().getString(R.string.menu_social),
                                17508L, 0L), PostsListFragment.PostsType.SOCIAL, comment.getUserDto());
                    }
                }
            };
            author.setOnClickListener(openUserProfile);
            avatar.setOnClickListener(openUserProfile);

            // Visibility is restored here because the other branch may have hidden the avatar on
            // this reused row.
            avatar.setVisibility(VISIBLE);
        }else {
            // Without a user record there is no link, so a reused row's author link is removed.
            author.setText(comment.getAuthorName());
            author.setOnClickListener(null);
            avatar.setVisibility(GONE);
        }
    }
}
