/*
 * Renders one Post of the social feed as a row with its picture, the author's avatar and name, and
 * the title. The constructor inflates item_social_post and binds the four widgets. The list
 * factory then attaches an author click listener once, and setItem refills every widget for each
 * post shown in the row. Avatar and name clicks report the row's current item and position, so
 * they stay correct after rebinding. Placeholder drawables or empty text fill in when the post or
 * its author lacks a value.
 */
package com.mobile.nojavanha.contents.posts;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.lib.recyclerview.SmartItemView;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.management.Utils;

/**
 * View for showing items
 */
public class SocialPostItemView extends SmartItemView<Post>{

	// Widgets
	@BindView(R.id.title)
	protected TextView title;
    @BindView(R.id.author)
    protected TextView author;
	@BindView(R.id.pic)
	protected SimpleDraweeView pic;
	@BindView(R.id.avatar)
	protected SimpleDraweeView avatar;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	///                                                                                                            ///
	///                                  CREATION RELATED METHODS                                                  ///
	///                                                                                                            ///
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public SocialPostItemView(Context context) {
		super(context);

		// Must run before setAuthorClickListener, which needs the author and avatar fields bound.
		initView();
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	///                                                                                                            ///
	///                                    GENERAL RELATED METHODS                                                 ///
	///                                                                                                            ///
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private void initView() {
		View view = View.inflate(getContext(), R.layout.item_social_post, this);
        ButterKnife.bind(this, view);
        // Clicks on the row itself go to the inherited listener, separately from author clicks.
        this.setOnClickListener(this);
	}

	/**
	 * One listener is shared by the author name and the avatar, so a tap on either runs the same
	 * action.
	 */
	public void setAuthorClickListener(final SmartItemView.OnItemClickListener<Post> clickListener) {
		View.OnClickListener authorOnClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// item and position are read at click time, not when the listener is made, so they
				// reflect the latest setItem.
				clickListener.click(item, v, position);
			}
		};
		author.setOnClickListener(authorOnClickListener);
		avatar.setOnClickListener(authorOnClickListener);
	}

	@Override
	public void setItem(Post item, int position) {
		super.setItem(item, position);

        // Post picture: decoded at reduced size when a URL exists; otherwise the placeholder is
        // shown.
        if (Utils.hasValue(item.getFeaturedPhotoUrl())) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(item.getFeaturedPhotoUrl()))
                    .setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_height_download),
                            getContext().getResources().getInteger(R.integer.image_list_height_download)))
                    .build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Reusing the old controller avoids building a new one on every rebind.
            DraweeController controller = controllerBuilder.setOldController(pic.getController()).setImageRequest(imageRequest).build();
            pic.setController(controller);
        } else {
        	pic.setImageResource(R.drawable.ic_picture_64dp);
        }

		// A post without an author, or an author without an avatar, shows the person icon.
		if (item.getAuthor() != null && Utils.hasValue(item.getAuthor().getAvatar())) {
			ImageRequest imageRequest = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(item.getAuthor().getAvatar()))
					.setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_width_download),
                            getContext().getResources().getInteger(R.integer.image_list_height_download)))
					.build();

			PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
			DraweeController controller = controllerBuilder.setOldController(avatar.getController()).setImageRequest(imageRequest).build();
			avatar.setController(controller);
		} else {
			avatar.setImageResource(R.drawable.ic_perm_identity_grey_48dp);
		}

        // The author name is cleared when it is missing, so a recycled row does not keep the
        // previous name.
        if (item.getAuthor() != null && Utils.hasValue(item.getAuthor().getFullName())) {
        	author.setText(item.getAuthor().getFullName());
        } else {
        	author.setText("");
        }

        // The title goes through the inherited highlight helper; an empty title clears the text.
        if (Utils.hasValue(item.getTitle())) {
        	highlight(title, item.getTitle());
        } else {
        	title.setText("");
        }
	}
}
