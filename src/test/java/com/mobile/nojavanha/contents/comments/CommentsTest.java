/*
 * Covers the comments screen reached from a Study Skills post. It checks the screen's title, its
 * first three comments and their authors, and that tapping a linked author opens that author's
 * feed. It also checks that the add button passes the Post on to the comment form. Finally, the
 * list fragment must be registered on the default EventBus while the screen lives and unregistered
 * once it is destroyed. The second test drives a CommentItemView directly: a row rebound to a
 * comment with no user must stop linking its author.
 */
package com.mobile.nojavanha.contents.comments;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.mobile.nojavanha.BrowseTestCase;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.models.Comment;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.contents.categories.CategoriesActivity;
import com.mobile.nojavanha.contents.createcomment.CreateCommentActivity;
import com.mobile.nojavanha.contents.posts.PostsActivity;
import com.mobile.nojavanha.management.GsonSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends BrowseTestCase {

    /**
     * Used both to tap the post and as the title expected on the comments screen.
     */
    private static final String TITLE = "Your first week with a new study plan";

    @Test
    public void aPostOpensItsCommentsWithAuthorLinksAndTheCommentForm() {
        Activity home = launch();
        tap(home, "Education");
        Activity education = follow(home, CategoriesActivity.class);
        waitUntil(() -> texts(education, R.id.title).size() == 2);
        tap(education, "Study Skills");
        PostsActivity posts = follow(education, PostsActivity.class);
        waitUntil(() -> texts(posts, R.id.title).contains(TITLE));
        tap(posts, TITLE);

        // Built through an ActivityController, rather than followed, so the test can step it
        // through pause, stop and destroy later on.
        ActivityController<CommentsActivity> screen = Robolectric.buildActivity(CommentsActivity.class,
                shadowOf(posts).getNextStartedActivity()).setup();
        CommentsActivity comments = screen.get();
        assertEquals(TITLE, comments.getSupportActionBar().getTitle());
        waitUntil(() -> texts(comments, R.id.title).size() >= 3);
        // Only the first three rows are compared; the list may hold more.
        assertEquals(Arrays.asList("Thanks, very useful.", "I started this plan on Saturday.", "Could you write more about breaks?"),
                texts(comments, R.id.title).subList(0, 3));
        assertEquals(Arrays.asList("Ali", "Sara Ahmadi", "Mina"), texts(comments, R.id.author).subList(0, 3));

        // Sara Ahmadi is a linked author, so tapping her name opens a posts feed with her in the
        // header.
        tap(comments, "Sara Ahmadi");
        PostsActivity feed = follow(comments, PostsActivity.class);
        waitUntil(() -> texts(feed, R.id.author_name).contains("Sara Ahmadi"));

        comments.findViewById(R.id.add).performClick();
        // The add button passes the whole Post as a serializable extra; its title shows it is the
        // post on screen.
        assertEquals(TITLE, ((Post) shadowOf(comments).getNextStartedActivity()
                .getSerializableExtra(CreateCommentActivity.POST)).getTitle());

        // The comment list fragment in the container must leave the default bus when the activity
        // is destroyed.
        Fragment list = comments.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(EventBus.getDefault().isRegistered(list));
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(list));
    }

    @Test
    public void aReusedRowWithoutAUserLosesTheAuthorLink() {
        Activity home = launch();
        // A row made outside any list and bound twice at position 0, as a recycled view would be.
        CommentItemView row = new CommentItemView(home);
        // The first comment carries a userDto with a profile URL, so its author is linked. The
        // second has only an authorName.
        row.setItem(GsonSettings.getGson().fromJson("{\"content\":\"Hi\",\"userDto\":{\"userId\":1,"
                + "\"profileUrl\":\"sara\",\"avatarUrl\":\"file:///none.png\",\"profileDataList\":[]}}", Comment.class), 0);
        row.setItem(GsonSettings.getGson().fromJson("{\"content\":\"Hello\",\"authorName\":\"Ali\"}", Comment.class), 0);
        // After rebinding, the row shows the plain name, and a click starts no activity: the first
        // comment's link is gone.
        row.author.performClick();
        assertEquals("Ali", row.author.getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
