/*
 * Sends comments through the comment form reached from a Careers post, then checks the stub
 * server's comment list and the comments screen. openForm walks from the launcher to Careers, the
 * post, its comments and their add button. It keeps the comments activity in a field, so a test
 * can later find the sent comment listed there. The tests cover a signed-in send with name and
 * email filled in, per-field validation, and two refusals: signed out, and a token the server no
 * longer accepts. stubComment looks a comment up by its content under the store lock.
 */
package com.mobile.nojavanha.contents.createcomment;

import android.app.Activity;

import com.mobile.nojavanha.WriteSteps;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.models.SignInOutput;
import com.mobile.nojavanha.contents.comments.CommentsActivity;
import com.mobile.nojavanha.contents.posts.PostsActivity;
import com.mobile.nojavanha.repository.Repository;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CreateCommentTest extends WriteSteps {

    private static final String POST = "Skills employers ask for";

    /**
     * Set by openForm; read after the form finishes, to find the new comment in the list.
     */
    private Activity comments;

    @Test
    public void signedInCommentIsSentAndListedOnTheCommentsScreen() {
        // Signing in before the form opens lets the form fill in the name and email from the
        // account.
        signIn("sara", "sara1234");
        CreateCommentActivity form = openForm();
        assertEquals(POST, form.getSupportActionBar().getTitle().toString());
        // The name arrives asynchronously, so the test waits for it before comparing.
        waitUntil(() -> form.fullName.getText().length() > 0);
        assertEquals("Sara Ahmadi", form.fullName.getText().toString());
        assertEquals("sara@example.com", form.email.getText().toString());

        // The nanoTime suffix keeps the content unique on the shared server, so stubComment
        // matches only this comment.
        String text = "Thanks for the list " + System.nanoTime();
        form.content.setText(text);
        form.enter.performClick();
        waitUntil(form::isFinishing);
        assertEquals(context().getString(R.string.success_submit), ShadowToast.getTextOfLatestToast());
        // The author is read at the same row index as the new comment's title.
        waitUntil(() -> texts(comments, R.id.title).contains(text));
        int row = texts(comments, R.id.title).indexOf(text);
        assertEquals("Sara Ahmadi", texts(comments, R.id.author).get(row));
        // The stored comment carries user id 1, the id expected for the signed-in account.
        assertEquals(Long.valueOf(1), stubComment(text).userId);
    }

    @Test
    public void eachEmptyFieldShowsItsErrorAndNothingIsSent() {
        CreateCommentActivity form = openForm();
        String text = "Unsent note " + System.nanoTime();
        form.fullName.setText("Mina");
        // With only the name filled, the name has no error, while email and content each show
        // their own.
        form.enter.performClick();
        assertNull(form.fullName.getError());
        assertNotNull(form.email.getError());
        assertNotNull(form.content.getError());

        // The second click flips which fields are empty. Filling a field clears its earlier error,
        // and the now-empty name gets one.
        form.fullName.setText("");
        form.email.setText("mina@example.com");
        form.content.setText(text);
        form.enter.performClick();
        assertNotNull(form.fullName.getError());
        assertNull(form.email.getError());
        assertNull(form.content.getError());
        // Neither rejected click sent anything, and the form stays open.
        assertNull(stubComment(text));
        assertFalse(form.isFinishing());
    }

    @Test
    public void refusedCommentsToastWhyAndKeepTheForm() {
        // Signed out: refused on the device with the access-denied message.
        CreateCommentActivity form = openForm();
        String text = "Anonymous note " + System.nanoTime();
        form.fullName.setText("Mina");
        form.email.setText("mina@example.com");
        form.content.setText(text);
        form.enter.performClick();
        String denied = context().getString(R.string.message_access_denied);
        waitUntil(() -> denied.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(stubComment(text));
        assertFalse(form.isFinishing());

        // A stored token the server no longer knows (signed in again elsewhere): its message.
        signIn("sara", "sara1234");
        // This second sign-in goes straight through the repository, so the server moves on from
        // the token the app stored.
        Repository.getInstance().signIn(new SignInOutput("sara", "sara1234"));
        // The same filled form is sent again; this time the server's own denial message is
        // toasted.
        form.enter.performClick();
        waitUntil(() -> "Access denied: unknown access token".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(stubComment(text));
        assertFalse(form.isFinishing());
    }

    /** From the launcher: Careers, the post, its comments (loaded), their add button. */
    private CreateCommentActivity openForm() {
        Activity home = launch();
        tap(home, "Careers");
        Activity posts = follow(home, PostsActivity.class);
        tap(posts, POST);
        comments = follow(posts, CommentsActivity.class);
        assertTrue(comments instanceof CommentsActivity);
        String empty = context().getString(R.string.empty_list);
        // Waits until the comments have loaded, shown by either the empty-list text or at least
        // one title, so the add click does not race the load.
        waitUntil(() -> find(comments.getWindow().getDecorView(), empty) != null || !texts(comments, R.id.title).isEmpty());
        comments.findViewById(R.id.add).performClick();
        return follow(comments, CreateCommentActivity.class);
    }

    /**
     * Scans the stored comments under the store lock and returns the first exact content match, or
     * null when there is none.
     */
    private static Store.Comment stubComment(String content) {
        synchronized (server.store()) {
            for (Store.Comment c : server.store().comments) {
                if (content.equals(c.content)) {
                    return c;
                }
            }
            return null;
        }
    }
}
