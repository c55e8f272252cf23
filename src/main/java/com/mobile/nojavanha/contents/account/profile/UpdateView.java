/*
 * Extends the base screen contract with getData, which supplies the UpdateOutput that a profile
 * update sends.
 */
package com.mobile.nojavanha.contents.account.profile;

import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.UpdateOutput;
import com.mobile.nojavanha.base.views.BaseView;

public interface UpdateView extends BaseView<ServiceResult> {
	UpdateOutput getData();
}
