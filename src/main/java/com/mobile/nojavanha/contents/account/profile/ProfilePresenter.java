/*
 * Loads the current user's data from the repository on the worker thread and hands it to a
 * BaseView. The view shows loading before the task and hides it afterwards.
 */
package com.mobile.nojavanha.contents.account.profile;

import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.UserData;
import com.mobile.nojavanha.base.presenters.TBasePresenter;
import com.mobile.nojavanha.base.views.BaseView;
import com.mobile.nojavanha.repository.Repository;

public class ProfilePresenter extends TBasePresenter<UserData> {
	private BaseView<UserData> view;

	public ProfilePresenter(BaseView<UserData> view) {
		this.view = view;
	}

	@Override
	protected ServiceResult<UserData> getData() {
		return Repository.getInstance().getUserData();
	}

	@Override
	protected void postExecute(ServiceResult<UserData> result) {
		// A null view skips both calls. Only the data part of the result is passed to the view, so
		// its state and message are not passed on.
		if (view != null) {
			view.showLoading(false);
			view.setData(result.getData());
		}
	}

	@Override
	protected void preExecute() {
		if (view != null)
			view.showLoading(true);
	}
}
