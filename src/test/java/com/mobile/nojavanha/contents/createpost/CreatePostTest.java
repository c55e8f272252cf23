/*
 * Sends social posts through the post form. A picture in the public Pictures folder is picked in
 * TedBottomPicker and cropped by CropImageActivity, and the crop result is passed back to the
 * form. The form then sends a title and content, and the test checks the stub server's posts and
 * images. openForm goes from the launcher to Social and its add button; pick clicks the picture
 * control and returns the cropper it starts. The tests cover a full send, a missing or unreadable
 * picture that only toasts, and a signed-out send the app refuses.
 */
package com.mobile.nojavanha.contents.createpost;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;

import com.mobile.nojavanha.R;
import com.mobile.nojavanha.WriteSteps;
import com.mobile.nojavanha.contents.posts.PostsActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics applies to every test here, since each one may encode or decode real pictures.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePostTest extends WriteSteps {

    @Test
    public void postWithCroppedPictureReachesTheSocialFeed() throws Exception {
        signIn("sara", "sara1234");
        // An 800x450 JPEG written with ImageIO, for the picker to list.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "beach.jpg");
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(800, 450, BufferedImage.TYPE_INT_RGB), "jpg", picture);

        CreatePostActivity form = openForm();
        Activity crop = pick(form);
        // The cropper receives the picked file's URI and a 4:3 aspect ratio in its extras.
        assertEquals("beach.jpg", crop.getIntent().getData().getLastPathSegment());
        assertEquals(4, crop.getIntent().getIntExtra("CROP_IMAGE_EXTRA_ASPECT_X", 0));
        assertEquals(3, crop.getIntent().getIntExtra("CROP_IMAGE_EXTRA_ASPECT_Y", 0));
        // The picture view has no controller until a crop result arrives; receiving the result
        // gives it one.
        assertNull(form.pic.getController());
        shadowOf(form).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertNotNull(form.pic.getController());

        String title = "A day at the beach " + System.nanoTime();
        form.title.setText(title);
        form.content.setText("Sand and sea.");
        form.enter.performClick();
        waitUntil(form::isFinishing);
        assertEquals(context().getString(R.string.success_submit), ShadowToast.getTextOfLatestToast());
        Store.Post post = stubPost(title);
        // The stored post holds exactly one category id, the one the form sends, and the signed-in
        // user as author.
        assertEquals("[17508]", post.categoryIds.toString());
        assertEquals(Long.valueOf(1), post.authorId);
        byte[] photo;
        synchronized (server.store()) {
            photo = server.store().images.get(post.photo);
        }
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(photo));
        // A 4:3 crop of 800x450 is limited by its height of 450, so the width is 450 * 4 / 3 =
        // 600, giving 600x450.
        assertEquals("600x450", sent.getWidth() + "x" + sent.getHeight());

        // Reopens the social feed and reads the author at the same row index as the new title.
        Activity feed = openSocial();
        waitUntil(() -> texts(feed, R.id.title).contains(title));
        assertEquals("Sara Ahmadi", texts(feed, R.id.author).get(texts(feed, R.id.title).indexOf(title)));
    }

    @Test
    public void withoutACroppedPictureOneToastAndNothingIsSent() throws Exception {
        signIn("sara", "sara1234");
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.jpg");
        broken.getParentFile().mkdirs();
        // A text file with a .jpg name, which the cropper cannot read.
        Files.write(broken.toPath(), "not a picture".getBytes());
        CreatePostActivity form = openForm();
        String title = "No picture " + System.nanoTime();
        form.title.setText(title);
        form.content.setText("Text only.");
        // With no picture chosen, sending shows the empty-fields toast exactly once and sends
        // nothing.
        form.enter.performClick();
        String empty = context().getString(R.string.error_empty_fields);
        assertEquals(empty, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // A picture the crop can't read comes back as the crop error, told in a toast: still no
        // picture.
        Activity crop = pick(form);
        // The cropper itself finishes with the crop error code.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop).getResultCode());
        shadowOf(form).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        form.enter.performClick();
        assertEquals(empty, ShadowToast.getTextOfLatestToast());
        // Three toasts in all: the first empty-fields toast, the crop error, and the second
        // empty-fields toast.
        assertEquals(3, ShadowToast.shownToastCount());
        waitUntil(() -> true);
        assertNull(stubPost(title));
        assertFalse(form.isFinishing());
    }

    @Test
    public void signedOutTheFormOpensAndSendingIsDenied() throws Exception {
        // A readable 400x300 picture, so the crop succeeds and only the sign-in is missing.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dunes.jpg");
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        CreatePostActivity form = openForm();
        Activity crop = pick(form);
        shadowOf(form).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        String title = "Signed out " + System.nanoTime();
        form.title.setText(title);
        form.content.setText("Nobody is signed in.");
        form.enter.performClick();
        // The app refuses on the device with the access-denied message; nothing is stored and the
        // form stays open.
        waitUntil(() -> context().getString(R.string.message_access_denied).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(stubPost(title));
        assertFalse(form.isFinishing());
    }

    /** Picks the first picture the bottom picker lists; returns the cropper it opens. */
    private static Activity pick(CreatePostActivity form) {
        // The picker fragment appears asynchronously, so the test waits for its tag before reading
        // its list.
        form.pic.performClick();
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("TedBottomPicker") != null);
        ListView list = (ListView) form.getSupportFragmentManager().findFragmentByTag("TedBottomPicker").getView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        return follow(form, CropImageActivity.class);
    }

    /**
     * Always starts from a freshly launched home activity.
     */
    private static Activity openSocial() {
        Activity home = launch();
        tap(home, context().getString(R.string.menu_social));
        return follow(home, PostsActivity.class);
    }

    private static CreatePostActivity openForm() {
        Activity feed = openSocial();
        assertTrue(feed instanceof PostsActivity);
        feed.findViewById(R.id.add).performClick();
        return follow(feed, CreatePostActivity.class);
    }

    /**
     * Returns the first stored post with this exact title, or null, read under the store lock.
     */
    private static Store.Post stubPost(String title) {
        synchronized (server.store()) {
            for (Store.Post p : server.store().posts) {
                if (title.equals(p.title)) {
                    return p;
                }
            }
            return null;
        }
    }
}
