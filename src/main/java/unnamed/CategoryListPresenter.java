/*
 * Loads the children of parentId from the repository. Page, lastItem and searchPhrase are ignored,
 * so every load returns the same full list.
 */
package unnamed;

import android.util.Pair;

import com.mobile.lib.recyclerview.SmartPresenterRecyclerView;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.repository.Repository;

import java.util.List;

/**
 * Children of one category. The tree comes in one piece, so there is no paging.
 */
public class CategoryListPresenter extends SmartPresenterRecyclerView<Category> {

    private final Long parentId;

    public CategoryListPresenter(Long parentId) {
        this.parentId = parentId;
    }

    @Override
    public Pair<List<Category>, String> getData(int page, Object lastItem, String searchPhrase) {
        return Repository.getInstance().getCategories(parentId);
    }

    @Override
    public Pair<List<Category>, String> getNewData(int page, Object lastItem, String searchPhrase) {
        // A refresh is exactly the same request as a first load.
        return getData(page, lastItem, searchPhrase);
    }
}
