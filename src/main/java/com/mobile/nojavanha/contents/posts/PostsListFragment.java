/*
 * Lazily loaded, refreshable single-column list of posts whose data source and row type depend on
 * a PostsType mode. newInstance stores the category id, mode and optional author in the fragment
 * arguments, and onCreate reads them back. onCreateView then picks the matching presenter before
 * handing over to the inherited list setup. The item view factory builds social rows with a
 * clickable author for SOCIAL and plain rows otherwise; every row opens its post on click, and a
 * given author adds a profile header above the list. The remaining overrides fix the presentation:
 * no toolbar or floating button of its own, full-width cards, and paging from 0.
 */
package com.mobile.nojavanha.contents.posts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.lib.recyclerview.FactorySmartItemView;
import com.mobile.lib.recyclerview.ItemOffsetDecoration;
import com.mobile.lib.recyclerview.SmartFragmentRecyclerView;
import com.mobile.lib.recyclerview.SmartItemView;
import com.mobile.lib.recyclerview.SmartPresenterRecyclerView;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityHelper;
import com.mobile.nojavanha.base.models.Author;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.base.models.Post;

import unnamed.FavoritePostsPresenter;
import unnamed.PostListPresenter;
import unnamed.SocialPostsPresenter;

/**
 * News list fragments for social, favorite, and normal modes
 */
public class PostsListFragment extends SmartFragmentRecyclerView<Post> {

    /**
     * Selects both the presenter and the row view: NORMAL lists a category, FAVORITES the favorite
     * posts, and SOCIAL the social feed, for everyone or for one author.
     */
    public enum PostsType {
        NORMAL,
        FAVORITES,
        SOCIAL
    }

    // Extras tags
    public static final String CATEGORY_ID = "categoryId";
    public static final String POST_TYPE = "postType";
    public static final String AUTHOR = "Author";

    // Variables
    private PostsType postType = PostsType.NORMAL;
    /**
     * Read from the arguments in onCreate; when no id was stored it becomes -1 rather than null.
     */
    private Long categoryId;
    private Author author;
    /**
     * Created in onCreateView; stays null until then.
     */
    private SmartPresenterRecyclerView<Post> presenter;

    /**
     * Here we pass all the required data to the fragment through its arguments, so that the
     * data is kept when the system recreates the fragment with the default constructor.
     * @param categoryId stored in the arguments only if it is not null
     * @return created fragment object with required data
     */
    public static PostsListFragment newInstance(Long categoryId, PostsType postType, Author author) {
        PostsListFragment fragment = new PostsListFragment();
        Bundle bundle = new Bundle();
        // Leaving the key out makes onCreate fall back to -1, so a null id from the caller reaches
        // the presenter as -1.
        if (categoryId != null)
            bundle.putLong(CATEGORY_ID, categoryId);
        if (author != null)
            bundle.putSerializable(AUTHOR, author);
        // postType is stored even when it is null.
        bundle.putSerializable(POST_TYPE, postType);
        fragment.setArguments(bundle);
        return fragment;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                            ///
    ///                                  INHERITED METHODS                                                         ///
    ///                                                                                                            ///
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected SmartPresenterRecyclerView getPresenter() {
        // Returns null if called before onCreateView has chosen the presenter.
        return presenter;
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected FactorySmartItemView getViewFactory() {
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String searchPhrase) {
                SmartItemView view;
                // SOCIAL is the only mode with its own row type; NORMAL and FAVORITES use the
                // default PostItemView.
                switch (postType) {
                    case SOCIAL:
                        view = new SocialPostItemView(getContext());
                        ((SocialPostItemView) view).setAuthorClickListener(new SmartItemView.OnItemClickListener<Post>() {
                            public void onAuthorClick(Post item, View view, int position) {
                                // Tapping an author opens a new social list filtered to that
                                // author, but only when the author has a profile URL; the Category
                                // passed carries the social menu title and the ids as written
                                // here.
                                if (item.getAuthor() != null && item.getAuthor().getProfileUrl() != null) {
                                    ActivityHelper.openPosts(getContext(), new Category(getString(R.string.menu_social), 17508L, 0L),
                                            PostsType.SOCIAL, item.getAuthor());
                                }
                            }

                            @Override
                            public void click(Post item, View view, int position) {
                                // The listener interface's click method delegates to the named
                                // handler.
                                onAuthorClick(item, view, position);
                            }
                        });
                        break;
                    default:
                        view = new PostItemView(getContext());
                        break;

                }
                // Every row, of either type, opens the tapped post from the hosting activity.
                view.setOnItemClickListener(new SmartItemView.OnItemClickListener<Post> () {
                    public void onPostClick(Post item, View view, int position) {
                        // Open post
                        ActivityHelper.openPost(getActivity(), item);
                    }

                    @Override
                    public void click(Post item, View view, int position) {
                        onPostClick(item, view, position);
                    }
                });
                // Each new row is given the current search phrase.
                view.setSearchPhrase(searchPhrase);
                return view;
            }
        };
    }

    @Override
    protected ItemOffsetDecoration getGridItemDecoration() {
        // No grid decoration is needed, since the list always has one column.
        return null;
    }

    @Override
    protected ItemOffsetDecoration getFullItemDecoration() {
        return new ItemOffsetDecoration(1);
    }

    @Override
    protected Mod getMod() {
        return Mod.LAZY_LOAD;
    }

    @Override
    protected ColumnMode getColumnMode() {
        // The column count comes from getColumnCount, which returns 1.
        return ColumnMode.FROM_ABSTRACT_METHOD;
    }

    @Override
    protected CardViewMode getCardViewMode() {
        return CardViewMode.FULL;
    }

    @Override
    protected int getStartPage() {
        // Paging starts at 0, so the first request asks for page 0.
        return 0;
    }

    @Override
    protected Integer getColumnCount() {
        return 1;
    }

    @Override
    protected Integer getBackgroundColorRes() {
        return null;
    }

    @Override
    protected boolean haveFAB() {
        // The hosting activity provides its own add button and toolbar, so the fragment shows
        // neither.
        return false;
    }

    @Override
    protected View getHeaderView() {
        if (author != null) {
            // Only author-filtered lists get a header, built from the author stored in the
            // arguments.
            return new SocialHeaderView(getContext(), author);
        }
        return null;
    }

    @Override
    protected boolean haveToolbar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance; otherwise getArguments() is null and
        // these reads throw.
        categoryId = getArguments().getLong(CATEGORY_ID, -1);
        author = (Author) getArguments().getSerializable(AUTHOR);
        postType = (PostsType) getArguments().getSerializable(POST_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is set before delegating to super.onCreateView, so getPresenter already
        // returns it during and after that call.
        switch (postType) {
            case NORMAL:
                presenter = new PostListPresenter(categoryId);
                break;
            case FAVORITES:
                presenter = new FavoritePostsPresenter();
                break;
            case SOCIAL:
                // A social list without an author passes a null user id instead of an author's id.
                presenter = new SocialPostsPresenter(author == null ? null : author.getUserId());
                break;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
