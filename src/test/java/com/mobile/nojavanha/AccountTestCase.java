/*
 * Helpers for account tests that drive the app through the drawer. openLogin taps the header's
 * login button and follows to AccountActivity, signIn fills and submits that form and then waits
 * for the signed-in header, and openProfile builds on signIn to reach ProfileActivity. newUser
 * puts a confirmed user straight into the stub server's store, so a test does not depend on users
 * made by other tests. Because these helpers go through follow, each one consumes the next
 * activity started from home.
 */
package com.mobile.nojavanha;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.ContainerDrawerItem;
import com.mobile.nojavanha.base.enums.DrawerMenu;
import com.mobile.nojavanha.contents.account.AccountActivity;
import com.mobile.nojavanha.contents.account.profile.ProfileActivity;
import com.mobile.nojavanha.contents.categories.CategoriesActivity;

import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

public abstract class AccountTestCase extends AppTestCase {

    protected static AccountActivity openLogin(CategoriesActivity home) {
        drawerHeader(home).findViewById(R.id.login_btn).performClick();
        return follow(home, AccountActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Signs in from the drawer; waits for the header. */
    protected static void signIn(CategoriesActivity home, String login, String password) {
        AccountActivity account = openLogin(home);
        type(account, R.id.number_sign_in, login);
        type(account, R.id.password_sign_in, password);
        account.findViewById(R.id.btn_login).performClick();
        // The null check is needed because header() would throw while the header does not yet
        // contain a phone view. The wait ends only when the form has closed and a non-empty phone
        // number shows.
        waitUntil(() -> account.isFinishing() && drawerHeader(home).findViewById(R.id.phone) != null
                && !header(home, R.id.phone).isEmpty());
    }

    protected static View drawerHeader(CategoriesActivity home) {
        return ((ContainerDrawerItem) home.getDrawer().getHeaderAdapter().getAdapterItem(0)).getView();
    }

    protected static String header(CategoriesActivity home, int id) {
        return ((TextView) drawerHeader(home).findViewById(id)).getText().toString();
    }

    protected static ProfileActivity openProfile(CategoriesActivity home, Store.User user) {
        // The fixed password works only for users made by newUser, which sets the same one.
        signIn(home, user.userName, "pass1234");
        home.getDrawer().setSelection(DrawerMenu.Profile.getId(), true);
        ProfileActivity profile = follow(home, ProfileActivity.class);
        // Waits until the profile's name field shows the user name, then resets toasts so later
        // assertions see only new ones.
        waitUntil(() -> texts(profile, R.id.input_name).contains(user.userName));
        ShadowToast.reset();
        return profile;
    }

    /** A confirmed user; its unique name is also its first name. */
    protected static Store.User newUser(String prefix) {
        Store.User u = new Store.User();
        // The nanoTime suffix keeps names unique across the tests that share the one server.
        u.userName = prefix + System.nanoTime();
        u.password = "pass1234";
        // Key/value pairs, each key given a "user." prefix: "first.name" becomes
        // "user.first.name", with the user name as its value. That is why a signed-in header shows
        // "<userName> Test".
        String[] fields = {"first.name", u.userName, "last.name", "Test", "phone", "0935", "city", "Yazd",
                "education", "user.education.bachelor", "income.channel", "user.income.channel.sms"};
        for (int i = 0; i < fields.length; i += 2) {
            u.profileDataList.add(new Store.Field("user." + fields[i], fields[i + 1]));
        }
        // The id is taken and the user added under one lock on the store, the same lock that tests
        // hold when they read it, so the two steps can't be split by another holder of that lock.
        synchronized (server.store()) {
            u.userId = server.store().nextUserId();
            server.store().users.add(u);
        }
        return u;
    }
}
