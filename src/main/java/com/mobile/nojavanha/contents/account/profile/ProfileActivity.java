/*
 * Profile editing screen: on create it loads the stored user through ProfilePresenter, fills the
 * form and both images, and shows a button into the user's own posts. Tapping the cover or avatar
 * opens a bottom image picker and then a crop screen. The crop result comes back through
 * onActivityResult and is kept in imageUrls at the slot pickIndex names. The enter button checks
 * the password and then runs UpdatePresenter, which calls back into getData on its worker thread
 * to read the form, and into setData on success. The activity is the UpdateView itself, while the
 * profile load uses an anonymous BaseView with the same loading and error handling.
 */
package com.mobile.nojavanha.contents.account.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.lib.widgets.Toast.SmartToast;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityHelper;
import com.mobile.nojavanha.base.enums.Channel;
import com.mobile.nojavanha.base.enums.Education;
import com.mobile.nojavanha.base.enums.FieldCodeName;
import com.mobile.nojavanha.base.events.LoginEvent;
import com.mobile.nojavanha.base.models.Author;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.base.models.FieldCode;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.UpdateOutput;
import com.mobile.nojavanha.base.models.UserData;
import com.mobile.nojavanha.base.views.BaseView;
import com.mobile.nojavanha.contents.posts.PostsListFragment;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.management.UIUtils;
import com.mobile.nojavanha.management.Utils;
import com.mobile.nojavanha.repository.Repository;
import com.theartofdev.edmodo.cropper.CropImage;

import de.greenrobot.event.EventBus;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends AppCompatActivity implements UpdateView {
	@BindView(R.id.input_name) protected EditText inputNameEdt;
	@BindView(R.id.input_family) protected EditText inputFamilyEdt;
	@BindView(R.id.number_sign_up) protected EditText inputNumberEdt;
	@BindView(R.id.password_sign_up) protected EditText inputPasswordEdt;
	@BindView(R.id.input_birth_date) protected EditText inputBirthDateEdt;
	@BindView(R.id.user_education) protected Spinner inputEducationSpinner;
	@BindView(R.id.income_channel) protected Spinner inputChannelSpinner;
	@BindView(R.id.password_txt_input) protected TextInputLayout passwordTextInput;
	@BindView(R.id.input_city) protected EditText inputCityEdt;
	@BindView(R.id.cover) protected SimpleDraweeView cover;
	@BindView(R.id.avatar) protected SimpleDraweeView avatar;
	@BindView(R.id.my_page) protected Button myPage;
	@BindView(R.id.enter) protected Button enter;

	/**
	 * Picked image URIs as strings: index 0 is the cover, index 1 the avatar. An entry stays null
	 * until a crop succeeds for that slot.
	 */
	private String[] imageUrls = new String[2];
	/**
	 * Which image slot the next crop result fills: the cover click sets 0 and the avatar click
	 * sets 1 before the picker opens, and onActivityResult reads it when the crop returns.
	 */
	private int pickIndex;
	private ProfilePresenter profilePresenter;
	private UpdatePresenter updatePresenter;
	private UserData userData;
	/**
	 * Shared by both loading paths; a new dialog is built whenever none is on screen.
	 */
	private Dialog loadingDialog;

	//******************** Init Methods ********************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		// Fills the @BindView fields, so it must run after setContentView and before any widget is
		// touched below.
		ButterKnife.bind(this, this);
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A 1 to 5 character password stops the update here; an empty one passes.
				if (validatePassword())
					updatePresenter.start();
			}
		});
		// The profile load has its own view adapter: showUserData stores the user, fills the form
		// and then sets up the my-page button from that same user.
		profilePresenter = new ProfilePresenter(new BaseView<UserData>() {
			public void showUserData(UserData userData) {
				ProfileActivity.this.userData = userData;
				bindUserData();
				setupMyPage();
			}

			@Override
			public void setData(UserData data) {
				showUserData(data);
			}

			@Override
			public void showErrorMessage(String error) {
				SmartToast.error(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void showLoading(boolean show) {
				if (show) {
					if (loadingDialog == null || !loadingDialog.isShowing())
						loadingDialog = UIUtils.getLoading(ProfileActivity.this);
					if (!loadingDialog.isShowing())
						loadingDialog.show();
				} else {
					if (loadingDialog.isShowing())
						loadingDialog.dismiss();
				}
			}

			@Override
			public void showRetry(String error) {

			}
		});
		// The load starts before updatePresenter is created; updatePresenter is only read when
		// enter is tapped.
		profilePresenter.start();
		updatePresenter = new UpdatePresenter(this);
		setupImagePickers();
	}

	//******************** Data Methods ********************

	@Override
	public UpdateOutput getData() {
		// Runs on UpdatePresenter's worker thread, so it reads the form at submit time. Each
		// picked image is read back from its URI through UIUtils.urlToString, and an unpicked slot
		// is sent as null.
		String password = inputPasswordEdt.getText().toString();
		return new UpdateOutput(AccountManager.getData().getUserId(),
				Utils.hasValue(password) ? password : null,
				Utils.hasValue(imageUrls[0])?
						UIUtils.urlToString(getApplicationContext(), Uri.parse(imageUrls[0])) : null,
				Utils.hasValue(imageUrls[1])?
						UIUtils.urlToString(getApplicationContext(), Uri.parse(imageUrls[1])) : null,
				collectFieldCodes());
	}

	@Override
	public void setData(ServiceResult data) {
		// After a successful update the cached user data is removed and a LoginEvent(true) is
		// posted on the default EventBus.
		SmartToast.success(getApplicationContext(), getString(R.string.success_submit)).show();
		Repository.getInstance().removeUserData();
		EventBus.getDefault().post(new LoginEvent(true));
	}

	//******************** View Methods ********************

	@Override
	public void showErrorMessage(String error) {
		SmartToast.error(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showLoading(boolean show) {
		// Reuses the dialog if it is already on screen, otherwise builds and shows a new one.
		// Hiding expects an earlier showLoading(true) to have created the dialog.
		if (show) {
			if (loadingDialog == null || !loadingDialog.isShowing())
				loadingDialog = UIUtils.getLoading(ProfileActivity.this);
			if (!loadingDialog.isShowing())
				loadingDialog.show();
		} else {
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
		}
	}

	@Override
	public void showRetry(String error) {

	}

	//******************** Utility Methods ********************

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from other activities, or without an intent, are ignored.
		if (data != null && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == Activity.RESULT_OK) {
				Uri imageUri = result.getUri();
				// Storing the URI here is what makes getData include this image in the next
				// update.
				imageUrls[pickIndex] = imageUri.toString();
				// The preview is decoded at the list download size from resources. pickIndex
				// selects the cover or avatar drawee, and its old controller is passed to the new
				// builder.
				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
						.setResizeOptions(new ResizeOptions(getApplicationContext().getResources().getInteger(R.integer.image_list_width_download),
								getApplicationContext().getResources().getInteger(R.integer.image_list_height_download)))
						.build();
				(pickIndex == 0 ? cover : avatar).setController(Fresco.newDraweeControllerBuilder()
						.setOldController((pickIndex == 0 ? cover : avatar).getController())
						.setImageRequest(request)
						.build());
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				// The crop error is shown as a toast, and the form stays unchanged.
				SmartToast.error(getApplicationContext(), getString(R.string.error_choose_images)).show();
			}
		}
	}

	/**
	 * Copies each profile field with a non-null value into the input that matches its field code
	 * name; names without a case are skipped. Spinner positions come from Education.find and
	 * Channel.find on the stored value.
	 */
	private void bindUserData() {
		if (userData != null) {
			if (userData.getProfileDataList() != null)
			for (FieldCode fieldCode : userData.getProfileDataList()) {
				if (fieldCode.getValue() != null)
				switch (fieldCode.getFieldCodeName()) {
					case firstName:
						inputNameEdt.setText(fieldCode.getValue());
						break;
					case lastName:
						inputFamilyEdt.setText(fieldCode.getValue());
						break;
					case birthDate:
						inputBirthDateEdt.setText(fieldCode.getValue());
						break;
					case city:
						inputCityEdt.setText(fieldCode.getValue());
						break;
					case phone:
						inputNumberEdt.setText(fieldCode.getValue());
						break;
					case education:
						inputEducationSpinner.setSelection(Education.find(fieldCode.getValue()));
						break;
					case channel:
						inputChannelSpinner.setSelection(Channel.find(fieldCode.getValue()));
						break;
				}
			}

			// An empty background URL shows a placeholder drawable in place of a loaded image.
			if (Utils.hasValue(userData.getBackgroundUrl())) {
				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(userData.getBackgroundUrl()))
						.setResizeOptions(new ResizeOptions(getApplicationContext().getResources().getInteger(R.integer.image_list_width_download),
								getApplicationContext().getResources().getInteger(R.integer.image_list_height_download)))
						.build();
				cover.setController(Fresco.newDraweeControllerBuilder()
						.setOldController(cover.getController())
						.setImageRequest(request)
						.build());
			} else {
				cover.setImageResource(R.drawable.ic_picture_64dp);
			}

			if (Utils.hasValue(userData.getAvatarUrl())) {
				// Both resize sides use the list height resource, so the avatar decode size is
				// square, matching its 1:1 crop.
				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(userData.getAvatarUrl()))
						.setResizeOptions(new ResizeOptions(getApplicationContext().getResources().getInteger(R.integer.image_list_height_download),
								getApplicationContext().getResources().getInteger(R.integer.image_list_height_download)))
						.build();
				avatar.setController(Fresco.newDraweeControllerBuilder()
						.setOldController(avatar.getController())
						.setImageRequest(request)
						.build());
			} else {
				avatar.setImageResource(R.drawable.ic_perm_identity_grey_48dp);
			}
		}
	}

	/**
	 * Length decides the outcome: empty passes, 1 to 5 characters sets the error on the layout and
	 * fails, 6 or more clears the error and passes. Example: "abc" fails, while "" and "abcdef"
	 * pass.
	 */
	private boolean validatePassword() {
		String password = inputPasswordEdt.getText().toString();
		if (password.length() > 0 && password.length() < 6) {
			passwordTextInput.setError(getString(R.string.error_password));
			return false;
		} else {
			passwordTextInput.setError(null);
			return true;
		}
	}

	/**
	 * Text fields are added only when non-empty, in the order birth date, first name, last name,
	 * city, phone. Education and channel are always added, mapped from the spinner position
	 * through Education.find and Channel.find.
	 */
	private List<FieldCode> collectFieldCodes() {
		List<FieldCode> fieldCodeList = new ArrayList<>();
		if (inputBirthDateEdt.getText().toString().length() > 0)
			fieldCodeList.add(new FieldCode(FieldCodeName.birthDate, inputBirthDateEdt.getText().toString()));
		if (inputNameEdt.getText().toString().length() > 0)
			fieldCodeList.add(new FieldCode(FieldCodeName.firstName, inputNameEdt.getText().toString()));
		if (inputFamilyEdt.getText().toString().length() > 0)
			fieldCodeList.add(new FieldCode(FieldCodeName.lastName, inputFamilyEdt.getText().toString()));
		if (inputCityEdt.getText().toString().length() > 0)
			fieldCodeList.add(new FieldCode(FieldCodeName.city, inputCityEdt.getText().toString()));
		if (inputNumberEdt.getText().toString().length() > 0)
			fieldCodeList.add(new FieldCode(FieldCodeName.phone, inputNumberEdt.getText().toString()));
		fieldCodeList.add(new FieldCode(FieldCodeName.education,
				Education.find(inputEducationSpinner.getSelectedItemPosition()).toString()));
		fieldCodeList.add(new FieldCode(FieldCodeName.channel,
				Channel.find(inputChannelSpinner.getSelectedItemPosition()).toString()));
		return fieldCodeList;
	}

	/**
	 * With no loaded user the button is hidden. Its click opens the social posts list with an
	 * Author built from this user's avatar, profile URL, id, profile fields and background.
	 */
	private void setupMyPage() {
		if (userData != null) {
			myPage.setVisibility(View.VISIBLE);
			myPage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityHelper.openPosts(ProfileActivity.this,
							new Category(getApplicationContext().getString(R.string.menu_social), 17508L, 0L),
							PostsListFragment.PostsType.SOCIAL, new Author(userData.getAvatarUrl(),
									null, userData.getProfileUrl(), userData.getUserId(),
									userData.getProfileDataList(), userData.getBackgroundUrl()));
				}
			});
		} else {
			myPage.setVisibility(View.GONE);
		}
	}

	/**
	 * Both pickers follow one flow: set pickIndex, open the bottom picker, then crop the chosen
	 * image, the cover at 4:2 and the avatar at 1:1. The crop is started on this activity so that
	 * its result reaches onActivityResult.
	 */
	private void setupImagePickers() {
		cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickIndex = 0;
				TedBottomPicker.Builder builder = new TedBottomPicker.Builder(getApplicationContext());
				builder.setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
					@Override
					public void onImageSelected(Uri uri) {
						// A null URI from the picker shows an error toast instead of opening the
						// crop screen.
						if (uri != null)
							CropImage.activity(uri)
									.setAspectRatio(4, 2)
									.start(ProfileActivity.this);
						else
							SmartToast.error(getApplicationContext(), getString(R.string.error_choose_images)).show();
					}
				});
				builder.create().show(getSupportFragmentManager());
			}
		});
		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickIndex = 1;
				TedBottomPicker.Builder builder = new TedBottomPicker.Builder(getApplicationContext());
				builder.setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
					@Override
					public void onImageSelected(Uri uri) {
						if (uri != null)
							CropImage.activity(uri)
									.setAspectRatio(1, 1)
									.start(ProfileActivity.this);
						else
							SmartToast.error(getApplicationContext(), getString(R.string.error_choose_images)).show();
					}
				});
				builder.create().show(getSupportFragmentManager());
			}
		});
	}
}
