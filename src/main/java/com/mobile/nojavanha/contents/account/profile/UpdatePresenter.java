/*
 * Sends the profile update built by the view to the repository on the worker thread. It then
 * reports success through setData, or the result's message through showErrorMessage.
 */
package com.mobile.nojavanha.contents.account.profile;

import com.mobile.nojavanha.base.enums.StateEnum;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.presenters.TBasePresenter;
import com.mobile.nojavanha.repository.Repository;

public class UpdatePresenter extends TBasePresenter {
	UpdateView view;

	public UpdatePresenter(UpdateView view) {
		this.view = view;
	}

	@Override
	protected ServiceResult<Boolean> getData() {
		// view.getData runs here on the worker thread, so the form is read when the task starts.
		return Repository.getInstance().update(view.getData());
	}

	@Override
	protected void postExecute(ServiceResult result) {
		if (view != null) {
			view.showLoading(false);
			if (result.getState() == StateEnum.Success) {
				view.setData(result);
			} else {
				view.showErrorMessage(result.getMessage());
			}
		}
	}

	@Override
	protected void preExecute() {
		if (view != null)
			view.showLoading(true);
	}
}
