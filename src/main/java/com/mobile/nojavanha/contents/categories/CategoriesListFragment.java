/*
 * Lists the child categories of one parent in a single column that cannot be refreshed and is
 * loaded in STATIC_LOAD mode, and sends taps on to the next screen. newInstance stores the parent
 * id in the arguments, onCreate reads it back, and onCreateView builds a CategoryListPresenter
 * from it before the base fragment creates its view. The small overrides configure the base list:
 * one column, full card mode, no FAB, no toolbar and no header. Each row is a CategoryItemView;
 * tapping a leaf opens its posts, and tapping any other category opens another categories screen
 * for it.
 */
package com.mobile.nojavanha.contents.categories;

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
import com.mobile.nojavanha.base.activities.ActivityHelper;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.contents.posts.PostsListFragment;

import unnamed.CategoryListPresenter;

public class CategoriesListFragment extends SmartFragmentRecyclerView<Category> {

    /**
     * Argument key for the parent taxonomy id. CategoriesActivity passes 0 when it has no parent
     * category.
     */
    public static final String PARENT_ID = "parentId";

    private CategoryListPresenter presenter;
    private Long parentId;

    public static CategoriesListFragment newInstance(Long pkTaxonomyId) {

        Bundle args = new Bundle();
        CategoriesListFragment fragment = new CategoriesListFragment();
        args.putLong(PARENT_ID, pkTaxonomyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read in onCreate, which the fragment lifecycle runs before onCreateView, where
        // the presenter needs it.
        parentId = getArguments().getLong(PARENT_ID);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // A fresh presenter is made each time the view is created. It is built before the base
        // view setup, so getPresenter() returns it from then on.
        presenter = new CategoryListPresenter(parentId);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override protected boolean isRefreshable() {
        return false;
    }

    @Override protected CardViewMode getCardViewMode() {
        return CardViewMode.FULL;
    }

    @Override protected Integer getColumnCount() {
        return 1;
    }

    @Override protected ColumnMode getColumnMode() {
        return ColumnMode.FROM_ABSTRACT_METHOD;
    }

    @Override protected Integer getBackgroundColorRes() {
        return null;
    }

    @Override protected ItemOffsetDecoration getFullItemDecoration() {
        return new ItemOffsetDecoration(1);
    }

    @Override protected ItemOffsetDecoration getGridItemDecoration() {
        return null;
    }

    @Override protected boolean haveFAB() {
        return false;
    }

    @Override protected boolean haveToolbar() {
        return false;
    }

    @Override protected View getHeaderView() {
        return null;
    }

    @Override protected Mod getMod() {
        return Mod.STATIC_LOAD;
    }

    @Override protected FactorySmartItemView getViewFactory() {
        return new FactorySmartItemView() {
            @Override public SmartItemView makeView(String searchPhrase) {
                CategoryItemView itemView = new CategoryItemView(getContext());
                itemView.setSearchPhrase(searchPhrase);

                itemView.setOnItemClickListener(new SmartItemView.OnItemClickListener<Category>() {
                    public void onCategoryClick(Category category, View v, int position) {
                        if (category.isLeaf()) {
                            // A leaf category opens the posts list with no user passed. Taxonomy
                            // id 17508 selects the SOCIAL post type and every other id selects
                            // NORMAL; for example, a leaf with id 17508 opens social posts and a
                            // leaf with id 42 opens normal ones.
                            ActivityHelper.openPosts(getActivity(), category,
                                    category.getPkTaxonomyId() == 17508 ? PostsListFragment.PostsType.SOCIAL : PostsListFragment.PostsType.NORMAL, null);
                        }else {
                            // A non-leaf category is handed to ActivityHelper.openCategories to
                            // browse one level deeper.
                            ActivityHelper.openCategories(getActivity(), category);
                        }
                    }

                    // The base listener only reports click().
                    @Override public void click(Category item, View v, int position) {
                        onCategoryClick(item, v, position);
                    }
                });
                return itemView;
            }
        };
    }

    @Override protected SmartPresenterRecyclerView getPresenter() {
        return presenter;
    }

    @Override protected int getStartPage() {
        return 0;
    }

}
