/*
 * Drives AccountActivity, opened from the drawer, against the stub server. It covers sign-in by
 * phone number, failed sign-ins that toast the server's message, sign-up with its spinner choices
 * checked in the store, client-side validation, and a user name that is already taken. Each
 * failing path waits for a toast, then checks that AccountManager holds no session.
 */
package com.mobile.nojavanha.contents.account;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.Spinner;

import com.mobile.nojavanha.AccountTestCase;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.contents.categories.CategoriesActivity;
import com.mobile.nojavanha.management.AccountManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class AccountActivityTest extends AccountTestCase {

    @Test
    public void signInWithPhoneFromTheDrawer() {
        CategoriesActivity home = launch();
        // Signs in with a phone number instead of a user name. The user id 1 and the eight drawer
        // items asserted below belong to that seeded account.
        signIn(home, "09121234567", "sara1234");

        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, (long) AccountManager.getData().getUserId());
        assertEquals("Sara Ahmadi", header(home, R.id.name));
        assertEquals("09121234567", header(home, R.id.phone));
        assertEquals(8, home.getDrawer().getDrawerItems().size());
    }

    @Test
    public void wrongPasswordAndUnconfirmedPhoneToastServerMessages() {
        assertFailedSignIn("sara", "sara9999", "Wrong user name or password");
        assertFailedSignIn("reza", "reza1234", "The phone number of this account is not confirmed");
    }

    private void assertFailedSignIn(String login, String password, String message) {
        // The helper runs twice in one test, so the reset keeps the wait from stopping on the
        // previous call's toast.
        ShadowToast.reset();
        AccountActivity account = openLogin(launch());
        type(account, R.id.number_sign_in, login);
        type(account, R.id.password_sign_in, password);
        account.findViewById(R.id.btn_login).performClick();

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(AccountManager.getData());
    }

    private AccountActivity signUpForm(String userName, String password, String email) {
        AccountActivity account = openLogin(launch());
        // The sign-up button swaps the form in place. Idling the looper lets the swap finish
        // before the sign-up fields are looked up.
        account.findViewById(R.id.btn_sign_up).performClick();
        ShadowLooper.idleMainLooper();
        type(account, R.id.input_user_name, userName);
        type(account, R.id.password_sign_up, password);
        type(account, R.id.input_email, email);
        return account;
    }

    @Test
    public void signUpRegistersAndSignsInWithTheNewUser() {
        String name = "nima" + System.nanoTime();
        AccountActivity account = signUpForm(name, "nima1234", name + "@example.com");
        type(account, R.id.input_city, "Tabriz");
        ((Spinner) account.findViewById(R.id.user_education)).setSelection(3);
        ((Spinner) account.findViewById(R.id.income_channel)).setSelection(4);
        // The spinner positions chosen above reach the server as the "user.education" and
        // "user.income.channel" values asserted below.
        account.findViewById(R.id.enter).performClick();

        waitUntil(account::isFinishing);
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            Store.User u = server.store().userByName(name);
            assertEquals("Tabriz", u.field("user.city"));
            assertEquals("user.education.bachelor", u.field("user.education"));
            assertEquals("user.income.channel.sms", u.field("user.income.channel"));
            // The access token stored locally matches the one the server issued, so sign-up also
            // signs the user in.
            assertEquals(u.accessToken, AccountManager.getData().getAccessToken());
        }
    }

    @Test
    public void invalidSignUpShowsErrorsSendsNothingAndBackReturnsToSignIn() {
        // An empty name, a five-character password and an empty email fail all three checks. No
        // dialog appears afterwards, which is how the test tells that nothing was sent.
        AccountActivity account = signUpForm("", "abc12", "");
        account.findViewById(R.id.enter).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("The password must be at least 6 characters",
                ((TextInputLayout) account.findViewById(R.id.password_txt_input)).getError().toString());
        assertNotNull(((EditText) account.findViewById(R.id.input_user_name)).getError());
        assertNotNull(((EditText) account.findViewById(R.id.input_email)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        // Back from the sign-up form returns to the sign-in form instead of closing the activity.
        account.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(account.findViewById(R.id.input_user_name));
        assertNotNull(account.findViewById(R.id.btn_login));
    }

    @Test
    public void takenUserNameToastsTheServerMessage() {
        // "sara" already exists in the server's store, so the server rejects the sign-up and its
        // message is shown as a toast.
        AccountActivity account = signUpForm("sara", "other123", "other@example.com");
        account.findViewById(R.id.enter).performClick();

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The user name sara is already taken", ShadowToast.getTextOfLatestToast());
        assertNull(AccountManager.getData());
    }
}
