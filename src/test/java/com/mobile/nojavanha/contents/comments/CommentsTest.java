package com.mobile.nojavanha.contents.comments;

import android.app.Activity;

import com.mobile.nojavanha.BrowseTestCase;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.contents.categories.CategoriesActivity;
import com.mobile.nojavanha.contents.createcomment.CreateCommentActivity;
import com.mobile.nojavanha.contents.posts.PostsActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends BrowseTestCase {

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

        CommentsActivity comments = follow(posts, CommentsActivity.class);
        assertEquals(TITLE, comments.getSupportActionBar().getTitle());
        waitUntil(() -> texts(comments, R.id.title).size() >= 3);
        assertEquals(Arrays.asList("Thanks, very useful.", "I started this plan on Saturday.", "Could you write more about breaks?"),
                texts(comments, R.id.title).subList(0, 3));
        assertEquals(Arrays.asList("Ali", "Sara Ahmadi", "Mina"), texts(comments, R.id.author).subList(0, 3));

        tap(comments, "Sara Ahmadi");
        PostsActivity feed = follow(comments, PostsActivity.class);
        waitUntil(() -> texts(feed, R.id.author_name).contains("Sara Ahmadi"));

        comments.findViewById(R.id.add).performClick();
        assertEquals(TITLE, ((Post) shadowOf(comments).getNextStartedActivity()
                .getSerializableExtra(CreateCommentActivity.POST)).getTitle());
    }
}
