/*
 * Tests a category's paged post list against the stub server. It covers the first 20 rows, paging
 * until a short page, pull-to-refresh replacing the list, and retrying after a failed first load
 * or a failed later page. It also covers search with highlighted words. Failures come from taking
 * a category out of the store, and a finally block puts it back so later steps see the store as
 * before. A post added for the refresh test is removed the same way.
 */
package com.mobile.nojavanha.contents.posts;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.ImageView;
import android.support.v7.widget.SearchView;

import com.mobile.nojavanha.BrowseTestCase;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.contents.categories.CategoriesActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PostsListTest extends BrowseTestCase {

    /** From the launcher (through Education) to the category's posts. */
    private static PostsActivity open(String name, boolean education) {
        return open(launch(), name, education);
    }

    /**
     * When education is set, it taps Education and waits for that screen's two child rows before
     * tapping the name. The effectively-final copy children exists because from is reassigned and
     * a lambda cannot capture it.
     */
    private static PostsActivity open(Activity home, String name, boolean education) {
        Activity from = home;
        if (education) {
            tap(home, "Education");
            from = follow(home, CategoriesActivity.class);
            Activity children = from;
            waitUntil(() -> texts(children, R.id.title).size() == 2);
        }
        tap(from, name);
        return follow(from, PostsActivity.class);
    }

    /**
     * Takes the category out of the store, so requests for it fail, and returns it to be passed to
     * restore.
     */
    private static Store.Category remove(long id) {
        synchronized (server.store()) {
            Store.Category category = server.store().category(id);
            server.store().categories.remove(category);
            return category;
        }
    }

    private static void restore(Store.Category category) {
        synchronized (server.store()) {
            server.store().categories.add(category);
        }
    }

    @Test
    public void postsShowTitlesAndPicturesAndPageUntilAShortPage() {
        PostsActivity posts = open("Study Skills", true);
        assertEquals("Study Skills", posts.getSupportActionBar().getTitle());
        // 25 posts load as 20 and then 5. The short page of 5 ends paging, so the second scroll
        // adds nothing.
        waitUntil(() -> count(posts) == 20);
        assertEquals("Your first week with a new study plan", texts(posts, R.id.title).get(0));
        assertTrue(list(posts).getChildAt(0).findViewById(R.id.pic).isShown());

        scrollToEnd(posts);
        waitUntil(() -> count(posts) == 25);
        scrollToEnd(posts);
        waitUntil(() -> !paging(posts));
        assertEquals(25, count(posts));
    }

    @Test
    public void pullToRefreshReplacesTheListAndPagingGoesOn() throws Exception {
        PostsActivity posts = open("Study Skills", true);
        waitUntil(() -> count(posts) == 20);
        // The new post gets the next free id and category 101, the id this class removes as Study
        // Skills below.
        Store.Post post = new Store.Post();
        synchronized (server.store()) {
            post.postId = server.store().nextPostId();
            post.title = "Fresh study post " + post.postId;
            post.categoryIds.add(101L);
            server.store().posts.add(post);
        }
        try {
            pullToRefresh(posts);
            // After the refresh, the new post comes first and the count is back to 20, so the list
            // was replaced, not appended to.
            waitUntil(() -> texts(posts, R.id.title).get(0).equals(post.title));
            assertEquals(20, count(posts));
            // Paging goes on from page 2 to the end, each post shown once.
            waitUntil(() -> { scrollToEnd(posts); return !paging(posts); });
            assertEquals(26, count(posts));
        } finally {
            synchronized (server.store()) {
                server.store().posts.remove(post);
            }
        }
    }

    @Test
    public void failedFirstLoadOffersRetryAndLaterFailuresRetryByThemselves() {
        Activity home = launch();
        Store.Category careers = remove(300L);
        PostsActivity posts;
        try {
            posts = open(home, "Careers", false);
            // Careers is missing during the first load, so the server's error text shows on the
            // screen. Careers is put back before Retry is tapped, and the retry then loads its 3
            // posts.
            waitUntil(() -> find(posts.getWindow().getDecorView(), "No category with id 300") != null);
        } finally {
            restore(careers);
        }
        tap(posts, posts.getString(R.string.retry));
        waitUntil(() -> count(posts) == 3);

        PostsActivity study = open("Study Skills", true);
        waitUntil(() -> count(study) == 20);
        // Study Skills vanishes after page one, so the next page fails. Over the next 5 seconds
        // the count stays at 20 and the list stays visible. Once the category is restored, the
        // list retries on its own and reaches 25.
        Store.Category studySkills = remove(101L);
        try {
            scrollToEnd(study);
            long until = SystemClock.uptimeMillis() + 5000;
            waitUntil(() -> SystemClock.uptimeMillis() > until);
            assertEquals(20, count(study));
            assertTrue(list(study).isShown());
        } finally {
            restore(studySkills);
        }
        waitUntil(() -> count(study) == 25);
    }

    @Test
    public void searchHighlightsEachWordAndAnEmptiedQueryReloadsEveryPage() {
        PostsActivity posts = open("Study Skills", true);
        waitUntil(() -> count(posts) == 20);
        SearchView search = posts.findViewById(R.id.search_view);
        assertNotNull(((ImageView) search.findViewById(android.support.v7.appcompat.R.id.search_button)).getDrawable());
        search.setIconified(false);
        assertNotNull(((ImageView) search.findViewById(android.support.v7.appcompat.R.id.search_close_btn)).getDrawable());
        // A mixed-case query is submitted, and the list is scrolled before its results arrive; the
        // wait below still expects the 3 matches.
        search.setQuery("study PLAN", true);
        // The user scrolls on before the new results arrive.
        list(posts).scrollBy(0, 5000);
        waitUntil(() -> count(posts) == 3);
        // Each query word is marked with a BackgroundColorSpan whatever its case, so "study PLAN"
        // marks "study" and "plan" in this title.
        Spanned title = (Spanned) find(posts.getWindow().getDecorView(), "Your first week with a new study plan").getText();
        List<String> marked = new ArrayList<>();
        for (BackgroundColorSpan span : title.getSpans(0, title.length(), BackgroundColorSpan.class)) {
            marked.add(title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)).toString());
        }
        assertEquals("[study, plan]", marked.toString());

        // Emptying the query without submitting it reloads the unfiltered list, and paging works
        // again up to 25.
        search.setQuery("", false);
        waitUntil(() -> count(posts) == 20);
        assertNotNull(find(posts.getWindow().getDecorView(), "Your first week with a new study plan"));
        scrollToEnd(posts);
        waitUntil(() -> count(posts) == 25);
    }
}
