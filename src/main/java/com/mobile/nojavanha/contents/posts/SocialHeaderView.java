/*
 * Header shown above an author's social post list, with a cover image, an avatar and the author's
 * name. Unlike the row views, it receives its Author in the constructor and fills every widget
 * there, after inflating the layout and binding the fields; setItem only passes through to the
 * superclass. Each image is loaded through Fresco at reduced size when a URL is present and falls
 * back to a built-in drawable otherwise.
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
import com.mobile.nojavanha.base.models.Author;
import com.mobile.nojavanha.management.Utils;

/**
 * View for showing items
 */
public class SocialHeaderView extends SmartItemView<Author>{

	// Widgets
	@BindView(R.id.cover)
	protected SimpleDraweeView cover;
	@BindView(R.id.avatar)
	protected SimpleDraweeView avatar;
	@BindView(R.id.author_name)
	protected TextView authorName;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                            ///
    ///                                  CREATION RELATED METHODS                                                  ///
    ///                                                                                                            ///
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public SocialHeaderView(Context context, Author item) {
		super(context);
		// The item must be non-null, as its getters are called below without a check; it is stored
		// before the loads, which read it through this.item.
		this.item = item;

		// Binding must happen before the widgets are used below.
		initView();

		// Background
        if (Utils.hasValue(this.item.getBackgroundUrl())) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(this.item.getBackgroundUrl()))
                    .setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_height_download),
                            getContext().getResources().getInteger(R.integer.image_list_height_download)))
                    .build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // The old controller is reused so Fresco need not build a fresh one.
            DraweeController controller = controllerBuilder.setOldController(cover.getController()).setImageRequest(imageRequest).build();
            cover.setController(controller);
        } else {
        	cover.setImageResource(R.drawable.ic_picture_64dp);
        }

		// Avatar
		if (Utils.hasValue(this.item.getAvatar())) {
			ImageRequest imageRequest = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(this.item.getAvatar()))
					.setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_width_download),
                            getContext().getResources().getInteger(R.integer.image_list_height_download)))
					.build();

			PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
			DraweeController controller = controllerBuilder.setOldController(avatar.getController()).setImageRequest(imageRequest).build();
			avatar.setController(controller);
		} else {
			avatar.setImageResource(R.drawable.ic_perm_identity_grey_48dp);
		}

		// Name
		authorName.setText(this.item.getFullName() != null ? this.item.getFullName() : "");
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                            ///
    ///                                    GENERAL RELATED METHODS                                                 ///
    ///                                                                                                            ///
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private void initView() {
		View view = View.inflate(getContext(), R.layout.item_social_author_header, this);
        ButterKnife.bind(this, view);
        // The listener goes on the root returned by inflate, which is this view itself when a root
        // is passed.
        view.setOnClickListener(this);
	}

	@Override
	public void setItem(Author item, int position) {
		// Only the superclass sees a new item; the cover, avatar and name stay as the constructor
		// set them.
		super.setItem(item, position);
	}
}
