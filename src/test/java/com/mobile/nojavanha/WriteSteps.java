package com.mobile.nojavanha;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.nojavanha.base.models.SignInOutput;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.base.models.UserDocument;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.repository.Repository;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes, shared by the tests of writing comments and posts. */
public abstract class WriteSteps extends AppTestCase {

    /** Signs in the way SignInPresenter does on success. */
    protected static void signIn(String user, String password) {
        SigninInput tokens = Repository.getInstance().signIn(new SignInOutput(user, password)).getData();
        AccountManager.setData(new UserDocument(tokens.getAccessToken(), tokens.getRefreshToken(),
                tokens.getUserId(), tokens.getExpiredTime()));
    }

    /** Waits for a shown R.id.title with this text, then clicks it (or its clickable row). */
    protected static void click(Activity activity, String title) {
        waitUntil(() -> find(activity.getWindow().getDecorView(), title, R.id.title) != null);
        View view = find(activity.getWindow().getDecorView(), title, R.id.title);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Builds the activity this one started last. */
    protected static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a TextView shows this text. */
    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, 0) != null;
    }

    private static View find(View view, String text, int id) {
        if (view instanceof TextView && (id == 0 || view.getId() == id) && view.isShown()
                && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
