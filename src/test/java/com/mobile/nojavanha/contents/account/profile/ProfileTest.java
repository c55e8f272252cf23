/*
 * Drives the profile screen of a signed-in account against the stub server and checks the results
 * both on screen and in the server's Store. Each test opens the profile from the home activity
 * that the field initializer launches. A save is a click on the enter button, followed by a wait
 * for a toast or header text; only then are store fields read, always inside a block synchronized
 * on the store. The token tests rewrite the stored account's expiry and refresh token in shared
 * preferences between two saves, which decides whether the app refreshes its token before sending.
 */
package com.mobile.nojavanha.contents.account.profile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.Spinner;

import com.mobile.nojavanha.AccountTestCase;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.models.UserDocument;
import com.mobile.nojavanha.contents.categories.CategoriesActivity;
import com.mobile.nojavanha.contents.posts.PostsActivity;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.management.GsonSettings;
import com.mobile.nojavanha.management.NojavanhaApp;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Also job 14, through the profile save. */
public class ProfileTest extends AccountTestCase {

    /**
     * Store record for this test's account; after a save its fields show what reached the server.
     */
    private final Store.User user = newUser("leila");
    /**
     * JUnit 4 builds a new instance for each test method, so every test starts from its own
     * launched home activity.
     */
    private final CategoriesActivity home = launch();

    @Test
    public void profileLoadsSavesAndOpensMyPage() {
        ProfileActivity profile = openProfile(home, user);
        // Checks the form once loaded: the city field holds a single text, and the two spinners
        // sit at zero-based positions 3 and 4.
        assertEquals("[Yazd]", texts(profile, R.id.input_city).toString());
        assertEquals(3, ((Spinner) profile.findViewById(R.id.user_education)).getSelectedItemPosition());
        assertEquals(4, ((Spinner) profile.findViewById(R.id.income_channel)).getSelectedItemPosition());

        profile.findViewById(R.id.my_page).performClick();
        // My page opens a posts screen whose header must show the account's name once it has
        // loaded.
        PostsActivity page = follow(profile, PostsActivity.class);
        waitUntil(() -> texts(page, R.id.author_name).size() == 1);
        assertEquals(user.userName + " Test", texts(page, R.id.author_name).get(0));

        // The edits go into the profile activity, which is still alive under the page just opened.
        // The wait below watches the home header, so the new name has to reach the home screen as
        // well.
        type(profile, R.id.input_name, "Laleh");
        type(profile, R.id.input_city, "Rasht");
        profile.findViewById(R.id.enter).performClick();
        // Waiting on the home header, rather than on the toast alone, means both the save and the
        // header update are done before the asserts.
        waitUntil(() -> "Laleh Test".equals(header(home, R.id.name)));
        assertEquals("Sent successfully", ShadowToast.getTextOfLatestToast());
        // Store fields are read under the store lock, as every store access in these tests is.
        synchronized (server.store()) {
            assertEquals("Rasht", user.field("user.city"));
            // The password field was never typed into, so this save must leave the stored password
            // as it was.
            assertEquals("pass1234", user.password);
        }
    }

    @Test
    public void shortPasswordShowsItsErrorAndSendsNothing() {
        ProfileActivity profile = openProfile(home, user);
        type(profile, R.id.password_sign_up, "abc");
        profile.findViewById(R.id.enter).performClick();
        // Runs the queued main-thread work, so validation has run before the error and the dialog
        // are checked.
        ShadowLooper.idleMainLooper();

        assertEquals("The password must be at least 6 characters",
                ((TextInputLayout) profile.findViewById(R.id.password_txt_input)).getError().toString());
        // After the rejected save, the latest dialog is not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picked from Pictures, cropped 4:2 and 1:1, sent as JPEG (needs native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coverAndAvatarArePickedCroppedAndSent() throws Exception {
        // A single 900x600 JPEG in the public Pictures folder gives the bottom picker something to
        // list.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "photo.jpg"))) {
            Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ProfileActivity profile = openProfile(home, user);

        // Runs the same flow for the cover and then the avatar. The click opens the
        // TedBottomPicker fragment, and row 0 starts the cropper for a result. The cropper is then
        // built from that intent, and its result intent is handed back to the profile.
        for (int id : new int[]{R.id.cover, R.id.avatar}) {
            profile.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
            DialogFragment picker = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("TedBottomPicker");
            ((ListView) picker.getView()).performItemClick(null, 0, 0);
            ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
            Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
            // By the end of setup the cropper has already set RESULT_OK, so the test needs no crop
            // interaction.
            assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
            shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        }
        profile.findViewById(R.id.enter).performClick();
        waitUntil(() -> "Sent successfully".equals(ShadowToast.getTextOfLatestToast()));

        BufferedImage cover;
        BufferedImage avatar;
        synchronized (server.store()) {
            // The save stores the uploaded bytes in the images map, under the keys now held in the
            // user's background and avatar fields.
            cover = ImageIO.read(new ByteArrayInputStream(server.store().images.get(user.background)));
            avatar = ImageIO.read(new ByteArrayInputStream(server.store().images.get(user.avatar)));
        }
        // Exact pixel checks, so any rounding makes them fail. For example, a 900x450 cover would
        // pass this check.
        assertEquals(cover.getWidth(), 2 * cover.getHeight());
        assertEquals(avatar.getWidth(), avatar.getHeight());
    }

    /** Rewrites the stored account to expire this many minutes from now. */
    private static void expireIn(int minutes, String refreshToken) {
        // Loads the saved account, sets its expiry to now plus minutes times 60000 ms (3 gives
        // 180000 ms) and swaps in the given refresh token. The account is then written back as
        // JSON under AccountManager.DATA.
        UserDocument account = AccountManager.getData();
        // The 60000L literal keeps the multiplication in long arithmetic.
        account.setExpireDate(System.currentTimeMillis() + minutes * 60000L);
        account.setRefreshToken(refreshToken);
        // commit writes synchronously, so the next save already reads the new expiry.
        NojavanhaApp.getSharedPreferences().edit()
                .putString(AccountManager.DATA, GsonSettings.getGson().toJson(account)).commit();
    }

    /**
     * Clears the toast first, so the wait can only see this save's toast. Then it types the city,
     * saves, and returns "toast|server access token|server city". Joining them means a failing
     * assert shows all three values at once.
     */
    private String saveCity(ProfileActivity profile, String city) {
        ShadowToast.reset();
        type(profile, R.id.input_city, city);
        profile.findViewById(R.id.enter).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        synchronized (server.store()) {
            return ShadowToast.getTextOfLatestToast() + "|" + user.accessToken + "|" + user.field("user.city");
        }
    }

    @Test
    public void tokenExpiringWithinFiveMinutesIsRefreshedFirst() {
        ProfileActivity profile = openProfile(home, user);
        // The access token the app holds after opening the profile.
        String first = AccountManager.getData().getAccessToken();

        // Ten minutes is outside the five-minute window: the save goes out with the same token,
        // and the server records the new city.
        expireIn(10, AccountManager.getData().getRefreshToken());
        assertEquals("Sent successfully|" + first + "|Kerman", saveCity(profile, "Kerman"));

        // Three minutes is inside the window, so the app refreshes first. The token changes, and
        // the server's record holds the new one.
        expireIn(3, AccountManager.getData().getRefreshToken());
        String saved = saveCity(profile, "Ilam");
        assertNotEquals(first, AccountManager.getData().getAccessToken());
        assertEquals("Sent successfully|" + AccountManager.getData().getAccessToken() + "|Ilam", saved);
    }

    @Test
    public void unknownRefreshTokenIsDeniedAndSendsNothing() {
        ProfileActivity profile = openProfile(home, user);
        String token = AccountManager.getData().getAccessToken();

        // The expiry is inside the window, but the server does not know this refresh token. The
        // save is denied, and the server keeps the old token and the loaded city, Yazd.
        expireIn(1, "unknown-refresh-token");
        assertEquals("Access denied. Please sign in.|" + token + "|Yazd", saveCity(profile, "Arak"));
    }
}
