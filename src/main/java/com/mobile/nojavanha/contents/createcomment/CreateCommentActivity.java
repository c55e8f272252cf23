/*
 * Screen where a user writes a comment on a post passed in the launching Intent, with the name and
 * email fields prefilled from the profile when account data exists. Pressing the enter button
 * checks that all three fields are filled, then starts CreateCommentPresenter. The presenter calls
 * back getOutput to build the request and reports the outcome through showLoading, setData or
 * showErrorMessage. On success the screen posts a CommentEvent on the default EventBus and closes.
 */
package com.mobile.nojavanha.contents.createcomment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.lib.widgets.SmartTextInputEditText;
import com.mobile.lib.widgets.Toast.SmartToast;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware;
import com.mobile.nojavanha.base.events.CommentEvent;
import com.mobile.nojavanha.base.models.CreateCommentOutput;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.base.models.UserData;
import com.mobile.nojavanha.base.views.BaseView;
import com.mobile.nojavanha.contents.account.profile.ProfilePresenter;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.management.UIUtils;

import de.greenrobot.event.EventBus;

public class CreateCommentActivity extends ActivityConfigAware implements CreateCommentView {


    /**
     * Intent extra key under which the caller must put a Serializable Post. onCreate reads the
     * post's title right away, so the extra has to be present.
     */
    public static final String POST = "Post";
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.content)
    protected SmartTextInputEditText content;
    @BindView(R.id.full_name)
    protected SmartTextInputEditText fullName;
    @BindView(R.id.email)
    protected SmartTextInputEditText email;
    @BindView(R.id.enter)
    protected Button enter;
    private Post post;
    private CreateCommentPresenter presenter;
    private Dialog loadingDialog;

    /**
     * Profile delivered to loadProfile's callback. It stays null when there is no account data or
     * the load has not finished, and getOutput then sends a null user id.
     */
    private UserData userData;

    /**
     * Uses a one-off ProfilePresenter whose anonymous view ignores the loading, error and retry
     * callbacks. Only setData acts, filling userData and the name and email fields.
     */
    private void loadProfile() {
        new ProfilePresenter(new BaseView<UserData>() {
            @Override
            public void setData(UserData data) {
                fillProfile(data);
            }

            @Override
            public void showLoading(boolean show) {

            }

            @Override
            public void showErrorMessage(String msg) {

            }

            @Override
            public void showRetry(String msg) {

            }

            public void fillProfile(UserData data) {
                if (data != null) {
                    userData = data;
                    // The "" + prefix turns a null name into the text "null" instead of passing
                    // null to setText.
                    fullName.setText("" + data.getFullName());
                    email.setText("" + data.getEmail());
                }
            }
        }).start();
    }

    /**
     * Checks every field instead of stopping at the first empty one, so each empty field shows its
     * own error and each filled field has an earlier error cleared. Returns true only when all
     * three are non-empty. Text made only of spaces counts as filled.
     */
    private boolean validateInput() {
        boolean result = true;
        if (fullName.getText().toString().length() == 0) {
            fullName.setError(getString(R.string.error_empty_field));
            result = false;
        } else
            fullName.setError(null);
        if (email.getText().toString().length() == 0) {
            email.setError(getString(R.string.error_empty_field));
            result = false;
        } else
            email.setError(null);
        if (content.getText().toString().length() == 0) {
            content.setError(getString(R.string.error_empty_field));
            result = false;
        } else
            content.setError(null);
        return result;
    }

    /**
     * Built from the field texts as they are when the presenter asks, plus the post id. The user
     * id is null when no profile was loaded or the profile has no id.
     */
    @Override
    public CreateCommentOutput getOutput() {
        return new CreateCommentOutput(post.getPostId(), content.getText().toString(),
                fullName.getText().toString(), email.getText().toString(), userData != null && userData.getUserId() != null ? userData.getUserId() : null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_comment);
        // Binding has to come before anything touches toolbar or enter, which are null until then.
        ButterKnife.bind(this, this);
        prepareDrawerMenu();
        presenter = new CreateCommentPresenter(this);
        // The post must be read before the action bar title below dereferences it.
        post = (Post) getIntent().getSerializableExtra(POST);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(post.getTitle());
        getSupportActionBar().setSubtitle(R.string.submit_comment);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {
                    presenter.start();
                }
            }
        });
        // The profile is fetched only when AccountManager holds data. Otherwise the user types
        // name and email by hand.
        if (AccountManager.getData() != null) {
            loadProfile();
        }
    }

    /**
     * Called by the presenter only on a Success state, and the Boolean argument is not read.
     */
    @Override
    public void setData(Boolean data) {
        SmartToast.success(getApplicationContext(), getString(R.string.success_submit)).show();
        // Subscribers to CommentEvent are notified before this screen finishes.
        EventBus.getDefault().post(new CommentEvent());
        finish();

    }

    @Override
    public void showErrorMessage(String msg) {
        SmartToast.error(getApplicationContext(), msg).show();
    }

    @Override
    public void showRetry(String msg) {

    }

    /**
     * A new dialog is created only when none exists or the current one is hidden, so repeated show
     * calls reuse a visible dialog. Hiding only dismisses it and keeps the reference.
     */
    @Override
    public void showLoading(boolean toShow) {
        if (toShow) {
            if (loadingDialog == null || !loadingDialog.isShowing())
                loadingDialog = UIUtils.getLoading(this);
            loadingDialog.show();
        } else if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
