/*
 * Screen that lists posts in one of three modes read from the launching intent: a category, the
 * favorites, or the social feed, optionally narrowed to one author. onCreate binds the toolbar,
 * floating add button and search view, and sets the toolbar title by mode. It shows the add button
 * only in social mode without an author, then places a PostsListFragment built from the same
 * extras into the container. The search view forwards submitted queries to that fragment and
 * clears its phrase when the text is emptied. Back first collapses an open search before leaving
 * the screen.
 */
package com.mobile.nojavanha.contents.posts;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.lib.recyclerview.SmartFragmentRecyclerView;
import com.mobile.lib.widgets.SmartSearchView;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware;
import com.mobile.nojavanha.base.activities.ActivityHelper;
import com.mobile.nojavanha.base.models.Author;
import com.mobile.nojavanha.base.models.Category;

public class PostsActivity extends ActivityConfigAware {

    // Intent extras
    public static final String CATEGORY = "Category";
    /**
     * Extra keys: callers must put a Category under CATEGORY, an Author under AUTHOR and a
     * PostsListFragment.PostsType under POST_TYPE, all as Serializable, because onCreate casts
     * them to those types.
     */
    public static final String AUTHOR = "Author";
    public static final String POST_TYPE = "postType";

    // Dynamic vars
    private SmartFragmentRecyclerView listFragment;

    // Widgets
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.add)
    protected FloatingActionButton add;
    @BindView(R.id.search_view)
    protected SmartSearchView searchView;

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	///                                                                                                            ///
	///                                  CREATION RELATED METHODS                                                  ///
	///                                                                                                            ///
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Passes the search view's queries to the list fragment
     */
    private void setupSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens only on submit, not on each keystroke.
                if (listFragment != null) {
                    listFragment.setSearchPhrase(query);
                }
                // Returning false leaves the search view to do its own default handling of the
                // submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Only an emptied field resets the list, by passing null as the phrase; other
                // edits do nothing until they are submitted.
                if (query.length() == 0) {
                    listFragment.setSearchPhrase(null);
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An expanded search view is collapsed first, so leaving the screen while searching takes
        // two presses of back.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                            ///
    ///                                  INHERITED METHODS                                                         ///
    ///                                                                                                            ///
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        // Binding uses the activity as both target and source, after setContentView, so the
        // layout's views exist when the fields are looked up.
        ButterKnife.bind(this, this);
        prepareDrawerMenu();

        Category category = (Category) getIntent().getSerializableExtra(CATEGORY);
        Author author = (Author) getIntent().getSerializableExtra(AUTHOR);
        // category and author read as null when their extra is missing.
        PostsListFragment.PostsType postsType = (PostsListFragment.PostsType) getIntent().getSerializableExtra(POST_TYPE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The add button starts hidden and is made visible only in the SOCIAL branch, and only
        // when no author is given.
        add.setVisibility(View.GONE);

        switch (postsType) {
            case NORMAL:
                // Set title
                getSupportActionBar().setTitle(category.getName());
                break;
            case FAVORITES:
                // Set title
                getSupportActionBar().setTitle(getString(R.string.menu_favorites));
                break;
            case SOCIAL:
                // Set title
                getSupportActionBar().setTitle(getString(R.string.menu_social));

                // Set FAB
                if (author == null) {
                    add.setVisibility(View.VISIBLE);
                }
                // The listener is set even when the button stays hidden; it opens the create-post
                // screen.
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.openCreatePost(PostsActivity.this);
                    }
                });

                break;
        }

        // A missing category gives a null id, which newInstance leaves out of the fragment
        // arguments.
        Long categoryId = category != null ? category.getPkTaxonomyId() : null;
        listFragment = PostsListFragment.newInstance(categoryId, postsType, author);

        // replace swaps out any fragment that is already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, listFragment).commit();


        // The search listener is attached only after listFragment is assigned, so a submitted
        // query always finds the fragment.
        setupSearchView();
    }
}
