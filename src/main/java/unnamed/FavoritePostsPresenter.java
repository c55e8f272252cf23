package unnamed;

import android.util.Pair;

import com.mobile.lib.recyclerview.SmartPresenterRecyclerView;
import com.mobile.nojavanha.base.models.FavoritesPostsOutput;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.management.Configuration;
import com.mobile.nojavanha.repository.Repository;

import java.util.List;

/**
 * Popular posts, a page of Configuration.RECORD_COUNT at a time. The search phrase is not used.
 */
public class FavoritePostsPresenter extends SmartPresenterRecyclerView<Post> {

    @Override
    public Pair<List<Post>, String> getData(int page, Object lastItem, String searchPhrase) {
        return Repository.getInstance().getFavoritesPosts(new FavoritesPostsOutput(page, Configuration.RECORD_COUNT));
    }

    /**
     * A refresh asks for the first page again.
     */
    @Override
    public Pair<List<Post>, String> getNewData(int page, Object lastItem, String searchPhrase) {
        return getData(1, null, searchPhrase);
    }
}
