/*
 * Checks the drawer's items before and after sign-in, the share item, and that exit signs out.
 * items() turns the drawer into a readable list of names, and the exit test signs in a second,
 * newly created user on the fresh home screen to show that the first user's profile is not carried
 * over.
 */
package com.mobile.nojavanha.base.activities;

import android.content.Intent;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.mobile.nojavanha.AccountTestCase;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.enums.DrawerMenu;
import com.mobile.nojavanha.contents.categories.CategoriesActivity;
import com.mobile.nojavanha.management.AccountManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AccountTestCase {

    /**
     * Items that are not Nameable appear as "-", which is how the unnamed slot before Exit shows
     * in the signed-in list.
     */
    private static String items(CategoriesActivity home) {
        List<String> names = new ArrayList<>();
        for (IDrawerItem item : home.getDrawer().getDrawerItems()) {
            names.add(item instanceof Nameable ? ((Nameable) item).getName().getText(home) : "-");
        }
        return names.toString();
    }

    @Test
    public void signedOutDrawerSharesTheApp() {
        CategoriesActivity home = launch();
        assertEquals("[Home, Categories, Social, Favorites, Share]", items(home));

        home.getDrawer().setSelection(DrawerMenu.Share.getId(), true);
        // Share starts a chooser, and the share text is read from the intent wrapped in its
        // EXTRA_INTENT.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try the Nojavanha app."));
    }

    /** Exit also forgets the cached profile: the next user sees their own. */
    @Test
    public void exitSignsOutAndTheNextUserSeesTheirOwnProfile() {
        CategoriesActivity home = launch();
        signIn(home, "sara", "sara1234");
        assertEquals("[Home, Profile, Categories, Social, Favorites, Share, -, Exit]", items(home));

        // Exit clears the account data and rebuilds the drawer without waiting on the looper. It
        // then starts a new CategoriesActivity, which follow picks up.
        home.getDrawer().setSelection(DrawerMenu.Exit.getId(), true);
        assertNull(AccountManager.getData());
        assertEquals("[Home, Categories, Social, Favorites, Share]", items(home));
        CategoriesActivity next = follow(home, CategoriesActivity.class);

        // The header name is the first name followed by the last name, "<userName> Test", which
        // shows that the previous user's cached profile was dropped.
        Store.User other = newUser("omid");
        signIn(next, other.userName, "pass1234");
        assertEquals(other.userName + " Test", header(next, R.id.name));
    }
}
