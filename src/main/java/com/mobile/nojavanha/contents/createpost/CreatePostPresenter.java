/*
 * Sends a new post through the Repository singleton and reports back to CreatePostView. preExecute
 * shows loading, and getData builds the request through view.getOutput and calls createPost.
 * postExecute hides loading, then calls setData(true) on a Success state or showErrorMessage with
 * the result's message otherwise.
 */
package com.mobile.nojavanha.contents.createpost;

import com.mobile.nojavanha.base.enums.StateEnum;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.presenters.TBasePresenter;
import com.mobile.nojavanha.repository.Repository;

public class CreatePostPresenter extends TBasePresenter<ServiceResult<Boolean>> {

    private CreatePostView view;

    public CreatePostPresenter(CreatePostView view) {
        this.view = view;
    }

    @Override
    protected ServiceResult<ServiceResult<Boolean>> getData() {
        // Only the outer result's state is read in postExecute. Its inner Boolean is never used.
        return Repository.getInstance().createPost(view.getOutput());
    }

    @Override
    protected void postExecute(ServiceResult<ServiceResult<Boolean>> result) {

        if (view != null) {
            view.showLoading(false);
            if (result.getState() == StateEnum.Success)
                view.setData(true);
            else
                view.showErrorMessage(result.getMessage());
        }
    }

    @Override
    protected void preExecute() {
        if (view != null)
            view.showLoading(true);
    }
}
