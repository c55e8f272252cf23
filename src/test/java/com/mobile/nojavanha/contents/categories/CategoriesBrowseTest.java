/*
 * Walks the category tree from the launcher, using the BrowseTestCase helpers. It checks the
 * top-level list and the drawer's back handling, then that parent categories open child category
 * screens and leaf categories open NORMAL post lists. It also checks that Social opens a SOCIAL
 * feed that shows an add button. Each list loads asynchronously, so every check waits for a row
 * count before it reads titles.
 */
package com.mobile.nojavanha.contents.categories;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.mobile.nojavanha.BrowseTestCase;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware;
import com.mobile.nojavanha.contents.posts.PostsActivity;
import com.mobile.nojavanha.contents.posts.PostsListFragment.PostsType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CategoriesBrowseTest extends BrowseTestCase {

    @Test
    public void launcherListsTopLevelAndBackClosesTheDrawerFirst() {
        ActivityConfigAware home = (ActivityConfigAware) launch();
        assertEquals("[Education, Health, Careers, Social]", texts(home, R.id.title).toString());

        // The app icon opens the drawer. The wait also needs drawn(home) before it trusts the
        // drawer's state.
        home.findViewById(R.id.icon_app).performClick();
        waitUntil(() -> drawn(home) && home.getDrawer().isDrawerOpen());
        // The first back press, with the drawer open, only closes the drawer and leaves the
        // activity running. The second press, with the drawer closed, finishes the activity.
        home.onBackPressed();
        waitUntil(() -> drawn(home) && !home.getDrawer().isDrawerOpen());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void parentsOpenTheirChildrenAndLeavesOpenTheirPosts() {
        Activity home = launch();
        tap(home, "Health");
        Activity health = follow(home, CategoriesActivity.class);
        // Waiting for exactly two rows makes sure the child list has loaded before its titles are
        // read.
        waitUntil(() -> texts(health, R.id.title).size() == 2);
        assertEquals("Health", ((AppCompatActivity) health).getSupportActionBar().getTitle());
        assertEquals("[Sports, Nutrition]", texts(health, R.id.title).toString());

        tap(health, "Nutrition");
        Activity nutrition = follow(health, CategoriesActivity.class);
        waitUntil(() -> texts(nutrition, R.id.title).size() == 1);
        tap(nutrition, "Healthy Breakfast");
        PostsActivity posts = follow(nutrition, PostsActivity.class);
        // A leaf category opens a NORMAL post list titled with the leaf's name.
        assertEquals(PostsType.NORMAL, posts.getIntent().getSerializableExtra(PostsActivity.POST_TYPE));
        assertEquals("Healthy Breakfast", posts.getSupportActionBar().getTitle());
        waitUntil(() -> texts(posts, R.id.title).size() == 2);

        // The home activity is still alive under the screens opened above. Its Social entry opens
        // a posts screen directly in SOCIAL mode, and that screen shows the add button.
        tap(home, "Social");
        PostsActivity social = follow(home, PostsActivity.class);
        assertEquals(PostsType.SOCIAL, social.getIntent().getSerializableExtra(PostsActivity.POST_TYPE));
        assertTrue(social.findViewById(R.id.add).isShown());
        waitUntil(() -> texts(social, R.id.author).size() > 0);
    }
}
