/*
 * Comment screen contract: the BaseView callbacks plus getOutput, which supplies the request to
 * send.
 */
package com.mobile.nojavanha.contents.createcomment;

import com.mobile.nojavanha.base.models.CreateCommentOutput;
import com.mobile.nojavanha.base.views.BaseView;

public interface CreateCommentView extends BaseView<Boolean> {
    CreateCommentOutput getOutput();
}
