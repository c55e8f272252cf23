/*
 * Screen for writing a new post with a title, body and one image. Tapping the picture opens a
 * bottom image picker, and a chosen image goes to a 4:3 crop activity. onActivityResult stores the
 * cropped URI in imageUri and shows it in the drawee view. The enter button starts
 * CreatePostPresenter only when title, content and image are all set, and the presenter calls
 * getOutput to build the request. When account data exists, a separate ProfilePresenter fills
 * userData, whose id becomes the post's author.
 */
package com.mobile.nojavanha.contents.createpost;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.lib.widgets.SmartTextInputEditText;
import com.mobile.lib.widgets.Toast.SmartToast;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware;
import com.mobile.nojavanha.base.models.Attachment;
import com.mobile.nojavanha.base.models.Author;
import com.mobile.nojavanha.base.models.CreatePostOutput;
import com.mobile.nojavanha.base.models.UserData;
import com.mobile.nojavanha.base.views.BaseView;
import com.mobile.nojavanha.contents.account.profile.ProfilePresenter;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.management.UIUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.Arrays;

public class CreatePostActivity extends ActivityConfigAware implements CreatePostView {


    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.title)
    protected SmartTextInputEditText title;
    @BindView(R.id.content)
    protected SmartTextInputEditText content;
    @BindView(R.id.enter)
    protected Button enter;
    @BindView(R.id.pic)
    protected SimpleDraweeView pic;
    /**
     * String form of the cropped image URI. It is null until a crop succeeds, and validateInput
     * requires it. getOutput parses it back to a Uri.
     */
    private String imageUri;
    protected CreatePostPresenter presenter;
    protected ProfilePresenter profilePresenter;
    /**
     * Set by the profile presenter's callback. It can still be null at send time when there is no
     * account data or the load has not finished, which gives an author with a null id.
     */
    private UserData userData;

    private Dialog loadingDialog;

    /**
     * Unlike the comment screen, this sets no per-field errors. A false result makes the click
     * handler show one generic toast. Text made only of spaces passes.
     */
    private boolean validateInput() {
        return imageUri != null && title.getText().toString().length() != 0 &&
                content.getText().toString().length() != 0;
    }

    /**
     * The picker returns only a source image. Cropping runs as a separate activity started for
     * this one, so its result arrives in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void setupPicClickListener() {
        pic.setOnClickListener(view -> {
            TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(getApplicationContext())
                    .setOnImageSelectedListener(uri -> {
                        if (uri != null) {
                            // Cropping is locked to a 4:3 aspect ratio. A null uri shows an error
                            // toast instead.
                            CropImage.activity(uri)
                                    .setAspectRatio(4, 3)
                                    .start(CreatePostActivity.this);
                        } else
                            SmartToast.error(getApplicationContext(), getString(R.string.error_choose_images)).show();
                    })
                    .create();
            // The picker is shown as a fragment through the support fragment manager.
            tedBottomPicker.show(getSupportFragmentManager());
        });
    }

    /**
     * Reached only after validateInput has passed, so imageUri is non-null here when sending from
     * the enter button.
     */
    @Override
    public CreatePostOutput getOutput() {
        // The author id comes from the loaded profile, and is left empty while none is loaded. The
        // single attachment pairs UIUtils.urlToString of the cropped image with that URI's last
        // path segment.
        return new CreatePostOutput(Arrays.asList(17508L), content.getText().toString(),
                title.getText().toString(), new Author(userData != null ? userData.getUserId() : null),
                Arrays.asList(new Attachment(UIUtils.urlToString(getApplicationContext(), Uri.parse(imageUri)), Uri.parse(imageUri).getLastPathSegment())));
    }

    /**
     * Results that arrive without an Intent are ignored entirely.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // Chooser results do nothing here. Images reach this screen only through the crop
                // request.
                case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    // On RESULT_OK the new URI replaces any earlier one, so only the last cropped
                    // image is sent.
                    if (resultCode == RESULT_OK) {
                        Uri resultUri = result.getUri();
                        imageUri = resultUri.toString();
                        // Fresco downsamples the decoded image to the width and height held in
                        // integer resources.
                        ImageRequest imageRequest = ImageRequestBuilder.
                                newBuilderWithSource(resultUri).
                                setResizeOptions(new ResizeOptions(
                                        getApplicationContext().getResources().getInteger(R.integer.image_list_width_download),
                                        getApplicationContext().getResources().getInteger(R.integer.image_list_height_download)))
                                .build();
                        // Passing the old controller lets Fresco reuse it while swapping in the
                        // new request.
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setOldController(pic.getController())
                                .setImageRequest(imageRequest)
                                .build();
                        pic.setController(controller);
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        SmartToast.error(getApplicationContext(), getString(R.string.error_choose_images)).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        // Fields are bound here, and later setup uses toolbar, pic and enter.
        ButterKnife.bind(this, this);
        prepareDrawerMenu();
        presenter = new CreatePostPresenter(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.submit_post);
        setupPicClickListener();
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {
                    presenter.start();
                } else {
                    // One message covers every failed check, including a missing image.
                    showErrorMessage(getString(R.string.error_empty_fields));
                }
            }
        });
        // getOutput takes the author id from userData. As on the comment screen, the profile is
        // fetched only when account data exists; without it, sending is refused as access denied.
        profilePresenter = new ProfilePresenter(new BaseView<UserData>() {
            @Override
            public void showLoading(boolean toShow) {

            }

            @Override
            public void setData(UserData data) {
                setProfileData(data);
            }

            @Override
            public void showErrorMessage(String msg) {
                // Unlike the comment screen, a profile load error here is shown as a short toast.
                SmartToast.error(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void showRetry(String msg) {

            }

            public void setProfileData(UserData data) {
                userData = data;
            }
        });
        if (AccountManager.getData() != null) {
            profilePresenter.start();
        }
    }

    /**
     * Called only on a Success state. Unlike the comment screen, it posts no event before
     * finishing.
     */
    @Override
    public void setData(Boolean data) {
        SmartToast.success(getApplicationContext(), getString(R.string.success_submit)).show();
        finish();
    }

    @Override
    public void showErrorMessage(String msg) {
        SmartToast.error(getApplicationContext(), msg).show();
    }

    @Override
    public void showRetry(String msg) {
    }

    @Override
    public void showLoading(boolean toShow) {
        // Same dialog reuse as the comment screen: a new dialog is created only when none is
        // showing.
        if (toShow) {
            if (loadingDialog == null || !loadingDialog.isShowing())
                loadingDialog = UIUtils.getLoading(this);
            loadingDialog.show();
        } else if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
