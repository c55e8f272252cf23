/*
 * Opens feeds from the home drawer and checks them against the stub store. Favorites must start
 * with a post whose comment count equals the store's highest. The Social feed must show authors
 * whose names open an author feed: that feed has a cover and avatar, no add button, and only that
 * author's posts. fromDrawer launches home, opens the drawer and taps the item named by the given
 * string resource.
 */
package com.mobile.nojavanha.contents.posts;

import com.mobile.nojavanha.BrowseTestCase;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedsTest extends BrowseTestCase {

    private static PostsActivity fromDrawer(int item) {
        ActivityConfigAware home = (ActivityConfigAware) launch();
        home.findViewById(R.id.icon_app).performClick();
        // The drawer must be drawn and open before its item is tapped by text.
        waitUntil(() -> drawn(home) && home.getDrawer().isDrawerOpen());
        tap(home, home.getString(item));
        return follow(home, PostsActivity.class);
    }

    @Test
    public void favoritesShowTheMostCommentedPostsFirst() {
        PostsActivity favorites = fromDrawer(R.string.menu_favorites);
        assertEquals("Favorites", favorites.getSupportActionBar().getTitle());
        // Waits for the first page of 20 rows to load.
        waitUntil(() -> count(favorites) == 20);
        String first = texts(favorites, R.id.title).get(0);
        synchronized (server.store()) {
            // Counts the comments on every stored post. most keeps the maximum, and firstCount
            // keeps the count of the last post titled like the first row. Ties pass: if two posts
            // each have the top count of 7, either one may come first.
            int most = 0;
            int firstCount = -1;
            for (Store.Post post : server.store().posts) {
                int comments = server.store().commentsOf(post.postId).size();
                most = Math.max(most, comments);
                firstCount = post.title.equals(first) ? comments : firstCount;
            }
            assertEquals(most, firstCount);
        }
    }

    @Test
    public void socialFeedShowsAuthorsAndAnAuthorOpensTheirOwnFeed() {
        PostsActivity social = fromDrawer(R.string.menu_social);
        assertEquals("Social", social.getSupportActionBar().getTitle());
        assertTrue(social.findViewById(R.id.add).isShown());
        waitUntil(() -> texts(social, R.id.author).size() > 0);
        String author = texts(social, R.id.author).get(0);
        assertFalse(author.isEmpty());

        // Tapping an author name opens that author's own feed.
        tap(social, author);
        PostsActivity feed = follow(social, PostsActivity.class);
        waitUntil(() -> texts(feed, R.id.author).size() > 0);
        // The feed header names the tapped author, and the loop below checks that every row's
        // author matches too.
        assertEquals(author, texts(feed, R.id.author_name).get(0));
        assertTrue(feed.findViewById(R.id.cover).isShown() && feed.findViewById(R.id.avatar).isShown());
        assertFalse(feed.findViewById(R.id.add).isShown());
        for (String name : texts(feed, R.id.author)) {
            assertEquals(author, name);
        }
    }
}
