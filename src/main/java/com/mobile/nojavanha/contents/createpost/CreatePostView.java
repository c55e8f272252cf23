/*
 * Post screen contract: the BaseView callbacks plus getOutput, which supplies the post request to
 * send.
 */
package com.mobile.nojavanha.contents.createpost;

import com.mobile.nojavanha.base.models.CreatePostOutput;
import com.mobile.nojavanha.base.views.BaseView;

public interface CreatePostView extends BaseView<Boolean> {
    CreatePostOutput getOutput();
}
