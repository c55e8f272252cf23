/*
 * Renders one Post as a list row with a featured picture and a title. The constructor inflates the
 * item_post layout into this view and binds the title and pic widgets. The list then calls setItem
 * for each post it shows, possibly several times on the same recycled view. setItem loads the
 * photo through Fresco at a reduced decode size, or shows a placeholder drawable when the post has
 * no photo URL, and fills the title through the inherited highlight helper or clears it.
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
public class PostItemView extends SmartItemView<Post>{

	// Widgets
	@BindView(R.id.title)
	protected TextView title;
	@BindView(R.id.pic)
	protected SimpleDraweeView pic;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	///                                                                                                            ///
	///                                  CREATION RELATED METHODS                                                  ///
	///                                                                                                            ///
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public PostItemView(Context context) {
		super(context);

		// initView must run after super(context), so that getContext() is available for inflation,
		// and before any setItem call, which reads the bound widgets.
		initView();
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	///                                                                                                            ///
	///                                    GENERAL RELATED METHODS                                                 ///
	///                                                                                                            ///
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private void initView() {
		// Inflating with this as the root attaches the layout's views directly under this view;
		// the bind call then fills the annotated fields from that tree.
		View view = View.inflate(getContext(), R.layout.item_post, this);
        ButterKnife.bind(this, view);
        // The view itself is passed as its own click listener, so SmartItemView has to implement
        // View.OnClickListener.
        this.setOnClickListener(this);
	}

	@Override
	public void setItem(Post item, int position) {
		super.setItem(item, position);

        // Both branches set pic, so a recycled row never keeps the previous post's image.
        if (Utils.hasValue(item.getFeaturedPhotoUrl())) {
            // ResizeOptions makes Fresco decode the image at the list width and height integer
            // resources rather than at full size, which keeps the memory per row small.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(item.getFeaturedPhotoUrl()))
                    .setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_width_download),
                            getContext().getResources().getInteger(R.integer.image_list_height_download)))
                    .build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse it instead of building a new one each
            // time the row is rebound.
            DraweeController controller = controllerBuilder.setOldController(pic.getController()).setImageRequest(imageRequest).build();
            pic.setController(controller);
        } else {
        	pic.setImageResource(R.drawable.ic_picture_64dp);
        }

        // Both branches write the title, again so that a recycled row does not show stale text; a
        // non-empty title is set through the inherited highlight helper.
        if (Utils.hasValue(item.getTitle())) {
        	highlight(title, item.getTitle());
        } else {
            title.setText("");
        }
	}
}
